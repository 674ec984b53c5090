/*
 * Robolectric tests of the conversion history screen. Each test first converts a video and an
 * image from home, then opens the history from home and checks its type tabs, converting records
 * again one at a time and as a batch, a batch in which every run fails, and sharing and removing
 * records. The @Before method leaves home and history set for the tests, and every conversion,
 * which ends off the main thread, is awaited with waitFor on the size of the home or history list.
 */
package com.ws.convert.jobs;

import static com.ws.convert.jobs.Driver.*;
import static com.ws.convert.jobs.HomeLibraryTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ws.convert.R;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.folder.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The conversion history (jobs 17, 25 to 28), after a video and an image were converted on home. */
@RunWith(RobolectricTestRunner.class)
public class ConvertRecordTest extends JobTest {
    private HomeFragment home;
    private ConvertRecordActivity history;

    @Before
    public void twoConversionsThenTheHistory() throws Exception {
        home = home(main());
        // This tap leads to the picker; pick hands it the video, and confirming the format dialog
        // with its preselected format starts the conversion.
        tap(home.binding.filterButton18);
        pick(videoNamed("beach.mp4"));
        tap(home.convertFormatDialog.findViewById(R.id.confirm_button));
        // The count reaches 1 only once the converted output is listed on home, so the second
        // conversion never overlaps the first.
        waitFor("the video's conversion", () -> homeFiles(home).size() == 1);
        tap(home.binding.filterButton6);
        pick(imageNamed("city.png"));
        tap(home.convertFormatDialog.findViewById(R.id.confirm_button));
        waitFor("the image's conversion", () -> homeFiles(home).size() == 2);

        // Empties the started-screen record (the pickers among it), so the next lastStarted
        // returns only what filterButton2 starts.
        lastStarted();
        tap(home.binding.filterButton2);
        Intent opened = lastStarted();
        assertEquals(ConvertRecordActivity.class.getName(), opened.getComponent().getClassName());
        history = start(ConvertRecordActivity.class, opened);
        // The history loads its records asynchronously; the expected names show the default
        // outputs, mkv for the video and jpg for the image.
        waitFor("the records", () -> history.adapter.getData().size() == 2);
        assertEquals(List.of("beach.mkv", "city.jpg"), names(history.adapter));
    }

    private void tab(int position) {
        // Taps the tab's own view so the tab layout reacts as to a user. As the tests below show,
        // position 0 lists every record, 1 videos, 2 audio and 3 images.
        tap(history.binding.tabLayout.getTabAt(position).view);
    }

    private List<FileInfo> records() {
        // Gathers the file behind each entry of the adapter's sourceList, so the paths can be
        // checked on disk after a conversion or removal.
        List<FileInfo> files = new ArrayList<>();
        for (FolderInfoAndFileInfo item : history.adapter.sourceList) {
            files.add(item.getFileInfo());
        }
        return files;
    }

    @Test
    public void showsEachTypeOnItsTabAndConvertsAgain() {
        tab(1);
        assertEquals(List.of("beach.mkv"), names(history.adapter));
        tab(3);
        assertEquals(List.of("city.jpg"), names(history.adapter));
        tab(0);
        // fourthButton then fifthButton leaves every listed record checked, both records on the
        // all tab.
        tap(history.binding.fourthButton);
        tap(history.binding.fifthButton);
        assertEquals(2, history.adapter.getCheckedItems().size());
        // Mixed types offer no common format, so the convert button stays disabled while the video
        // and the image are both checked.
        assertFalse("a video and an image can't take one format", history.binding.thirdButton.isEnabled());
        tap(history.binding.sixthButton);
        // After sixthButton the tab layout must be visible, so the selection mode that
        // fourthButton started has ended.
        assertEquals(View.VISIBLE, history.binding.tabLayout.getVisibility());

        tab(1);
        tap(history.binding.fourthButton);
        // On the video tab only beach.mkv is checked, so the single-format dialog opens rather
        // than the batch one.
        tapRow(history.binding.listView, "beach.mkv");
        tap(history.binding.thirdButton);
        assertTrue(history.singleFormatDialog.isShowing());
        tap(history.singleFormatDialog.findViewById(R.id.confirm_button));
        // The video tab now holds the new beach.mp4 next to beach.mkv, so its list reaches 2.
        waitFor("the record's conversion", () -> history.adapter.getData().size() == 2);
        assertEquals(List.of("beach.mkv", "beach.mp4"), names(history.adapter));

        tap(history.binding.fourthButton);
        tap(history.binding.fifthButton);
        tap(history.binding.thirdButton);
        tapText(history.batchFormatDialog.findViewById(R.id.recycler_view), "mov");
        tap(history.batchFormatDialog.findViewById(R.id.confirm_button));
        waitFor("the two records' conversions", () -> history.adapter.getData().size() == 4);
        // Converting both videos to mov makes two records both named beach.mov, one from each
        // source, so the video tab holds four.
        assertEquals(List.of("beach.mkv", "beach.mov", "beach.mov", "beach.mp4"), names(history.adapter));
        // Every output, including the re-converted ones, must hold data; a zero length would be a
        // conversion that wrote nothing.
        for (FileInfo record : records()) {
            assertTrue(record.getPath(), new File(record.getPath()).length() > 0);
        }
    }

    @Test
    public void aBatchThatNoFfmpegCanEncodeStoresNoRecord() throws Exception {
        // Two audio files are converted from home, each awaited by name before the next pick, so
        // their records are stored one after the other.
        for (String name : List.of("a", "b")) {
            tap(home.binding.filterButton1);
            pick(audioNamed(name + ".wav"));
            tap(home.convertFormatDialog.findViewById(R.id.confirm_button));
            shown(home, name + ".mp3");
        }
        tab(2);
        // The audio tab lists only the two mp3 records, so checking everything checks just those
        // two.
        waitFor("the audio records", () -> history.adapter.getData().size() == 2);
        tap(history.binding.fourthButton);
        tap(history.binding.fifthButton);
        tap(history.binding.thirdButton);
        // no ffmpeg encodes APE: both runs fail
        tapText(history.batchFormatDialog.findViewById(R.id.recycler_view), "ape");
        tap(history.batchFormatDialog.findViewById(R.id.confirm_button));
        // The batch's end is awaited through this toast before the database is read.
        waitForToast(R.string.cancel_select_tips);
        // Sets ignore order: the four stored names are the two audio outputs plus the @Before
        // conversions, so the failed batch added none.
        assertEquals(new TreeSet<>(List.of("a.mp3", "b.mp3", "beach.mkv", "city.jpg")), new TreeSet<>(convertRecords()));
    }

    @Test
    public void sharesTheCheckedRecordsAndRemovesThemOnlyOnConfirm() throws Exception {
        // Taken before the removal, because afterwards the adapter is empty and the paths are
        // needed to check the disk.
        List<FileInfo> records = records();
        tap(history.binding.fourthButton);
        tap(history.binding.fifthButton);
        // Empties the started-screen record, so the share is read alone.
        lastStarted();
        tap(history.binding.seventhButton);
        // The seventh button shares the checked records; the shared content must name exactly
        // their two outputs.
        assertEquals(new TreeSet<>(List.of("beach.mkv", "city.jpg")), sharedZip());

        tap(history.binding.secondButton);
        tap(history.optionsDialog.findViewById(R.id.cancel_button));
        // Cancelling the options dialog must leave both records listed.
        assertEquals(2, history.adapter.getData().size());

        tap(history.binding.secondButton);
        tap(history.optionsDialog.findViewById(R.id.confirm_button));
        waitFor("the removal", () -> history.adapter.getData().isEmpty());
        for (FileInfo record : records) {
            // Confirming removes each output file from disk as well as from the list.
            assertFalse(record.getPath(), new File(record.getPath()).exists());
        }
        history.finish();
        // Closing the history returns to home, whose list must drop the two outputs too.
        waitFor("home without them", () -> homeFiles(home).isEmpty());
    }
}
