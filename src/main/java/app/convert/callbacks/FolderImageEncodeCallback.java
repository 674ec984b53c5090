package app.convert.callbacks;

import android.util.Log;

import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.FolderActivity;

import app.util.ViewBindings;

/**
 * Completion handler for a folder image encode. The output is recorded with the format from
 * targetImageFormat.
 */
public class FolderImageEncodeCallback implements i3.e_2 {
    public final FolderActivity activity;

    public FolderImageEncodeCallback(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i3.d_2 session) {
        i3.m_2 returnCode = session.k;

        if (returnCode.b()) {
            com.blankj.utilcode.util.m_2.a(String.format("Encode completed successfully in %d milliseconds.", session.f()));
            activity.presenter.addConvertedFile(activity.originFileInfo, activity.outputFile, activity.targetImageFormat.getImageFormat());
        } else if (returnCode.a()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.j, returnCode, ViewBindings.joinLines(session.l, "\n")));
            // Loading is dismissed here only on failure; the success branch does not dismiss it.
            activity.dismissLoading();
            activity.showToastResId(R.string.msg_conversion_failed);
        }
    }
}
