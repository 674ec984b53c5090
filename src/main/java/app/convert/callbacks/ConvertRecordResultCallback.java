package app.convert.callbacks;

import android.util.Log;

import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

import app.convert.util.ViewBindings;

/**
 * Completion handler for image conversions started from the record screen.
 */
public class ConvertRecordResultCallback implements i3.e_2 {

    public final ConvertRecordActivity activity;

    public ConvertRecordResultCallback(ConvertRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i3.d_2 session) {
        i3.m_2 returnCode = session.k;
        // On failure the loading hint is closed here. A return code matching neither check changes
        // nothing on screen.
        if (returnCode.b()) {
            com.blankj.utilcode.util.m_2.a(String.format("Encode completed successfully in %d milliseconds.", session.f()));
            activity.presenter.addConvertedFile(activity.originFileInfo, activity.outputFile, activity.targetImageFormat.getImageFormat());
        } else if (returnCode.a()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.j, returnCode, ViewBindings.join(session.l, "\n")));
            activity.dismissLoading();
            activity.showToastResId(R.string.operation_failed);
        }
    }
}
