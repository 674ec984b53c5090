/*
 * Tests the account page of a logged-in user and the pages it leads to. Each test starts on the
 * Mine tab of MainActivity after AccountSteps.logIn with a fixed phone and password. accountPage()
 * opens UserInfoActivity and waits until it shows the phone, so later checks see loaded user info.
 * Results are checked both on screen and on the test server, through passwordWorks and the SMS
 * codes it records. holdWorkers() swaps WorkManager's executor for a queue, so a worker runs only
 * when the test takes it out, and the syncing flag can be watched while it is set.
 */
package com.ws.convert.jobs;

import static com.ws.convert.jobs.AccountSteps.*;
import static com.ws.convert.jobs.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.blankj.utilcode.util.SPUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.AccountRemoveActivity;
import com.ws.convert.mvp.view.activity.LoginActivity;
import com.ws.convert.mvp.view.activity.MainActivity;
import com.ws.convert.mvp.view.activity.PrivacyAndSecurityActivity;
import com.ws.convert.mvp.view.activity.ResetPasswordActivity;
import com.ws.convert.mvp.view.activity.UserInfoActivity;
import com.ws.convert.mvp.view.activity.VerificationCodeActivity;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.folder.ProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account page (Mine → user info) of a logged-in user, and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class AccountPageTest extends JobTest {
    static final String PHONE = "13700137000";

    MainActivity main;
    ProfileFragment mine;

    @Before
    public void loggedInOnMine() {
        main = main();
        mine = (ProfileFragment) main.fragments.get(1);
        logIn(PHONE, "secret1");
        // Once logged in, Mine shows the phone as the user's name.
        assertEquals(PHONE, mine.binding.nameText.getText().toString());
    }

    UserInfoActivity accountPage() {
        tap(mine.binding.userInfoItem);
        UserInfoActivity page = next(main, UserInfoActivity.class);
        // The page loads the user info asynchronously, so the test waits until the phone appears.
        waitFor("the user info", () -> PHONE.equals(page.binding.tvMobile.getText().toString()));
        return page;
    }

    @Test
    public void changesThePassword() {
        UserInfoActivity page = accountPage();
        tap(page.binding.layoutResetPassword);
        ResetPasswordActivity change = next(page, ResetPasswordActivity.class);
        // A logged-in password change asks for no code, so the code field is hidden.
        assertEquals(View.GONE, change.binding.codeLayout.getVisibility());
        change.binding.passwordEdit.setText("secret4");
        tap(change.binding.submitButton);
        waitFor("the new password", change::isFinishing);
        assertEquals(text(R.string.reset_password_succeed), toast());
        // The new password is checked by logging in on the server.
        assertTrue(passwordWorks(PHONE, "secret4"));
    }

    /** The phone button (hidden by onVipFailed) starts type 4 to bind a phone, type 8 to check it and reset. */
    static VerificationCodeActivity phoneButtonStarts(int type) {
        // Starts VerificationCodeActivity directly with the operation type as its extra, as the
        // hidden button would.
        Intent intent = new Intent(app(), VerificationCodeActivity.class).putExtra("EXTRA_OPERATION_TYPE", type);
        return start(VerificationCodeActivity.class, intent);
    }

    @Test
    public void changesThePhoneThenChecksItBySms() {
        accountPage();
        String newPhone = "13600136000";
        VerificationCodeActivity change = phoneButtonStarts(4);
        change.binding.etPhone.setText(newPhone);
        tap(change.binding.btnGetCode);
        waitForToast(R.string.toast_code_sent);
        // The code is the one the server recorded as sent to the new phone.
        change.binding.etCode.setText(server.lastSmsCode(newPhone));
        tap(change.binding.btnConfirm);
        waitFor("the change", change::isFinishing);
        assertEquals(text(R.string.change_phone_succeed), toast());
        // Mine picks up the new phone as the user's name.
        waitFor("Mine's new name", () -> newPhone.equals(mine.binding.nameText.getText().toString()));

        // Remembers the code used for the change, so the next wait can tell that a new one was
        // sent.
        String used = server.lastSmsCode(newPhone);
        VerificationCodeActivity check = phoneButtonStarts(8);
        // Type 8 sends a code as soon as it starts, without a tap on the get-code button.
        waitFor("the code", () -> !used.equals(server.lastSmsCode(newPhone)));
        waitForToast(R.string.toast_code_sent);
        check.binding.etCode.setText(server.lastSmsCode(newPhone));
        tap(check.binding.btnConfirm);
        waitFor("the check", check::isFinishing);
        assertEquals(text(R.string.reset_password_succeed), toast());
    }

    @Test
    public void changesTheNickname() {
        UserInfoActivity page = accountPage();
        tap(page.binding.btnAccount);
        // btnAccount opens the page's shareDialog, which is the nickname editor.
        assertSame(page.shareDialog, ShadowDialog.getLatestDialog());
        page.shareDialog.editText.setText("");
        confirm();
        // An empty nickname is refused with a toast.
        assertEquals(text(R.string.input_username), toast());

        tap(page.binding.btnAccount);
        page.shareDialog.editText.setText("Alice");
        confirm();
        waitFor("Mine's new name", () -> "Alice".equals(mine.binding.nameText.getText().toString()));
        assertEquals(text(R.string.toast_nickname_updated), toast());
        waitFor("the page's new name", () -> "Alice".equals(page.binding.tvName.getText().toString()));
    }

    @Test
    public void bindsAndUnbindsWechat() throws Exception {
        UserInfoActivity page = accountPage();
        assertEquals(text(R.string.mine_action_to_bind), page.binding.btnBindWechat.getText().toString());
        tap(page.binding.btnBindWechat);
        // No WeChat app on this device: the request is not sent; WeChat's answer comes as below.
        assertEquals(text(R.string.toast_mine_wechat_not_install), toast());
        // wechatAnswers delivers a WeChat code to the app in place of the WeChat app.
        wechatAnswers("wechat-code-2");
        waitFor("the binding", () -> text(R.string.mine_action_to_unbind).equals(page.binding.btnBindWechat.getText().toString()));
        // After binding, the server's WeChat nickname is shown and the user info holds an openId.
        assertTrue(page.binding.tvWechatNickname.getText().toString().startsWith("WeChat user "));
        assertFalse(page.presenter.getUserInfo().getOpenId().isEmpty());

        tap(page.binding.btnBindWechat);
        // Unbinding asks first, and confirm() accepts.
        confirm();
        waitFor("the unbinding", () -> text(R.string.mine_action_to_bind).equals(page.binding.btnBindWechat.getText().toString()));
        // After unbinding, the WeChat nickname is cleared.
        assertEquals("", page.binding.tvWechatNickname.getText().toString());
    }

    /** doWork of the workers waits here until the test runs it; WorkManager is otherwise as App sets it up. */
    static final BlockingQueue<Runnable> heldWork = new LinkedBlockingQueue<>();

    @SuppressWarnings("RestrictedApi")
    static void holdWorkers() {
        // The queue is static and shared, so work left over from earlier tests is cleared.
        heldWork.clear();
        // App's worker factory is kept so workers get the same dependencies; only the executor
        // changes, and it adds each runnable to heldWork instead of running it.
        Configuration configuration = new Configuration.Builder()
                .setWorkerFactory(app().component.workerFactoryProvider.get())
                .setExecutor(heldWork::add)
                .build();
        // The new WorkManagerImpl becomes the delegate, so the app's WorkManager lookups return
        // this held instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    @Test
    public void syncsOnceAtATime() {
        holdWorkers();
        UserInfoActivity page = accountPage();
        tap(page.binding.btnSync);
        // The confirm dialog is kept to show that a tap during the sync does not make a new one.
        Dialog ask = ShadowDialog.getLatestDialog();
        confirm();
        // The flag is set as soon as the sync starts, while its worker is still held.
        waitFor("the sync", () -> SPUtils.getInstance().getBoolean("IS_SYNCING"));
        tap(page.binding.btnSync);
        // While syncing, a tap only gives a toast and no dialog.
        assertEquals(text(R.string.toast_mine_disable_contacts_clean_up), toast());
        assertSame(ask, ShadowDialog.getLatestDialog());
        assertFalse(ask.isShowing());

        waitFor("the worker", () -> !heldWork.isEmpty());
        // Runs the held work on the test thread; the flag is cleared once it ends.
        heldWork.remove().run();
        waitFor("the end of the sync", () -> !SPUtils.getInstance().getBoolean("IS_SYNCING"));
        tap(page.binding.btnSync);
        // With the sync over, a tap asks again with a new dialog.
        assertNotSame(ask, ShadowDialog.getLatestDialog());
    }

    @Test
    public void removesTheAccount() {
        tap(mine.binding.privacySecurityItem);
        PrivacyAndSecurityActivity privacy = next(main, PrivacyAndSecurityActivity.class);
        tap(privacy.binding.contentLayout);
        AccountRemoveActivity remove = next(privacy, AccountRemoveActivity.class);
        tap(remove.binding.actionButton);
        // Cancelling leaves the user logged in with the old password still working.
        answer(R.id.cancel_button);
        assertTrue(remove.presenter.isLoggedIn() && passwordWorks(PHONE, "secret1"));

        tap(remove.binding.actionButton);
        confirm();
        // removeDialog shows once the removal is done.
        waitFor("the removal", () -> remove.removeDialog != null && remove.removeDialog.isShowing());
        // After removal the user is logged out and the server refuses the old password.
        assertFalse(remove.presenter.isLoggedIn() || passwordWorks(PHONE, "secret1"));
        assertEquals(View.VISIBLE, mine.binding.loginItem.getVisibility());
        assertEquals(View.GONE, mine.binding.userInfoItem.getVisibility());
        confirm();
        // Confirming the final dialog closes both the removal page and the privacy page.
        assertTrue(remove.isFinishing() && privacy.isFinishing());
    }

    @Test
    public void anExpiredSessionAsksToLogInAgain() {
        // With sessions expired, the page's user-info request comes back as an expired session.
        server.expireSessions();
        tap(mine.binding.userInfoItem);
        UserInfoActivity page = next(main, UserInfoActivity.class);
        waitFor("the question", () -> page.loginDialog != null && page.loginDialog.isShowing());
        assertFalse(page.presenter.isLoggedIn());
        assertEquals(View.VISIBLE, mine.binding.loginItem.getVisibility());
        // Confirming the login question opens LoginActivity.
        confirm();
        next(main, LoginActivity.class);
    }
}
