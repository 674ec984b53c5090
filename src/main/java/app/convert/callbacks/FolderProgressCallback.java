/*
 * Feeds live statistics from a folder-screen FFmpeg session back to the UI as a progress value,
 * one update per statistics report.
 */
package app.convert.callbacks;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.mvp.view.activity.FolderActivity;

import app.util.ViewBindings;

public class FolderProgressCallback implements StatisticsCallback {
    public final FolderActivity activity;

    public FolderProgressCallback(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(Statistics statistics) {
        FolderActivity activity = this.activity;
        // Progress is measured against the original file's duration and handed to
        // FolderDialogTask.
        int progress = ViewBindings.calculateProgress(statistics.getTime(), activity.originFileInfo.getDuration());
            // Posted through ThreadUtils.runOnUiThread so that FolderDialogTask changes views on
            // the main thread, whatever thread delivers the statistics.
            ThreadUtils.runOnUiThread(new FolderDialogTask(activity, progress));
    }
}
