/*
 * Runnable that stores a converted audio file under a new UUID, adds the UUID to the new-file set
 * belonging to whichever screen is open, inserts a conversion-record row, and passes the row to
 * the presenter's view. Its stream is added to the presenter's disposables, so detaching the
 * presenter disposes it. It reads the presenter's repository, folderInfo and view.
 */
package app.convert.task;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.Result;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;
import com.ws.convert.mvp.view.activity.FolderActivity;

import java.io.File;
import java.util.Set;

import app.rx.BaseObserver;
import com.blankj.utilcode.util.TimeUtils;
import app.file.FileInfoFactory;
import app.util.FileHelper;

/**
 * 转换后音频文件的保存任务
 */
public class ConvertTask implements Runnable {
  /**
   * 对应的P层
   */
  public final FileActionPresenter folderPresenter;
  /**
   * 源文件（将要转换的文件）
   */
  public final OriginFileInfo originInfo;
  /**
   * 保存路径
   */
  public final File outputFile;
  /**
   * 转换后的格式
   */
  public final String format;

  public ConvertTask(FileActionPresenter folderPresenter, OriginFileInfo originInfo, File outputFile, String format) {
    this.folderPresenter = folderPresenter;
    this.originInfo = originInfo;
    this.outputFile = outputFile;
    this.format = format;
  }

  @Override
  public void run() {
    // Observable.just(1) is only a trigger; the value is ignored and all the work is done in the
    // map.
    folderPresenter.addDisposable(Observable.just(1).map(new Function<Integer, Result>() {
      @Override
      public Result apply(Integer i) throws Exception {
        Result result = new Result();

        // 生成新文件的UUID
        String uuid = FileHelper.generateUuid();
        // 保存新文件的UUID
        if (ActivityUtils.isActivityExistsInStack(FolderActivity.class)) {
          Set<String> ids = folderPresenter.repository.getNewFolderFileSet();
          ids.add(uuid);
          folderPresenter.repository.setNewFolderFileSet(ids);
        } else if (ActivityUtils.isActivityExistsInStack(ConvertRecordActivity.class)) {
          Set<String> ids = folderPresenter.repository.getNewConvertRecordSet();
          ids.add(uuid);
          folderPresenter.repository.setNewConvertRecordSet(ids);
        } else {
          Set<String> ids = folderPresenter.repository.getNewFileSet();
          ids.add(uuid);
          folderPresenter.repository.setNewFileSet(ids);
        }

        File file = null;
        String extension = null;
        String mimeType = null;
        int type = originInfo.getType();
        // Only audio, type 2, is saved here. For any other type, file stays null, so
        // file.getPath() below throws and the stream errors before the insert.
        if (type == 2) {
          file = FileHelper.saveFile(uuid, outputFile);
          extension = AudioFormat.audioFormat2Extension(format);
          mimeType = AudioFormat.getMimeType(extension);
        }

        // 添加新文件信息
        FileInfo fileInfo = FileInfoFactory.create(uuid);
        // Uses the folder currently held by the presenter, so a file converted while a folder is
        // open lands in that folder.
        FolderInfo folderInfo = folderPresenter.folderInfo;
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

        // The insert comes last, after all fields are set, including the conversion flag and the
        // conversion time.
        folderPresenter.repository.dbHelper.database.getFileDao().insertFile(fileInfo);

        result.setObject(fileInfo);

        return result;
      }
    }).compose(RxTransformers.schedulers()).subscribeWith(new BaseObserver<Result>(folderPresenter.view, false) {
      @Override
      public void onNext(Result result) {
        FileInfo fileInfo = (FileInfo) result.getObject();
        // The new record goes to the presenter's view through onFileSelected.
        folderPresenter.view.onFileSelected(fileInfo);
      }
    }));
  }

}
