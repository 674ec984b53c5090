package app.convert.callbacks;

import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;

import app.convert.util.ViewBindings;

/**
 * Turns each statistics update into a progress position measured against the source file's
 * duration.
 */
public class AudioDetailProgressListener implements i3.p_2 {

    public final AudioDetailActivity activity;

    public AudioDetailProgressListener(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(i3.o_2 statistic) {
        int position = ViewBindings.calculateProgress(statistic.f, activity.originFile.getDuration());
        // Posted to the UI thread, because the progress view may only be changed there.
        ThreadUtils.runOnUiThread(new AudioDetailProgressRunnable(activity, position));
    }
}
