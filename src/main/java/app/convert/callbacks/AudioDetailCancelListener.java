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
     * stored playerHelper.
     */
    @Override
    public void onCancel() {
        if (activity.playerHelper != null) {
            FFmpegKit.cancel(activity.playerHelper.getSessionId());
        }
    }
}
