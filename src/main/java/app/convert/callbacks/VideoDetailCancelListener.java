/*
 * Cancels the running video conversion when the progress dialog is cancelled, by passing the
 * stored session's id to FFmpegKit.cancel; nothing happens when no session is stored.
 */
package app.convert.callbacks;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import app.dialogs.ProgressDialog;

public class VideoDetailCancelListener implements ProgressDialog.CancelListener {

    public final VideoDetailActivity activity;

    public VideoDetailCancelListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        if (activity.ffmpegSession != null) {
            FFmpegKit.cancel(activity.ffmpegSession.getSessionId());
        }
    }
}
