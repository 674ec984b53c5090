/*
 * Exercises FileHelper on Robolectric's application storage, which Utils.init registers before
 * each test so FileHelper can reach it. One test writes a four-byte file, stores it under a fresh
 * uuid and deletes it through a FileInfo that carries only that uuid. The other test checks that
 * an output name gets a numbered suffix rather than reusing an existing file.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.Utils;
import com.ws.convert.data.bean.FileInfo;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where the app keeps each file, and the names it gives new ones. */
@RunWith(RobolectricTestRunner.class)
public class FileHelperTest {
    @Before
    public void init() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachStoredFileHasItsOwnFolderThatDeletingRemoves() throws Exception {
        File source = FileHelper.createOutputFile("clip", ".mp4");
        try (FileWriter writer = new FileWriter(source)) {
            writer.write("data");
        }
        String uuid = FileHelper.generateUuid();
        File stored = FileHelper.saveFile(uuid, source);

        assertEquals(FileHelper.getFileDir(uuid), stored.getParentFile());
        // A second uuid gives a different folder, so two stored files never share one.
        assertNotEquals(FileHelper.getFileDir(FileHelper.generateUuid()), stored.getParentFile());
        // "data" is four bytes, so the stored copy kept the whole content.
        assertEquals(4, stored.length());

        FileInfo fileInfo = new FileInfo();
        fileInfo.setUUID(uuid);
        // The FileInfo holds nothing but the uuid, which is enough for deleteFiles to find and
        // remove the stored file.
        FileHelper.deleteFiles(Collections.singletonList(fileInfo));
        assertFalse(stored.exists());
    }

    @Test
    public void newOutputNamesNeverTakeAnExistingFile() {
        File first = FileHelper.createOutputFile("song", ".mp3");
        File second = FileHelper.createOutputFile("song", ".mp3");

        assertEquals("song.mp3", first.getName());
        // The first call left song.mp3 on disk, so the second call puts "(1)" before the
        // extension.
        assertEquals("song(1).mp3", second.getName());
        assertTrue(first.exists() && second.exists());
        // The extension keeps its leading dot and comes back lowercased: "Song.MP3" gives ".mp3".
        assertEquals(".mp3", FileHelper.getExtension(new File("a/Song.MP3")));
    }
}
