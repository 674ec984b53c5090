/*
 * Imports a list of content URIs as new library files in two passes. The first pass checks every
 * URI before anything is copied: a file under 1024 bytes, a video or audio file whose whole-second
 * duration is below 1 or that cannot be probed, or an unrecognized extension makes apply return a
 * Result holding false with nothing stored. The second pass copies each file into a directory
 * named for a fresh UUID, reads its duration or dimensions, adds the UUID to the repository's
 * new-file set and batch-inserts the records, returning true.
 */
package app.convert.task;

import io.reactivex.functions.Function;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.MediaInformation;
import com.arthenica.ffmpegkit.StreamInformation;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.Result;
import com.ws.convert.data.bean.VideoFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.util.FileHelper;
import com.blankj.utilcode.util.TimeUtils;

/**
 * 导入文件任务
 */
public class ImportFilesTask implements Function<Integer, Result> {

    /**
     * Provides the repository whose new-file set and file DAO this task updates.
     */
    public final ConvertPresenter2 host;
    /**
     * Raw list of android.net.Uri objects; each is resolved with UriUtils.uri2File in both passes.
     */
    public final List uris;

    public ImportFilesTask(ConvertPresenter2 host, List uris) {
        this.host = host;
        this.uris = uris;
    }

    @Override
    public Result apply(Integer o) throws Exception {

        Result result = new Result();

        for (Object uri : uris) {
            File input = UriUtils.uri2File((Uri) uri);
            // The first file below 1024 bytes, e.g. a 900-byte file, rejects the whole batch.
            if (input.length() < 1024) {
                result.setObject(false);
                return result;
            }
            String temp = FileHelper.getExtension(input);
            if (VideoFormat.isVideo(temp) || AudioFormat.isAudio(temp)) {
                try {
                    MediaInformation mediaInformation = FFprobeKit.getMediaInformation(input.getPath()).getMediaInformation();
                    long duration = mediaInformation.getNumberProperty("duration");
                    if (duration < 1) {
                        result.setObject(false);
                        return result;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setObject(false);
                    return result;
                }
            } else if (ImageFormat.isImage(temp)) {
                // images need no duration check
            } else {
                result.setObject(false);
                return result;
            }
        }

        // LoadHomeListTask reads this set to flag new entries and then clears it.
        Set<String> uuids = host.repository.getNewFileSet();

        List<FileInfo> fileInfos = new ArrayList<>();
        for (Object t : uris) {
            File input = UriUtils.uri2File((Uri) t);

            String uuid = FileHelper.generateUuid();
            uuids.add(uuid);

            String nameNoExtension;
            if (input == null) {
                nameNoExtension = "";
            } else {
                nameNoExtension = FileUtils.getFileNameNoExtension(input.getPath());
            }
            String extension = FileHelper.getExtension(input);
            // name keeps the source file name for the copy inside the UUID directory.
            String name = nameNoExtension + extension;

            String mimeType = "";
            File newFile = null;
            long duration = 0;
            long width = 0;
            long height = 0;
            int type = 0;

            if (VideoFormat.isVideo(extension)) {
                newFile = new File(FileHelper.getFileDir(uuid), name);
                mimeType = VideoFormat.getMimeType(extension);

                MediaInformation mediaInformation = FFprobeKit.getMediaInformation(input.getPath()).getMediaInformation();
                duration = mediaInformation.getNumberProperty("duration");
                duration = durationMillis(mediaInformation);
                List<StreamInformation> mediaStreams = mediaInformation.getStreams();
                // Only the first stream is read for width and height; with no streams both stay 0.
                if (mediaStreams.size() > 0) {
                    StreamInformation mediaStream = mediaStreams.get(0);
                    width = mediaStream.getNumberProperty("width");
                    height = mediaStream.getNumberProperty("height");
                }

                // Type codes match ConvertFilesTask: 1 video, 2 audio, 3 image.
                type = 1;
            } else if (AudioFormat.isAudio(extension)) {
                newFile = new File(FileHelper.getFileDir(uuid), name);
                mimeType = AudioFormat.getMimeType(extension);

                MediaInformation mediaInformation = FFprobeKit.getMediaInformation(input.getPath()).getMediaInformation();
                duration = mediaInformation.getNumberProperty("duration");
                duration = durationMillis(mediaInformation);

                type = 2;
            } else if (ImageFormat.isImage(extension)) {
                newFile = new File(FileHelper.getFileDir(uuid), name);
                mimeType = ImageFormat.getMimeType(extension);

                int[] sizes = new int[2];
                if (input == null) {
                    sizes[0] = 0;
                    sizes[1] = 0;
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds makes decodeFile read only the image header, filling
                    // outWidth and outHeight without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(input.getAbsolutePath(), options);
                    sizes[0] = options.outWidth;
                    sizes[1] = options.outHeight;
                }
                width = sizes[0];
                height = sizes[1];

                type = 3;
            }

            // Creates the file, with its UUID directory, before the copy writes into it.
            FileUtils.createOrExistsFile(newFile);
            FileUtils.copy(input, newFile);

            // Unlike ConvertFilesTask, the record is built with new FileInfo() and no folder UUID
            // is set here.
            FileInfo fileInfo = new FileInfo();
            fileInfo.setUUID(uuid);
            fileInfo.setNameNoExtension(nameNoExtension);
            fileInfo.setExtension(extension);
            fileInfo.setMimeType(mimeType);
            fileInfo.setPath(newFile.getPath());
            fileInfo.setSize(FileUtils.getLength(newFile));
            fileInfo.setDateAdded(TimeUtils.getNowMills());
            fileInfo.setDateModified(TimeUtils.getNowMills());
            fileInfo.setDuration(duration);
            fileInfo.setWidth(width);
            fileInfo.setHeight(height);
            fileInfo.setType(type);
            fileInfos.add(fileInfo);
        }

        // Written back before the insert so the set already holds every new UUID.
        host.repository.setNewFileSet(uuids);
        host.repository.dbHelper.database.getFileDao().insertFiles(fileInfos);

        result.setObject(true);
        return result;
    }

    /**
     * ffprobe's duration in milliseconds, the unit the library keeps for every file;
     * getNumberProperty("duration") gives whole seconds.
     */
    private static long durationMillis(MediaInformation mediaInformation) {
        // getDuration gives seconds as a decimal string; "12.3456" becomes 12345.6 and rounds to
        // 12346 ms.
        return Math.round(Double.parseDouble(mediaInformation.getDuration()) * 1000);
    }
}
