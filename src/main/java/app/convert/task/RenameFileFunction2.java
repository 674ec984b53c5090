/*
 * Runs as an RxJava map step that ignores its Integer. The repository update happens only after
 * the rename on disk succeeds; on failure, an IllegalStateException ends the chain with an error
 * and leaves the record unchanged.
 */
package app.convert.task;

import com.blankj.utilcode.util.FileUtils;
import app.file.FileInfoFactory;
import app.util.FileHelper;
import com.blankj.utilcode.util.TimeUtils;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;

import java.io.File;

import io.reactivex.functions.Function;

/**
 * Renames a stored file to newName and updates its record. The full file name comes from
 * FileInfoFactory.appendExtension, fed with newName.
 */
public class RenameFileFunction2 implements Function<Integer, Result> {
     public final FileActionPresenter presenter;
     public final FileInfo fileInfo;
     public final String newName;

     public RenameFileFunction2(FileActionPresenter presenter, String newName, FileInfo fileInfo) {
          this.presenter = presenter;
          this.newName = newName;
          this.fileInfo = fileInfo;
     }

     @Override
     public Result apply(Integer integer) throws Exception {
          StringBuilder builder = new StringBuilder();
          builder.append(newName);
          String name = FileInfoFactory.appendExtension(fileInfo, builder);
          // FileUtils.rename keeps the file in its current directory and returns false when the
          // rename fails.
          if (!FileUtils.rename(FileUtils.getFileByPath(fileInfo.getPath()), name)) {
               throw new IllegalStateException("Could not rename to " + name);
          }
          // The new path is rebuilt inside the UUID's directory rather than taken from the rename
          // call.
          File file = new File(FileHelper.getFileDir(fileInfo.getUUID()), name);
          // Only the base name is stored; the extension field keeps its earlier value.
          fileInfo.setNameNoExtension(newName);
          fileInfo.setPath(file.getPath());
          fileInfo.setDateModified(TimeUtils.getNowMills());
          presenter.repository.updateFileInfo(fileInfo);
          return new Result();
     }
}
