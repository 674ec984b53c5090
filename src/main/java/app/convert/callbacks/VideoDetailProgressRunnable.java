/*
 * Carries one progress position to the UI thread and applies it to the video detail screen's
 * resultPopup, skipping the update while the popup is null.
 */
package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.VideoDetailActivity;

public class VideoDetailProgressRunnable implements Runnable {

    public final VideoDetailActivity activity;
    public final int position;

    public VideoDetailProgressRunnable(VideoDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        if (activity.resultPopup != null) {
            activity.resultPopup.setProgress(position);
        }
    }
}
