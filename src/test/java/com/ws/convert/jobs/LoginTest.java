/*
 * Tests the login screen end to end against the replaced server: password login with its agreement
 * and phone checks, SMS-code login, WeChat login, and binding a phone after a WeChat login. Each
 * test begins from freshStart, creates the account it needs with account, and drives the screen
 * through its binding views. Server answers arrive later, so refusals and successes are awaited
 * through toasts or the screen finishing. assertLoggedIn gathers the checks that every successful
 * path shares.
 */
package com.ws.convert.jobs;

import static com.ws.convert.jobs.AccountSteps.*;
import static com.ws.convert.jobs.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ws.convert.R;
import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.mvp.view.activity.LoginActivity;
import com.ws.convert.mvp.view.activity.MainActivity;
import com.ws.convert.mvp.view.activity.UserInfoActivity;
import com.ws.convert.mvp.view.activity.VerificationCodeActivity;
import com.ws.convert.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.folder.ProfileFragment;

/** Logging in on the login screen: by password, by SMS code, with WeChat. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends JobTest {
    static final String PHONE = "13800138000";

    @Before
    public void fresh() {
        freshStart();
    }

    /**
     * Waits for the screen to finish before reading the toast, so the toast checked is the one
     * shown on success; the presenter must then report a session for the expected name.
     */
    private static void assertLoggedIn(LoginActivity login, String name) {
        waitFor("the login", login::isFinishing);
        assertEquals(text(R.string.toast_login_success), toast());
        assertTrue(login.presenter.isLoggedIn());
        assertEquals(name, login.presenter.getUserInfo().getName());
    }

    @Test
    public void logsInByPassword() {
        // The account exists on the server before the screen opens, so only the input decides the
        // outcome.
        account(PHONE, "secret1");
        LoginActivity login = start(LoginActivity.class, null);
        login.binding.phoneEdit.setText(PHONE);
        login.binding.passwordEdit.setText("secret1");
        tap(login.binding.loginButton);
        // With the agreement unticked, the login is refused before anything else is checked.
        assertEquals(text(R.string.toast_agree_first), toast());

        tap(login.binding.agreeButton);
        // A number one digit short is refused locally, so the toast can be read at once with no
        // wait.
        login.binding.phoneEdit.setText("1380013800");
        tap(login.binding.loginButton);
        assertEquals(text(R.string.warning_invalid_phone_number), toast());

        login.binding.phoneEdit.setText(PHONE);
        login.binding.passwordEdit.setText("wrong");
        tap(login.binding.loginButton);
        // The server refuses the wrong password, so the toast is awaited; the screen stays open
        // and no session starts.
        waitFor("the refusal", () -> text(R.string.incorrect_phone_number_or_password).equals(toast()));
        assertFalse(login.isFinishing() || login.presenter.isLoggedIn());

        login.binding.passwordEdit.setText("secret1");
        tap(login.binding.loginButton);
        // A phone login leaves the phone number itself as the user's name.
        assertLoggedIn(login, PHONE);
    }

    @Test
    public void logsInBySmsCode() {
        account(PHONE, "secret1");
        LoginActivity login = start(LoginActivity.class, null);
        tap(login.binding.agreeButton);
        // The right title button switches the screen to loginMode 2, in which the code field and
        // code button are used.
        tap(login.viewHelper.rightButton);
        assertEquals(2, login.loginMode);
        login.binding.phoneEdit.setText(PHONE);
        tap(login.binding.codeButton);
        waitForToast(R.string.toast_code_sent);
        // The code button stays disabled while its countdown runs; the wait requires its text to
        // have reached a value containing "59".
        assertFalse(login.binding.codeButton.isEnabled());
        waitFor("the countdown", () -> login.binding.codeButton.getText().toString().contains("59"));

        login.binding.codeEdit.setText(wrongCode(PHONE));
        tap(login.binding.loginButton);
        waitFor("the refusal", () -> text(R.string.verification_code_is_incorrect).equals(toast()));
        assertFalse(login.presenter.isLoggedIn());

        // The code the server last issued for this phone, so it is the one the server expects.
        login.binding.codeEdit.setText(server.lastSmsCode(PHONE));
        tap(login.binding.loginButton);
        assertLoggedIn(login, PHONE);
    }

    @Test
    public void logsInWithWechat() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        tap(login.binding.agreeButton);
        // No WeChat app on this device: the request is not sent.
        tap(login.binding.wechatLoginLayout);
        assertEquals(text(R.string.toast_mine_wechat_not_install), toast());

        // wechatAnswers hands the code to a WXEntryActivity; both that screen and the login screen
        // are then expected to finish.
        WXEntryActivity entry = wechatAnswers("wechat-code-1");
        waitFor("the WeChat login", login::isFinishing);
        assertTrue(entry.isFinishing());
        UserInfo user = login.presenter.getUserInfo();
        // A WeChat account gets a generated name with this prefix and a non-empty openId instead
        // of a phone-based name.
        assertTrue(user.getName(), user.getName().startsWith("WeChat user "));
        assertFalse(user.getOpenId().isEmpty());
        assertLoggedIn(login, user.getName());
    }

    @Test
    public void aWechatUserBindsAPhoneFromTheAccountPage() throws Exception {
        MainActivity main = main();
        // Index 1 of the fragments list is the Mine tab; it is fetched before the login so it can
        // be driven afterwards.
        ProfileFragment mine = (ProfileFragment) main.fragments.get(1);
        LoginActivity login = start(LoginActivity.class, null);
        tap(login.binding.agreeButton);
        wechatAnswers("wechat-code-3");
        waitFor("the WeChat login", login::isFinishing);

        tap(mine.binding.userInfoItem);
        UserInfoActivity page = next(main, UserInfoActivity.class);
        // The page fills its name field after loading, so the wait ends once that text is
        // non-empty.
        waitFor("the user info", () -> !page.binding.tvName.getText().toString().isEmpty());
        // An account made through WeChat has no phone yet, so the bind button shows with its
        // to-bind label.
        assertEquals(View.VISIBLE, page.binding.btnBindPhone.getVisibility());
        assertEquals(text(R.string.mine_action_to_bind), page.binding.btnBindPhone.getText().toString());
        tap(page.binding.btnBindPhone);
        VerificationCodeActivity bind = next(page, VerificationCodeActivity.class);
        // The bind screen is started with operation type 4 in its intent.
        assertEquals(4, bind.getIntent().getIntExtra("EXTRA_OPERATION_TYPE", 0));
    }
}
