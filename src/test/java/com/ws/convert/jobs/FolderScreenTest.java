/*
 * Drives the folder screen through the home tab in the Robolectric runner. Every test calls
 * folderWith, which creates a folder on home, imports the given media, moves them into it and
 * opens the folder's row, so the returned FolderActivity starts with exactly those files. The
 * tests then work the screen's search, filter, select-all, rename, convert, share, move and delete
 * controls. Each waits on the adapter's data size for asynchronous work to finish, then checks
 * names, the database records, the files on disk or home's rows.
 */
package com.ws.convert.jobs;

import static com.ws.convert.jobs.Driver.*;
import static com.ws.convert.jobs.HomeLibraryTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.ws.convert.R;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FilterType;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.mvp.view.activity.FolderActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.folder.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The folder screen (jobs 19 to 24), opened from its row on home. */
@RunWith(RobolectricTestRunner.class)
public class FolderScreenTest extends JobTest {
    /**
     * Set fresh before each test, so every test starts from a new home screen with no folders or
     * files.
     */
    private HomeFragment home;

    @Before
    public void homeScreen() throws Exception {
        home = home(main());
    }

    /** Makes the folder on home, imports the media and moves them into it, then opens its row. */
    private FolderActivity folderWith(String folder, LocalMedia... media) {
        // The steps must run in this order: the folder must exist before the move dialog can offer
        // it, and the files must be imported before they can be checked.
        createFolder(home, folder);
        importFromAlbum(home, media);
        // filterButton9 puts home into selection mode, so the row taps that follow check the
        // imported files instead of opening them.
        tap(home.binding.filterButton9);
        for (LocalMedia item : media) {
            tapRow(home.binding.listView, item.getFileName());
        }
        tap(home.binding.filterButton8);
        RecyclerView folders = home.moveToFolderDialog.findViewById(R.id.folder_grid);
        // The dialog's grid shows more than one entry only once the new folder has loaded into it,
        // so the folder cannot be tapped before this check passes.
        waitFor("the folder in the dialog", () -> folders.getAdapter().getItemCount() > 1);
        tapText(folders, folder);
        // The move is asynchronous, so the count in home's folder is polled until it equals the
        // number of media passed in.
        waitFor("the move", () -> filesIn(home, folder) == media.length);
        // The result is thrown away, so that the intent checked after the row tap is the one that
        // tap started.
        lastStarted();
        tapRow(home.binding.listView, folder);
        Intent opened = lastStarted();
        assertEquals(FolderActivity.class.getName(), opened.getComponent().getClassName());
        FolderActivity screen = start(FolderActivity.class, opened);
        // The screen loads its files asynchronously, so it is returned only once the adapter holds
        // one entry per imported file.
        waitFor("the folder's files", () -> screen.adapter.getData().size() == media.length);
        return screen;
    }

    /**
     * Collects the FileInfo of each entry in the adapter's sourceList, in that list's order.
     */
    private static List<FileInfo> files(FolderActivity screen) {
        List<FileInfo> files = new ArrayList<>();
        for (FolderInfoAndFileInfo item : screen.adapter.sourceList) {
            files.add(item.getFileInfo());
        }
        return files;
    }

    @Test
    public void searchesFiltersSelectsAllAndRenames() throws Exception {
        // A second folder is created first, so that renaming "Trips" to "Other" later hits a name
        // that is already taken.
        createFolder(home, "Other");
        FolderActivity screen = folderWith("Trips", videoNamed("beach.mp4"), imageNamed("beach.png"), imageNamed("city.png"));
        assertEquals("Trips", screen.binding.tvFolderName.getText().toString());

        tap(screen.binding.btnSearch);
        assertEquals(View.VISIBLE, screen.binding.llSearchBar.getVisibility());
        screen.binding.etSearch.setText("beach");
        // "beach" matches beach.mp4 and beach.png but not city.png, so 2 of the 3 rows remain.
        waitFor("the search", () -> screen.adapter.getData().size() == 2);
        assertEquals(List.of("beach.mp4", "beach.png"), names(screen.adapter));
        tap(screen.binding.btnCancelSearch);
        // Cancelling the search brings back all 3 files.
        waitFor("the whole folder", () -> screen.adapter.getData().size() == 3);

        tap(screen.binding.btnFilter);
        // The IMAGE filter keeps the two PNGs and hides the video.
        tapText(screen.filterTypeDialog.findViewById(R.id.choice_list), FilterType.IMAGE.getFilterType());
        assertEquals(List.of("beach.png", "city.png"), names(screen.adapter));
        tap(screen.binding.btnFilter);
        tapText(screen.filterTypeDialog.findViewById(R.id.choice_list), FilterType.ALL.getFilterType());
        assertEquals(3, screen.adapter.getData().size());

        tap(screen.binding.btnSelect);
        tap(screen.binding.btnSelectAll);
        assertEquals(3, screen.adapter.getCheckedItems().size());
        // After a select-all, the same button reads as deselect-all, and a second tap clears every
        // check.
        assertEquals(screen.getString(R.string.deselect_all), screen.binding.btnSelectAll.getText().toString());
        tap(screen.binding.btnSelectAll);
        assertTrue(screen.adapter.getCheckedItems().isEmpty());
        tap(screen.binding.btnCancelSelect);

        tap(screen.binding.tvFolderName);
        assertEquals("Trips", screen.renameDialog.editText.getText().toString());
        // An empty name is refused with a toast.
        typeAndConfirm(screen.renameDialog, "");
        waitForToast(R.string.name_can_not_be_empty);
        // A name held by another folder is refused, and the dialog stays open for another try.
        typeAndConfirm(screen.renameDialog, "Other");
        waitForToast(R.string.toast_folder_name_exists);
        assertTrue(screen.renameDialog.isShowing());
        typeAndConfirm(screen.renameDialog, "Holidays");
        waitFor("the rename", () -> "Holidays".equals(screen.binding.tvFolderName.getText().toString()));
        assertFalse(screen.renameDialog.isShowing());
        screen.finish();
        // Home's folder row only shows the new name once the folder screen has closed, so the
        // check waits.
        waitFor("the renamed row on home", () -> row(home.folderAdapter, "Holidays") != null);
    }

    @Test
    public void convertsOneCheckedFileAndTwo() throws Exception {
        FolderActivity screen = folderWith("Trips", videoNamed("beach.mp4"), videoNamed("city.mp4"), imageNamed("sky.png"));
        tap(screen.binding.btnSelect);
        tapRow(screen.binding.rvList, "sky.png");
        // With one file checked, the convert button opens the single-format dialog. With two
        // checked, it opens the batch dialog.
        tap(screen.binding.btnConvert);
        assertTrue(screen.singleFormatDialog.isShowing());
        tap(screen.singleFormatDialog.findViewById(R.id.confirm_button));
        // Confirming the offered format adds the converted image as a fourth file, sky.jpg
        // according to the name list below.
        waitFor("the image's conversion", () -> screen.adapter.getData().size() == 4);

        tap(screen.binding.btnSelect);
        tapRow(screen.binding.rvList, "beach.mp4");
        tapRow(screen.binding.rvList, "city.mp4");
        tap(screen.binding.btnConvert);
        tapText(screen.batchFormatDialog.findViewById(R.id.recycler_view), "mkv");
        tap(screen.batchFormatDialog.findViewById(R.id.confirm_button));
        // Each of the two videos gains an mkv copy, so the count goes from 4 to 6.
        waitFor("the two videos' conversions", () -> screen.adapter.getData().size() == 6);
        assertEquals(List.of("beach.mkv", "beach.mp4", "city.mkv", "city.mp4", "sky.jpg", "sky.png"), names(screen.adapter));
        for (FileInfo file : files(screen)) {
            // Every file, original or converted, must belong to this folder and exist on disk with
            // content.
            assertEquals(screen.folderInfo.getUUID(), file.getFolderInfoUUID());
            assertTrue(file.getPath(), new File(file.getPath()).length() > 0);
        }
    }

    @Test
    public void aBatchStoresOnlyTheFilesThatConvert() throws Exception {
        // One good and one damaged WAV are converted in the same batch.
        FolderActivity screen = folderWith("Songs", audioNamed("a.wav"), damagedAudioNamed("b.wav"));
        tap(screen.binding.btnSelect);
        tapRow(screen.binding.rvList, "a.wav");
        tapRow(screen.binding.rvList, "b.wav");
        tap(screen.binding.btnConvert);
        tapText(screen.batchFormatDialog.findViewById(R.id.recycler_view), "mp3");
        tap(screen.batchFormatDialog.findViewById(R.id.confirm_button));
        // The toast comes once the batch has ended, whether or not every file converted.
        waitForToast(R.string.cancel_select_tips);
        // Only the file that converted is stored as a conversion record, and only a.mp3 is added
        // to the folder.
        assertEquals(List.of("a.mp3"), convertRecords());
        waitFor("the converted row", () -> screen.adapter.getData().size() == 3);
        assertEquals(List.of("a.mp3", "a.wav", "b.wav"), names(screen.adapter));
    }

    @Test
    public void sharesTwoCheckedFilesAsAZip() throws Exception {
        FolderActivity screen = folderWith("Trips", videoNamed("beach.mp4"), imageNamed("city.png"));
        tap(screen.binding.btnSelect);
        tap(screen.binding.btnSelectAll);
        // The result is thrown away, so that the intent read by sharedZip comes from the share
        // tap.
        lastStarted();
        tap(screen.binding.btnShare);
        // Both checked files must appear in the shared zip, compared as sorted sets of names.
        assertEquals(new TreeSet<>(List.of("beach.mp4", "city.png")), sharedZip());
    }

    @Test
    public void movesCheckedFilesHomeIntoAnotherFolderAndIntoANewOne() throws Exception {
        // "Other" must exist, so the picker can offer it as a target besides home and a new
        // folder.
        createFolder(home, "Other");
        FolderActivity screen = folderWith("Trips", imageNamed("a.png"), imageNamed("b.png"), imageNamed("c.png"),
                imageNamed("d.png"), imageNamed("e.png"), imageNamed("f.png"));

        tap(screen.binding.btnSelect);
        tapRow(screen.binding.rvList, "a.png");
        tapRow(screen.binding.rvList, "b.png");
        tap(screen.binding.btnMove);
        RecyclerView folders = screen.folderPickerDialog.findViewById(R.id.folder_grid);
        // 4 entries are expected here, which the picker shows before any further folder is made.
        waitFor("the folders", () -> folders.getAdapter().getItemCount() == 4);
        tapText(folders, screen.getString(R.string.homepage));
        // Moving a.png and b.png home leaves 4 of the 6 files.
        waitFor("the move home", () -> screen.adapter.getData().size() == 4);
        waitForToast(R.string.toast_move_done);

        tap(screen.binding.btnSelect);
        tapRow(screen.binding.rvList, "c.png");
        tapRow(screen.binding.rvList, "d.png");
        tap(screen.binding.btnMove);
        tapText(folders, "Other");
        // Moving c.png and d.png to "Other" leaves 2.
        waitFor("the move to Other", () -> screen.adapter.getData().size() == 2);

        tap(screen.binding.btnSelect);
        tapRow(screen.binding.rvList, "e.png");
        tapRow(screen.binding.rvList, "f.png");
        tap(screen.binding.btnMove);
        tapText(folders, screen.getString(R.string.new_folder));
        // Choosing new folder adds a fifth entry and keeps the picker open, so the new folder can
        // be chosen next.
        waitFor("the new folder", () -> folders.getAdapter().getItemCount() == 5);
        assertTrue(screen.folderPickerDialog.isShowing());
        // The new folder's name is not known in advance, so it is found as the entry of item type
        // 1 that is neither "Other" nor "Trips".
        String made = screen.folderPickerDialog.folderAdapter.getData().stream()
                .filter(f -> f.getItemType() == 1 && !"Other".equals(f.getName()) && !"Trips".equals(f.getName()))
                .map(FolderInfo::getName).findFirst().get();
        tapText(folders, made);
        waitFor("the move to the new folder", () -> screen.adapter.getData().isEmpty());

        screen.finish();
        // After the screen closes, home counts 2 files in each target folder and none in "Trips",
        // and its rows are the 3 folders plus the 2 files moved home.
        waitFor("home's rows", () -> filesIn(home, made) == 2);
        assertEquals(2, filesIn(home, "Other"));
        assertEquals(0, filesIn(home, "Trips"));
        assertEquals(new TreeSet<>(List.of("Other", "Trips", made, "a.png", "b.png")), new TreeSet<>(names(home.folderAdapter)));
    }

    @Test
    public void deletesCheckedFilesOnlyOnConfirm() throws Exception {
        FolderActivity screen = folderWith("Trips", videoNamed("beach.mp4"), imageNamed("city.png"));
        // The files are captured before deletion, since afterwards the adapter is empty and their
        // paths can no longer be read from it.
        List<FileInfo> files = files(screen);
        tap(screen.binding.btnSelect);
        tap(screen.binding.btnSelectAll);

        tap(screen.binding.btnMore);
        // Cancelling the action dialog leaves both files in place.
        tap(screen.actionDialog.findViewById(R.id.cancel_button));
        assertEquals(2, screen.adapter.getData().size());

        tap(screen.binding.btnMore);
        tap(screen.actionDialog.findViewById(R.id.confirm_button));
        waitFor("the deletion", () -> screen.adapter.getData().isEmpty());
        waitForToast(R.string.delete_done);
        // A confirmed delete also removes each file from disk.
        for (FileInfo file : files) {
            assertFalse(file.getPath(), new File(file.getPath()).exists());
        }
    }
}
