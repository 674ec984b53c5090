package app.convert.callbacks;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.ws.convert.mvp.view.activity.VideoCompressActivity;

import app.dialogs.ProgressDialog;

/**
 * 进度弹窗取消回调
 */
public class VideoCompressCancelListener implements ProgressDialog.CancelListener {
    public final VideoCompressActivity activity;

    public VideoCompressCancelListener(VideoCompressActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancels by the session's id. Does nothing when no compress session has been stored.
     */
    @Override
    public void onCancel() {
        if (activity.ffmpegSession != null) {
            FFmpegKit.cancel(activity.ffmpegSession.getSessionId());
        }
    }
}
