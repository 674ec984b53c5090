/*
 * Completion callback for image conversions started from the image detail screen. Success posts a
 * CreateRecordRunnable with the source, tempFile and target image format. An error return code is
 * logged with its state and fail trace, the loading indicator is dismissed and a failure toast is
 * shown.
 */
package app.convert.callbacks;

import com.blankj.utilcode.util.LogUtils;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;

import app.convert.task.CreateRecordRunnable;
import app.util.ViewBindings;

public class ImageDetailEncodeCallback implements FFmpegSessionCompleteCallback {

    public final ImageDetailActivity activity;

    public ImageDetailEncodeCallback(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();
        if (returnCode.isValueSuccess()) {
            LogUtils.d(String.format("Encode completed successfully in %d milliseconds.", session.getDuration()));
            // Record creation is posted with runOnUiThread, so it runs on the UI thread rather
            // than on the thread that delivers this callback.
            ThreadUtils.runOnUiThread(new CreateRecordRunnable(activity.presenter, activity.originFileInfo, activity.tempFile, activity.targetFormat.getImageFormat()));
        } else if (returnCode.isValueError()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.getState(), returnCode, ViewBindings.notNull(session.getFailStackTrace(), "\n")));
            activity.dismissLoading();
            activity.showToastResId(R.string.operation_failed);
        }
    }
}
