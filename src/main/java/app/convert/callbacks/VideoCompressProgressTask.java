/*
 * Runnable that shows a compression percentage in the compress screen's progress popup, together
 * with the compressing message; it is skipped while the popup is null.
 */
package app.convert.callbacks;

import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.VideoCompressActivity;

public class VideoCompressProgressTask implements Runnable {
    public final VideoCompressActivity activity;
    public final int percent;

    public VideoCompressProgressTask(VideoCompressActivity activity, int percent) {
        this.activity = activity;
        this.percent = percent;
    }

    @Override
    public void run() {
        if (activity.progressPopup != null) {
            activity.progressPopup.setProgress(R.string.msg_compressing, percent);
        }
    }
}
