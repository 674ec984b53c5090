/*
 * Records a converted image. run copies the output file into storage under a new UUID, inserts a
 * FileInfo for it and passes the record to the FilePresenter's view through onFileSelected. The
 * UUID also goes into one of three repository sets, chosen by which activity is in the back stack.
 * The map runs on the schedulers set by RxTransformers.schedulers, and the subscription is
 * registered with presenter.addDisposable. The OriginFileInfo supplies name, duration and
 * dimensions, and the format string supplies extension and MIME type.
 */
package app.convert.task;

import app.rx.RxTransformers;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import app.file.FileInfoFactory;
import app.rx.BaseObserver;
import app.util.FileHelper;
import com.blankj.utilcode.util.TimeUtils;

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
          // Observable.just(1) only starts the chain; the map ignores the 1.
          presenter.addDisposable(Observable.just(1)
                    .map(new Function<Integer, Result>() {
                         @Override
                         public Result apply(Integer integer) throws Exception {
                              Result result = new Result();

                              String uuid = FileHelper.generateUuid();

                              // Register the new file with the screen that is currently open
                              if (ActivityUtils.isActivityExistsInStack(FolderActivity.class)) {
                                   // Checks run in order, so when both FolderActivity and
                                   // ConvertRecordActivity are in the stack, only the folder set
                                   // gets the UUID.
                                   Set<String> uuids = presenter.repository.getNewFolderFileSet();
                                   uuids.add(uuid);
                                   presenter.repository.setNewFolderFileSet(uuids);
                              } else if (ActivityUtils.isActivityExistsInStack(ConvertRecordActivity.class)) {
                                   Set<String> uuids = presenter.repository.getNewConvertRecordSet();
                                   uuids.add(uuid);
                                   presenter.repository.setNewConvertRecordSet(uuids);
                              } else {
                                   // When neither activity is in the stack, the UUID goes to the
                                   // general new-file set.
                                   Set<String> uuids = presenter.repository.getNewFileSet();
                                   uuids.add(uuid);
                                   presenter.repository.setNewFileSet(uuids);
                              }

                              int type = originInfo.getType();
                              File file = null;
                              String extension = null;
                              String mimeType = null;

                              // 3 = image
                              if (type == 3) {
                                   // The format string is mapped to an extension first, and the
                                   // MIME type is derived from that extension, not from the source
                                   // file.
                                   file = FileHelper.saveFile(uuid, outputFile);
                                   extension = ImageFormat.imageFormat2Extension(format);
                                   mimeType = ImageFormat.getMimeType(extension);
                              }

                              FileInfo fileInfo = FileInfoFactory.create(uuid);
                              // Read from the presenter when the map runs; a null folder leaves
                              // the record without a folder UUID.
                              FolderInfo folder = presenter.folderInfo;

                              if (folder != null) {
                                   fileInfo.setFolderInfoUUID(folder.getUUID());
                              }

                              fileInfo.setNameNoExtension(originInfo.getNameNoExtension());
                              fileInfo.setExtension(extension);
                              fileInfo.setMimeType(mimeType);
                              fileInfo.setPath(file.getPath());
                              fileInfo.setSize(FileUtils.getLength(file));
                              // Added, modified and convert dates are separate getNowMills
                              // readings in milliseconds.
                              fileInfo.setDateAdded(TimeUtils.getNowMills());
                              fileInfo.setDateModified(TimeUtils.getNowMills());
                              fileInfo.setDuration(originInfo.getDuration());
                              fileInfo.setWidth(originInfo.getWidth());
                              fileInfo.setHeight(originInfo.getHeight());
                              fileInfo.setType(type);
                              fileInfo.setAddConvertRecord(true);
                              fileInfo.setDateConvert(TimeUtils.getNowMills());
                              // The insert happens in the map before onNext, so the view receives
                              // a record that already exists in the database.
                              presenter.repository.dbHelper.database.getFileDao().insertFile(fileInfo);
                              result.setObject(fileInfo);
                              return result;
                         }
                    })
                    .compose(RxTransformers.schedulers())
                    .subscribeWith(new BaseObserver<Result>(presenter.view, false) {
                         @Override
                         public void onNext(Result result) {
                              presenter.view.onFileSelected(((FileInfo) result.getObject()));
                         }
                    }));
     }
}
