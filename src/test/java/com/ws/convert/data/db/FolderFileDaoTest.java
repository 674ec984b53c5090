/*
 * Tests FolderFileDao against the database that the app's own DatabaseModule provides, opened
 * fresh for each test and closed afterwards together with a single-thread executor. Every DAO call
 * goes through io(), which submits the call to that executor and blocks on its result. The DAO
 * thus runs off the main thread, as the app calls it, while the test stays sequential. Files are
 * tied to folders only by their folder UUID, and rows are checked by the name, extension, size and
 * duration read back.
 */
package com.ws.convert.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import modules.DatabaseModule;
import org.robolectric.RuntimeEnvironment;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoWithFileInfo;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The library's tables through the app's own Room database and its DAO, off the main thread as the app calls it. */
@RunWith(RobolectricTestRunner.class)
public class FolderFileDaoTest {
    /**
     * With one thread, the submitted calls run one at a time in the order they are given.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private DB db;
    private FolderFileDao dao;

    @Before
    public void open() {
        db = new DatabaseModule().provideDatabase(RuntimeEnvironment.getApplication());
        dao = db.getFileDao();
    }

    @After
    public void close() {
        db.close();
        io.shutdown();
    }

    /**
     * get() blocks until the work has finished; an exception thrown by the work comes out wrapped
     * in an ExecutionException and fails the test.
     */
    private <T> T io(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }

    private static FolderInfo folder(String uuid, String name) {
        FolderInfo folder = new FolderInfo();
        folder.setUUID(uuid);
        folder.setName(name);
        return folder;
    }

    /**
     * Every file gets the same extension, size and duration, so only the uuid, folder and name
     * tell the files apart.
     */
    private static FileInfo file(String uuid, String folderUuid, String name) {
        FileInfo file = new FileInfo();
        file.setUUID(uuid);
        file.setFolderInfoUUID(folderUuid);
        file.setNameNoExtension(name);
        file.setExtension("mp4");
        file.setSize(1234);
        file.setDuration(5000);
        return file;
    }

    @Test
    public void folderWithTwoFilesIsReadBackWithItsFiles() throws Exception {
        FolderInfoWithFileInfo read = io(() -> {
            dao.insertFolder(folder("F1", "Holiday"));
            dao.insertFiles(Arrays.asList(file("a", "F1", "beach"), file("b", "F1", "hills")));
            // File c points at a folder other than F1, so it must be left out of F1's files.
            dao.insertFile(file("c", "OTHER", "elsewhere"));
            return dao.getFolderWithFiles("F1");
        });
        assertEquals("Holiday", read.getFolderInfo().getName());
        List<String> names = new ArrayList<>();
        for (FileInfo f : read.getFileInfoList()) {
            names.add(f.getNameNoExtension() + "." + f.getExtension() + ":" + f.getSize() + ":" + f.getDuration());
        }
        // Sorting makes the check independent of the order in which the rows come back.
        names.sort(null);
        assertEquals(Arrays.asList("beach.mp4:1234:5000", "hills.mp4:1234:5000"), names);
        // Only F1 was inserted as a folder, so only one folder is listed, even though file c
        // exists.
        assertEquals(1, io(() -> dao.getFoldersWithFiles()).size());
    }

    @Test
    public void updatedFileMovesAndKeepsItsKeyDeletedFileLeavesItsFolder() throws Exception {
        // Both objects are made outside the lambda, so the same instances are changed and then
        // passed to update and delete.
        FileInfo moved = file("a", "F1", "beach");
        FileInfo gone = file("b", "F1", "hills");
        io(() -> {
            dao.insertFolder(folder("F1", "One"));
            dao.insertFolder(folder("F2", "Two"));
            dao.insertFiles(Arrays.asList(moved, gone));
            // The folder, name and convert-record flag change on the same object while its UUID
            // stays "a", so updateFiles changes that row and adds none.
            moved.setFolderInfoUUID("F2");
            moved.setNameNoExtension("renamed");
            moved.setAddConvertRecord(true);
            dao.updateFiles(Arrays.asList(moved));
            dao.deleteFile(gone);
            return null;
        });
        // F1 ends up empty: a has moved to F2 and b is deleted.
        assertTrue(io(() -> dao.getFilesByFolderUUID("F1")).isEmpty());
        List<FileInfo> inTwo = io(() -> dao.getFilesByFolderUUID("F2"));
        assertEquals(1, inTwo.size());
        assertEquals("a", inTwo.get(0).getUUID());
        assertEquals("renamed", inTwo.get(0).getNameNoExtension());
        // a converted file is listed among the convert records
        assertEquals("a", io(() -> dao.getConvertRecords()).get(0).getUUID());
        // the folder itself is renamed in place and deleted with deleteFolders
        FolderInfo two = folder("F2", "Renamed");
        io(() -> { dao.updateFolder(two); return null; });
        assertEquals("Renamed", io(() -> dao.getFolderWithFiles("F2")).getFolderInfo().getName());
        io(() -> { dao.deleteFolders(Arrays.asList(two)); return null; });
        // Once the folder is deleted, looking it up gives null rather than an empty folder.
        assertNull(io(() -> dao.getFolderWithFiles("F2")));
    }
}
