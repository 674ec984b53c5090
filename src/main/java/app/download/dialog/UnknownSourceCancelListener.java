/*
 * When the unknown-source dialog is cancelled, starts activity.c through
 * UnknownSourceGuide.startIntent with true if c is non-null, reports the cancel with activity.d
 * and activity.e, and finishes the activity.
 */
package app.download.dialog;

import android.content.DialogInterface;

import app.download.guide.UnknownSourceGuide;

import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;

public class UnknownSourceCancelListener implements DialogInterface.OnCancelListener {

    public final JumpUnknownSourceActivity activity;

    public UnknownSourceCancelListener(JumpUnknownSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.c != null) {
            UnknownSourceGuide.startIntent(activity, activity.c, true);
        }
        // The report runs whether or not c was null.
        UnknownSourceGuide.reportGuideCancel(activity.d, activity.e);
        activity.finish();
    }

}
