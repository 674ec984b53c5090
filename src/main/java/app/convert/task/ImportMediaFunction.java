/*
 * Copies media picked by the user into app storage and records each copy. For each LocalMedia, the
 * real path is resolved and a uuid is made and added to the repository's new-file id set. The
 * extension then decides type 1, 2 or 3, and the file is copied into a per-uuid directory from
 * FileHelper.getFileDir. A FileInfo row is built from the copy and from the picker's metadata. The
 * id set and all rows are saved once, after the loop.
 */
package app.convert.task;

import com.blankj.utilcode.util.TimeUtils;
import app.util.FileHelper;
import com.blankj.utilcode.util.FileUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.Result;
import com.ws.convert.data.bean.VideoFormat;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ImportMediaFunction implements Function<Integer, Result> {
    public final ConvertPresenter2 owner;
    public final ArrayList mediaList;

    public ImportMediaFunction(ConvertPresenter2 owner, ArrayList mediaList) {
        this.owner = owner;
        this.mediaList = mediaList;
    }

    @Override
    public Result apply(Integer obj) throws Exception {
        Result result = new Result();

        // Read once here and written back once at the end, so the whole batch's ids reach the
        // repository in a single setNewFileSet call.
        Set taskIds = owner.repository.getNewFileSet();
        List fileInfos = new ArrayList();

        for (Object media : mediaList) {
            LocalMedia localMedia = (LocalMedia) media;
            File file = FileUtils.getFileByPath(localMedia.getRealPath());
            String uuid = FileHelper.generateUuid();
            // The uuid is added before the type check, so an item skipped below still leaves its
            // id in the set.
            taskIds.add(uuid);
            // A null file gives an empty base name at this step.
            String nameNoExtension = file == null ? "" : FileUtils.getFileNameNoExtension(file.getPath());
            String extension = FileHelper.getExtension(file);
            // The copy keeps the base name and extension taken from the picked file.
            String name = nameNoExtension + extension;
            String mimeType = localMedia.getMimeType();
            File outputFile = null;
            int type;
            // First match wins in the order video, audio, image; anything else is type 0 with no
            // output file, and is not imported.
            if (VideoFormat.isVideo(extension)) {
                type = 1;
                outputFile = new File(FileHelper.getFileDir(uuid), name);
            } else if (AudioFormat.isAudio(extension)) {
                type = 2;
                outputFile = new File(FileHelper.getFileDir(uuid), name);
            } else if (ImageFormat.isImage(extension)) {
                type = 3;
                outputFile = new File(FileHelper.getFileDir(uuid), name);
            } else {
                type = 0;
                continue;
            }

            // createOrExistsFile creates the target file, and its per-uuid parent directory where
            // needed, before the copy writes to it.
            FileUtils.createOrExistsFile(outputFile);
            FileUtils.copy(file, outputFile);

            FileInfo fileInfo = new FileInfo();
            fileInfo.setUUID(uuid);
            fileInfo.setNameNoExtension(nameNoExtension);
            fileInfo.setExtension(extension);
            fileInfo.setMimeType(mimeType);
            fileInfo.setPath(outputFile.getPath());
            // Size is measured on the copy, while mime type, duration, width and height come from
            // the picker's LocalMedia.
            fileInfo.setSize(FileUtils.getLength(outputFile));
            fileInfo.setDateAdded(TimeUtils.getNowMills());
            fileInfo.setDateModified(TimeUtils.getNowMills());
            fileInfo.setDuration(localMedia.getDuration());
            fileInfo.setWidth(localMedia.getWidth());
            fileInfo.setHeight(localMedia.getHeight());
            fileInfo.setType(type);
            fileInfos.add(fileInfo);
        }

        owner.repository.setNewFileSet(taskIds);
        // All rows go in one insertFiles call. If nothing matched, the set is still written back
        // and an empty list is inserted.
        owner.repository.dbHelper.database.getFileDao().insertFiles(fileInfos);
        return result;
    }
}
