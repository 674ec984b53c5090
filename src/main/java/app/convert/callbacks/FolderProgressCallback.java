package app.convert.callbacks;

import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.mvp.view.activity.FolderActivity;

import app.convert.util.ViewBindings;

/**
 * Turns encoding statistics into a progress value for the folder conversion screen.
 */
public class FolderProgressCallback implements i3.p_2 {
    public final FolderActivity activity;

    public FolderProgressCallback(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(i3.o_2 statistics) {
        FolderActivity activity = this.activity;
        // Progress is measured against the original file's duration and handed to
        // FolderProgressRunnable.
        int progress = ViewBindings.calculateProgress(statistics.f, activity.originFileInfo.getDuration());
            ThreadUtils.a(new FolderProgressRunnable(activity, progress));
    }
}
