package app.convert.callbacks;

import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.mvp.view.activity.VideoCompressActivity;

import app.util.ViewBindings;

/**
 * 压缩进度监听
 */
public class VideoCompressProgressHandler implements i3.p_2 {
    public final VideoCompressActivity activity;

    public VideoCompressProgressHandler(VideoCompressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(i3.o_2 statistics) {
        // Percent of statistics.f against the source duration. The popup update is posted to the
        // UI thread.
        int index = ViewBindings.calcPercent(statistics.f, activity.originFile.getDuration());
        ThreadUtils.runOnUiThread(new VideoCompressProgressTask(activity, index));
    }
}
