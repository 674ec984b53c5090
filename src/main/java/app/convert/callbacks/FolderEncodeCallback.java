/*
 * Handles the end of an FFmpeg encode started from the folder screen: the conversion progress
 * dialog is closed, a success passes the source info, output file and target video format to
 * presenter.addConvertedFile, and an error is logged with its state, return code and fail trace
 * and reported with a toast.
 */
package app.convert.callbacks;

import com.blankj.utilcode.util.LogUtils;
import android.app.Dialog;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.FolderActivity;

import app.util.ViewBindings;

public class FolderEncodeCallback implements FFmpegSessionCompleteCallback {
    public final FolderActivity activity;

    public FolderEncodeCallback(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();
            // Closed before the result is checked, so a return code that is neither success nor
            // error still closes it.
            Dialog progressDialog = this.activity.convertProgressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (returnCode.isValueSuccess()) {
                LogUtils.d(String.format("Encode completed successfully in %d milliseconds.", session.getDuration()));
                FolderActivity activity = this.activity;
                activity.presenter.addConvertedFile(activity.originFileInfo, activity.outputFile, activity.targetVideoFormat.getVideoFormat());

            } else if (returnCode.isValueError()) {
                Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.getState(), returnCode, ViewBindings.notNull(session.getFailStackTrace(), "\n")));
                this.activity.showToastResId(R.string.main_convert_error);
            }

    }
}
