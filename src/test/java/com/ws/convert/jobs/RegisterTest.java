/*
 * Tests registration and password reset, both started from the login screen, against the replaced
 * server. Each flow passes through several screens, each obtained with next from the screen before
 * it. It first submits wrongCode to see the server refuse, then submits server.lastSmsCode.
 * Success is judged by the screens finishing, the toast shown, and passwordWorks reporting that
 * the new password logs in.
 */
package com.ws.convert.jobs;

import static com.ws.convert.jobs.AccountSteps.*;
import static com.ws.convert.jobs.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.FindPasswordActivity;
import com.ws.convert.mvp.view.activity.LoginActivity;
import com.ws.convert.mvp.view.activity.RegisterActivity;
import com.ws.convert.mvp.view.activity.ResetPasswordActivity;
import com.ws.convert.mvp.view.activity.SetPasswordActivity;
import com.ws.convert.mvp.view.activity.VerificationCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the login screen: registering a phone, and setting a forgotten password by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends JobTest {
    /**
     * A phone of its own, and each test starts from freshStart, so registration never meets an
     * existing account.
     */
    static final String PHONE = "13900139000";

    @Before
    public void fresh() {
        freshStart();
    }

    @Test
    public void registersAPhone() {
        LoginActivity login = start(LoginActivity.class, null);
        tap(login.binding.registerButton);
        RegisterActivity register = next(login, RegisterActivity.class);
        tap(register.binding.agreementButton);
        register.binding.phoneEdit.setText(PHONE);
        tap(register.binding.nextButton);
        VerificationCodeActivity verify = next(register, VerificationCodeActivity.class);
        // The tap on next sends the code, and the toast confirms it.
        waitForToast(R.string.toast_code_sent);

        verify.binding.etCode.setText(wrongCode(PHONE));
        tap(verify.binding.btnConfirm);
        // The code screen moves on with any code; the check happens only when the password is
        // submitted, where the refusal appears.
        SetPasswordActivity password = next(verify, SetPasswordActivity.class);
        password.binding.inputEdit.setText("secret2");
        tap(password.binding.submitButton);
        waitFor("the refusal", () -> text(R.string.verification_code_is_incorrect).equals(toast()));
        assertFalse(password.isFinishing());
        // Back returns to the code screen, which is still open, to enter the right code.
        tap(password.viewHelper.backButton);

        verify.binding.etCode.setText(server.lastSmsCode(PHONE));
        tap(verify.binding.btnConfirm);
        // The second confirm opens a new password screen, and the reference is replaced with it.
        password = next(verify, SetPasswordActivity.class);
        password.binding.inputEdit.setText("secret2");
        tap(password.binding.submitButton);
        waitFor("the account", password::isFinishing);
        assertEquals(text(R.string.toast_register_success), toast());
        // Success finishes the code and register screens as well as the password screen.
        assertTrue(verify.isFinishing() && register.isFinishing());
        // The new account must accept the chosen password.
        assertTrue(passwordWorks(PHONE, "secret2"));
    }

    @Test
    public void setsAForgottenPassword() {
        account(PHONE, "secret1");
        LoginActivity login = start(LoginActivity.class, null);
        tap(login.binding.forgetPasswordButton);
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        find.binding.inputEdit.setText(PHONE);
        tap(find.binding.submitButton);
        // The find screen only takes the phone; the code is requested on the reset screen.
        ResetPasswordActivity reset = next(find, ResetPasswordActivity.class);
        tap(reset.binding.sendCodeButton);
        waitForToast(R.string.toast_code_sent);

        reset.binding.codeEdit.setText(wrongCode(PHONE));
        reset.binding.passwordEdit.setText("secret3");
        tap(reset.binding.submitButton);
        waitFor("the refusal", () -> text(R.string.verification_code_is_incorrect).equals(toast()));
        // After the wrong code, the screen stays open and the new password is not in force.
        assertFalse(reset.isFinishing() || passwordWorks(PHONE, "secret3"));

        reset.binding.codeEdit.setText(server.lastSmsCode(PHONE));
        tap(reset.binding.submitButton);
        waitFor("the new password", reset::isFinishing);
        assertEquals(text(R.string.reset_password_succeed), toast());
        // After the right code, the new password works.
        assertTrue(passwordWorks(PHONE, "secret3"));
    }
}
