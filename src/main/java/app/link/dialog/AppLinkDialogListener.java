/*
 * Reacts to an app-link dialog shown over TTDelegateActivity. Every callback ends by passing the
 * activity to f_2.k; cancel first sends a market_openapp_cancel event, and confirm first runs the
 * open attempt. That attempt reports applink_click with an extra JSON and tries h_2.d with an
 * optional fallback URL. On result code 2 it then tries h_2.b with info.e. The final code selects
 * which v8.a_2 report is sent, and any other code reaches a monitor branch.
 */
package app.link.dialog;

import app.common.FileInfoFactory;

import a9.d_2;
import a9.h_2;
import a9.j_2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import c9.f_2;

import com.ss.android.downloadlib.activity.TTDelegateActivity;

import org.json.JSONObject;

import app.download.m_2;

import r8.g_2;

public class AppLinkDialogListener implements f8.b_2.c_2 {
    public final TTDelegateActivity activity;
    public final j8.b_2 appLinkInfo;

    public AppLinkDialogListener(TTDelegateActivity activity, j8.b_2 appLinkInfo) {
        this.activity = activity;
        this.appLinkInfo = appLinkInfo;
    }

    @Override
    public void a(DialogInterface dialogInterface) {
        f_2.k(activity);
    }

    @Override
    public void b(DialogInterface dialogInterface) {
        x8.a_2.b_2.a.g(null, "market_openapp_cancel", null, appLinkInfo);
        dialogInterface.dismiss();
        f_2.k(activity);
    }

    @Override
    public void c(DialogInterface dialogInterface) {
        onConfirmClickInner();
        // The dialog is dismissed only after the open attempt has run, and f_2.k gets the activity
        // last.
        dialogInterface.dismiss();
        f_2.k(activity);
    }

    private void onConfirmClickInner() {
        j8.b_2 info = this.appLinkInfo;
        // Without link info nothing is reported, but c still dismisses the dialog and calls f_2.k.
        if (info == null) {
            return;
        }

        // The fallback URL info.g is used only when t9.a_2.f.b returns 1 for app_link_opt, with 0
        // passed as its default; otherwise h_2.d gets null.
        boolean enableAppLinkOpt = t9.a_2.f.b("app_link_opt", 0) == 1;
        String fallbackUrl = enableAppLinkOpt ? info.g : null;

        JSONObject extraJson = new JSONObject();
        d_2.a(extraJson, info);
        j_2.h(extraJson, "applink_source", "dialog_click_by_sdk");

        x8.a_2.b_2.a.g(null, "applink_click", extraJson, info);
        g_2 result = h_2.d(fallbackUrl, info);
        // Code 2 from the first attempt leads to a second attempt with h_2.b. If a non-empty
        // fallback URL was tried, its outcome is first reported under dialog_by_url.
        if (result.a == 2) {
            if (!TextUtils.isEmpty(fallbackUrl)) {
                v8.a_2.h("dialog_by_url", result, extraJson, info);
            }
            Context context = m_2.a();
            result = h_2.b(context, info.e, info);
        }

        // Example: the first attempt gives 2, then h_2.b gives 3, so dialog_by_package goes to
        // v8.a_2.a; a code of 1 from either attempt goes to v8.a_2.g.
        switch (result.a) {
            case 1:
                v8.a_2.g("dialog_by_url", extraJson, info);
                break;
            case 3:
                v8.a_2.a("dialog_by_package", extraJson, info);
                break;
            case 4:
                v8.a_2.c("dialog_by_package", result, extraJson, info);
                break;
            default:
                // enable_monitor defaults to 1 in optInt, so the branch runs unless m_2.g() holds
                // some other value for it.
                boolean monitorEnabled = m_2.g().optInt("enable_monitor", 1) == 1;
                if (monitorEnabled) {
                    // Unexpected result: crash on debuggable builds, otherwise build the monitor payload
                    RuntimeException exception = new RuntimeException("AppLinkClickDialog default");
                    Context context = m_2.a();
                    boolean debuggable = false;
                    try {
                        // Any exception while reading the application flags leaves debuggable
                        // false, so the payload path runs instead of the throw.
                        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                            debuggable = true;
                        }
                    } catch (Exception ignored) {
                    }
                    if (debuggable) {
                        throw new com.ss.android.downloadlib.e.a_2(exception);
                    }
                    // The payload holds msg and the current stack trace; stack stays null if
                    // getStackTraceString throws.
                    JSONObject data = FileInfoFactory.jsonOf("msg", "AppLinkClickDialog default");
                    Throwable throwable = new Throwable();
                    String stack = null;
                    try {
                        stack = Log.getStackTraceString(throwable);
                    } catch (Exception ignored) {
                    }
                    android.support.v4.media.a_2.s(data, "stack", stack);
                }
        }
    }
}
