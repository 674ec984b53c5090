/*
 * Forwards each FFmpeg log line of a convert-record session to ViewBindings.printLog; the activity
 * passed to the constructor is not kept.
 */
package app.convert.callbacks;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

import app.util.ViewBindings;

public class ConvertRecordLogCallback implements LogCallback {

    public ConvertRecordLogCallback(ConvertRecordActivity convertRecordActivity) {
    }

    @Override
    public void apply(Log log) {
        ViewBindings.printLog(log);
    }
}
