/*
 * Completion callback for an audio format conversion run through FFmpegKit on the audio detail
 * screen. It closes the progress dialog first. On success it runs a ConvertTask on the UI thread
 * with the origin file, the output cacheFile and the chosen audio format. On error it logs the
 * session state, return code and any stack trace, then shows a failure toast.
 */
package app.convert.callbacks;

import com.blankj.utilcode.util.LogUtils;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;

import app.convert.task.ConvertTask;
import app.convert.task.FileActionPresenter;
import app.util.ViewBindings;

public class AudioEncodeCallback implements FFmpegSessionCompleteCallback {
    public final AudioDetailActivity activity;

    public AudioEncodeCallback(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();

        // 关闭dialog
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        // If neither holds (a cancel), the dialog still closes, but nothing is saved and no toast
        // is shown.
        if (returnCode.isValueSuccess()) {
            LogUtils.d(String.format("Encode completed successfully in %d milliseconds.", session.getDuration()));
            FileActionPresenter presenter = (FileActionPresenter) activity.presenter;
            String audioFormat = activity.targetFormat.getAudioFormat();
            // originFile, cacheFile and targetFormat are the values AudioFormatSelectListener
            // stored on the activity before starting this session.
            ThreadUtils.runOnUiThread(new ConvertTask(presenter, activity.originFile, activity.cacheFile, audioFormat));
        } else if (returnCode.isValueError()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.getState(), returnCode, ViewBindings.notNull(session.getFailStackTrace(), "\n")));
            activity.showToastResId(R.string.msg_conversion_failed);
        }
    }
}
