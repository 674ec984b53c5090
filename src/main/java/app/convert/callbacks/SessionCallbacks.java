/*
 * One object serves as both the log and the statistics callback of an FFmpeg session: log lines go
 * to ViewBindings.printLog, and the constructor argument is not kept.
 */
package app.convert.callbacks;

import app.util.ViewBindings;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

public class SessionCallbacks implements LogCallback, StatisticsCallback {

    public SessionCallbacks(Object owner) {
    }

    @Override
    public void apply(Log log) {
        ViewBindings.printLog(log);
    }

    @Override
    public void apply(Statistics statistics) {
        // Statistics are ignored.
    }
}
