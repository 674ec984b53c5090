/*
 * Turns FFmpeg statistics from a convert-record encode into a progress value measured against the
 * source file's duration and posts it to the main thread, where ConvertRecordProgressRunnable
 * applies it, since views may only be changed there.
 */
package app.convert.callbacks;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

import app.util.ViewBindings;

public class ConvertRecordProgressCallback implements StatisticsCallback {
    public final ConvertRecordActivity activity;

    public ConvertRecordProgressCallback(ConvertRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(Statistics statistics) {
        ConvertRecordActivity activity = this.activity;
        int progress = ViewBindings.calculateProgress(statistics.getTime(), activity.originFileInfo.getDuration());
        ThreadUtils.runOnUiThread(new ConvertRecordProgressRunnable(activity, progress));
    }
}
