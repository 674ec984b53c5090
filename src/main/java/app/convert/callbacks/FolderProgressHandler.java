/*
 * Turns ffmpeg statistics for a FolderActivity conversion into a progress index by comparing the
 * encoded time with the source file's duration. It then posts a FolderDialogTask so the dialog is
 * updated on the UI thread.
 */
package app.convert.callbacks;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.mvp.view.activity.FolderActivity;

import app.util.ViewBindings;

public class FolderProgressHandler implements StatisticsCallback {
    public final FolderActivity activity;

    public FolderProgressHandler(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(Statistics statistics) {
        int index = ViewBindings.calculateProgress(statistics.getTime(), activity.originFileInfo.getDuration());
        ThreadUtils.runOnUiThread(new FolderDialogTask(activity, index));
    }
}
