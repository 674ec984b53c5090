/*
 * Log callback for video conversions whose constructor ignores its activity and which hands every
 * log entry to ViewBindings.printLog.
 */
package app.convert.callbacks;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import app.util.ViewBindings;

public class VideoDetailStatisticsListener implements LogCallback {
    public VideoDetailStatisticsListener(VideoDetailActivity activity) {
        super();
    }

    @Override
    public void apply(Log log) {
        ViewBindings.printLog(log);
    }
}
