package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import app.convert.util.ViewBindings;

/**
 * Forwards each log entry to ViewBindings.logMessage; the activity goes unused.
 */
public class VideoDetailStatisticsListener implements i3.g_2 {
    public VideoDetailStatisticsListener(VideoDetailActivity activity) {
        super();
    }

    @Override
    public void c(i3.f_2 log) {
        ViewBindings.logMessage(log);
    }
}
