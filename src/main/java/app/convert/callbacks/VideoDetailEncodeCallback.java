/*
 * Completion callback for video conversions from the video detail screen. It first dismisses the
 * progress popup. On success it posts a ConvertAndSaveTask with convertSource, outputFile and the
 * target video format, and on an error return code it logs the state and fail trace and shows a
 * failure toast.
 */
package app.convert.callbacks;

import com.blankj.utilcode.util.LogUtils;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import app.convert.task.ConvertAndSaveTask;
import app.convert.task.VideoDetailPresenter;
import app.util.ViewBindings;

public class VideoDetailEncodeCallback implements FFmpegSessionCompleteCallback {

    public final VideoDetailActivity activity;

    public VideoDetailEncodeCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();
        // The popup is dismissed for every return code, including ones that match neither branch,
        // such as a cancel issued by VideoDetailCancelListener.
        if (activity.resultPopup != null) {
            activity.resultPopup.dismiss();
        }
        if (returnCode.isValueSuccess()) {
            LogUtils.d(String.format("Encode completed successfully in %d milliseconds.", session.getDuration()));
            // Saving is posted to the UI thread through ConvertAndSaveTask. The cast requires
            // presenter to be a VideoDetailPresenter.
            ThreadUtils.runOnUiThread(new ConvertAndSaveTask((VideoDetailPresenter) activity.presenter, activity.convertSource, activity.outputFile, activity.targetFormat.getVideoFormat()));
        } else if (returnCode.isValueError()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.getState(), returnCode, ViewBindings.notNull(session.getFailStackTrace(), "\n")));
            activity.showToastResId(R.string.operation_failed);
        }
    }
}
