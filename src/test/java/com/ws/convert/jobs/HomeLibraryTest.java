/*
 * Drives the home tab of the main screen as a user would, through its buttons, dialogs and list
 * rows, and checks what ends up in the home list, on disk and in started intents. Before each
 * test, the home fragment of a freshly started main screen is fetched. The static helpers import
 * album media, make folders, find rows by their shown name, tap cells by text and read a shared
 * zip; each takes the fragment as a parameter. Most checks wait for a condition instead of
 * asserting at once, because imports, conversions, moves and deletions finish after the tap
 * returns.
 */
package com.ws.convert.jobs;

import static com.ws.convert.jobs.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.ws.convert.R;
import com.ws.convert.adapter.FolderInfoAndFileInfoAdapter;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FilterType;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;
import com.ws.convert.mvp.view.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.dialogs.ActionSheetDialog;
import app.folder.HomeFragment;
import app.util.FileHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home library (jobs 11 to 16): the list, folders, and what select mode does with the checked files. */
@RunWith(RobolectricTestRunner.class)
public class HomeLibraryTest extends JobTest {

    private HomeFragment home;

    @Before
    public void homeScreen() throws Exception {
        // Runs before every test, so each test begins on the home tab of a newly started main
        // screen rather than one touched by an earlier test.
        home = home(main());
    }

    /** The home tab of a fresh main screen. */
    static HomeFragment home(MainActivity main) {
        // Index 0 of the activity's fragments list is taken as the home tab; the cast fails if any
        // other fragment sits there.
        return (HomeFragment) main.fragments.get(0);
    }

    static LocalMedia videoNamed(String name) throws Exception {
        // Each of these factories wraps a generated file with a MIME type and three numbers handed
        // to picked; the audio ones pass 0 for the last two, the image one passes 0 for the first.
        return picked(video(name), "video/mp4", 2000, 320, 240);
    }

    static LocalMedia audioNamed(String name) throws Exception {
        return picked(audio(name), "audio/x-wav", 2000, 0, 0);
    }

    static LocalMedia damagedAudioNamed(String name) throws Exception {
        // Same MIME type and numbers as audioNamed, but the file comes from damaged(name), which
        // aBatchStoresOnlyTheFilesThatConvert relies on to produce one failing conversion.
        return picked(damaged(name), "audio/x-wav", 2000, 0, 0);
    }

    static LocalMedia imageNamed(String name) throws Exception {
        return picked(image(name), "image/png", 0, 320, 240);
    }

    /** Imports the media into the home list as a user does: the import button, the album, the pick. */
    static void importFromAlbum(HomeFragment home, LocalMedia... media) {
        // The count is read before the taps so the wait can demand exactly media.length new files:
        // importing two onto three existing ones waits for five, and a partial import times out
        // instead of passing.
        int before = homeFiles(home).size();
        tap(home.binding.filterButton7);
        tap(home.menuDialog.findViewById(R.id.album_button));
        pick(media);
        waitFor("the import", () -> homeFiles(home).size() == before + media.length);
    }

    /** Makes a folder on home through the new-folder dialog. */
    static void createFolder(HomeFragment home, String name) {
        tap(home.binding.filterButton10);
        // The name goes into the dialog that filterButton10 opened; the confirm button is looked
        // up inside that dialog by id.
        typeAndConfirm(home.actionSheetDialog, name);
        // The folder row is added after the confirm tap returns, so the helper waits for a row
        // with that exact name.
        waitFor("the folder " + name, () -> row(home.folderAdapter, name) != null);
    }

    static void typeAndConfirm(ActionSheetDialog dialog, String text) {
        dialog.editText.setText(text);
        tap(dialog.findViewById(R.id.confirm_button));
    }

    /** The shown row of that name (a folder's name, a file's name with its extension), or null. */
    static FolderInfoAndFileInfo row(FolderInfoAndFileInfoAdapter adapter, String name) {
        // Linear scan that returns the first match, so with two rows of the same name the earlier
        // one wins.
        for (FolderInfoAndFileInfo item : adapter.getData()) {
            if (name.equals(nameOf(item))) {
                return item;
            }
        }
        return null;
    }

    static String nameOf(FolderInfoAndFileInfo item) {
        // File rows join the name without extension and the extension, which carries its dot, so
        // "beach" and ".png" give "beach.png"; folder rows use the folder name alone.
        return item.isFolderInfo() ? item.getFolderInfo().getName()
                : item.getFileInfo().getNameNoExtension() + item.getFileInfo().getExtension();
    }

    /** The names of the shown rows, sorted. */
    static List<String> names(FolderInfoAndFileInfoAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (FolderInfoAndFileInfo item : adapter.getData()) {
            names.add(nameOf(item));
        }
        // Sorted in natural String order so assertions ignore the list's own order; capitals sort
        // before lower case, which puts "Trips" ahead of "c.png".
        Collections.sort(names);
        return names;
    }

    /** A tap on the list's row of that name. */
    static void tapRow(RecyclerView list, String name) {
        FolderInfoAndFileInfoAdapter adapter = (FolderInfoAndFileInfoAdapter) list.getAdapter();
        // indexOf(null) gives -1 when no row has the name, which the next assertion turns into a
        // readable failure instead of a tap at position -1.
        int position = adapter.getData().indexOf(row(adapter, name));
        assertTrue(name + " is not shown", position >= 0);
        // Qualified because this class's own tapRow shadows the statically imported Driver.tapRow,
        // so an unqualified call would not find the position-taking method.
        Driver.tapRow(list, position);
    }

    /** A tap on the cell of a dialog's list that shows the text. */
    static void tapText(RecyclerView list, String text) {
        // Walks every adapter position and searches that row's view tree, so the match is on
        // displayed text, not on the adapter's data; the first cell holding the exact text is
        // tapped.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Driver.row is qualified for the same reason as Driver.tapRow: the row method
            // declared here shadows the imported one.
            if (containsText(Driver.row(list, position), text)) {
                Driver.tapRow(list, position);
                return;
            }
        }
        // Failing here names the missing option at once, instead of the test timing out later on a
        // wait.
        throw new AssertionError(text + " is not offered");
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof TextView) {
            // Exact, case-sensitive comparison with the shown CharSequence: a TextView reading
            // "mkv (fast)" does not match "mkv".
            return text.contentEquals(((TextView) view).getText());
        }
        // Depth-first through the children; a view that is neither a TextView nor a ViewGroup
        // never matches.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits for the shared zip and gives the names it holds. */
    static TreeSet<String> sharedZip() throws Exception {
        // One-element array so the lambda, which may only capture effectively final locals, can
        // hand the started intent out of the wait.
        Intent[] chooser = {null};
        waitFor("the zip to be shared", () -> (chooser[0] = lastStarted()) != null);
        // shared takes the send intent out of the chooser; a zip share must carry the zip MIME
        // type.
        Intent send = shared(chooser[0]);
        assertEquals("application/zip", send.getType());
        // Only the last path segment of the stream URI is used, resolved inside
        // FileHelper.getZipDir(), so the zip is read from the app's zip folder by file name.
        File zip = new File(FileHelper.getZipDir(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        TreeSet<String> entries = new TreeSet<>();
        // try-with-resources closes the archive; entry names go into a TreeSet so comparison
        // ignores their order in the zip.
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(file.entries())) {
                entries.add(entry.getName());
            }
        }
        return entries;
    }

    /** The files in a folder row of the home list. */
    static int filesIn(HomeFragment home, String folder) {
        FolderInfoAndFileInfo row = row(home.folderAdapter, folder);
        // A missing row and a folder whose file list is null both count as 0, so waits on this
        // value keep polling instead of throwing.
        List<FileInfo> files = row == null ? null : row.getFolderInfo().getFileInfoList();
        return files == null ? 0 : files.size();
    }

    @Test
    public void listsSearchesAndFiltersTheHomeFiles() throws Exception {
        // Two files share the stem "beach" with different extensions, so the search below finds
        // two rows and the type filters split them.
        importFromAlbum(home, videoNamed("beach.mp4"), videoNamed("city.mp4"), imageNamed("beach.png"));
        assertEquals(List.of("beach.mp4", "beach.png", "city.mp4"), names(home.folderAdapter));

        // filterButton11 reveals sectionLayout4, which holds the search field.
        tap(home.binding.filterButton11);
        assertEquals(View.VISIBLE, home.binding.sectionLayout4.getVisibility());
        // Upper-case query against lower-case names: the wait for two rows passes only if the
        // search ignores case.
        home.binding.searchEdit.setText("BEACH");
        waitFor("the search", () -> home.folderAdapter.getData().size() == 2);
        assertEquals(List.of("beach.mp4", "beach.png"), names(home.folderAdapter));
        // filterButton12 ends the search, and the list must come back to all three rows.
        tap(home.binding.filterButton12);
        waitFor("the whole list", () -> home.folderAdapter.getData().size() == 3);

        tap(home.binding.filterButton4);
        // The choice is found by the label FilterType gives, so a change to those labels changes
        // what tapText looks for.
        tapText(home.singleChoiceDialog.findViewById(R.id.choice_list), FilterType.VIDEO.getFilterType());
        assertEquals(List.of("beach.mp4", "city.mp4"), names(home.folderAdapter));
        tap(home.binding.filterButton4);
        tapText(home.singleChoiceDialog.findViewById(R.id.choice_list), FilterType.IMAGE.getFilterType());
        assertEquals(List.of("beach.png"), names(home.folderAdapter));

        // Read once and discarded so that the intent read after the row tap is the one that tap
        // started.
        lastStarted();
        tapRow(home.binding.listView, "beach.png");
        Intent detail = lastStarted();
        assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the FileInfo under EXTRA_FILE_INFO; its stem, not the full name,
        // is compared.
        assertEquals("beach", ((FileInfo) detail.getParcelableExtra("EXTRA_FILE_INFO")).getNameNoExtension());
    }

    @Test
    public void createsAFolderButNotWithAnEmptyOrTakenName() {
        tap(home.binding.filterButton10);
        // An empty name is refused with a toast, and the dialog stays open for another try.
        typeAndConfirm(home.actionSheetDialog, "");
        waitForToast(R.string.name_can_not_be_empty);
        assertTrue(home.actionSheetDialog.isShowing());

        typeAndConfirm(home.actionSheetDialog, "Trips");
        waitFor("the folder", () -> row(home.folderAdapter, "Trips") != null);
        // A valid name adds the row and closes the dialog.
        assertFalse(home.actionSheetDialog.isShowing());

        tap(home.binding.filterButton10);
        // Reopening shows an empty field, so the earlier name is not kept in the dialog.
        assertEquals("", home.actionSheetDialog.editText.getText().toString());
        typeAndConfirm(home.actionSheetDialog, "Trips");
        waitForToast(R.string.toast_folder_name_exists);
        assertTrue(home.actionSheetDialog.isShowing());
        // The refused duplicate leaves exactly one row named Trips.
        assertEquals(List.of("Trips"), names(home.folderAdapter));
    }

    @Test
    public void convertsTwoCheckedFilesToOneFormat() throws Exception {
        importFromAlbum(home, videoNamed("beach.mp4"), videoNamed("city.mp4"));
        // filterButton9 enters select mode, where row taps check files instead of opening them.
        tap(home.binding.filterButton9);
        tapRow(home.binding.listView, "beach.mp4");
        tapRow(home.binding.listView, "city.mp4");
        // filterButton5 opens the batch format dialog for the checked files.
        tap(home.binding.filterButton5);
        assertTrue(home.batchConvertFormatDialog.isShowing());
        tapText(home.batchConvertFormatDialog.findViewById(R.id.recycler_view), "mkv");
        tap(home.batchConvertFormatDialog.findViewById(R.id.confirm_button));
        // Four rows: both sources stay, and one mkv is added for each.
        waitFor("the two conversions", () -> home.folderAdapter.getData().size() == 4);
        assertEquals(List.of("beach.mkv", "beach.mp4", "city.mkv", "city.mp4"), names(home.folderAdapter));
        for (FileInfo file : homeFiles(home)) {
            // Every file on disk must be larger than 1024 bytes, so an empty or truncated output
            // fails the test.
            assertTrue(file.getPath(), new File(file.getPath()).length() > 1024);
        }
    }

    @Test
    public void aBatchStoresOnlyTheFilesThatConvert() throws Exception {
        importFromAlbum(home, audioNamed("a.wav"), damagedAudioNamed("b.wav"));
        tap(home.binding.filterButton9);
        tapRow(home.binding.listView, "a.wav");
        tapRow(home.binding.listView, "b.wav");
        tap(home.binding.filterButton5);
        tapText(home.batchConvertFormatDialog.findViewById(R.id.recycler_view), "mp3");
        tap(home.batchConvertFormatDialog.findViewById(R.id.confirm_button));
        // The toast marks the end of the batch; records and rows are checked only after it.
        waitForToast(R.string.cancel_select_tips);
        // Only the readable source leaves a conversion record; b.wav, built damaged, adds none.
        assertEquals(List.of("a.mp3"), convertRecords());
        // Three rows: both sources plus the single converted file.
        waitFor("the converted row", () -> home.folderAdapter.getData().size() == 3);
        assertEquals(List.of("a.mp3", "a.wav", "b.wav"), names(home.folderAdapter));
    }

    @Test
    public void importsTheAlbumsMediaButNotOneOfAnUnknownType() throws Exception {
        tap(home.binding.filterButton7);
        tap(home.menuDialog.findViewById(R.id.album_button));
        // Picked directly rather than through importFromAlbum, whose wait would demand two new
        // files.
        pick(videoNamed("beach.mp4"), picked(video("clip.webm"), "video/webm", 2000, 320, 240));
        // Two picks give one file: the webm pick is not imported.
        waitFor("the import", () -> homeFiles(home).size() == 1);
        assertEquals(List.of("beach.mp4"), names(home.folderAdapter));
    }

    @Test
    public void sharesOneFileAsItselfAndTwoAsAZip() throws Exception {
        importFromAlbum(home, videoNamed("beach.mp4"), imageNamed("city.png"));
        tap(home.binding.filterButton9);
        tapRow(home.binding.listView, "beach.mp4");
        // Discarded so that the next lastStarted returns the share started by the tap below.
        lastStarted();
        tap(home.binding.filterButton16);
        // With one checked file, the share carries that file itself under its own MIME type and
        // name.
        Intent send = shared(lastStarted());
        assertEquals("video/mp4", send.getType());
        assertEquals("beach.mp4", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // A second check in the same select mode turns the same share button into a zip of both
        // files.
        tapRow(home.binding.listView, "city.png");
        tap(home.binding.filterButton16);
        assertEquals(new TreeSet<>(List.of("beach.mp4", "city.png")), sharedZip());
    }

    @Test
    public void movesCheckedFilesIntoAFolderAndIntoANewOneMadeFromTheDialog() throws Exception {
        createFolder(home, "Trips");
        // Four images: two go into the existing Trips folder, and two into a folder made from the
        // move dialog.
        importFromAlbum(home, imageNamed("a.png"), imageNamed("b.png"), imageNamed("c.png"), imageNamed("d.png"));

        tap(home.binding.filterButton9);
        tapRow(home.binding.listView, "a.png");
        tapRow(home.binding.listView, "b.png");
        tap(home.binding.filterButton8);
        RecyclerView folders = home.moveToFolderDialog.findViewById(R.id.folder_grid);
        // Two cells: the Trips folder and the cell labelled with the new-folder string tapped
        // further down.
        waitFor("the folders", () -> folders.getAdapter().getItemCount() == 2);
        tapText(folders, "Trips");
        // Waits on the folder's file count rather than the toast, then checks the toast.
        waitFor("the move", () -> filesIn(home, "Trips") == 2);
        waitForToast(R.string.toast_move_done);
        // The moved files leave the top level; the sort puts "Trips" before "c.png".
        assertEquals(List.of("Trips", "c.png", "d.png"), names(home.folderAdapter));

        tap(home.binding.filterButton9);
        tapRow(home.binding.listView, "c.png");
        tapRow(home.binding.listView, "d.png");
        tap(home.binding.filterButton8);
        // The same dialog object is reused, so folders still points at its list; tapping the
        // new-folder cell makes a folder and leaves the dialog open.
        tapText(folders, app().getString(R.string.new_folder));
        waitFor("the new folder", () -> folders.getAdapter().getItemCount() == 3);
        assertTrue(home.moveToFolderDialog.isShowing());
        // The test does not type the new folder's name; among the items of type 1, it is the one
        // not named Trips.
        String made = home.moveToFolderDialog.folderAdapter.getData().stream()
                .filter(f -> f.getItemType() == 1 && !"Trips".equals(f.getName()))
                .map(FolderInfo::getName).findFirst().get();
        tapText(folders, made);
        waitFor("the move", () -> filesIn(home, made) == 2);
        // Compared as sets because the sort position of the made name is unknown; all four images
        // now sit inside folders.
        assertEquals(new TreeSet<>(List.of("Trips", made)), new TreeSet<>(names(home.folderAdapter)));
        assertEquals(2, filesIn(home, "Trips"));
    }

    @Test
    public void deletesCheckedFilesOnlyOnConfirm() throws Exception {
        importFromAlbum(home, videoNamed("beach.mp4"), imageNamed("city.png"));
        // Paths are kept before deletion, because the list is empty afterwards.
        List<FileInfo> files = homeFiles(home);
        tap(home.binding.filterButton9);
        // filterButton13 checks every row, which here gives two checked items.
        tap(home.binding.filterButton13);
        assertEquals(2, home.folderAdapter.getCheckedItems().size());

        // filterButton3 opens the confirmation held in the sortDialog field; cancelling it must
        // keep both files.
        tap(home.binding.filterButton3);
        tap(home.sortDialog.findViewById(R.id.cancel_button));
        assertEquals(2, homeFiles(home).size());

        tap(home.binding.filterButton3);
        tap(home.sortDialog.findViewById(R.id.confirm_button));
        // Confirming empties the list, and each saved path must then be gone from disk.
        waitFor("the deletion", () -> home.folderAdapter.getData().isEmpty());
        for (FileInfo file : files) {
            assertFalse(file.getPath(), new File(file.getPath()).exists());
        }
    }
}
