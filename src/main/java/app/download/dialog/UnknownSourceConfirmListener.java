/*
 * Positive-button handler for the unknown-source dialog that runs the same steps as
 * UnknownSourceCancelListener: start activity.c with true when non-null, report through
 * reportGuideCancel with d and e, then finish.
 */
package app.download.dialog;

import android.content.DialogInterface;

import app.download.guide.UnknownSourceGuide;

import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;

public class UnknownSourceConfirmListener implements DialogInterface.OnClickListener {

    public final JumpUnknownSourceActivity activity;

    public UnknownSourceConfirmListener(JumpUnknownSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.c != null) {
            UnknownSourceGuide.startIntent(activity, activity.c, true);
        }
        // The report runs even when c is null.
        UnknownSourceGuide.reportGuideCancel(activity.d, activity.e);
        activity.finish();
    }

}
