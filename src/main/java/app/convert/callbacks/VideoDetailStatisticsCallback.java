package app.convert.callbacks;

import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import app.convert.util.ViewBindings;

/**
 * Turns encoding statistics into a progress value for the video detail screen.
 */
public class VideoDetailStatisticsCallback implements i3.p_2 {
    public final VideoDetailActivity activity;

    public VideoDetailStatisticsCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(i3.o_2 statistics) {
        VideoDetailActivity activity = this.activity;
        // Progress is derived from the statistics value against the source duration, then handed
        // to VideoDetailProgressRunnable.
        int progress = ViewBindings.calculateProgress(statistics.f, activity.convertSource.getDuration());
        ThreadUtils.a(new VideoDetailProgressRunnable(activity, progress));
    }
}
