/*
 * Runs as an RxJava map step that ignores its Integer. It uses the FilePresenter's repository and
 * FileHelper.getFileDir keyed by the record's UUID, and the empty Result only signals completion.
 */
package app.convert.task;

import com.blankj.utilcode.util.FileUtils;
import app.util.FileHelper;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;

import io.reactivex.functions.Function;

/**
 * Removes a file's record from the repository, then deletes the file's UUID directory.
 */
public class DeleteFileFunction implements Function<Integer, Result> {
     public final FilePresenter presenter;
     public final FileInfo fileInfo;

     public DeleteFileFunction(FilePresenter presenter, FileInfo fileInfo) {
          this.presenter = presenter;
          this.fileInfo = fileInfo;
     }

     @Override
     public Result apply(Integer integer) throws Exception {
          presenter.repository.deleteFileInfo(fileInfo);
          // FileUtils.delete receives the whole per-UUID directory, which removes the stored file
          // together with anything else saved beside it.
          FileUtils.delete(FileHelper.getFileDir(fileInfo.getUUID()));
          return new Result();
     }
}
