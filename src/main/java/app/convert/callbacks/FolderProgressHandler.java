package app.convert.callbacks;

import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.mvp.view.activity.FolderActivity;

import app.util.ViewBindings;

/**
 * Turns encode statistics into a percent of the source duration and shows it in the folder
 * progress dialog.
 */
public class FolderProgressHandler implements i3.p_2 {
    public final FolderActivity activity;

    public FolderProgressHandler(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(i3.o_2 statistics) {
        int index = ViewBindings.calcPercent(statistics.f, activity.originFileInfo.getDuration());
        // The dialog update is posted to the UI thread.
        ThreadUtils.runOnUiThread(new FolderDialogTask(activity, index));
    }
}
