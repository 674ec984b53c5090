package app.convert.callbacks;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;

import app.dialogs.ProgressDialog;

/**
 * 进度弹窗取消监听
 */
public class AudioDetailCancelListener implements ProgressDialog.CancelListener {
    public final AudioDetailActivity activity;

    public AudioDetailCancelListener(AudioDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancels the running ffmpeg session by its id. Does nothing before a conversion has
     * stored ffmpegSession.
     */
    @Override
    public void onCancel() {
        if (activity.ffmpegSession != null) {
            FFmpegKit.cancel(activity.ffmpegSession.getSessionId());
        }
    }
}
