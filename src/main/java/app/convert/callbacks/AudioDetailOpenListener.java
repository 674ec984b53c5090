package app.convert.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;

import java.io.File;

import app.dialogs.ActionDialog;

/**
 * 打开弹窗确认监听
 */
public class AudioDetailOpenListener implements ActionDialog.ConfirmDialogClickListener {
    public final AudioDetailActivity activity;

    public AudioDetailOpenListener(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // 打开
        File file = FileUtils.getFileByPath(activity.fileInfo.getPath());
        Uri uri = UriUtils.file2Uri(file);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "audio/*");
        // Grants the receiving app read access to the Uri; setFlags replaces any flags already on
        // the intent.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        activity.startActivity(intent);
    }
}
