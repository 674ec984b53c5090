/*
 * Acts as both the statistics and the completion callback for an ffmpeg-kit encode started from
 * the record screen. Statistics become a progress position, posted to the UI thread through
 * ConvertRecordProgressRunnable. On completion, progressDialog2 is closed. A successful run hands
 * the source, the output file and the target video format to the presenter, while an error return
 * code is logged and reported with a toast.
 */
package app.convert.callbacks;

import com.blankj.utilcode.util.LogUtils;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

import app.util.ViewBindings;

public class ConvertRecordEncodeCallback implements StatisticsCallback, FFmpegSessionCompleteCallback {

    public final ConvertRecordActivity activity;

    public ConvertRecordEncodeCallback(ConvertRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();
        // The dialog is closed before the return code is examined, so it goes away on success, on
        // error, and on any other result such as a cancel.
        if (activity.progressDialog2 != null) {
            activity.progressDialog2.dismiss();
        }
        if (returnCode.isValueSuccess()) {
            LogUtils.d(String.format("Encode completed successfully in %d milliseconds.", session.getDuration()));
            activity.presenter.addConvertedFile(activity.originFileInfo,
                    activity.outputFile,
                    activity.targetVideoFormat.getVideoFormat());
        } else if (returnCode.isValueError()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.getState(), returnCode, ViewBindings.notNull(session.getFailStackTrace(), "\n")));
            activity.showToastResId(R.string.operation_failed);
        }
    }

    @Override
    public void apply(Statistics statistic) {
        int position = ViewBindings.calculateProgress(statistic.getTime(), activity.originFileInfo.getDuration());
        ThreadUtils.runOnUiThread(new ConvertRecordProgressRunnable(activity, position));
    }
}
