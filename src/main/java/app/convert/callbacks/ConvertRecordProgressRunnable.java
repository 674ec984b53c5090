/*
 * Carries one progress position to the UI thread and applies it to the record screen's
 * progressDialog2, skipping the update when that dialog is null.
 */
package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

public class ConvertRecordProgressRunnable implements Runnable {

    public final ConvertRecordActivity activity;
    public final int position;

    public ConvertRecordProgressRunnable(ConvertRecordActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        if (activity.progressDialog2 != null) {
            activity.progressDialog2.setProgress(position);
        }
    }
}
