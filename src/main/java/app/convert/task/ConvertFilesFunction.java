/*
 * Converts a list of files to one output format, one file at a time, then records the results. For
 * each FileInfo it derives an OriginFileInfo and creates an output file. When the source format
 * already matches it copies the source; otherwise it runs an FFmpegKit command, polls the session
 * until it ends and posts progress Runnables to the UI thread. Files that were copied or converted
 * successfully are then saved under fresh UUIDs, added to the repository's new-folder-file set and
 * batch-inserted as FileInfo rows. It shares sessionIds, folderInfo, repository and the view with
 * its ConvertPresenter owner.
 */
package app.convert.task;

import io.reactivex.functions.Function;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.SessionState;
import com.arthenica.ffmpegkit.Statistics;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.Result;
import com.ws.convert.data.bean.VideoFormat;

import app.file.FileInfoFactory;
import com.arthenica.ffmpegkit.FFmpegKit;
import app.util.FileHelper;
import com.blankj.utilcode.util.TimeUtils;
import app.util.ViewBindings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConvertFilesFunction implements Function {

    public final ConvertPresenter owner;

    /**
     * Items are cast to FileInfo one by one, so every element must be a FileInfo.
     */
    public final List files;

    /**
     * Format name looked up in the video, audio or image table that matches each file's type, both
     * for the command and for the saved extension.
     */
    public final String outputFormat;

    public ConvertFilesFunction(ConvertPresenter owner, List files, String outputFormat) {
        this.owner = owner;
        this.files = files;
        this.outputFormat = outputFormat;
    }

    /**
     * The Integer input is only a trigger and the returned Result is empty. The work shows through
     * the view callbacks, the repository set and the database.
     */
    @Override
    public Object apply(Object o) throws Exception {
        //noinspection unused
        Integer value = (Integer) o;
        Result result = new Result();

        // These are parallel lists: index j in both refers to the same file, because they are
        // appended together. They only hold files that were copied or converted successfully.
        List<OriginFileInfo> originFiles = new ArrayList<>();
        List<File> outputs = new ArrayList<>();

        // sessionIds is replaced at the start of every run, so it only holds entries from this
        // run.
        owner.sessionIds = new HashSet<>();

        int size = files.size();
        for (int i = 0; i < size; i++) {
            FileInfo fileInfo = (FileInfo) files.get(i);

            OriginFileInfo originFileInfo = OriginFileInfo.getOriginFileInfo(fileInfo);

            boolean sameFormat = false;

            File output = null;

            String command = null;

            int type = originFileInfo.getType();

            if (type == 1) {
                VideoFormat originFormat = VideoFormat.getVideoFormat(originFileInfo.getExtension());
                VideoFormat outputFormat2 = VideoFormat.getVideoFormat(outputFormat);

                // The output file is made before the format check, so the same-format branch
                // copies into it and the ffmpeg branch builds its command against it.
                output = FileHelper.createOutputFile(originFileInfo.getNameNoExtension(), outputFormat2.getExtension());

                if (!originFormat.equals(outputFormat2)) {
                    command = ViewBindings.buildVideoCommand(originFileInfo, output, outputFormat2);
                } else {
                    sameFormat = true;
                    FileUtils.copy(FileUtils.getFileByPath(originFileInfo.getPath()), output);
                }
            } else if (type == 2) {
                AudioFormat originFormat = AudioFormat.getAudioFormat(originFileInfo.getExtension());
                AudioFormat outputFormat2 = AudioFormat.getAudioFormat(outputFormat);

                output = FileHelper.createOutputFile(originFileInfo.getNameNoExtension(), outputFormat2.getExtension());

                if (!originFormat.equals(outputFormat2)) {
                    command = ViewBindings.buildAudioCommand(originFileInfo, output, outputFormat2);
                } else {
                    sameFormat = true;
                    FileUtils.copy(FileUtils.getFileByPath(originFileInfo.getPath()), output);
                }
            } else if (type == 3) {
                ImageFormat originFormat = ImageFormat.getImageFormat(originFileInfo.getExtension());
                ImageFormat outputFormat2 = ImageFormat.getImageFormat(outputFormat);

                output = FileHelper.createOutputFile(originFileInfo.getNameNoExtension(), outputFormat2.getExtension());

                if (!originFormat.equals(outputFormat2)) {
                    // Unlike the video and audio cases, the image command is built without the
                    // format object.
                    command = ViewBindings.buildImageCommand(originFileInfo, output);
                } else {
                    sameFormat = true;
                    FileUtils.copy(FileUtils.getFileByPath(originFileInfo.getPath()), output);
                }
            }

            if (!sameFormat) {
                // No completion callback is given, so the loop below polls the session state to
                // learn when it ends.
                FFmpegSession session = FFmpegKit.executeAsync(command, null);

                // Poll the session until it is neither created nor running
                while (true) {
                    SessionState state = session.getState();
                    if (state != SessionState.CREATED && state != SessionState.RUNNING) {
                        // Completion progress counts finished files. With 4 files, the second (i =
                        // 1) gives (2 / 4.0) * 100 = 50.
                        if (state == SessionState.COMPLETED) {
                            int progress = (int) ((i + 1) / (double) size * 100);

                            final int x = progress;
                            ThreadUtils.runOnUiThread(new ViewUpdateRunnable(ConvertFilesFunction.this, x));
                        }
                        // Any state other than CREATED or RUNNING ends polling; only COMPLETED
                        // posts a progress update.
                        break;
                    }

                    if (state == SessionState.CREATED) {
                        LogUtils.d("SessionState: CREATED");
                        // The ID is added on every poll while the session is CREATED or RUNNING,
                        // and the HashSet keeps one copy.
                        owner.sessionIds.add(session.getSessionId());
                    } else if (state == SessionState.RUNNING) {
                        LogUtils.d("SessionState: RUNNING");
                        owner.sessionIds.add(session.getSessionId());
                        Statistics statistics = session.getLastReceivedStatistics();
                        if (statistics != null) {
                            // Uses integer division. With 3 files, the second file at 60% session
                            // progress gives 33 * 1 + 60 / 3 = 53. With more than 100 files, 100 /
                            // size would be 0, so the base is 100 * i / size.
                            int progress = 100 * i / size
                                    + ViewBindings.calculateProgress(statistics.getTime(), originFileInfo.getDuration()) / size;

                            final int x = progress;
                            ThreadUtils.runOnUiThread(new ProgressRunnable(ConvertFilesFunction.this, x));
                        }
                    }

                    // Sleeping between polls blocks the thread running apply. Files are therefore
                    // converted strictly in order, and apply returns only after the last one.
                    Thread.sleep(100L);
                }
                // A failed or cancelled file has no output to record.
                if (session.getState() != SessionState.COMPLETED || !session.getReturnCode().isValueSuccess()) {
                    continue;
                }
            } else {
                // Copied files post the same completion percentage as converted ones, but through
                // ViewRefreshRunnable.
                int progress = (int) ((i + 1) / (double) size * 100);

                final int x = progress;
                ThreadUtils.runOnUiThread(new ViewRefreshRunnable(ConvertFilesFunction.this, x));
            }

            originFiles.add(originFileInfo);
            outputs.add(output);
        }

        // This is posted once all files are processed and before saving, so the view clears its
        // selection and shows loading while the rest of apply runs.
        ThreadUtils.runOnUiThread(new FinishConvertRunnable(ConvertFilesFunction.this));

        // The set is read once, gets one UUID per recorded file, and is stored back before the
        // insert. FolderLoadFunction marks these UUIDs as new and then empties the set.
        Set<String> newFileSet = owner.repository.getNewFolderFileSet();

        String extension;
        String mimeType;
        File output;
        List<FileInfo> fileInfoList = new ArrayList<>();
        for (int j = 0; j < originFiles.size(); j++) {
            extension = null;
            mimeType = null;
            output = null;

            OriginFileInfo originFileInfo = originFiles.get(j);
            File file = outputs.get(j);
            int type = originFileInfo.getType();

            // Each output gets its own new UUID here, and the output file from the first loop is
            // handed to FileHelper.saveFile under it.
            String uuid = FileHelper.generateUuid();

            newFileSet.add(uuid);

            // As in the first loop, type 1, 2 or 3 picks the format table, and output must be set
            // by one of them for getPath below.
            if (type == 1) {
                output = FileHelper.saveFile(uuid, file);
                extension = VideoFormat.videoFormat2Extension(outputFormat);
                mimeType = VideoFormat.getMimeType(extension);
            } else if (type == 2) {
                output = FileHelper.saveFile(uuid, file);
                extension = AudioFormat.audioFormat2Extension(outputFormat);
                mimeType = AudioFormat.getMimeType(extension);
            } else if (type == 3) {
                output = FileHelper.saveFile(uuid, file);
                extension = ImageFormat.imageFormat2Extension(outputFormat);
                mimeType = ImageFormat.getMimeType(extension);
            }

            FileInfo fileInfo = FileInfoFactory.create(uuid);
            FolderInfo folderInfo = owner.folderInfo;
            // Without a current folder on the owner, the file gets no folder UUID from here.
            if (folderInfo != null) {
                fileInfo.setFolderInfoUUID(folderInfo.getUUID());
            }
            fileInfo.setNameNoExtension(originFileInfo.getNameNoExtension());
            fileInfo.setExtension(extension);
            fileInfo.setMimeType(mimeType);
            fileInfo.setPath(output.getPath());
            fileInfo.setSize(FileUtils.getLength(output));
            fileInfo.setDateAdded(TimeUtils.getNowMills());
            fileInfo.setDateModified(TimeUtils.getNowMills());
            fileInfo.setDuration(originFileInfo.getDuration());
            fileInfo.setWidth(originFileInfo.getWidth());
            fileInfo.setHeight(originFileInfo.getHeight());
            fileInfo.setType(type);
            fileInfo.setAddConvertRecord(true);
            fileInfo.setDateConvert(TimeUtils.getNowMills());

            fileInfoList.add(fileInfo);
        }

        owner.repository.setNewFolderFileSet(newFileSet);

        // All rows go in one insertFiles call, which still runs with an empty list when nothing
        // succeeded. RefreshRunnable is posted only after it returns.
        owner.repository.dbHelper.database.getFileDao().insertFiles(fileInfoList);
        ThreadUtils.runOnUiThread(new RefreshRunnable(ConvertFilesFunction.this));

        return result;
    }
}
