/*
 * Forwards each FFmpegKit log entry to ViewBindings.printLog; the fragment passed to the
 * constructor is not kept.
 */
package app.folder;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import app.util.ViewBindings;

public class VideoLogDelegate implements LogCallback {

    public VideoLogDelegate(HomeFragment presenter) {
    }

    @Override
    public void apply(Log log) {
        ViewBindings.printLog(log);
    }
}
