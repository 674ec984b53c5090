/*
 * Registers a single converted file as a new app file and reports it to the folder view. load
 * subscribes a MultiListener to NewFileAddEvent on the shared event bus. addConvertedFile runs a
 * one-shot stream. Its map step marks a fresh UUID as new in the repository, saves the file under
 * that UUID, builds a FileInfo from the source metadata and the target format, and inserts it
 * through the file DAO. The observer then passes that FileInfo to the view's onFileAction. Both
 * paths hand their disposables to addDisposable.
 */
package app.convert.task;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.Result;
import com.ws.convert.data.bean.VideoFormat;
import com.ws.convert.event.NewFileAddEvent;

import app.data.AppContext;
import app.file.FileInfoFactory;
import app.dispatch.MultiListener;
import app.rx.BaseObserver;
import app.ui.contract.FolderBrowseView;
import app.util.EventBus;
import app.util.FileHelper;
import com.blankj.utilcode.util.TimeUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import net.lingala.zip4j.progress.ProgressMonitor;

public class AddConvertedFilePresenter extends BasePresenter<FolderBrowseView> {

    public HashSet<Long> sessionIds;

    public BaseObserver<Result> observer;

    public ProgressMonitor progressMonitor;

    public AddConvertedFilePresenter(AppContext repository) {
        super(repository);
    }

    @Override
    public void load() {
        // The subscription goes through addDisposable so it is tracked with the presenter's other
        // disposables; the listener receives this presenter and the code 5.
        addDisposable(EventBus.Holder.INSTANCE.toObservable(NewFileAddEvent.class)
                .subscribe(new MultiListener(this, 5)));
    }

    /**
     * originFileInfo supplies the type, name, duration, width and height, file is the converted
     * output to store, and outputFormat is the format name mapped to an extension and MIME type.
     */
    public void addConvertedFile(OriginFileInfo originFileInfo, File file, String outputFormat) {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Observable.just(1) emits one item, so the map body runs exactly once per call.
                addDisposable((Disposable) Observable.just(1)
                        .map(new Function() {
                            @Override
                            public Object apply(Object o) throws Exception {
                                Integer value = (Integer) o;
                                Result result = new Result();

                                File output = null;

                                String extension = null;
                                String mimeType = null;

                                int type = originFileInfo.getType();

                                String uuid = FileHelper.generateUuid();

                                // The UUID is added to the new-file set and the set is stored back
                                // before the save, so the UUID is marked new even if a later step
                                // throws.
                                Set<String> newFileSet = repository.getNewFileSet();
                                newFileSet.add(uuid);

                                repository.setNewFileSet(newFileSet);

                                // Types 1, 2 and 3 choose the video, audio and image format tables
                                // for extension and MIME type, and each saves the file under the
                                // UUID. The later output.getPath() needs output set, so the type
                                // must be one of these three.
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
                                FolderInfo folderInfo = AddConvertedFilePresenter.this.folderInfo;
                                // With no current folder, the FileInfo keeps whatever folder UUID
                                // FileInfoFactory.create gave it.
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

                                // The row is inserted inside map, so by the time onNext runs, the
                                // FileInfo passed to the view is already stored.
                                repository.dbHelper.database.getFileDao().insertFile(fileInfo);

                                result.setObject(fileInfo);

                                return result;
                            }
                        })
                        .compose(RxTransformers.schedulers())
                        .subscribeWith(new BaseObserver<Result>(view, false) {
                            @Override
                            public void onNext(Result o) {
                                Result result = (Result) o;
                                AddConvertedFilePresenter.this.view.onFileAction((FileInfo) result.getObject());
                            }
                        }));
            }
        });
    }

}
