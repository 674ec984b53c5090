/*
 * Closes the delete-task screen when its dialog is cancelled, by finishing the
 * DownloadTaskDeleteActivity passed to the constructor; nothing is deleted on this path.
 */
package app.download.dialog;

import android.content.DialogInterface;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;

public class DeleteTaskCancelListener implements DialogInterface.OnCancelListener {

    public final DownloadTaskDeleteActivity activity;

    public DeleteTaskCancelListener(DownloadTaskDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

}
