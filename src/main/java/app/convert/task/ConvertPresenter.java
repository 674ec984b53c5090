/*
 * Presenter for the folder screen: it reacts to app-wide new-file events, picks unused default
 * folder names and records converted output files. load subscribes to NewFileAddEvent and shows
 * progress on the view. addConvertedFile hops to the UI thread, copies the output into storage
 * under a new UUID, inserts a FileInfo tied to the current folder and hands it to the view's
 * onFileSelected. progressMonitor is shared state: ZipFilesFunction writes it while an archive is
 * built and ZipProgressRunnable reads it.
 */
package app.convert.task;

import app.rx.RxTransformers;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.R;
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
import app.rx.BaseObserver;
import app.ui.contract.FolderPickerView;
import app.ui.contract.FolderView;
import app.util.EventBus;
import app.util.FileHelper;
import com.blankj.utilcode.util.TimeUtils;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import net.lingala.zip4j.progress.ProgressMonitor;

public class ConvertPresenter extends BasePresenter<FolderView> {
     public HashSet<Long> sessionIds;
     /**
      * Set by ZipFilesFunction to the running archive's monitor and read by ZipProgressRunnable on
      * the UI thread; it is null until the first zip starts.
      */
     public ProgressMonitor progressMonitor;
     public BaseObserver<Result> convertObserver;

     public ConvertPresenter(AppContext appContext) {
          super(appContext);
     }

     @Override
     public void load() {
          // Wrapped in addDisposable so the presenter can dispose this subscription along with its
          // other ones.
          addDisposable(EventBus.Holder.INSTANCE.toObservable(NewFileAddEvent.class)
                    .subscribe(new Consumer<NewFileAddEvent>() {
                         @Override
                         public void accept(NewFileAddEvent event) throws Exception {
                              // The view may be detached when an event arrives, so it is checked
                              // for null before each call.
                              if (view != null) {
                                   view.onShowProgress();
                              }
                         }
                    }));
     }

     // Returns the first default folder name that no folder in the list uses yet
     public final String uniqueFolderName(List<FolderInfo> folders, int num) {
          // num selects the candidate: 0 gives the plain default name, and any other value gives
          // the numbered name built from num. Example: if the folders already use the default name
          // and number 1's name, calls go 0, 1, 2 and return the name built from 2.
          boolean sameName = false;
          String name = null;

          if (num == 0) {
               name = StringUtils.getString(R.string.default_folder_name);
          } else {
               name = StringUtils.getString(R.string.nest_folder_name, num);
          }

          // An empty list skips the loop, so the first candidate is returned at once.
          for (FolderInfo folder : folders) {
               if (folder.getName().equals(name)) {
                    sameName = true;
                    break;
               }
          }

          if (sameName) {
               // Pre-increment passes num + 1, so the recursion depth grows by one for each
               // consecutive name that is already taken.
               return uniqueFolderName(folders, ++num);
          } else {
               return name;
          }
     }

     public void addConvertedFile(OriginFileInfo originInfo, File outputFile, String format) {
          // The chain is built and subscribed from the UI thread; RxTransformers.schedulers
          // decides where the map itself runs.
          ThreadUtils.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                    addDisposable(Observable.just(1)
                              .map(new Function<Integer, Result>() {
                                   @Override
                                   public Result apply(Integer integer) throws Exception {
                                        Result result = new Result();

                                        String uuid = FileHelper.generateUuid();
                                        // The UUID goes into the new-folder-file set, not the
                                        // general new-file set that AudioConvertFunction uses.
                                        Set<String> uuids = repository.getNewFolderFileSet();
                                        uuids.add(uuid);
                                        repository.setNewFolderFileSet(uuids);

                                        // type selects both the format helper and the stored type;
                                        // the raw format string is mapped to an extension by the
                                        // matching helper. Example: type 2 uses
                                        // AudioFormat.audioFormat2Extension, then
                                        // AudioFormat.getMimeType on that extension.
                                        int type = originInfo.getType();
                                        File file = null;
                                        String extension = null;
                                        String mimeType = null;

                                        // 1 = video, 2 = audio, 3 = image
                                        if (type == 1) {
                                             file = FileHelper.saveFile(uuid, outputFile);
                                             extension = VideoFormat.videoFormat2Extension(format);
                                             mimeType = VideoFormat.getMimeType(extension);
                                        } else if (type == 2){
                                             file = FileHelper.saveFile(uuid, outputFile);
                                             extension = AudioFormat.audioFormat2Extension(format);
                                             mimeType = AudioFormat.getMimeType(extension);
                                        } else if (type == 3){
                                             file = FileHelper.saveFile(uuid, outputFile);
                                             extension = ImageFormat.imageFormat2Extension(format);
                                             mimeType = ImageFormat.getMimeType(extension);
                                        }

                                        FileInfo fileInfo = FileInfoFactory.create(uuid);
                                        // folderInfo is read when the map runs, not when
                                        // addConvertedFile was called; if it is null, the file
                                        // gets no folder UUID.
                                        FolderInfo folder = folderInfo;

                                        if (folder != null) {
                                             fileInfo.setFolderInfoUUID(folder.getUUID());
                                        }

                                        fileInfo.setNameNoExtension(originInfo.getNameNoExtension());
                                        fileInfo.setExtension(extension);
                                        fileInfo.setMimeType(mimeType);
                                        fileInfo.setPath(file.getPath());
                                        fileInfo.setSize(FileUtils.getLength(file));
                                        fileInfo.setDateAdded(TimeUtils.getNowMills());
                                        fileInfo.setDateModified(TimeUtils.getNowMills());
                                        fileInfo.setDuration(originInfo.getDuration());
                                        fileInfo.setWidth(originInfo.getWidth());
                                        fileInfo.setHeight(originInfo.getHeight());
                                        // The origin's type is stored unchanged, so the 1/2/3
                                        // codes above carry into the record.
                                        fileInfo.setType(type);
                                        fileInfo.setAddConvertRecord(true);
                                        fileInfo.setDateConvert(TimeUtils.getNowMills());
                                        repository.dbHelper.database.getFileDao().insertFile(fileInfo);
                                        result.setObject(fileInfo);
                                        return result;
                                   }
                              })
                              .compose(RxTransformers.schedulers())
                              .subscribeWith(new BaseObserver<Result>(view, false) {
                                   @Override
                                   public void onNext(Result result) {
                                        // The inserted FileInfo is cast back from Result.getObject
                                        // and passed to the view's onFileSelected.
                                        ConvertPresenter.this.view.onFileSelected(((FileInfo) result.getObject()));
                                   }
                              }));
               }
          });
     }
}
