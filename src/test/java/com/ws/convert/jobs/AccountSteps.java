package com.ws.convert.jobs;

import static com.ws.convert.jobs.Driver.*;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.ws.convert.R;
import com.ws.convert.wxapi.WXEntryActivity;

import org.robolectric.shadows.ShadowDialog;

import app.data.AppContext;

/** What the account tests share: the toast and dialog a screen shows, WeChat's answer, and closing the screens. */
final class AccountSteps {
    private AccountSteps() {
    }

    static String text(int id) {
        return app().getString(id);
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
}
