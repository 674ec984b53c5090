package app.convert.callbacks;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.mvp.view.activity.VideoCompressActivity;

import app.util.ViewBindings;

/**
 * 压缩进度监听
 */
public class VideoCompressProgressHandler implements StatisticsCallback {
    public final VideoCompressActivity activity;

    public VideoCompressProgressHandler(VideoCompressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(Statistics statistics) {
        // Percent of statistics.getTime() against the source duration. The popup update is posted to the
        // UI thread.
        int index = ViewBindings.calculateProgress(statistics.getTime(), activity.originFile.getDuration());
        ThreadUtils.runOnUiThread(new VideoCompressProgressTask(activity, index));
    }
}
