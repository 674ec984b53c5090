/*
 * Saves one converted output file into app storage and the database, then reports it to the view.
 * run builds an Observable from a single value, and its map step does the disk and database work.
 * RxTransformers.schedulers() decides the threads for that step and for the observer, and the
 * subscription is handed to the presenter through addDisposable. Inside the map, a fresh uuid is
 * added to one of three repository id sets, chosen by which activity is in the back stack. The
 * file is then placed with FileHelper.saveFile, and a FileInfo row describing it is inserted and
 * emitted.
 */
package app.convert.task;

import app.rx.RxTransformers;
import com.blankj.utilcode.util.ActivityUtils;
import io.reactivex.Observable;
import app.data.AppContext;
import app.file.FileInfoFactory;
import app.rx.BaseObserver;
import com.blankj.utilcode.util.TimeUtils;
import app.util.FileHelper;
import com.blankj.utilcode.util.FileUtils;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.Result;
import com.ws.convert.data.bean.VideoFormat;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;
import com.ws.convert.mvp.view.activity.FolderActivity;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Set;

/**
 * Holds the inputs for one save: the presenter supplies the repository, the selected folder and
 * the view; originFileInfo supplies the name and media metadata; outputFile is the converted file;
 * targetFormat sets the extension and mime type.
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
        // Observable.just(1) only provides one emission to drive the map, and the value itself is
        // never read.
        Observable<Result> observable = Observable.just(1)
                .map(new Function<Integer, Result>() {
                    @Override
                    public Result apply(Integer integer) throws Exception {
                        // 生成结果：带 FileInfo
                        Result result = new Result();
                        AppContext repository = ConvertAndSaveTask.this.presenter.repository;

                        String uuid;
                        uuid = FileHelper.generateUuid();
                        // The first matching check wins. FolderActivity in the stack takes
                        // precedence over ConvertRecordActivity, and the main new-file set is the
                        // fallback. Each branch reads its set, adds the uuid and writes the set
                        // back through the matching setter.
                        if (ActivityUtils.isActivityExistsInStack(FolderActivity.class)) {
                            Set<String> folderTaskIds = repository.getNewFolderFileSet();
                            folderTaskIds.add(uuid);
                            repository.setNewFolderFileSet(folderTaskIds);
                        } else if (ActivityUtils.isActivityExistsInStack(ConvertRecordActivity.class)) {
                            Set<String> recordTaskIds = repository.getNewConvertRecordSet();
                            recordTaskIds.add(uuid);
                            repository.setNewConvertRecordSet(recordTaskIds);
                        } else {
                            Set<String> taskIds = repository.getNewFileSet();
                            taskIds.add(uuid);
                            repository.setNewFileSet(taskIds);
                        }

                        // Only type 1 sets these values here, using the VideoFormat helpers to map
                        // targetFormat to an extension and then to a mime type.
                        int type = originFileInfo.getType();
                        String extension = null;
                        String mimeType = null;
                        File outputDir = null;
                        if (type == 1) {
                            outputDir = FileHelper.saveFile(uuid, outputFile);
                            extension = VideoFormat.videoFormat2Extension(targetFormat);
                            mimeType = VideoFormat.getMimeType(extension);
                        }

                        FileInfo fileInfo = FileInfoFactory.create(uuid);
                        // When the presenter has a selected folder, the row is linked to it by
                        // that folder's UUID. Otherwise the folder field keeps whatever
                        // FileInfoFactory set.
                        FolderInfo selectedFolder = presenter.folderInfo;
                        if (selectedFolder != null) {
                            fileInfo.setFolderInfoUUID(selectedFolder.getUUID());
                        }
                        fileInfo.setNameNoExtension(originFileInfo.getNameNoExtension());
                        fileInfo.setExtension(extension);
                        fileInfo.setMimeType(mimeType);
                        // Path and size come from the file returned by saveFile, not from the
                        // outputFile passed in.
                        fileInfo.setPath(outputDir.getPath());
                        fileInfo.setSize(FileUtils.getLength(outputDir));
                        fileInfo.setDateAdded(TimeUtils.getNowMills());
                        fileInfo.setDateModified(TimeUtils.getNowMills());
                        fileInfo.setDuration(originFileInfo.getDuration());
                        fileInfo.setWidth(originFileInfo.getWidth());
                        fileInfo.setHeight(originFileInfo.getHeight());
                        fileInfo.setType(type);
                        // Marked as a convert record. The added, modified and convert dates each
                        // call TimeUtils.getNowMills() separately, so they can differ slightly.
                        fileInfo.setAddConvertRecord(true);
                        fileInfo.setDateConvert(TimeUtils.getNowMills());

                        // The insert runs inside the map step, so it finishes before onNext
                        // receives the Result.
                        repository.dbHelper.database.getFileDao().insertFile(fileInfo);
                        result.setObject(fileInfo);
                        return result;
                    }
                });
        presenter.addDisposable(observable.compose(RxTransformers.schedulers())
                .subscribeWith(new BaseObserver<Result>(presenter.view, false) {
                    @Override
                    public void onNext(Result result) {
                        // The Result carries the inserted FileInfo, which is cast back and handed
                        // to onFileSelected.
                        presenter.view.onFileSelected((FileInfo) result.getObject());
                    }
                }));
    }
}
