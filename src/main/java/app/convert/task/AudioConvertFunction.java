/*
 * Copies an audio source file into app storage under a fresh UUID and records it in the file
 * database as an audio entry. It runs as the map step of an RxJava chain and ignores the Integer
 * it is given. The UUID is first added to the repository's new-file set. The copied file's path
 * and length fill the FileInfo, the OriginFileInfo supplies name, duration and dimensions, and the
 * AudioFormat supplies extension and MIME type. The inserted FileInfo is returned inside a Result
 * for the observer.
 */
package app.convert.task;

import com.blankj.utilcode.util.FileUtils;
import app.file.FileInfoFactory;
import app.util.FileHelper;
import com.blankj.utilcode.util.TimeUtils;

import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.Result;

import java.io.File;
import java.util.Set;

import io.reactivex.functions.Function;

public class AudioConvertFunction implements Function<Integer, Result> {
     public final ConvertPresenter2 presenter;
     public final File sourceFile;
     public final OriginFileInfo originInfo;
     public final AudioFormat format;

     public AudioConvertFunction(ConvertPresenter2 presenter, File sourceFile, OriginFileInfo originInfo, AudioFormat format) {
          this.presenter = presenter;
          this.sourceFile = sourceFile;
          this.originInfo = originInfo;
          this.format = format;
     }

     @Override
     public Result apply(Integer integer) throws Exception {
          Result result = new Result();

          String uuid = FileHelper.generateUuid();
          // The set is read, extended and written back through setNewFileSet, so the repository's
          // stored set includes this UUID.
          Set<String> uuids = presenter.repository.getNewFileSet();
          uuids.add(uuid);
          presenter.repository.setNewFileSet(uuids);

          // saveFile receives the UUID and the source, and its returned File (not sourceFile)
          // supplies the path and size below.
          File file = FileHelper.saveFile(uuid, sourceFile);
          FileInfo fileInfo = FileInfoFactory.create(uuid);
          fileInfo.setNameNoExtension(originInfo.getNameNoExtension());
          fileInfo.setExtension(format.getExtension());
          fileInfo.setMimeType(AudioFormat.getMimeType(format.getExtension()));
          fileInfo.setPath(file.getPath());
          fileInfo.setSize(FileUtils.getLength(file));
          // Added, modified and convert dates each call getNowMills separately, so they can differ
          // by a few milliseconds.
          fileInfo.setDateAdded(TimeUtils.getNowMills());
          fileInfo.setDateModified(TimeUtils.getNowMills());
          fileInfo.setDuration(originInfo.getDuration());
          fileInfo.setWidth(originInfo.getWidth());
          fileInfo.setHeight(originInfo.getHeight());
          // 2 = audio
          fileInfo.setType(2);
          fileInfo.setAddConvertRecord(true);
          fileInfo.setDateConvert(TimeUtils.getNowMills());
          // The record is inserted before the Result is returned, so the observer receives a
          // FileInfo that is already in the database.
          presenter.repository.dbHelper.database.getFileDao().insertFile(fileInfo);
          result.setObject(fileInfo);

          return result;
     }
}
