package app.convert.task;

import ab.n_2;
import app.data.AppContext;
import app.factory.FileInfoFactory;
import app.observer.BaseObserver;
import app.time.TimeUtils;
import app.util.FileHelper;
import com.blankj.utilcode.util.i_2;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.Result;
import com.ws.convert.data.bean.VideoFormat;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;
import com.ws.convert.mvp.view.activity.FolderActivity;
import eb.o_2;

import java.io.File;
import java.util.Set;

/**
 * Runnable that stores one converted output as a FileInfo row, then hands the new FileInfo to the
 * view.
 */
public class ConvertAndSaveTask implements Runnable {
    public final ConvertPresenter3 presenter;
    public final OriginFileInfo originFileInfo;
    public final File outputFile;
    public final String targetFormat;

    public ConvertAndSaveTask(ConvertPresenter3 presenter, OriginFileInfo originFileInfo, File outputFile, String targetFormat) {
        this.presenter = presenter;
        this.originFileInfo = originFileInfo;
        this.outputFile = outputFile;
        this.targetFormat = targetFormat;
    }

    @Override
    public void run() {
        // just(1) only triggers the map once, and the emitted value is never read.
        n_2<Result> observable = n_2.just(1)
                .map(new o_2<Integer, Result>() {
                    @Override
                    public Result apply(Integer integer) throws Exception {
                        // 生成结果：带 FileInfo
                        Result result = new Result();
                        AppContext repository = ConvertAndSaveTask.this.presenter.repository;

                        String uuid;
                        uuid = FileHelper.generateUuid();
                        // The new uuid goes into exactly one task-id set: the FolderActivity check
                        // first, then ConvertRecordActivity, and the general set otherwise.
                        if (com.blankj.utilcode.util.a_2.c(FolderActivity.class)) {
                            // Read, add, then store again with the setter, so the set the
                            // repository holds includes the new id.
                            Set<String> folderTaskIds = repository.getFolderTaskIds();
                            folderTaskIds.add(uuid);
                            repository.setFolderTaskIds(folderTaskIds);
                        } else if (com.blankj.utilcode.util.a_2.c(ConvertRecordActivity.class)) {
                            Set<String> recordTaskIds = repository.getRecordTaskIds();
                            recordTaskIds.add(uuid);
                            repository.setRecordTaskIds(recordTaskIds);
                        } else {
                            Set<String> taskIds = repository.getTaskIds();
                            taskIds.add(uuid);
                            repository.setTaskIds(taskIds);
                        }

                        // Only type 1 fills outputDir, extension and MIME type; for any other type
                        // they stay null.
                        int type = originFileInfo.getType();
                        String extension = null;
                        String mimeType = null;
                        File outputDir = null;
                        if (type == 1) {
                            outputDir = FileHelper.getVideoFile(uuid, outputFile);
                            extension = VideoFormat.videoFormat2Extension(targetFormat);
                            mimeType = VideoFormat.getMimeType(extension);
                        }

                        FileInfo fileInfo = FileInfoFactory.create(uuid);
                        // With no folder selected, the folder UUID is simply left unset.
                        FolderInfo selectedFolder = presenter.folderInfo;
                        if (selectedFolder != null) {
                            fileInfo.setFolderInfoUUID(selectedFolder.getUUID());
                        }
                        fileInfo.setNameNoExtension(originFileInfo.getNameNoExtension());
                        fileInfo.setExtension(extension);
                        fileInfo.setMimeType(mimeType);
                        fileInfo.setPath(outputDir.getPath());
                        fileInfo.setSize(i_2.n(outputDir));
                        fileInfo.setDateAdded(TimeUtils.now());
                        fileInfo.setDateModified(TimeUtils.now());
                        fileInfo.setDuration(originFileInfo.getDuration());
                        fileInfo.setWidth(originFileInfo.getWidth());
                        fileInfo.setHeight(originFileInfo.getHeight());
                        fileInfo.setType(type);
                        // Marked as a convert record. The added, modified and convert dates each
                        // call TimeUtils.now() separately, so they can differ slightly.
                        fileInfo.setAddConvertRecord(true);
                        fileInfo.setDateConvert(TimeUtils.now());

                        // The row is inserted before the result is emitted, so onFileSelected only
                        // ever gets an entry that is already stored.
                        repository.dbHolder.database.dao().insert(fileInfo);
                        result.setObject(fileInfo);
                        return result;
                    }
                });
        // Registered with the presenter so it is disposed along with the presenter's other
        // subscriptions.
        presenter.addDisposable(observable.compose(android.support.v4.media.a_2.a)
                .subscribeWith(new BaseObserver<Result>(presenter.view, false) {
                    @Override
                    public void onNext(Result result) {
                        presenter.view.onFileSelected((FileInfo) result.getObject());
                    }
                }));
    }
}
