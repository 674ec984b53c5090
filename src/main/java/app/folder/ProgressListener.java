/*
 * Turns FFmpegKit statistics into conversion progress for HomeFragment's dialog.
 */
package app.folder;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.blankj.utilcode.util.ThreadUtils;

import app.util.ViewBindings;

public class ProgressListener implements StatisticsCallback {

    private final HomeFragment presenter;

    public ProgressListener(HomeFragment presenter) {
        this.presenter = presenter;
    }

    /**
     * ffmpeg执行过程中获取进度用来更新进度条
     */
    @Override
    public void apply(Statistics statistics) {
        // Progress comes from the encoded time measured against the source file's duration, and it
        // is posted to the UI thread because statistics arrive on a background thread.
        int progress = ViewBindings.calculateProgress(statistics.getTime(), presenter.originFileInfo.getDuration());
        ThreadUtils.runOnUiThread(new ProgressUpdater(presenter, progress));
    }
}
