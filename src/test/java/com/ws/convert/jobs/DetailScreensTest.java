/*
 * Robolectric tests of the video, audio and image detail screens. Each test starts a fresh main
 * screen, makes its media with ffmpeg, imports it through home's document picker and opens it from
 * its row, then goes through playing, renaming (an empty name, a refused name, an accepted one),
 * copying or exporting, sharing, converting and deleting, checking the file on disk, home's list
 * and the toasts. The private helpers at the end find the player's start button, confirm rename
 * dialogs, check share intents and catch the toast that ends background work.
 */
package com.ws.convert.jobs;

import static com.ws.convert.jobs.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.ws.convert.R;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;
import com.ws.convert.mvp.view.activity.MainActivity;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import java.io.File;

import app.dialogs.ActionSheetDialog;
import app.ui.binding.AudioPlayerBinding;
import app.ui.binding.DetailActivityBinding;
import app.folder.HomeFragment;
import app.util.FileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The video, audio and image detail screens, each opened by tapping its file on home. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest extends JobTest {
    @Test
    public void videoDetail() throws Exception {
        MainActivity main = main();
        HomeFragment home = home(main);
        VideoDetailActivity screen = open(main, home, video("clip.mp4"), VideoDetailActivity.class);

        // Playing must come before these checks: isVideoInitialized set and no errorDialog mean
        // the player took the file.
        play(screen.getVideoPlayer());
        assertTrue(screen.isVideoInitialized);
        assertNull(screen.errorDialog);
        assertEquals("clip.mp4", screen.getVideoPlayer().getTitleTextView().getText().toString());

        tap(views(screen).renameButton);
        // An empty name is refused at once with a cannot_empty toast, and the popup stays open for
        // another try.
        rename(screen.renamePopup, "");
        assertTrue(screen.renamePopup.isShowing());
        assertEquals(screen.getString(R.string.cannot_empty), toast());
        // a name the file system refuses: the user is told, and the file keeps its name
        rename(screen.renamePopup, "10/12");
        // The rename runs off the main thread, so its failure toast is waited for rather than read
        // at once.
        waitForToast(R.string.operation_failed);
        // The screen's file still points at an existing file, so a refused name changes neither
        // the disk nor the screen.
        assertTrue(new File(screen.file.getPath()).isFile());
        tap(views(screen).renameButton);
        rename(screen.renamePopup, "holiday");
        // The title shows the name with its extension; waiting on it covers the rename's
        // asynchronous end.
        waitFor("the rename", () -> "holiday.mp4".equals(screen.viewHelper.titleText.getText().toString()));
        assertTrue(new File(screen.file.getPath()).isFile());
        // Home's entry must follow the rename and carry the same path as the screen's file.
        assertEquals(screen.file.getPath(), shown(home, "holiday.mp4").getPath());

        // The move button's work ends with the selection_end toast; the file of the same name in
        // FileHelper's output directory must then be as long as the screen's file.
        assertEquals(screen.getString(R.string.selection_end), tapForToast(views(screen).moveButton));
        assertEquals(new File(screen.file.getPath()).length(), new File(FileHelper.getOutputDir(), "holiday.mp4").length());

        tap(views(screen).convertButton);
        // Confirming the format popup with its preselected format starts the conversion, which
        // ends with a second file on home.
        tap(screen.formatPopup.findViewById(R.id.confirm_button));
        waitFor("the converted video", () -> homeFiles(home).size() == 2);
        // The screen finishes on success and starts a new detail screen for the output, which next
        // starts as Android would.
        assertTrue(screen.isFinishing());
        VideoDetailActivity mkv = next(screen, VideoDetailActivity.class);
        // The preselected video format gives an mkv output, and its file must hold data.
        assertEquals(".mkv", mkv.file.getExtension());
        assertTrue(new File(mkv.file.getPath()).length() > 0);

        tap(views(mkv).deleteButton);
        tap(mkv.confirmDialog.findViewById(R.id.confirm_button));
        // Confirming the delete finishes the screen; after that the file is gone and home is left
        // with the mp4.
        waitFor("the delete", mkv::isFinishing);
        assertFalse(new File(mkv.file.getPath()).exists());
        waitFor("the home list", () -> homeFiles(home).size() == 1);
        assertEquals(".mp4", homeFiles(home).get(0).getExtension());
    }

    @Test
    public void gifShownAsGif() throws Exception {
        MainActivity main = main();
        HomeFragment home = home(main);
        // A two-second 64x48 test pattern at 5 frames per second from ffmpeg's lavfi source,
        // written as a GIF because of the name.
        File gif = media("loop.gif", "-f", "lavfi", "-i", "testsrc=d=2:s=64x48:r=5");
        VideoDetailActivity screen = open(main, home, gif, VideoDetailActivity.class);
        assertEquals(View.VISIBLE, views(screen).gifContainer.getVisibility());
        // A GIF is shown in the gif container; the player is INVISIBLE, hidden but still laid out.
        assertEquals(View.INVISIBLE, views(screen).player.getVisibility());
        // Glide decodes the GIF off the main thread, so the wait lasts until the view holds a
        // GifDrawable.
        waitFor("the GIF", () -> views(screen).gifView.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void audioDetail() throws Exception {
        MainActivity main = main();
        HomeFragment home = home(main);
        AudioDetailActivity screen = open(main, home, audio("tone.mp3"), AudioDetailActivity.class);
        // Named views for the audio screen; a new one is built for each screen, since it holds
        // that screen's views.
        AudioPlayerView views = new AudioPlayerView(screen);

        play(screen.getVideoPlayer());
        assertTrue(screen.isVideoInitialized);
        assertNull(screen.playErrorDialog);
        assertEquals("tone.mp3", screen.getVideoPlayer().getTitleTextView().getText().toString());

        tap(views.renameButton);
        // Same rename steps as the video screen: empty, then a name with a slash, then one that is
        // accepted.
        rename(screen.renameDialog, "");
        assertTrue(screen.renameDialog.isShowing());
        rename(screen.renameDialog, "10/12");
        waitForToast(R.string.operation_failed);
        assertTrue(new File(screen.fileInfo.getPath()).isFile());
        tap(views.renameButton);
        rename(screen.renameDialog, "beep");
        waitFor("the rename", () -> "beep.mp3".equals(screen.viewHelper.titleText.getText().toString()));
        assertTrue(new File(screen.fileInfo.getPath()).isFile());
        assertEquals(screen.fileInfo.getPath(), shown(home, "beep.mp3").getPath());

        // The copy button ends with the toast_saved_to_local_files toast, and the file of the same
        // name in the output directory must be as long as the original.
        assertEquals(screen.getString(R.string.toast_saved_to_local_files), tapForToast(views.copyButton));
        assertEquals(new File(screen.fileInfo.getPath()).length(), new File(FileHelper.getOutputDir(), "beep.mp3").length());

        tap(views.shareButton);
        // The share must offer this file with its MIME type.
        assertShared(screen.fileInfo);

        tap(views.convertButton);
        tap(screen.formatDialog.findViewById(R.id.confirm_button));
        waitFor("the converted audio", () -> homeFiles(home).size() == 2);
        assertTrue(screen.isFinishing());
        AudioDetailActivity aac = next(screen, AudioDetailActivity.class);
        // The audio's preselected format gives an aac output.
        assertEquals(".aac", aac.fileInfo.getExtension());
        assertTrue(new File(aac.fileInfo.getPath()).length() > 0);

        // A new AudioPlayerView, because the first one holds the finished screen's views.
        tap(new AudioPlayerView(aac).deleteButton);
        tap(aac.deleteDialog.findViewById(R.id.confirm_button));
        waitFor("the delete", aac::isFinishing);
        assertFalse(new File(aac.fileInfo.getPath()).exists());
        waitFor("the home list", () -> homeFiles(home).size() == 1);
    }

    @Test
    public void imageDetail() throws Exception {
        MainActivity main = main();
        HomeFragment home = home(main);
        ImageDetailActivity screen = open(main, home, image("photo.png"), ImageDetailActivity.class);

        tap(screen.binding.renameButton);
        rename(screen.renameDialog, "");
        assertTrue(screen.renameDialog.isShowing());
        rename(screen.renameDialog, "10/12");
        waitForToast(R.string.operation_failed);
        assertTrue(new File(screen.fileInfo.getPath()).isFile());
        tap(screen.binding.renameButton);
        rename(screen.renameDialog, "beach");
        // The image screen's nameText shows the name without its extension, unlike the players'
        // titles.
        waitFor("the rename", () -> "beach".equals(screen.binding.nameText.getText().toString()));
        assertTrue(new File(screen.fileInfo.getPath()).isFile());
        assertEquals(screen.fileInfo.getPath(), shown(home, "beach.png").getPath());

        // Export ends with the toast_saved_to_album toast and writes to the MediaStore images
        // table.
        assertEquals(screen.getString(R.string.toast_saved_to_album), tapForToast(screen.binding.exportButton));
        try (Cursor rows = screen.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            // Exactly one album row must exist, carrying the renamed display name and the PNG MIME
            // type.
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("beach.png", rows.getString(0));
            assertEquals("image/png", rows.getString(1));
        }

        tap(screen.binding.shareButton);
        assertShared(screen.fileInfo);

        tap(screen.binding.convertButton);
        tap(screen.formatDialog.findViewById(R.id.confirm_button));
        waitFor("the converted image", () -> homeFiles(home).size() == 2);
        ImageDetailActivity jpg = next(screen, ImageDetailActivity.class);
        // The image's preselected format gives a jpg output.
        assertEquals(".jpg", jpg.fileInfo.getExtension());

        tap(jpg.binding.deleteButton);
        tap(jpg.confirmDialog.findViewById(R.id.confirm_button));
        waitFor("the delete", jpg::isFinishing);
        assertFalse(new File(jpg.fileInfo.getPath()).exists());
        waitFor("the home list", () -> homeFiles(home).size() == 1);
    }

    @Test
    public void tgaIsNotSavedToTheAlbum() throws Exception {
        MainActivity main = main();
        HomeFragment home = home(main);
        ImageDetailActivity screen = open(main, home, image("shot.tga"), ImageDetailActivity.class);
        tap(screen.binding.exportButton);
        // A TGA file is refused with its own toast at once, so no waiting is needed.
        assertEquals(screen.getString(R.string.toast_tga_export_unsupported), toast());
        try (Cursor rows = screen.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null)) {
            // Nothing may reach the album: the query over all columns must find no row.
            assertEquals(0, rows.getCount());
        }
    }

    /** The audio screen's buttons, named by what they do (the binding names them otherwise). */
    private static final class AudioPlayerView {
        final View renameButton;
        final View copyButton;
        final View shareButton;
        final View deleteButton;
        final View convertButton;

        AudioPlayerView(AudioDetailActivity screen) {
            // Each button field is read off the audio layout's binding, to which the screen's
            // binding is cast.
            AudioPlayerBinding binding = (AudioPlayerBinding) screen.binding;
            renameButton = binding.controlsLayout;
            copyButton = binding.prevButton;
            shareButton = binding.shareButton;
            deleteButton = binding.playButton;
            convertButton = binding.nextButton;
        }
    }

    private static DetailActivityBinding views(VideoDetailActivity screen) {
        // The video screen's binding read as DetailActivityBinding; the GIF test uses it too, as a
        // GIF opens this screen.
        return (DetailActivityBinding) screen.binding;
    }

    private static HomeFragment home(MainActivity main) {
        // Home is the main screen's first fragment.
        return (HomeFragment) main.fragments.get(0);
    }

    /** Taps the player's start button, the one in its middle. */
    private static void play(GSYBaseVideoPlayer player) {
        // The start button has no id to find it by, so it is found by shape: the first ImageView
        // child whose FrameLayout params centre it.
        for (int i = 0; i < player.getChildCount(); i++) {
            View child = player.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (child instanceof ImageView && params instanceof FrameLayout.LayoutParams
                    && ((FrameLayout.LayoutParams) params).gravity == Gravity.CENTER) {
                tap(child);
                return;
            }
        }
        // Fails here rather than letting the test go on with a player that never started.
        throw new AssertionError("the player has no start button");
    }

    /** The last share offers the file, of its type. */
    private static void assertShared(FileInfo file) {
        // shared checks the chooser and returns the ACTION_SEND intent inside it.
        Intent share = shared(lastStarted());
        assertEquals(file.getMimeType(), share.getType());
        // The part of the path after the app's files directory; for a path like filesDir +
        // "/x/beep.mp3" it is "/x/beep.mp3". The stream URI's path must end with it, so the URI
        // names this file whatever prefix it carries.
        String stored = file.getPath().substring(app().getFilesDir().getPath().length());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(stored));
    }

    /** Types the name into the shown rename dialog and confirms it. */
    private static void rename(ActionSheetDialog dialog, String name) {
        // The dialog must already be showing, so a missing dialog fails here rather than as a tap
        // on a hidden view.
        assertTrue(dialog.isShowing());
        dialog.editText.setText(name);
        tap(dialog.findViewById(R.id.confirm_button));
    }

    /** Taps the view and returns the toast that the work it starts ends with. */
    private static String tapForToast(View view) {
        // Reset first, so a toast from an earlier step can't satisfy the wait.
        ShadowToast.reset();
        tap(view);
        waitFor("a toast", () -> ShadowToast.shownToastCount() > 0);
        return toast();
    }
}
