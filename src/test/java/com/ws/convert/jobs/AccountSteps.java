package com.ws.convert.jobs;

import static com.ws.convert.jobs.Driver.*;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.ws.convert.R;
import com.ws.convert.wxapi.WXEntryActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.AppContext;

/** What the account tests share: the toast and dialog a screen shows, WeChat's answer, and closing the screens. */
final class AccountSteps {
    private AccountSteps() {
    }

    static String text(int id) {
        return app().getString(id);
    }

    /** The text of the toast shown last (ToastUtils puts it in its own view). */
    static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** A code that is not the one the server sent the phone last. */
    static String wrongCode(String phone) {
        return "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000";
    }

    /** Whether the server takes the password for the phone now. */
    static boolean passwordWorks(String phone, String password) {
        return data().httpHelper.apiService.loginByPassword(phone, password).blockingFirst().isSuccess();
    }

    /** Taps a button (confirm_button, cancel_button) of the dialog shown last. */
    static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue("the dialog is not showing", dialog.isShowing());
        tap(dialog.findViewById(button));
    }

    static void confirm() {
        answer(R.id.confirm_button);
    }

    /**
     * WeChat's answer to the app's sign-in request, sent as the WeChat app sends it: the SDK's message
     * (SendAuth.Resp in its bundle, WeChat's token) to the app's WXEntryActivity.
     */
    static WXEntryActivity wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=" + AppContext.WECHAT_APP_ID;
        args.bundle = bundle;
        // Not 2, the default, which on this SDK level sends through a PendingIntent.
        args.launchMode = 0;
        assertTrue(MMessageActV2.send(app(), args));
        Intent sent;
        do {
            sent = shadowOf(app()).getNextStartedActivity();
            assertNotNull("the SDK sent nothing to WXEntryActivity", sent);
        } while (!WXEntryActivity.class.getName().equals(sent.getComponent().getClassName()));
        return start(WXEntryActivity.class, sent);
    }

    /**
     * A fresh install on a fresh server: SPUtils keeps its instance across tests, and with it the last
     * test's login; the server keeps the last test's accounts.
     */
    static void freshStart() {
        SPUtils.getInstance().clear(true);
        server.reset();
    }

    /** Destroys the screens that finished, as Android does soon after: they stop hearing the app's events. */
    static void dropFinished() {
        destroy(true);
    }

    /** Destroys the screens a test leaves: their presenters leave the app's event bus. */
    static void closeScreens() {
        destroy(false);
    }

    private static void destroy(boolean finishedOnly) {
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (!finishedOnly || activity.isFinishing()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            }
        }
        idle();
    }
}
