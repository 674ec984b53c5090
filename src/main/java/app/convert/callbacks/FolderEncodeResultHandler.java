package app.convert.callbacks;

import android.util.Log;

import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.FolderActivity;

import app.util.ViewBindings;

/**
 * Completion handler for a folder audio encode. It dismisses the progress dialog, then records the
 * output or reports the failure.
 */
public class FolderEncodeResultHandler implements i3.e_2 {
    public final FolderActivity activity;

    public FolderEncodeResultHandler(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i3.d_2 session) {
        i3.m_2 returnCode = session.k;

        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        // If neither b() nor a() holds, nothing is recorded and no toast is shown.
        if (returnCode.b()) {
            com.blankj.utilcode.util.m_2.a(String.format("Encode completed successfully in %d milliseconds.", session.f()));
            // targetAudioFormat must already be set when the encode finishes, because its format
            // is stored with the file.
            activity.presenter.addConvertedFile(activity.originFileInfo, activity.outputFile, activity.targetAudioFormat.getAudioFormat());
        } else if (returnCode.a()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.j, returnCode, ViewBindings.joinLines(session.l, "\n")));
            activity.showToastResId(R.string.msg_conversion_failed);
        }
    }
}
