/*
 * Handles the guide button of the unknown-source dialog. It tries to open the guide and falls back
 * to starting activity.c directly if that fails. It then sends a guide_auth_dialog_confirm event
 * that carries a scene value, and finishes the activity.
 */
package app.download.dialog;

import android.content.DialogInterface;

import app.download.guide.UnknownSourceGuide;

import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;
import com.ss.android.socialbase.downloader.downloader.b_2;

import org.json.JSONObject;

public class UnknownSourceGuideListener implements DialogInterface.OnClickListener {

    public final JumpUnknownSourceActivity activity;

    public UnknownSourceGuideListener(JumpUnknownSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean canGuideAuth = UnknownSourceGuide.tryOpenGuide(activity, activity.c, activity.d, activity.e);
        // A false result from tryOpenGuide means no guide opened, so c is started directly; only a
        // true result reports the guide as shown.
        if (!canGuideAuth) {
            UnknownSourceGuide.startIntent(activity, activity.c, true);
        } else {
            UnknownSourceGuide.reportGuideShown(activity.d, activity.e);
        }
        int downloadId = activity.d;
        // optInt gives 0 for a missing key, so a value of 1 gives scene 1, while 0 or a missing
        // key gives scene 2.
        boolean isRetry = activity.e.optInt("show_unknown_source_on_startup") == 1;
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("scene", isRetry ? 1 : 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        b_2.g().d(downloadId, "guide_auth_dialog_confirm", extJson);
        activity.finish();
    }

}
