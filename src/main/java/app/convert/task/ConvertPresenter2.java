/*
 * Presenter for a file-manager screen that stores a converted output file under a fresh UUID,
 * records it as both a new file and a conversion record, and hands the stored record to the view.
 * convertAndRecord reads the inherited folderInfo and repository, and its stream is added to the
 * inherited disposables, so detachView stops it. zipMonitor is shared with ZipExportMapper, which
 * writes it when a zip starts and then polls it through this presenter. The load override also
 * shows progress whenever a new-file event arrives.
 */
package app.convert.task;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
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

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.rx.BaseObserver;
import app.util.EventBus;
import com.blankj.utilcode.util.TimeUtils;
import app.data.AppContext;
import app.file.FileInfoFactory;
import app.ui.contract.FileManagerView;
import app.util.FileHelper;
import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * 文件转换、导出的P层
 */
public class ConvertPresenter2 extends BasePresenter<FileManagerView> {
  /**
   * zip压缩进度监视器
   */
  public ProgressMonitor zipMonitor;
  public HashSet<Long> sessionIds;
  public BaseObserver<Result> convertObserver;

  public ConvertPresenter2(AppContext repository) {
    super(repository);
  }

  /**
   * Does not call super.load(), so this presenter listens only to new-file events and not to the
   * user-status event the base class subscribes to.
   */
  @Override
  public void load() {
    // 监听新文件添加事件
    addDisposable(EventBus.Holder.INSTANCE.toObservable(NewFileAddEvent.class).subscribe(event -> view.onShowProgress()));
  }

  /**
   * 获取不重复的文件夹名称
   */
  public final String uniqueFolderName(List<FolderInfo> folderInfoList, int i) {
    // Index 0 gives the plain default name; any other index gives the numbered form built from the
    // same string resource with i.
    String name;
    if (i == 0) {
      name = StringUtils.getString(R.string.name_default_folder);
    } else {
      name = StringUtils.getString(R.string.name_default_folder_with_num, i);
    }
    // Compares against every existing folder name with exact equals, so the match is
    // case-sensitive and an empty list never repeats.
    boolean nameIsRepeated = false;
    for (FolderInfo folderInfo : folderInfoList) {
      if (folderInfo.getName().equals(name)) {
        nameIsRepeated = true;
        break;
      }
    }
    // Retries with the next index until a free name is found. For example, if the plain default
    // name and the numbered names for 1 and 2 all exist, a call with 0 recurses through 1 and 2
    // and returns the name for 3.
    if (nameIsRepeated) {
      return uniqueFolderName(folderInfoList, i + 1);
    } else {
      return name;
    }
  }

  /**
   * 保存转换后的文件并记录转换记录
   */
  public void convertAndRecord(final OriginFileInfo originInfo, final File outputFile, final String format) {
    // The work is posted to the UI thread first; the map below then runs on whatever scheduler
    // RxTransformers.schedulers() selects, not inline in this call.
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        addDisposable(Observable.just(1).map(new Function<Integer, Result>() {
          @Override
          public Result apply(Integer integer) throws Exception {
            Result result = new Result();

            // 生成新文件的UUID
            String uuid = FileHelper.generateUuid();
            // 保存新文件的UUID，用于加载
            Set<String> ids = repository.getNewFileSet();
            // The UUID goes into the new-file set before the file is saved, so the set is read,
            // changed and written back as one read-modify-write on the repository.
            ids.add(uuid);
            repository.setNewFileSet(ids);

            File file = null;
            String extension = null;
            String mimeType = null;
            int type = originInfo.getType();
            // Type 1 is treated as video, 2 as audio and 3 as image. For any other type, file
            // stays null and file.getPath() below throws, so the stream ends in onError and no row
            // is inserted.
            switch (type) {
              case 1:
                file = FileHelper.saveFile(uuid, outputFile);
                extension = VideoFormat.videoFormat2Extension(format);
                mimeType = VideoFormat.getMimeType(extension);
                break;
              case 2:
                file = FileHelper.saveFile(uuid, outputFile);
                extension = AudioFormat.audioFormat2Extension(format);
                mimeType = AudioFormat.getMimeType(extension);
                break;
              case 3:
                file = FileHelper.saveFile(uuid, outputFile);
                extension = ImageFormat.imageFormat2Extension(format);
                mimeType = ImageFormat.getMimeType(extension);
            }

            // 添加新文件信息
            FileInfo fileInfo = FileInfoFactory.create(uuid);
            // When a folder is open, the new record is linked to that folder's UUID; otherwise it
            // is left with no folder.
            FolderInfo folderInfo = ConvertPresenter2.this.folderInfo;
            if (folderInfo != null) {
              fileInfo.setFolderInfoUUID(folderInfo.getUUID());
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
            fileInfo.setType(type);
            // 记录转换记录
            fileInfo.setAddConvertRecord(true);
            fileInfo.setDateConvert(TimeUtils.getNowMills());

            // The row is inserted only after every field is set, so the view never receives a
            // record that is missing from the database.
            repository.dbHelper.database.getFileDao().insertFile(fileInfo);

            result.setObject(fileInfo);

            return result;
          }
        }).compose(RxTransformers.schedulers()).subscribeWith(new BaseObserver<Result>(view, false) {
          @Override
          public void onNext(final Result result) {
            FileInfo fileInfo = (FileInfo) result.getObject();
            // The stored FileInfo is handed to the view, which shows the saved result.
            ConvertPresenter2.this.view.onFileSelected(fileInfo);
          }
        }));
      }
    });
  }

}
