/*
 * Covers screens reached from the Mine tab or started on their own: feedback, the agreement web
 * page, the video and audio file picker, the blank page and the sync worker. The picker test
 * installs MediaStoreRows under the media store authority and inserts one scanned row into each
 * collection. It then opens SelectFileActivity once per kind through pickOnly, which reads the
 * picked FileInfo from the screen's result. The other tests tap through a screen and check toasts,
 * server records, the loaded URL or stored preferences.
 */
package com.ws.convert.jobs;

import static com.ws.convert.jobs.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ws.convert.R;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.mvp.view.activity.EmptyActivity;
import com.ws.convert.mvp.view.activity.MainActivity;
import com.ws.convert.mvp.view.activity.SelectFileActivity;
import com.ws.convert.mvp.view.activity.SuggestionsAndFeedbackActivity;
import com.ws.convert.mvp.view.activity.WebViewActivity;
import com.ws.convert.workmanager.SyncWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.folder.ProfileFragment;
import app.ui.binding.ProfileBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback and an agreement page from the Mine tab, the file picker screen, the blank page and the sync worker. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest extends JobTest {
    private static ProfileBinding mine(MainActivity main) {
        tap(main.binding.mineTab);
        // Index 1 of the fragments list is read as the Mine tab once the tab has been tapped.
        return ((ProfileFragment) main.fragments.get(1)).binding;
    }

    @Test
    public void feedbackIsRefusedEmptyThenSent() {
        MainActivity main = main();
        tap(mine(main).feedbackItem);
        SuggestionsAndFeedbackActivity feedback = next(main, SuggestionsAndFeedbackActivity.class);
        // An empty form is refused locally with a toast, and nothing is sent.
        tap(feedback.binding.submitButton);
        assertEquals(app().getString(R.string.toast_feedback_empty), toast());

        feedback.binding.contentEdit.setText("Please add WebM.");
        feedback.binding.contactEdit.setText("me@mail.example");
        tap(feedback.binding.submitButton);
        waitFor("the feedback", feedback::isFinishing);
        assertEquals(app().getString(R.string.toast_feedback_success), toast());
        // The server keeps each feedback it receives: exactly one entry, holding the typed content
        // and contact.
        List<Map<String, String>> received = server.feedback();
        assertEquals(1, received.size());
        assertEquals("Please add WebM.", received.get(0).get("content"));
        assertEquals("me@mail.example", received.get(0).get("contact"));
    }

    @Test
    public void anAgreementLinkOpensItsPage() {
        MainActivity main = main();
        tap(mine(main).userAgreementItem);
        WebViewActivity page = next(main, WebViewActivity.class);
        assertEquals(app().getString(R.string.agreement), page.viewHelper.titleText.getText().toString());
        // The page's WebView must have loaded the agreement address.
        assertEquals("https://format.sample-app.example/FormatU.html", shadowOf(page.binding.webView).getLastLoadedUrl());
        tap(page.viewHelper.backButton);
        assertTrue(page.isFinishing());
    }

    /**
     * The device's media store as the media scanner fills it: rows kept per collection (videos,
     * audio). Robolectric's own fake lists every collection's rows under each one.
     */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Rows are kept per collection URI in insertion order; nothing is ever removed.
         */
        final Map<Uri, List<ContentValues>> rows = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri collection, ContentValues values) {
            // Returns the collection URI itself rather than a URI for the new row.
            rows.computeIfAbsent(collection, uri -> new ArrayList<>()).add(values);
            return collection;
        }

        @Override
        public Cursor query(Uri collection, String[] projection, String selection, String[] args, String order) {
            // Columns follow the projection. A collection with no inserts yields an empty cursor,
            // and a projected column absent from the values comes back as null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues values : rows.getOrDefault(collection, new ArrayList<>())) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = values.get(projection[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** What the media scanner records of a file. */
    private static ContentValues scanned(File file, String mimeType, int width, int height) {
        // Times are stored in seconds, lastModified divided by 1000, and the duration is fixed at
        // 2000 for every file.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.DURATION, 2000);
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        return values;
    }

    /** Opens the picker for the kind (WORKFLOW 1 videos, 2 audio), taps its only row and returns the picked file. */
    private static FileInfo pickOnly(int kind) {
        // The WORKFLOW extra picks the kind, and the activity is started with exactly that intent.
        SelectFileActivity screen = start(SelectFileActivity.class,
                new Intent(app(), SelectFileActivity.class).putExtra("WORKFLOW", kind));
        waitFor("the list", () -> screen.adapter.getData().size() > 0);
        // Exactly one row: because rows are kept per collection, the video list does not see the
        // song.
        assertEquals(1, screen.adapter.getData().size());
        tap(row(screen.binding.listView, 0));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picked file comes back under EXTRA_FILE_INFO with RESULT_OK once the screen
        // finishes.
        return shadowOf(screen).getResultIntent().getParcelableExtra("EXTRA_FILE_INFO");
    }

    @Test
    public void theFilePickerListsVideosOrAudioAndReturnsThePickedFile() throws Exception {
        File clip = video("clip.mp4");
        File song = audio("song.mp3");
        // Puts MediaStoreRows in place of the media store provider before any screen queries it.
        MediaStoreRows store = Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        store.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), scanned(clip, "video/mp4", 320, 240));
        store.insert(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), scanned(song, "audio/mpeg", 0, 0));

        FileInfo video = pickOnly(1);
        assertEquals(clip.getPath(), video.getPath());
        assertEquals(".mp4", video.getExtension());
        assertEquals(320, video.getWidth());
        // The FileInfo type equals the picker kind: 1 for the video here, 2 for the audio below.
        assertEquals(1, video.getType());
        FileInfo audio = pickOnly(2);
        assertEquals(song.getPath(), audio.getPath());
        assertEquals(".mp3", audio.getExtension());
        assertEquals(2, audio.getType());
    }

    @Test
    public void theBlankPageOpensAndItsBackButtonClosesIt() {
        EmptyActivity page = start(EmptyActivity.class, null);
        tap(page.viewHelper.backButton);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theSyncWorkerEndsTheSync() {
        // The flag is set first, so a false flag afterwards shows the worker cleared it.
        data().setSyncing(true);
        OneTimeWorkRequest sync = OneTimeWorkRequest.from(SyncWorker.class);
        WorkManager.getInstance(app()).enqueue(sync);
        waitFor("the sync", () -> {
            try {
                // get() blocks on the work-info future; its checked exceptions cannot leave the
                // lambda, so they are rethrown as AssertionError.
                return WorkManager.getInstance(app()).getWorkInfoById(sync.getId()).get().getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Read with a default of true, so a missing key also fails.
        assertFalse(data().prefsHelper.spUtils.getBoolean("IS_SYNCING", true));
    }
}
