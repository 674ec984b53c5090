/*
 * Completion callback for an audio conversion started from FolderActivity. It closes the
 * conversion progress dialog first. On success it passes the source file info, the output file and
 * the target audio format to presenter.addConvertedFile. On error it logs the state, return code
 * and any stack trace, then shows a failure toast.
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

public class FolderEncodeResultHandler implements FFmpegSessionCompleteCallback {
    public final FolderActivity activity;

    public FolderEncodeResultHandler(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();

        if (activity.convertProgressDialog != null) {
            activity.convertProgressDialog.dismiss();
        }

        // A return code that is neither success nor error, such as a cancel, only closes the
        // dialog.
        if (returnCode.isValueSuccess()) {
            LogUtils.d(String.format("Encode completed successfully in %d milliseconds.", session.getDuration()));
            activity.presenter.addConvertedFile(activity.originFileInfo, activity.outputFile, activity.targetAudioFormat.getAudioFormat());
        } else if (returnCode.isValueError()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.getState(), returnCode, ViewBindings.notNull(session.getFailStackTrace(), "\n")));
            activity.showToastResId(R.string.msg_conversion_failed);
        }
    }
}
