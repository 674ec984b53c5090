/*
 * Static test driver shared by the job tests: it starts the server replacement and the app's
 * screens through Robolectric, drives them with simulated taps and with picker and document
 * results, makes media with the machine's ffmpeg, and waits for work off the main thread by
 * stepping the main looper. A test calls main() for a fresh main screen, then helpers such as
 * open, pick, tap and waitFor; closeScreens ends FFmpeg runs and destroys the screens afterwards.
 * The static server and the SPUtils preferences outlive a test, which is why freshStart resets
 * both first.
 */
package com.ws.convert.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.ws.convert.App;
import com.ws.convert.R;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.mvp.view.activity.LoginActivity;
import com.ws.convert.mvp.view.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import server.ConvertServer;

import api.ApiService;
import app.data.AppContext;
import app.folder.HomeFragment;

/**
 * What the job tests share: the app as App builds it, its screens started as the app starts them,
 * media made with Debian's ffmpeg, and waiting for work that runs off the main thread.
 */
public final class Driver {
    private Driver() {
    }

    /** The server replacement, started once for every test class that calls serve() (JobTest does). */
    public static ConvertServer server;

    /**
     * Starts the server replacement, from JobTest's @BeforeClass: it must run before App reads
     * the server's address. Each call forgets what earlier tests left on it.
     */
    public static ConvertServer serve() throws IOException {
        // Started only once; later calls only reset it.
        if (server == null) {
            server = new ConvertServer();
            server.start();
        }
        server.reset();
        return server;
    }

    /** Registers the phone with the password on the server, through the app's own API. */
    public static void account(String phone, String password) {
        ApiService api = data().httpHelper.apiService;
        // sendCode makes the server record a code, which register reads back through lastSmsCode,
        // so the two calls must stay in this order.
        api.sendCode(phone, "register").blockingFirst();
        api.register(phone, server.lastSmsCode(phone), password).blockingFirst();
    }

    /** Registers the phone and logs in from the login screen by password, as a user does. */
    public static void logIn(String phone, String password) {
        account(phone, password);
        LoginActivity login = start(LoginActivity.class, null);
        tap(login.binding.agreeButton);
        login.binding.phoneEdit.setText(phone);
        login.binding.passwordEdit.setText(password);
        tap(login.binding.loginButton);
        // The login screen finishes when the login succeeds; destroy(true) then destroys only
        // finished screens, the login among them.
        waitFor("the login", login::isFinishing);
        destroy(true);
    }

    public static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** The data manager that App's graph hands to every presenter. */
    public static AppContext data() {
        // Read through App's component on each call, so it always comes from the current
        // application instance.
        return app().component.userRepository.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after a minute. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is in real time, because each pass advances the looper's clock by 100 ms
        // while background threads keep real time; the 20 ms sleep gives them real time to
        // progress.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the work that met the condition posted.
        idle();
    }

    /** A user's tap: a moment after the last one (the picker ignores taps within 600 ms), then what it starts. */
    public static void tap(View view) {
        // A full second of looper time passes first, more than the picker's 600 ms guard, so every
        // tap counts as new; performClick returns false when the view has no click listener, which
        // fails the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view + " can't be tapped", view.performClick());
        idle();
    }

    /** The list's row at the position, laid out as a screen shows it. */
    public static View row(RecyclerView list, int position) {
        // Scrolled first so the row gets bound, then measured and laid out by hand at a fixed 1080
        // by 4000 size, so that findViewHolderForAdapterPosition finds a holder for the row.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * A tap on the list's row at the position, laid out just before it (a layout pass between would
     * give its view to another row).
     */
    public static void tapRow(RecyclerView list, int position) {
        // The looper runs only before the row is laid out, never between the layout and the click,
        // so the row's view still belongs to this position when tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(row(list, position).performClick());
        idle();
    }

    /** The text of the last toast, or null; the app's toasts (utilcode's ToastUtils) show it in their own view. */
    public static String toast() {
        // Idle first, so toasts posted by work that just ended are shown.
        idle();
        Toast toast = ShadowToast.getLatestToast();
        // A toast with no custom view carries its text in the shadow; otherwise the text is in its
        // view's android.R.id.message TextView.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for the toast with this string resource's text. */
    public static void waitForToast(int id) {
        String text = app().getString(id);
        waitFor("the toast " + text, () -> text.equals(toast()));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and visible, and idle then runs
        // what those posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen that `from` started last, started as Android would start it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Reading the started intent consumes it, so two calls never return the same one.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return start(expected, started);
    }

    /** The main screen of a user who has accepted the agreement and seen the guide. */
    /**
     * A fresh install on a fresh server, as each test begins: what earlier tests leave in statics goes
     * (utilcode's SPUtils instance with their preferences, their screens still hearing the app's event
     * bus, the server's accounts).
     */
    public static void freshStart() {
        // true makes the clear a synchronous commit, so the next reads already see empty
        // preferences.
        SPUtils.getInstance().clear(true);
        if (server != null) {
            server.reset();
        }
        // Destroys every screen left, finished or not.
        destroy(false);
    }

    /**
     * Ends what a test leaves: its FFmpeg runs are cancelled and waited for, then its screens are
     * destroyed, so that their presenters stop listening and nothing of theirs reaches the main thread
     * later.
     */
    public static void closeScreens() {
        // Cancels every FFmpeg run, then waits for FFmpegKit's static SESSIONS map, read by
        // reflection, to empty.
        FFmpegKit.cancel();
        Map<?, ?> running = ReflectionHelpers.getStaticField(FFmpegKit.class, "SESSIONS");
        waitFor("the FFmpeg runs to end", running::isEmpty);
        // A further 200 ms of real time lets the runs' callbacks reach the main looper before the
        // screens go.
        long callbacksDone = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(200);
        waitFor("their callbacks", () -> System.nanoTime() > callbacksDone);
        destroy(false);
    }

    /** Destroys the screens left (only the finished ones, as Android does soon after they finish). */
    private static void destroy(boolean finishedOnly) {
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (!finishedOnly || activity.isFinishing()) {
                // Calls onDestroy through instrumentation directly, so each screen's teardown runs
                // now, not when Android would get to it.
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            }
        }
        idle();
    }

    public static MainActivity main() {
        freshStart();
        // PictureSelector's guard against double taps keeps the last tap's time in a static; a new
        // process starts it at 0, while Robolectric only starts the clock again for each test.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        // Written after freshStart's clear, so every test starts with exactly these two keys set.
        SPUtils.getInstance().put("IS_AGREEMENT_POLICY_ON_USE", true);
        SPUtils.getInstance().put("IS_FIRST_START_UP", false);
        // Granted before the screen starts, so it finds the storage permissions already held.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return start(MainActivity.class, null);
    }

    /** A file made by ffmpeg from its test sources, e.g. media("clip.mp4", "-f", "lavfi", "-i", "testsrc=d=2"). */
    public static File media(String name, String... input) throws Exception {
        // Under the app's external media directory; -y overwrites a file an earlier test made, and
        // -v error keeps the output to errors. video("clip.mp4") runs /usr/bin/ffmpeg -v error -y
        // -f lavfi -i testsrc=... -f lavfi -i sine=d=2 -pix_fmt yuv420p -shortest <path>.
        File file = new File(app().getExternalFilesDir("media"), name);
        file.getParentFile().mkdirs();
        List<String> command = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-v", "error", "-y"));
        command.addAll(Arrays.asList(input));
        command.add(file.getPath());
        // Standard error is merged into standard output and read to its end before waitFor, so a
        // full pipe cannot block ffmpeg; the text becomes the assertion's message when the exit
        // code isn't 0.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());
        return file;
    }

    /** A two-second video with sound (320x240). */
    public static File video(String name) throws Exception {
        // Two lavfi inputs, picture and a sine tone, both two seconds; -shortest ends the file at
        // the shorter one.
        return media(name, "-f", "lavfi", "-i", "testsrc=d=2:s=320x240:r=15", "-f", "lavfi", "-i", "sine=d=2",
                "-pix_fmt", "yuv420p", "-shortest");
    }

    public static File audio(String name) throws Exception {
        // A two-second 440 Hz sine tone, in the format that the name's extension picks.
        return media(name, "-f", "lavfi", "-i", "sine=f=440:d=2");
    }

    public static File image(String name) throws Exception {
        // One frame of the test pattern, so the name's extension picks an image format.
        return media(name, "-f", "lavfi", "-i", "testsrc=s=320x240", "-frames:v", "1");
    }

    /** The picker's item for a file, as PictureSelector describes what the user picked. */
    public static LocalMedia picked(File file, String mimeType, long durationMillis, int width, int height) {
        LocalMedia media = new LocalMedia();
        // Path and real path both point at the file itself, and size and date come from the disk.
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setFileName(file.getName());
        media.setMimeType(mimeType);
        media.setSize(file.length());
        media.setDuration(durationMillis);
        media.setWidth(width);
        media.setHeight(height);
        media.setDateAddedTime(file.lastModified());
        return media;
    }

    /** Hands the user's pick to the picker that the app opened last, through its own result listener. */
    public static void pick(LocalMedia... media) {
        // The listener in SelectorProviders' config belongs to whichever picker was configured
        // last, so the pick goes to the app's most recent openGallery.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Arrays.asList(media)));
        idle();
    }

    /** The files that the home list shows. */
    public static List<FileInfo> homeFiles(HomeFragment home) {
        List<FileInfo> files = new ArrayList<>();
        for (FolderInfoAndFileInfo item : home.folderAdapter.getData()) {
            // Entries without a file (folders) are skipped.
            if (item.getFileInfo() != null) {
                files.add(item.getFileInfo());
            }
        }
        return files;
    }

    /** The names ("clip.mkv") of the stored conversions' outputs, read off the main thread as Room asks. */
    public static List<String> convertRecords() {
        List<String> names = new ArrayList<>();
        // Room refuses queries on the main thread, so the DAO call runs on an io thread and
        // blockingGet waits for its list.
        for (FileInfo file : Single.fromCallable(() -> data().dbHelper.database.getFileDao().getConvertRecords())
                .subscribeOn(Schedulers.io()).blockingGet()) {
            // getExtension includes the dot (".mkv"), so joining the parts gives the full name.
            names.add(file.getNameNoExtension() + file.getExtension());
        }
        return names;
    }

    /** A file with the name that no media program can read, as a damaged download is. */
    public static File damaged(String name) throws Exception {
        File file = new File(app().getExternalFilesDir("media"), name);
        file.getParentFile().mkdirs();
        // A few plain text bytes, so the file exists and has a size but holds no media.
        Files.write(file.toPath(), "not media".getBytes());
        return file;
    }

    /** The last screen started so far (earlier ones, e.g. the picker, are passed over), or null. */
    public static Intent lastStarted() {
        Intent last = shadowOf(app()).getNextStartedActivity();
        // Clearing after the read means later calls see only screens started afterwards.
        shadowOf(app()).clearNextStartedActivities();
        return last;
    }

    /** What a share offers: the ACTION_SEND intent in the chooser of apps that it started. */
    public static Intent shared(Intent chooser) {
        assertNotNull("nothing was shared", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share;
    }

    /** The home list's file of this name ("clip.mp4"), or null. */
    public static FileInfo homeFile(HomeFragment home, String name) {
        for (FileInfo file : homeFiles(home)) {
            if (name.equals(file.getNameNoExtension() + file.getExtension())) {
                return file;
            }
        }
        return null;
    }

    /** Waits for the home list to show the file of this name, and returns it. */
    public static FileInfo shown(HomeFragment home, String name) {
        // homeFile runs again after the wait to return the entry that met it.
        waitFor(name + " on home", () -> homeFile(home, name) != null);
        return homeFile(home, name);
    }

    /** Home's import button, its choice of files, and the document picker's answer (request 1001). */
    public static void importFiles(MainActivity main, HomeFragment home, Intent answer) {
        tap(home.binding.filterButton7);
        tap(home.menuDialog.findViewById(R.id.file_button));
        // The import must ask for a document with ACTION_GET_CONTENT; the answer reaches the main
        // screen as that request's result.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, answer);
        idle();
    }

    /** Imports the file as above, waits for it on home, taps its row and returns the screen it opens. */
    public static <T extends Activity> T open(MainActivity main, HomeFragment home, File file, Class<T> screen) {
        importFiles(main, home, new Intent().setData(Uri.fromFile(file)));
        FileInfo shown = shown(home, file.getName());
        int position = 0;
        // Finds the row by identity, since shown returns the very object behind one of the
        // adapter's entries and the list may also hold folders; no match ends in an
        // IndexOutOfBoundsException from get.
        while (home.folderAdapter.getData().get(position).getFileInfo() != shown) {
            position++;
        }
        tapRow(home.binding.listView, position);
        return next(main, screen);
    }

    /**
     * WeChat's answer, sent as the WeChat app sends it: the OpenSDK's message (the answer in its
     * bundle, WeChat's token) through the SDK's own channel to the entry activity, which must be in
     * the manifest; returns that activity, started.
     */
    public static <T extends Activity> T wechatAnswer(BaseResp resp, Class<T> entry) throws Exception {
        Bundle bundle = new Bundle();
        // The response goes into the bundle as the OpenSDK writes it, with WeChat's message token
        // beside it.
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = entry.getName();
        // The content names the app's WeChat app id, the target being the entry class in this
        // package.
        args.content = "weixin://sendresp?appid=" + AppContext.WECHAT_APP_ID;
        args.bundle = bundle;
        // Not 2, the default, which on this SDK level sends through a PendingIntent.
        args.launchMode = 0;
        // send must report success, and the intent it starts must target the entry class.
        assertTrue(MMessageActV2.send(app(), args));
        Intent answer = lastStarted();
        assertEquals(entry.getName(), answer.getComponent().getClassName());
        // Throws NameNotFoundException unless the entry activity is declared in the manifest.
        app().getPackageManager().getActivityInfo(answer.getComponent(), 0);
        return start(entry, answer);
    }
}
