/*
 * Static helpers for the account tests, built on Driver: a string resource's text, an SMS code
 * that cannot match the server's last one, a direct password check against the server, taps on the
 * latest dialog, and a WeChat sign-in answer delivered to WXEntryActivity. They need the server
 * that Driver.serve() starts and App's object graph, so they only work inside a running job test.
 */
package com.ws.convert.jobs;

import static com.ws.convert.jobs.Driver.*;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.ws.convert.R;
import com.ws.convert.wxapi.WXEntryActivity;

import org.robolectric.shadows.ShadowDialog;


/** What the account tests share: the toast and dialog a screen shows, WeChat's answer, and closing the screens. */
final class AccountSteps {
    private AccountSteps() {
    }

    static String text(int id) {
        return app().getString(id);
    }

    /** A code that is not the one the server sent the phone last. */
    static String wrongCode(String phone) {
        // Picks between two fixed codes so the result never equals the last one sent: if that was
        // 000000, 111111 is returned; otherwise, including when lastSmsCode returns null, 000000
        // is returned.
        return "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000";
    }

    /** Whether the server takes the password for the phone now. */
    static boolean passwordWorks(String phone, String password) {
        // Calls the app's API service and blocks for its first answer, so the check needs no
        // screen; a failing call throws from blockingFirst rather than returning false.
        return data().httpHelper.apiService.loginByPassword(phone, password).blockingFirst().isSuccess();
    }

    /** Taps a button (confirm_button, cancel_button) of the dialog shown last. */
    static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // A dismissed dialog can stay the latest one ShadowDialog knows, so this check keeps a
        // closed dialog from being tapped.
        assertTrue("the dialog is not showing", dialog.isShowing());
        tap(dialog.findViewById(button));
    }

    static void confirm() {
        answer(R.id.confirm_button);
    }

    /**
     * WeChat's answer to the app's sign-in request, sent as the WeChat app sends it to the app's
     * WXEntryActivity.
     */
    static WXEntryActivity wechatAnswers(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK makes the answer a granted sign-in, so the entry activity receives it as a
        // success carrying this code.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        return Driver.wechatAnswer(resp, WXEntryActivity.class);
    }
}
