/*
 * Turns each ffmpeg-kit statistics update for the audio detail screen into a progress position and
 * posts it to the UI thread as an AudioDetailDialogTask.
 */
package app.convert.callbacks;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;

import app.util.ViewBindings;

public class AudioDetailProgressListener implements StatisticsCallback {

    public final AudioDetailActivity activity;

    public AudioDetailProgressListener(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(Statistics statistic) {
        // The position comes from the update's elapsed time measured against the source file's
        // duration.
        int position = ViewBindings.calculateProgress(statistic.getTime(), activity.originFile.getDuration());
        ThreadUtils.runOnUiThread(new AudioDetailDialogTask(activity, position));
    }
}
