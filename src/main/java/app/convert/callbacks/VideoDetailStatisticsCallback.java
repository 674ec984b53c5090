/*
 * Converts FFmpeg statistics from the video detail screen's encode into a progress value measured
 * against convertSource's duration, then posts VideoDetailProgressRunnable to the main thread so
 * the view update happens there.
 */
package app.convert.callbacks;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import app.util.ViewBindings;

public class VideoDetailStatisticsCallback implements StatisticsCallback {
    public final VideoDetailActivity activity;

    public VideoDetailStatisticsCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(Statistics statistics) {
        VideoDetailActivity activity = this.activity;
        int progress = ViewBindings.calculateProgress(statistics.getTime(), activity.convertSource.getDuration());
        ThreadUtils.runOnUiThread(new VideoDetailProgressRunnable(activity, progress));
    }
}
