/*
 * Completion callback for an image conversion started from FolderActivity. On success it passes
 * the source info, the output file and the target image format to presenter.addConvertedFile. On
 * error it logs the failure, hides the loading indicator and shows a failure toast.
 */
package app.convert.callbacks;

import com.blankj.utilcode.util.LogUtils;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.FolderActivity;

import app.util.ViewBindings;

public class FolderImageEncodeCallback implements FFmpegSessionCompleteCallback {
    public final FolderActivity activity;

    public FolderImageEncodeCallback(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();

        // No progress dialog is closed here, and dismissLoading runs only on error; after success
        // or a cancel this method leaves the loading indicator as it is.
        if (returnCode.isValueSuccess()) {
            LogUtils.d(String.format("Encode completed successfully in %d milliseconds.", session.getDuration()));
            activity.presenter.addConvertedFile(activity.originFileInfo, activity.outputFile, activity.targetImageFormat.getImageFormat());
        } else if (returnCode.isValueError()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.getState(), returnCode, ViewBindings.notNull(session.getFailStackTrace(), "\n")));
            activity.dismissLoading();
            activity.showToastResId(R.string.msg_conversion_failed);
        }
    }
}
