/*
 * Drives the About screen with Driver's helpers, in the app that JobTest runs, against a test
 * server whose latest version each test may set and the @After puts back. The update tests first
 * report the network as validated, so WorkManager runs the download worker. The presenter holds
 * the worker's UUID as a string while the update runs and empties it when done, which the tests
 * use to wait first for the download and then for the install. The downloaded APK is compared byte
 * for byte with what the server serves.
 */
package com.ws.convert.jobs;

import static com.ws.convert.jobs.Driver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.AboutUsActivity;
import com.ws.convert.mvp.view.activity.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.UUID;

import app.dialogs.ActionDialog;
import app.folder.ProfileFragment;
import app.ui.binding.SixViewBinding;
import app.util.FileHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** About from the Mine tab: the version, copying the contact, and checking for an update to its install. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndUpdateTest extends JobTest {
    @After
    public void serverDefault() {
        // Puts back version 2, which the download test expects to be newer, after a test has set
        // version 1.
        server.setLatestVersion(2, "1. Faster conversion.\n2. Fixes.");
    }

    /** WorkManager waits for a validated network (the download needs one); Robolectric's isn't. */
    private static void validatedNetwork() {
        // The capabilities are set on the active network, so WorkManager's network constraint sees
        // internet access that is validated.
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
    }

    /**
     * Reaches About the way a user does: the Mine tab, then the about item.
     */
    private static AboutUsActivity about() {
        MainActivity main = main();
        tap(main.binding.mineTab);
        tap(((ProfileFragment) main.fragments.get(1)).binding.aboutUsItem);
        return next(main, AboutUsActivity.class);
    }

    @Test
    public void showsTheVersionCopiesTheContactAndOffersNoUpdateWhenTheServersIsNotNewer() {
        AboutUsActivity about = about();
        SixViewBinding binding = about.binding;
        assertEquals("Version 1.0", binding.actionText.getText().toString());

        // The second row copies the contact string to the clipboard and confirms it with a toast.
        tap(binding.secondRow);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app().getString(R.string.about_us_contact), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app().getString(R.string.toast_copied), toast());

        // With latest version 1 the app is up to date, so a toast comes and no dialog is ever
        // made.
        server.setLatestVersion(1, "Nothing new");
        tap(binding.firstRow);
        // The check runs asynchronously, so the test waits for the toast instead of reading it at
        // once.
        waitForToast(R.string.toast_latest_version);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadsANewerVersionAndStartsItsInstall() throws Exception {
        validatedNetwork();

        AboutUsActivity about = about();
        server.setLatestVersion(2, "1. Faster conversion.");
        tap(about.binding.firstRow);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof ActionDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ActionDialog dialog = (ActionDialog) ShadowDialog.getLatestDialog();
        // The dialog's message is the release notes the server gave for version 2.
        assertEquals("1. Faster conversion.", dialog.messageView.getText().toString());
        tap(dialog.findViewById(R.id.confirm_button));
        assertEquals(app().getString(R.string.toast_update_downloading), toast());

        // The presenter stored the worker's id when confirming enqueued the download.
        UUID work = UUID.fromString(about.presenter.getUpdateWorkerUuid());
        waitFor("the download", () -> state(work) == WorkInfo.State.SUCCEEDED);
        byte[] served;
        // The same file is fetched straight from the server to compare with what the worker wrote.
        try (InputStream in = new URL(server.baseUrl() + "app/download/update.apk").openStream()) {
            served = in.readAllBytes();
        }
        File apk = FileHelper.getApkFile();
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));

        // The id is emptied only after the worker is done and the install has been started.
        waitFor("the install", () -> about.presenter.getUpdateWorkerUuid().isEmpty());
        Intent install = shadowOf(app()).getNextStartedActivity();
        // The install is started with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aMissingDownloadFailsAndInstallsNothing() {
        validatedNetwork();

        AboutUsActivity about = about();
        // The server stops serving the APK, so the worker's download fails.
        server.serveUpdateApk(false);
        tap(about.binding.firstRow);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof ActionDialog
                && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));

        UUID work = UUID.fromString(about.presenter.getUpdateWorkerUuid());
        waitFor("the download to fail", () -> state(work) == WorkInfo.State.FAILED);
        waitFor("the stored id to go", () -> about.presenter.getUpdateWorkerUuid().isEmpty());
        // A failed download starts no install.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * The info future is awaited; any failure is rethrown as an AssertionError, because a waitFor
     * condition can't throw a checked exception.
     */
    private static WorkInfo.State state(UUID id) {
        try {
            return WorkManager.getInstance(app()).getWorkInfoById(id).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
