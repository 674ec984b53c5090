/*
 * Runnable that sets FolderActivity's conversion progress dialog to the stored index.
 * FolderProgressHandler posts it to the UI thread, and the update is skipped while the dialog is
 * null.
 */
package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.FolderActivity;

public class FolderDialogTask implements Runnable {
    public final FolderActivity activity;
    public final int index;

    public FolderDialogTask(FolderActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (activity.convertProgressDialog != null) {
            activity.convertProgressDialog.setProgress(index);
        }
    }
}
