/*
 * Drives the home tab's conversion, compression, audio-extraction and import buttons from the tap
 * to the stored result. Each test taps a filterButton, hands a picked media item to the screen and
 * waits with shown for the named row on home. It then checks the output with FFprobeKit, checks
 * the FileInfo fields and checks the detail screen that opened next. Failure cases check that a
 * toast appears, that the dialogs close and that home's file count is unchanged.
 */
package com.ws.convert.jobs;

import static com.ws.convert.jobs.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.MediaInformation;
import com.ws.convert.R;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;
import com.ws.convert.mvp.view.activity.MainActivity;
import com.ws.convert.mvp.view.activity.VideoCompressActivity;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.dialogs.FormatDialog;
import app.dialogs.MenuDialog;
import app.folder.HomeFragment;
import app.ui.binding.CompressActivityBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's buttons 1 to 6, each from its tap to its result, and the compression screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeConvertTest extends JobTest {
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void home() {
        main = main();
        // Home is taken as the first of MainActivity's fragments.
        home = (HomeFragment) main.fragments.get(0);
    }

    /**
     * Probes the file with FFprobeKit and returns the codec_name of the stream at the given index.
     * In the compressed clip, index 0 is the video stream and index 1 is the audio.
     */
    private static String codec(File file, int stream) {
        MediaInformation information = FFprobeKit.getMediaInformation(file.getPath()).getMediaInformation();
        return information.getStreams().get(stream).getStringProperty("codec_name");
    }

    /**
     * Finds the format's position in the dialog's list, taps that row, then confirms. indexOf
     * gives -1 if the format is not offered.
     */
    private static void choose(FormatDialog dialog, String format) {
        tapRow(dialog.findViewById(R.id.recycler_view), dialog.formatAdapter.getData().indexOf(format));
        tap(dialog.findViewById(R.id.confirm_button));
    }

    @Test
    public void convertsAVideoToTheOfferedFormatAndToAnotherOne() throws Exception {
        File clip = video("clip.mp4");
        tap(home.binding.filterButton18);
        pick(picked(clip, "video/mp4", 2000, 320, 240));
        assertTrue(home.convertFormatDialog.isShowing());
        // For an mp4 the first format offered is mkv, and confirming without a tap takes it.
        assertEquals("mkv", home.convertFormatDialog.formatAdapter.getData().get(0));
        tap(home.convertFormatDialog.findViewById(R.id.confirm_button));
        assertTrue(home.convertProgressDialog.isShowing());

        FileInfo mkv = shown(home, "clip.mkv");
        assertFalse(home.convertProgressDialog.isShowing());
        assertEquals(1, homeFiles(home).size());
        assertEquals("h264", codec(new File(mkv.getPath()), 0));
        // The new row keeps the 2000 ms duration passed with the picked clip, and it is marked as
        // having a conversion record.
        assertEquals(2000, mkv.getDuration());
        assertTrue(mkv.isAddConvertRecord());
        assertEquals(mkv.getUUID(), next(main, VideoDetailActivity.class).file.getUUID());

        tap(home.binding.filterButton18);
        pick(picked(clip, "video/mp4", 2000, 320, 240));
        // The second run picks avi instead of the default, and the output's container is probed to
        // confirm it.
        choose(home.convertFormatDialog, "avi");
        FileInfo avi = shown(home, "clip.avi");
        assertEquals("avi", FFprobeKit.getMediaInformation(avi.getPath()).getMediaInformation().getStringProperty("format_name"));
    }

    @Test
    public void convertsAnAudioFileAndAFailedRunAddsNoRow() throws Exception {
        File song = audio("song.wav");
        tap(home.binding.filterButton1);
        pick(picked(song, "audio/x-wav", 2000, 0, 0));
        assertEquals("mp3", home.convertFormatDialog.formatAdapter.getData().get(0));
        tap(home.convertFormatDialog.findViewById(R.id.confirm_button));
        FileInfo mp3 = shown(home, "song.mp3");
        assertEquals("mp3", codec(new File(mp3.getPath()), 0));
        // The converted file is stored with type 2, the type also given to the extracted aac.
        assertEquals(2, mp3.getType());
        next(main, AudioDetailActivity.class);

        // no ffmpeg encodes APE: the user is told, and nothing is added
        tap(home.binding.filterButton1);
        pick(picked(song, "audio/x-wav", 2000, 0, 0));
        choose(home.convertFormatDialog, "ape");
        waitForToast(R.string.encode_toast_fail);
        assertFalse(home.convertProgressDialog.isShowing());
        // The failed run leaves only the earlier mp3 on home.
        assertEquals(1, homeFiles(home).size());
    }

    @Test
    public void convertsAnImage() throws Exception {
        File picture = image("picture.jpg");
        tap(home.binding.filterButton6);
        pick(picked(picture, "image/jpeg", 0, 320, 240));
        assertEquals("png", home.convertFormatDialog.formatAdapter.getData().get(0));
        tap(home.convertFormatDialog.findViewById(R.id.confirm_button));
        // Image conversion shows the loading dialog, not the progress dialog used for video and
        // audio.
        assertTrue(home.loadingDialog.isShowing());
        FileInfo png = shown(home, "picture.png");
        assertEquals("png", codec(new File(png.getPath()), 0));
        // The 320 px width of the picked image carries over to the png.
        assertEquals(320, png.getWidth());
        assertEquals(png.getUUID(), next(main, ImageDetailActivity.class).fileInfo.getUUID());
        assertFalse(home.loadingDialog.isShowing());
    }

    /** Compresses the clip from button 4 under the name, at the seek bar's position, optionally scaled. */
    private FileInfo compress(File clip, String name, int quality, String resolution) {
        tap(home.binding.filterButton17);
        pick(picked(clip, "video/mp4", 2000, 320, 240));
        VideoCompressActivity screen = next(main, VideoCompressActivity.class);
        CompressActivityBinding binding = (CompressActivityBinding) screen.binding;
        assertEquals("clip", binding.nameText.getText().toString());

        tap(binding.nameText);
        screen.inputPopup.inputEditText.setText("");
        tap(screen.inputPopup.confirmButton);
        // An empty name is refused with a toast, and the shown name stays "clip".
        assertEquals(app().getString(R.string.name_can_not_be_empty), toast());
        assertEquals("clip", binding.nameText.getText().toString());
        screen.inputPopup.inputEditText.setText(name);
        tap(screen.inputPopup.confirmButton);
        assertEquals(name, binding.nameText.getText().toString());

        // Setting the progress directly stands in for dragging the bar. The quality value is that
        // position.
        binding.progressBar.setProgress(quality);
        // With null, the resolution popup is never opened and the default resolution is used.
        if (resolution != null) {
            tap(binding.resolutionButton);
            tapRow(screen.resolutionPopup.recyclerView, screen.resolutionPopup.adapter.getData().indexOf(resolution));
            assertEquals(resolution, binding.resolutionText.getText().toString());
        }
        tap(binding.convertButton);
        assertTrue(screen.progressPopup.isShowing());
        FileInfo compressed = shown(home, name + ".mp4");
        // The compress screen finishes itself and opens the new file's video detail screen.
        assertTrue(screen.isFinishing());
        assertEquals(compressed.getUUID(), next(main, VideoDetailActivity.class).file.getUUID());
        return compressed;
    }

    @Test
    public void compressesAtTheChosenQualityAndResolutionUnderTheChosenName() throws Exception {
        File clip = video("clip.mp4");
        FileInfo fine = compress(clip, "fine", 45, "640x480");
        FileInfo coarse = compress(clip, "coarse", 0, null);
        // The run at position 0 must give a smaller file than the run at 45, and the scaled run's
        // video must be 640 px wide.
        assertTrue(new File(coarse.getPath()).length() < new File(fine.getPath()).length());
        MediaInformation scaled = FFprobeKit.getMediaInformation(fine.getPath()).getMediaInformation();
        assertEquals(Long.valueOf(640), scaled.getStreams().get(0).getNumberProperty("width"));
        assertEquals("aac", codec(new File(coarse.getPath()), 1));
    }

    @Test
    public void extractsTheAudioAndReportsAnAudioThatAacCantHold() throws Exception {
        tap(home.binding.filterButton19);
        pick(picked(video("clip.mp4"), "video/mp4", 2000, 320, 240));
        assertTrue(home.loadingDialog.isShowing());
        FileInfo aac = shown(home, "clip.aac");
        assertEquals("aac", codec(new File(aac.getPath()), 0));
        assertEquals(2, aac.getType());
        assertEquals(aac.getUUID(), next(main, AudioDetailActivity.class).fileInfo.getUUID());

        // A 1 s 160x120 test video with a 1 s tone encoded as MP3, in Matroska.
        File mp3Inside = media("talk.mkv", "-f", "lavfi", "-i", "testsrc=d=1:s=160x120", "-f", "lavfi", "-i", "sine=d=1",
                "-c:a", "libmp3lame");
        tap(home.binding.filterButton19);
        pick(picked(mp3Inside, "video/x-matroska", 1000, 160, 120));
        // Its MP3 audio cannot be taken out as aac, so a failure toast appears and home still
        // holds only clip.aac.
        waitForToast(R.string.audio_extract_fail);
        assertFalse(home.loadingDialog.isShowing());
        assertEquals(1, homeFiles(home).size());
    }

    @Test
    public void importsFromTheAlbumAndThroughTheDocumentPicker() throws Exception {
        tap(home.binding.filterButton7);
        MenuDialog menu = home.menuDialog;
        tap(menu.findViewById(R.id.album_button));
        // Choosing the album closes the menu before the picker's result arrives.
        assertFalse(menu.isShowing());
        pick(picked(video("holiday.mp4"), "video/mp4", 2000, 320, 240), picked(image("cat.png"), "image/png", 0, 320, 240));
        assertEquals(320, shown(home, "holiday.mp4").getWidth());
        // Images are stored with type 3.
        assertEquals(3, shown(home, "cat.png").getType());
        assertEquals(app().getString(R.string.toast_saved_to_local_files), toast());

        File song = audio("tune.wav");
        File talk = media("talk.flac", "-f", "lavfi", "-i", "sine=f=220:d=1.5");
        Intent answer = new Intent();
        // Two files come back in one ClipData, as from a multi-select document picker.
        answer.setClipData(new ClipData("picked", new String[]{"*/*"}, new ClipData.Item(Uri.fromFile(song))));
        answer.getClipData().addItem(new ClipData.Item(Uri.fromFile(talk)));
        importFiles(main, home, answer);
        assertEquals(2000, shown(home, "tune.wav").getDuration());
        // The 1.5 s tone is stored as 1500 ms, so the duration is read from the file itself.
        assertEquals(1500, shown(home, "talk.flac").getDuration());
        assertEquals(app().getString(R.string.toast_delete_file_succeed), toast());

        // 100 zero bytes under a .png name, so the import has no real image to read.
        File tiny = new File(song.getParentFile(), "tiny.png");
        try (FileOutputStream out = new FileOutputStream(tiny)) {
            out.write(new byte[100]);
        }
        importFiles(main, home, new Intent().setData(Uri.fromFile(tiny)));
        waitForToast(R.string.toast_delete_file_failure);
        // The failed import leaves the 4 earlier files and adds no tiny.png row.
        assertEquals(4, homeFiles(home).size());
        assertNull(homeFile(home, "tiny.png"));
    }

    @Test
    public void aConversionCancelledFromItsProgressAddsNoRow() throws Exception {
        // A 20 s 640x480 clip at 30 fps, long enough for the run to still be going when cancel is
        // tapped.
        File longClip = media("long.mp4", "-f", "lavfi", "-i", "testsrc=d=20:s=640x480:r=30", "-pix_fmt", "yuv420p");
        tap(home.binding.filterButton18);
        pick(picked(longClip, "video/mp4", 20000, 640, 480));
        choose(home.convertFormatDialog, "mov");
        tap(home.convertProgressDialog.cancelButton);
        waitFor("the end of the run", () -> !home.convertProgressDialog.isShowing());
        // The task's return code must report a cancel, not a failure.
        assertTrue(home.convertTask.getReturnCode().isValueCancel());
        // The test waits for pending work to finish before counting, so a late row would be seen.
        idle();
        assertEquals(0, homeFiles(home).size());
    }
}
