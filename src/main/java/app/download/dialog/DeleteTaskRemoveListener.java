/*
 * Handles a delete-task dialog click in one of two ways, chosen by deleteFile, and finishes the
 * activity in both cases. With deleteFile true it sets info.g, calls a_2.o(activity).i with
 * info.x(), then schedules a_2.o(activity).m for the same value on the main thread. Otherwise it
 * passes activity, info and taskId to DownloadTaskDeleteActivity.a.
 */
package app.download.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.downloader.downloader.a_2;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DeleteTaskRemoveListener implements DialogInterface.OnClickListener {

    public final DownloadTaskDeleteActivity activity;
    public final boolean deleteFile;
    public final DownloadInfo info;
    public final int taskId;

    public DeleteTaskRemoveListener(DownloadTaskDeleteActivity activity, boolean deleteFile, DownloadInfo info, int taskId) {
        this.activity = activity;
        this.deleteFile = deleteFile;
        this.info = info;
        this.taskId = taskId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (deleteFile) {

            info.g = true;
            a_2.o(activity)
                    .i(info.x());

            // The second call is queued on the main looper at least 100 ms later, so it runs after
            // the first call and after this method has returned and finish() has been called.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    a_2
                            .o(activity)
                            .m(info.x());
                }
            }, 100);

        } else {
            DownloadTaskDeleteActivity.a(activity, info, taskId);
        }
        activity.finish();
    }

}
