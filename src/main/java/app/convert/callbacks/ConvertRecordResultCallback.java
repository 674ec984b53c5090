/*
 * Completion callback for image conversions on the record screen. On success it passes the source,
 * the output file and the target image format to the presenter. On an error return code it logs
 * the state and fail trace, hides the loading indicator and shows a failure toast.
 */
package app.convert.callbacks;

import com.blankj.utilcode.util.LogUtils;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

import app.util.ViewBindings;

public class ConvertRecordResultCallback implements FFmpegSessionCompleteCallback {

    public final ConvertRecordActivity activity;

    public ConvertRecordResultCallback(ConvertRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();
        // A return code that is neither success nor error, such as a cancel, falls through both
        // branches and leaves the loading indicator shown.
        if (returnCode.isValueSuccess()) {
            LogUtils.d(String.format("Encode completed successfully in %d milliseconds.", session.getDuration()));
            activity.presenter.addConvertedFile(activity.originFileInfo, activity.outputFile, activity.targetImageFormat.getImageFormat());
        } else if (returnCode.isValueError()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.getState(), returnCode, ViewBindings.notNull(session.getFailStackTrace(), "\n")));
            activity.dismissLoading();
            activity.showToastResId(R.string.operation_failed);
        }
    }
}
