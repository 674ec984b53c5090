package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

import app.convert.util.ViewBindings;

/**
 * Sends each log line to printFfmpegLog; the activity argument is discarded.
 */
public class ConvertRecordLogCallback implements i3.g_2 {

    public ConvertRecordLogCallback(ConvertRecordActivity convertRecordActivity) {
    }

    @Override
    public void c(i3.f_2 log) {
        ViewBindings.printFfmpegLog(log);
    }
}
