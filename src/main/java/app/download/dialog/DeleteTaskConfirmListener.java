/*
 * Handles the positive click of the delete-task dialog. When the stored deleteFile flag is true,
 * it hands the activity, download info and task id to DownloadTaskDeleteActivity.a, then finishes
 * the activity in either case.
 */
package app.download.dialog;

import android.content.DialogInterface;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DeleteTaskConfirmListener implements DialogInterface.OnClickListener {

    public final DownloadTaskDeleteActivity activity;
    public final boolean deleteFile;
    public final DownloadInfo info;
    public final int taskId;

    public DeleteTaskConfirmListener(DownloadTaskDeleteActivity activity, boolean deleteFile, DownloadInfo info, int taskId) {
        this.activity = activity;
        this.deleteFile = deleteFile;
        this.info = info;
        this.taskId = taskId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With deleteFile false, the click only closes the screen.
        if (deleteFile) {
            DownloadTaskDeleteActivity.a(activity, info, taskId);
        }
        activity.finish();
    }

}
