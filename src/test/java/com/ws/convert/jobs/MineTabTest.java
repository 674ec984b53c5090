/*
 * Drives the Mine tab of the main screen through three states: logged out, logged in without
 * membership, and logged in as a member after a paid order. mine switches the pager to the tab and
 * returns its fragment, and every check reads visibility or text straight from the fragment's
 * binding. The member test buys through the app's own ApiService and has the server mark the order
 * paid, then logs in again so the tab shows the new state.
 */
package com.ws.convert.jobs;

import static com.ws.convert.jobs.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ws.convert.R;
import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.data.bean.VIPProduct;
import com.ws.convert.mvp.view.activity.LoginActivity;
import com.ws.convert.mvp.view.activity.MainActivity;


import api.ApiService;
import app.folder.ProfileFragment;
import app.ui.binding.ProfileBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab as a user sees it logged out, as a non-member and as a member; copying the id; logging out. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends JobTest {
    private static ProfileFragment mine(MainActivity main) {
        tap(main.binding.mineTab);
        // The tab tap must move the pager to page 1 before that page's fragment is used.
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        return (ProfileFragment) main.fragments.get(1);
    }

    /**
     * Overloads Driver's text for views; the cast fails on any view that is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void loggedOutThenANonMemberCopiesTheIdAndLogsOutFromMine() {
        MainActivity main = main();
        ProfileFragment mine = mine(main);
        ProfileBinding binding = mine.binding;
        assertEquals(View.VISIBLE, binding.loginItem.getVisibility());
        assertEquals(View.GONE, binding.userInfoItem.getVisibility());
        assertEquals(View.GONE, binding.logoutButton.getVisibility());
        tap(binding.loginItem);
        // The login row only has to start LoginActivity; the session itself comes from logIn, not
        // from that screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        logIn("13800000001", "secret12");
        UserInfo user = mine.presenter.getUserInfo();
        assertEquals(View.GONE, binding.loginItem.getVisibility());
        assertEquals(user.getName(), text(binding.nameText));
        // A non-member sees the expired status, no badge, the VIP entry, and a 1.00GB quota with
        // nothing used.
        assertEquals(app().getString(R.string.expired_non_member), text(binding.vipStatusText));
        assertEquals(View.GONE, binding.vipBadge.getVisibility());
        assertEquals(View.VISIBLE, binding.vipItem.getVisibility());
        assertEquals(app().getString(R.string.used, "0.00GB/1.00GB"), text(binding.storageUsedText));

        tap(binding.copyAccountItem);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The id must be non-empty, or an empty clip would also equal it.
        assertFalse(user.getUserID().isEmpty());
        assertEquals(user.getUserID(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app().getString(R.string.copy_account_success), toast());

        assertEquals(View.VISIBLE, binding.logoutButton.getVisibility());
        tap(binding.logoutButton);
        assertTrue(mine.logoutDialog.isShowing());
        // Logout happens only on the dialog's confirm, after which the session and the stored
        // TOKEN are gone.
        tap(mine.logoutDialog.findViewById(R.id.confirm_button));
        assertEquals(app().getString(R.string.toast_logout_success), toast());
        assertFalse(mine.presenter.isLoggedIn());
        // Read with an empty default, so a removed key passes as well as an emptied one.
        assertEquals("", data().prefsHelper.spUtils.getString("TOKEN", ""));
        assertEquals(View.VISIBLE, binding.loginItem.getVisibility());
        assertEquals(View.GONE, binding.logoutButton.getVisibility());
        // The account id text is blank once logged out.
        assertEquals("", text(binding.accountIdText));
    }

    @Test
    public void aMemberSeesTheEndDateAndTheMembersStorage() {
        MainActivity main = main();
        logIn("13800000002", "secret12");
        ApiService api = data().httpHelper.apiService;
        // The product at index 1 of the VIP list is bought; its key and type make the order.
        VIPProduct month = api.getVipProducts("VIP").blockingFirst().getData().get(1);
        api.createWxpayOrder(month.getKey(), month.getType()).blockingFirst();
        // markOrderPaid must succeed for the order just created, or the member checks below would
        // test a non-member.
        assertTrue(server.markOrderPaid(server.lastOrderId()));

        // the app reads the user again when the user logs in again
        logIn("13800000002", "secret12");

        ProfileFragment mine = mine(main);
        ProfileBinding binding = mine.binding;
        UserInfo user = mine.presenter.getUserInfo();
        assertTrue(user.isVip());
        assertEquals(View.VISIBLE, binding.vipBadge.getVisibility());
        // A member sees the end date the server returned, which must be non-empty, together with
        // the badge.
        assertEquals(app().getString(R.string.effective_until, user.getVipEndAt()), text(binding.vipStatusText));
        assertFalse(user.getVipEndAt().isEmpty());
        assertEquals(View.GONE, binding.vipItem.getVisibility());
        // Membership hides the VIP entry and raises the quota to 10.00GB.
        assertEquals(app().getString(R.string.used, "0.00GB/10.00GB"), text(binding.storageUsedText));
        assertEquals(user.getUserID(), text(binding.accountIdText));
    }
}
