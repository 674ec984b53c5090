/*
 * Maps the app's storage onto fixed folders under the private files dir and wraps the two ways a
 * stored file leaves the app: sharing and viewing. Every directory getter goes through the two dir
 * helpers, which create the folder on demand, so callers never check whether it exists. Stored
 * files are addressed by uuid through getFileDir, and outputs get unique names in temp through
 * createOutputFile. shareFile and openFile build an intent from a FileInfo's path and MIME type
 * and launch it through start.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.ws.convert.data.bean.FileInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Where the app keeps its files, all under its own files dir: store/{uuid}/ holds the stored file
 * (video, audio or image) of that uuid, temp/ conversion outputs and the copies made for
 * archives, output/ the copies the user saves, zip/ the archives, apk/ the downloaded update.
 * The directory getters make the directory if it is missing.
 */
public final class FileHelper {
    private FileHelper() {
    }

    /**
     * A new id for a stored file or a folder.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * The folder of the stored file with this uuid. Renaming keeps the file in it, and deleting
     * the folder deletes the file.
     */
    public static File getFileDir(String uuid) {
        if (uuid == null || uuid.isEmpty()) {
            // An empty uuid would name the whole store.
            throw new IllegalArgumentException("uuid is empty");
        }
        // Both the store folder and the uuid folder inside it are created if missing, so saveFile
        // can copy straight into it.
        return dir(new File(dir("store"), uuid));
    }

    /**
     * Copies file into the folder of uuid under its own name and returns the copy.
     */
    public static File saveFile(String uuid, File file) {
        // The copy is named like the source, e.g. store/{uuid}/clip.mp4 for clip.mp4.
        File copy = new File(getFileDir(uuid), file.getName());
        FileUtils.copy(file, copy);
        return copy;
    }

    /**
     * Deletes the folders of the stored files.
     */
    public static void deleteFiles(List<FileInfo> fileInfos) {
        for (FileInfo fileInfo : fileInfos) {
            // FileUtils.delete removes the uuid folder with its contents. getFileDir throws on an
            // empty uuid, which stops the loop with the earlier folders already gone.
            FileUtils.delete(getFileDir(fileInfo.getUUID()));
        }
    }

    /**
     * Conversion outputs and archive copies; cleared as a whole.
     */
    public static File getTempDir() {
        return dir("temp");
    }

    /**
     * A new empty file in the temp dir named nameNoExtension + extension ("song" + ".mp3"). If
     * that name is taken, a number goes before the extension: "song(1).mp3", "song(2).mp3".
     */
    public static File createOutputFile(String nameNoExtension, String extension) {
        File dir = getTempDir();
        File file = new File(dir, nameNoExtension + extension);
        // reserve creates the file, so the name is taken at once and a second call gets the next
        // number. Example: with song.mp3 and song(1).mp3 present, i reaches 2 and song(2).mp3 is
        // returned.
        for (int i = 1; !reserve(file); i++) {
            file = new File(dir, nameNoExtension + "(" + i + ")" + extension);
        }
        return file;
    }

    /**
     * Where the user's saved copies go; the detail screens show its path.
     */
    public static File getOutputDir() {
        return dir("output");
    }

    /**
     * Where the archives of several files go.
     */
    public static File getZipDir() {
        return dir("zip");
    }

    /**
     * Where the downloaded update APK is written.
     */
    public static File getApkFile() {
        return new File(dir("apk"), "update.apk");
    }

    /**
     * The extension with its dot, in lower case (".mp4"); "" for a null file or a name without
     * one.
     */
    public static String getExtension(File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Only the part after the last dot counts: "a.tar.GZ" gives ".gz", and a name like
        // ".nomedia" is all extension.
        return dot < 0 ? "" : name.substring(dot).toLowerCase(Locale.ROOT);
    }

    /**
     * Offers the file to the apps that take a shared file of its type.
     */
    public static void shareFile(FileInfo fileInfo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType(fileInfo));
        // The uri from UriUtils.file2Uri goes to the receiving app, and the read-permission flag
        // lets that app open it.
        intent.putExtra(Intent.EXTRA_STREAM, uri(fileInfo));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title leaves the chooser with its default heading.
        start(Intent.createChooser(intent, null));
    }

    /**
     * Opens the file in an app that views its type.
     */
    public static void openFile(FileInfo fileInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri(fileInfo), mimeType(fileInfo));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent);
    }

    private static File dir(String name) {
        // Every folder sits under the app's private files dir, e.g. dir("zip") is filesDir/zip.
        return dir(new File(Utils.getApp().getFilesDir(), name));
    }

    private static File dir(File dir) {
        FileUtils.createOrExistsDir(dir);
        return dir;
    }

    /**
     * Creates the file if it does not exist yet. A file that cannot be made at all also ends the
     * search, and the caller's write then fails.
     */
    private static boolean reserve(File file) {
        try {
            // createNewFile checks and creates in one atomic step. It returns false when the name
            // already exists, which moves the caller's loop on to the next number.
            return file.createNewFile();
        } catch (IOException e) {
            return true;
        }
    }

    private static Uri uri(FileInfo fileInfo) {
        return UriUtils.file2Uri(new File(fileInfo.getPath()));
    }

    private static String mimeType(FileInfo fileInfo) {
        return fileInfo.getMimeType() == null ? "*/*" : fileInfo.getMimeType();
    }

    /**
     * Starts the intent from the activity on top, or as a new task when there is none.
     */
    private static void start(Intent intent) {
        Activity activity = ActivityUtils.getTopActivity();
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                // Android refuses a start from the application context, rather than an activity,
                // unless FLAG_ACTIVITY_NEW_TASK is set.
                Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ActivityNotFoundException e) {
            // When no app handles the type, only a warning is logged, and the caller gets no sign
            // that nothing opened.
            LogUtils.w("no app for " + intent);
        }
    }
}
