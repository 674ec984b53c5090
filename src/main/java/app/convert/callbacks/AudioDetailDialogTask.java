/*
 * Runnable that sets the audio detail screen's progress dialog to the stored index, skipping the
 * update while the dialog is still null.
 */
package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.AudioDetailActivity;

public class AudioDetailDialogTask implements Runnable {
    public final AudioDetailActivity activity;
    public final int index;

    public AudioDetailDialogTask(AudioDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.setProgress(index);
        }
    }
}
