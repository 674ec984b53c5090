/*
 * Drives the app's real start-up under Robolectric, with native graphics so that views can be
 * drawn into bitmaps. ConvertServer is started once for the class and stopped after it. run()
 * starts from the launch intent and repeats the same steps: build the started activity, capture
 * its showing dialog or window with show(), act to leave the screen, then take the next started
 * intent. It stops at MainActivity, when nothing is started, or after nine steps, and last prints
 * the base URL held by the app's Retrofit, showing which server it uses.
 */
package com.ws.convert;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ws.convert.mvp.view.activity.GuideActivity;
import com.ws.convert.mvp.view.activity.MainActivity;
import com.ws.convert.mvp.view.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ConvertServer;

/**
 * The start command (README): starts the server replacement before the application reads the
 * server's address, launches the manifest's launcher activity under Robolectric and follows the
 * started screens to the main screen, as a user would (accepting the agreement, paging through the
 * guide). Each screen's visible texts are printed and a picture of it is written to
 * target/screens/. Run by name: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    private static ConvertServer server;

    /** Runs before Robolectric makes the application, whose onCreate reads the server's address. */
    @BeforeClass
    public static void serve() throws Exception {
        server = new ConvertServer();
        System.out.println("server: " + server.start());
    }

    @AfterClass
    public static void stopServing() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The step cap ends a chain of screens that keep starting one another; step also numbers
        // the pictures.
        for (int step = 1; intent != null && step < 10; step++) {
            // The class name comes from the intent's component, so whatever activity the last
            // screen started is built, with that intent.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog, such as the agreement, is captured in place of the activity under
            // it.
            View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
            show(step, screen.getClass().getSimpleName(), shown);
            if (screen instanceof MainActivity) {
                break;
            }
            // Only a splash with an agreement dialog and the guide are acted on; any other screen
            // must start the next one by itself, or the loop ends with a null intent.
            if (screen instanceof SplashActivity && ((SplashActivity) screen).agreementDialog != null) {
                ((SplashActivity) screen).agreementDialog.agreeButton.performClick();
            } else if (screen instanceof GuideActivity) {
                GuideActivity guide = (GuideActivity) screen;
                // Paging starts at 1 because page 0 is already shown; each smooth scroll gets a
                // second of looper time before the next one.
                for (int page = 1; page < guide.binding.bannerView.getRealCount(); page++) {
                    guide.binding.bannerView.getViewPager2().setCurrentItem(page, true);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
                System.out.println("   page " + guide.binding.bannerView.getCurrentItem() + " of " + guide.binding.bannerView.getRealCount() + ", start button shown: " + guide.binding.actionButton.isShown());
                // The guide's last page, with its start button, gets its own picture before that
                // button is clicked.
                show(step, "GuideActivity-last-page", screen.getWindow().getDecorView());
                guide.binding.actionButton.performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Whatever this screen started becomes the next step; null ends the loop.
            intent = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("the app's server: " + ((App) RuntimeEnvironment.getApplication()).component.retrofit.get().baseUrl());
    }

    private static void show(int step, String name, View root) throws Exception {
        System.out.println("== " + step + " " + name);
        printTexts(root);
        // A root not yet laid out has width 0, and a bitmap can't be created with that size, so it
        // is measured at exactly 1080 wide and at most 1920 tall, then laid out.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + step + "-" + name + ".png");
        // mkdirs creates target/screens on the first run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    /**
     * Walks the tree depth-first and prints each non-empty text; a view that is not shown cuts off
     * its whole subtree, since isShown is false below a hidden ancestor.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
