/*
 * Runnable that closes the compress screen's progress popup when it exists;
 * VideoCompressEncodeCallback posts it to the UI thread.
 */
package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.VideoCompressActivity;

public class VideoCompressDismissTask implements Runnable {
    public final VideoCompressActivity activity;

    public VideoCompressDismissTask(VideoCompressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressPopup != null) {
            activity.progressPopup.dismiss();
        }
    }
}
