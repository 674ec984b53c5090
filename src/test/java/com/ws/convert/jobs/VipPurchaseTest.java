/*
 * Robolectric tests that buy VIP through the app's own screens against a test server, then check
 * the Mine tab's VIP row, badge and expiry text. Every test starts logged in on the Mine tab. The
 * helpers open the VIP screen from its row, feed a WeChat Pay answer into WXPayEntryActivity, take
 * the screen through leaving for another app and coming back, and confirm the app's dialogs.
 * Orders are marked paid on the server before the app hears of success or comes back to the
 * screen.
 */
package com.ws.convert.jobs;

import static com.ws.convert.jobs.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.ws.convert.R;
import com.ws.convert.data.bean.VIPProduct;
import com.ws.convert.mvp.view.activity.MainActivity;
import com.ws.convert.mvp.view.activity.PayActivity;
import com.ws.convert.mvp.view.activity.VIPActivity;
import com.ws.convert.wxapi.WXPayEntryActivity;

import java.time.LocalDate;

import app.dialogs.ActionDialog;
import app.folder.ProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Buying VIP from the Mine tab with WeChat Pay and Alipay auto-renew, and paying on PayActivity. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest extends JobTest {
    /**
     * The Mine fragment of the MainActivity built in mine(). The tests read its VIP views after
     * purchases made on other screens.
     */
    private ProfileFragment mine;

    /**
     * Runs before each test, so every test begins logged in with the Mine tab selected. Index 1 of
     * main.fragments is taken to be the Mine fragment; if it is not, the cast throws
     * ClassCastException.
     */
    @Before
    public void mine() {
        MainActivity main = main();
        logIn("13900001111", "secret");
        tap(main.binding.mineTab);
        mine = (ProfileFragment) main.fragments.get(1);
    }

    /** WeChat's answer to a payment, delivered to the activity that the OpenSDK names for payments. */
    private static void wechatAnswers(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The entry activity must close itself after handling the answer; if it stays open, the
        // assertion fails.
        assertTrue(wechatAnswer(resp, WXPayEntryActivity.class).isFinishing());
    }

    /** The VIP screen that the Mine tab's VIP row opens, with its controller to leave and come back. */
    private ActivityController<VIPActivity> openVip() {
        tap(mine.binding.vipItem);
        // Robolectric records the started intent instead of launching it. getNextStartedActivity
        // removes it from the queue, so the test builds the screen from that intent itself.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(VIPActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<VIPActivity> vip = Robolectric.buildActivity(VIPActivity.class, started).setup();
        // Products load asynchronously and four are expected. The tests use the first one, which
        // is auto-renewed, and the fourth (row 3).
        waitFor("the products", () -> vip.get().productAdapter.getData().size() == 4);
        return vip;
    }

    /** The user comes back to the screen from another app. */
    private static void comeBack(ActivityController<?> screen) {
        // The whole leave-and-return lifecycle, ending in resume. The Alipay tests rely on it for
        // the screen to look at the order again, and idle() runs whatever work that posts.
        screen.pause().stop().restart().start().resume();
        idle();
    }

    /** Waits for the app's dialog with this message and taps its confirm button. */
    private static void confirm(int message) {
        // getLatestDialog is the most recently created dialog, so also requiring isShowing keeps
        // waiting past one that was already dismissed.
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof ActionDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ActionDialog dialog = (ActionDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(message), dialog.messageView.getText().toString());
        tap(dialog.findViewById(R.id.confirm_button));
    }

    private void assertVipUntil(LocalDate end) {
        // VIP as Mine shows it: the buy row is hidden, the badge is shown, and the status text
        // begins with effective_until filled with LocalDate's year-month-day form. startsWith lets
        // more text follow.
        assertEquals(View.GONE, mine.binding.vipItem.getVisibility());
        assertEquals(View.VISIBLE, mine.binding.vipBadge.getVisibility());
        assertTrue(mine.binding.vipStatusText.getText().toString()
                .startsWith(app().getString(R.string.effective_until, end.toString())));
    }

    @Test
    public void buyingBeforeTheProductsLoadOrdersNothing() throws Exception {
        // The server can't be reached, so the products never load.
        server.stop();
        // The finally block restarts the server even when an assertion fails, so the lastOrderId
        // check below and later tests reach a running server.
        try {
            tap(mine.binding.vipItem);
            Intent started = shadowOf(app()).getNextStartedActivity();
            // There is no waitFor here because the products never arrive, so buy is tapped with an
            // empty list.
            VIPActivity vip = Robolectric.buildActivity(VIPActivity.class, started).setup().get();
            tap(vip.binding.btnBuy);
            assertTrue(vip.productAdapter.getData().isEmpty());
            assertFalse(vip.isFinishing());
        } finally {
            server.start();
        }
        // Null shows that the tap sent no order to the server.
        assertNull(server.lastOrderId());
    }

    @Test
    public void oneOffPurchaseFailsWithAlipayIsCancelledThenPaidWithWechat() throws Exception {
        VIPActivity vip = openVip().get();
        tap(row(vip.binding.rvProducts, 3));
        // Alipay's PayTask answers failure where there is no Alipay app.
        tap(vip.binding.btnBuy);
        waitForToast(R.string.vip_activity_payment_failure_re_try);
        // Kept so the WeChat order can be told apart: the wait below ends once the server's latest
        // order id changes.
        String alipayOrder = server.lastOrderId();
        tap(vip.binding.llWxpay);
        tap(vip.binding.btnBuy);
        waitFor("the order", () -> !alipayOrder.equals(server.lastOrderId()));

        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        waitForToast(R.string.vip_activity_payment_canceled);
        // A cancelled payment keeps the VIP screen open and leaves Mine showing the non-member
        // text.
        assertFalse(vip.isFinishing());
        assertEquals(View.VISIBLE, mine.binding.vipItem.getVisibility());
        assertEquals(app().getString(R.string.expired_non_member), mine.binding.vipStatusText.getText().toString());

        // Marked paid before WeChat's success arrives. The test expects 365 days from today for
        // the fourth product.
        assertTrue(server.markOrderPaid(server.lastOrderId()));
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        waitFor("the VIP screen to close", vip::isFinishing);
        assertVipUntil(LocalDate.now().plusDays(365));
    }

    /** Buys the first product, the auto-renewed one, with Alipay (the default): the app opens Alipay's signing link. */
    private static void openSigningLink(VIPActivity vip) {
        tap(vip.binding.btnBuy);
        // peekNextStartedActivity waits without taking the intent. getNextStartedActivity then
        // takes it, so a later check sees the next intent, not this one.
        waitFor("the signing link", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertTrue(shadowOf(app()).getNextStartedActivity().getDataString().startsWith("alipays://platformapi/startapp"));
    }

    @Test
    public void alipayAutoRenewSignedInAlipayIsFoundOnComingBack() {
        ActivityController<VIPActivity> vip = openVip();
        openSigningLink(vip.get());
        // Paid before returning, so coming back gives the success toast, closes the screen and
        // expects 31 days.
        assertTrue(server.markOrderPaid(server.lastOrderId()));
        comeBack(vip);
        waitForToast(R.string.vip_activity_payment_success);
        waitFor("the VIP screen to close", vip.get()::isFinishing);
        assertVipUntil(LocalDate.now().plusDays(31));
    }

    @Test
    public void alipayAutoRenewNotYetSignedOffersAlipayThenChecksTheSigning() {
        ActivityController<VIPActivity> vip = openVip();
        openSigningLink(vip.get());
        // Unpaid on return, the app asks through a dialog, and confirming it opens an alipayqr
        // link.
        comeBack(vip);
        confirm(R.string.message_alipay_auto_payment);
        assertTrue(shadowOf(app()).getNextStartedActivity().getDataString().startsWith("alipayqr://"));
        assertTrue(server.markOrderPaid(server.lastOrderId()));
        comeBack(vip);
        // After the order is paid, coming back shows the auto-sign warning. Once it is confirmed,
        // the test waits for Mine's buy row to hide.
        confirm(R.string.warning_alipay_auto_sign);
        waitFor("Mine to show VIP", () -> mine.binding.vipItem.getVisibility() == View.GONE);
        assertVipUntil(LocalDate.now().plusDays(31));
    }

    @Test
    public void payActivityPaysForItsProductWithWechat() throws Exception {
        // The third product is taken straight from the API, blocking, and passed to PayActivity as
        // its extra.
        VIPProduct product = data().httpHelper.apiService.getVipProducts("VIP").blockingFirst().getData().get(2);
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("EXTRA_RECHARGE_CARD_PRODUCT", product));
        assertEquals(product.getTitle(), pay.binding.titleText.getText().toString());
        tap(pay.binding.payButton);
        // This waits for this test's order only if no order was placed earlier in the test.
        waitFor("the order", () -> server.lastOrderId() != null);

        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        waitForToast(R.string.vip_activity_payment_canceled);
        assertFalse(pay.isFinishing());

        assertTrue(server.markOrderPaid(server.lastOrderId()));
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        waitFor("the pay screen to close", pay::isFinishing);
        // The test expects 92 days for the third product.
        assertVipUntil(LocalDate.now().plusDays(92));
    }
}
