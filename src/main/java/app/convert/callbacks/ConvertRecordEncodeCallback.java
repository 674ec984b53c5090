package app.convert.callbacks;

import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

import app.convert.util.ViewBindings;

/**
 * Serves as both the completion listener and the statistics listener for one video conversion on
 * the record screen.
 */
public class ConvertRecordEncodeCallback implements i3.p_2, i3.e_2 {

    public final ConvertRecordActivity activity;

    public ConvertRecordEncodeCallback(ConvertRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i3.d_2 session) {
        i3.m_2 returnCode = session.k;
        // The cancel dialog closes on every outcome, before the return code is examined.
        if (activity.cancelDialog != null) {
            activity.cancelDialog.dismiss();
        }
        // A return code that passes neither check closes the dialog but adds no record and shows
        // no toast.
        if (returnCode.b()) {
            com.blankj.utilcode.util.m_2.a(String.format("Encode completed successfully in %d milliseconds.", session.f()));
            activity.presenter.addConvertedFile(activity.originFileInfo,
                    activity.outputFile,
                    activity.targetVideoFormat.getVideoFormat());
        } else if (returnCode.a()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.j, returnCode, ViewBindings.join(session.l, "\n")));
            activity.showToastResId(R.string.operation_failed);
        }
    }

    @Override
    public void e(i3.o_2 statistic) {
        // Progress is measured against the source file's duration.
        int position = ViewBindings.calculateProgress(statistic.f, activity.originFileInfo.getDuration());
        ThreadUtils.runOnUiThread(new ConvertRecordProgressRunnable(activity, position));
    }
}
