package app.convert.task;

import app.file.FileInfoFactory;
import app.rx.BaseObserver;
import app.util.FileHelper;
import app.util.TimeUtils;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.Result;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;
import com.ws.convert.mvp.view.activity.FolderActivity;

import java.io.File;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Records a converted image file. It registers a new UUID, inserts the file's FileInfo and hands
 * it to the view's onFileSelected. Only type 3 gets an output file, extension and MIME type here.
 */
public class CreateRecordRunnable implements Runnable {
     public final FilePresenter presenter;
     public final OriginFileInfo originInfo;
     public final File outputFile;
     public final String format;

     public CreateRecordRunnable(FilePresenter presenter, OriginFileInfo originInfo, File outputFile, String format) {
          this.presenter = presenter;
          this.originInfo = originInfo;
          this.outputFile = outputFile;
          this.format = format;
     }

     @Override
     public void run() {
          // The disposable is added to the presenter, so this work is disposed with the presenter.
          presenter.addDisposable(Observable.just(1)
                    .map(new Function<Integer, Result>() {
                         @Override
                         public Result apply(Integer integer) throws Exception {
                              Result result = new Result();

                              String uuid = FileHelper.generateUuid();

                              // Register the new file with the screen that is currently open
                              if (com.blankj.utilcode.util.a_2.c(FolderActivity.class)) {
                                   // Exactly one UUID set gets the new UUID. The checks run folder
                                   // first, then record, and the first match wins.
                                   Set<String> uuids = presenter.repository.getFolderUuids();
                                   uuids.add(uuid);
                                   presenter.repository.saveFolderUuids(uuids);
                              } else if (com.blankj.utilcode.util.a_2.c(ConvertRecordActivity.class)) {
                                   Set<String> uuids = presenter.repository.getRecordUuids();
                                   uuids.add(uuid);
                                   presenter.repository.saveRecordUuids(uuids);
                              } else {
                                   // Used when neither check passes.
                                   Set<String> uuids = presenter.repository.getUuids();
                                   uuids.add(uuid);
                                   presenter.repository.saveUuids(uuids);
                              }

                              // The type comes from the origin file, and only 3 picks the output
                              // location and format mapping.
                              int type = originInfo.getType();
                              File file = null;
                              String extension = null;
                              String mimeType = null;

                              // 3 = image
                              if (type == 3) {
                                   file = FileHelper.getImageFile(uuid, outputFile);
                                   extension = ImageFormat.imageFormat2Extension(format);
                                   mimeType = ImageFormat.getMimeType(extension);
                              }

                              FileInfo fileInfo = FileInfoFactory.create(uuid);
                              FolderInfo folder = presenter.folderInfo;

                              // The folder UUID is set only when presenter.folderInfo is non-null.
                              // Otherwise it stays as FileInfoFactory.create left it.
                              if (folder != null) {
                                   fileInfo.setFolderInfoUUID(folder.getUUID());
                              }

                              fileInfo.setNameNoExtension(originInfo.getNameNoExtension());
                              fileInfo.setExtension(extension);
                              fileInfo.setMimeType(mimeType);
                              fileInfo.setPath(file.getPath());
                              // The size is read from the image file here, so that file must
                              // already exist.
                              fileInfo.setSize(com.blankj.utilcode.util.i_2.n(file));
                              fileInfo.setDateAdded(TimeUtils.now());
                              fileInfo.setDateModified(TimeUtils.now());
                              fileInfo.setDuration(originInfo.getDuration());
                              fileInfo.setWidth(originInfo.getWidth());
                              fileInfo.setHeight(originInfo.getHeight());
                              // The type is copied from the origin, so an image record carries 3.
                              fileInfo.setType(type);
                              fileInfo.setAddConvertRecord(true);
                              fileInfo.setDateConvert(TimeUtils.now());
                              presenter.repository.fileStore.database.fileDao().insert(fileInfo);
                              result.setObject(fileInfo);
                              return result;
                         }
                    })
                    .compose(android.support.v4.media.a_2.a)
                    .subscribeWith(new BaseObserver<Result>(presenter.view, false) {
                         @Override
                         public void onNext(Result result) {
                              presenter.view.onFileSelected(((FileInfo) result.getObject()));
                         }
                    }));
     }
}
