package app.convert.callbacks;

import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

import app.convert.util.ViewBindings;

/**
 * Turns encoding statistics into a progress value for the record conversion screen.
 */
public class ConvertRecordProgressCallback implements i3.p_2 {
    public final ConvertRecordActivity activity;

    public ConvertRecordProgressCallback(ConvertRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(i3.o_2 statistics) {
        ConvertRecordActivity activity = this.activity;
        // Progress is measured against the original file's duration and handed to
        // ConvertRecordProgressRunnable.
        int progress = ViewBindings.calculateProgress(statistics.f, activity.originFileInfo.getDuration());
        ThreadUtils.a(new ConvertRecordProgressRunnable(activity, progress));
    }
}
