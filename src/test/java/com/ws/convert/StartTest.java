/*
 * Follows the app's first start and a later start through its activities under Robolectric.
 * start() builds an activity up to resumed and drains the main looper, so posted work such as a
 * dialog has run. next() checks which activity the given one asked to start and returns that
 * intent, which is fed to the next start(). The first test's second splash relies on the agreement
 * and guide being done earlier in the same test, so its steps must stay in this order.
 */
package com.ws.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ws.convert.mvp.view.activity.GuideActivity;
import com.ws.convert.mvp.view.activity.MainActivity;
import com.ws.convert.mvp.view.activity.SplashActivity;

import app.dialogs.AgreementDialog;
import app.folder.HomeFragment;
import app.folder.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: splash, privacy agreement, guide on the first start, then the main screen with its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * setup() takes the activity through create, start and resume and makes it visible; idling
     * then runs what those steps posted.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // On failure the message names the screen that started nothing.
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void firstStartGoesThroughAgreementAndGuideToMainThenStraightToMain() {
        SplashActivity splash = start(SplashActivity.class, null);
        AgreementDialog agreement = splash.agreementDialog;
        assertTrue(agreement.isShowing());
        agreement.agreeButton.performClick();
        // Runs what the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        GuideActivity guide = start(GuideActivity.class, next(splash, GuideActivity.class));
        assertEquals(View.VISIBLE, guide.binding.bannerView.getVisibility());
        guide.binding.actionButton.performClick();

        MainActivity main = start(MainActivity.class, next(guide, MainActivity.class));
        assertTrue(main.fragments.get(0) instanceof HomeFragment);
        assertTrue(main.fragments.get(1) instanceof ProfileFragment);
        assertEquals(0, main.binding.viewPager.getCurrentItem());
        // home shows the empty library, Mine the logged-out state
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        // The database is new, so the home list has no folders.
        assertEquals(0, home.folderAdapter.getData().size());
        ProfileFragment mine = (ProfileFragment) main.fragments.get(1);
        assertEquals(View.VISIBLE, mine.binding.loginItem.getVisibility());
        assertEquals(View.GONE, mine.binding.userInfoItem.getVisibility());
        main.binding.mineTab.performClick();
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        main.binding.homeTab.performClick();
        assertEquals(0, main.binding.viewPager.getCurrentItem());

        // A second start, after agreeing and finishing the guide, goes straight to main and the
        // splash finishes itself.
        SplashActivity again = start(SplashActivity.class, null);
        next(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void refusingTheAgreementLeaves() {
        SplashActivity splash = start(SplashActivity.class, null);
        splash.agreementDialog.disagreeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        // Refusing finishes the splash and starts no other activity.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
