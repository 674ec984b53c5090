package app.convert.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import app.dialogs.ActionDialog;

public class VideoDetailOpenClickListener implements ActionDialog.ConfirmDialogClickListener {

    public final VideoDetailActivity activity;

    public VideoDetailOpenClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Build a URI for the video file
        Uri fileUri = UriUtils.file2Uri(FileUtils.getFileByPath(activity.file.getPath()));
        // Create an intent to view the video file
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, "video/*");
        // setFlags replaces any existing flags with FLAG_GRANT_READ_URI_PERMISSION, which lets the
        // receiving app read the URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Start the activity
        activity.startActivity(intent);
    }
}
