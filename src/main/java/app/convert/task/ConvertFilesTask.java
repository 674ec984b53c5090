/*
 * Converts a batch of media files to one target format, then records the results as new converted
 * files. The first loop handles files one at a time: inputs already in the target format are
 * copied, others run through an FFmpeg session that is polled every 100 ms while progress is
 * posted to the UI thread, and only files that finish go into two parallel lists. The second loop
 * stores each output under a fresh UUID, builds its FileInfo and adds the UUID to the repository's
 * new-convert-record set before one batch insert. It blocks its calling thread while polling and
 * reaches the view only through ThreadUtils.runOnUiThread.
 */
package app.convert.task;

import io.reactivex.functions.Function;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.SessionState;
import com.arthenica.ffmpegkit.Statistics;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.Result;
import com.ws.convert.data.bean.VideoFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.file.FileInfoFactory;
import app.util.FileHelper;
import app.util.ViewBindings;
import com.blankj.utilcode.util.TimeUtils;

/**
 * 转换文件任务
 */
public class ConvertFilesTask implements Function {

    /**
     * Supplies the repository, the optional destination folderInfo and the sessionIds set this
     * task fills.
     */
    public final AddConvertedFilePresenter presenter;
    /**
     * Raw list of items to convert; each element is cast to FileInfo.
     */
    public final List fileInfos;
    /**
     * Target format name, resolved separately for each file's type through VideoFormat,
     * AudioFormat or ImageFormat.
     */
    public final String targetFormat;

    public ConvertFilesTask(AddConvertedFilePresenter presenter, List fileInfos, String targetFormat) {
        this.presenter = presenter;
        this.fileInfos = fileInfos;
        this.targetFormat = targetFormat;
    }

    /**
     * The input o is not used; the returned Result is empty, and the outcome lives in the database
     * and the repository set.
     */
    @Override
    public Object apply(Object o) throws Exception {

        Result result = new Result();
        // originFileInfos and outputFiles are parallel: entries are added together, so index i of
        // one matches index i of the other in the second loop.
        List<OriginFileInfo> originFileInfos = new ArrayList<>();
        List<File> outputFiles = new ArrayList<>();

        // A fresh set per call, so the presenter only holds IDs of sessions started by this batch.
        presenter.sessionIds = new HashSet<>();

        for (int i = 0, size = fileInfos.size(); i < size; i++) {

            OriginFileInfo originFileInfo = OriginFileInfo.getOriginFileInfo((FileInfo) fileInfos.get(i));

            // Type codes: 1 video, 2 audio, 3 image, as the format classes used in each case show.
            int type = originFileInfo.getType();
            File output = null;
            String commands = null;
            // copy marks files whose source and target formats are equal; they are copied directly
            // and never reach FFmpeg.
            boolean copy = false;
            switch (type) {
                case 1:
                    VideoFormat tempV = VideoFormat.getVideoFormat(originFileInfo.getExtension());
                    VideoFormat targetV = VideoFormat.getVideoFormat(targetFormat);
                    // The output file is named before choosing between conversion and copy, so
                    // both paths write to the same target.
                    output = FileHelper.createOutputFile(originFileInfo.getNameNoExtension(), targetV.getExtension());
                    if (!tempV.equals(targetV)) {
                        commands = ViewBindings.buildVideoCommand(originFileInfo, output, targetV);
                    } else {
                        copy = true;
                        File input = FileUtils.getFileByPath(originFileInfo.getPath());
                        FileUtils.copy(input, output);
                    }
                    break;
                case 2:
                    AudioFormat tempA = AudioFormat.getAudioFormat(originFileInfo.getExtension());
                    AudioFormat targetA = AudioFormat.getAudioFormat(targetFormat);
                    output = FileHelper.createOutputFile(originFileInfo.getNameNoExtension(), targetA.getExtension());
                    if (!tempA.equals(targetA)) {
                        commands = ViewBindings.buildAudioCommand(originFileInfo, output, targetA);
                    } else {
                        copy = true;
                        File input = FileUtils.getFileByPath(originFileInfo.getPath());
                        FileUtils.copy(input, output);
                    }
                    break;
                case 3:
                    ImageFormat tempI = ImageFormat.getImageFormat(originFileInfo.getExtension());
                    ImageFormat targetI = ImageFormat.getImageFormat(targetFormat);
                    output = FileHelper.createOutputFile(originFileInfo.getNameNoExtension(), targetI.getExtension());
                    if (!tempI.equals(targetI)) {
                        // Unlike video and audio, the image command gets only the input info and
                        // the output file, with no format object.
                        commands = ViewBindings.buildImageCommand(originFileInfo, output);
                    } else {
                        copy = true;
                        File input = FileUtils.getFileByPath(originFileInfo.getPath());
                        FileUtils.copy(input, output);
                    }
                    break;
            }

            if (!copy) {
                // The null argument passes no completion callback; completion is detected by
                // polling getState below.
                FFmpegSession session = FFmpegKit.executeAsync(commands, null);

                while (true) {
                    SessionState state = session.getState();
                    // CREATED and RUNNING keep the loop going; the session ID is added on each
                    // pass, and the set ignores repeats.
                    if (state == SessionState.CREATED || state == SessionState.RUNNING) {

                        if (state == SessionState.CREATED) {
                            LogUtils.d("SessionState: CREATED");
                            presenter.sessionIds.add(session.getSessionId());
                        } else if (state == SessionState.RUNNING) {
                            LogUtils.d("SessionState: RUNNING");
                            presenter.sessionIds.add(session.getSessionId());
                            Statistics statistics = session.getLastReceivedStatistics();
                            if (statistics != null) {
                                // Each file owns an equal integer slice of 100. Example: size 3, i
                                // 1, calculateProgress 60 gives 33 + 20 = 53. With more than 100
                                // files, 100 / size would be 0, so the base is 100 * i / size.
                                int oldProgress = 100 * i / size;
                                int newProgress = oldProgress + ViewBindings.calculateProgress(statistics.getTime(), originFileInfo.getDuration()) / size;
                                ThreadUtils.runOnUiThread(new IndexedRunnable(this, newProgress));
                            }
                        }

                        // Polls ten times a second; the sleep keeps the loop from spinning on the
                        // state check.
                        Thread.sleep(100);

                    } else if (state == SessionState.COMPLETED) {
                        // A completed file moves progress to the end of its slice: size 3, i 0
                        // gives (1/3)*100 = 33.3, cast to 33, and the last file always gives 100.
                        int newProgress = (int) (((double) (i + 1) / size) * 100);
                        ThreadUtils.runOnUiThread(new ProgressPostTask(this, newProgress));
                        break;
                    } else {
                        // Any other state ends polling without a progress update, and the file is
                        // skipped below.
                        break;
                    }
                }
                // A failed or cancelled file has no output to record.
                if (session.getState() != SessionState.COMPLETED || !session.getReturnCode().isValueSuccess()) {
                    continue;
                }
            } else {
                // Copied files post the same end-of-slice value at once, through a different
                // runnable than the FFmpeg path.
                int newProgress = (int) (((double) (i + 1) / size) * 100);
                ThreadUtils.runOnUiThread(new ProgressUpdateTask(this, newProgress));
            }

            originFileInfos.add(originFileInfo);
            outputFiles.add(output);
        }

        // Posted once, after every file has been processed and before any record is written.
        ThreadUtils.runOnUiThread(new RefreshTask(this));

        // Repository set that gains each new record's UUID; it is written back after the loop.
        Set<String> uuids = presenter.repository.getNewConvertRecordSet();

        // This local list shadows the fileInfos field from here on; it holds the new records, not
        // the inputs.
        List<FileInfo> fileInfos = new ArrayList<>();
        for (int i = 0; i < originFileInfos.size(); i++) {
            OriginFileInfo originFileInfo = originFileInfos.get(i);
            File file = outputFiles.get(i);

            // Each output gets a fresh UUID, which keys both its stored file and its FileInfo.
            String uuid = FileHelper.generateUuid();
            uuids.add(uuid);

            String mimeType = null;
            File newFile = null;
            String newExtension = null;
            int type = originFileInfo.getType();
            switch (type) {
                case 1:
                    // The record's path and size come from the file saveFile returns, not from the
                    // temporary output.
                    newFile = FileHelper.saveFile(uuid, file);
                    // The extension and MIME type are derived from targetFormat for every file of
                    // this type.
                    newExtension = VideoFormat.videoFormat2Extension(targetFormat);
                    mimeType = VideoFormat.getMimeType(newExtension);
                    break;
                case 2:
                    newFile = FileHelper.saveFile(uuid, file);
                    newExtension = AudioFormat.audioFormat2Extension(targetFormat);
                    mimeType = AudioFormat.getMimeType(newExtension);
                    break;
                case 3:
                    newFile = FileHelper.saveFile(uuid, file);
                    newExtension = ImageFormat.imageFormat2Extension(targetFormat);
                    mimeType = ImageFormat.getMimeType(newExtension);
                    break;
            }

            FileInfo fileInfo = FileInfoFactory.create(uuid);
            // Without a presenter folder, the folder UUID stays as FileInfoFactory set it.
            if (presenter.folderInfo != null) fileInfo.setFolderInfoUUID(presenter.folderInfo.getUUID());
            fileInfo.setNameNoExtension(originFileInfo.getNameNoExtension());
            fileInfo.setExtension(newExtension);
            fileInfo.setMimeType(mimeType);
            fileInfo.setPath(newFile.getPath());
            fileInfo.setSize(FileUtils.getLength(newFile));
            // getNowMills is called separately for each timestamp, so dateAdded, dateModified and
            // dateConvert may differ by a few milliseconds.
            fileInfo.setDateAdded(TimeUtils.getNowMills());
            fileInfo.setDateModified(TimeUtils.getNowMills());
            // Duration, width and height are carried over from the source, not measured on the
            // converted file.
            fileInfo.setDuration(originFileInfo.getDuration());
            fileInfo.setWidth(originFileInfo.getWidth());
            fileInfo.setHeight(originFileInfo.getHeight());
            fileInfo.setType(type);
            fileInfo.setAddConvertRecord(true);
            fileInfo.setDateConvert(TimeUtils.getNowMills());
            fileInfos.add(fileInfo);
        }

        // Written back before the insert; the set and the inserted rows share the same UUIDs.
        presenter.repository.setNewConvertRecordSet(uuids);
        // One batch insert covers every converted file; files that failed were never added to the
        // lists.
        presenter.repository.dbHelper.database.getFileDao().insertFiles(fileInfos);

        // Posted last, once the records are stored.
        ThreadUtils.runOnUiThread(new DismissTaskTwo(this));

        return result;
    }
}
