/*
 * Exports a stored file by copying it into the output directory under its own name, plus whatever
 * FileInfoFactory.appendExtension adds, then asks the system to scan the copy. If a file cannot be
 * created under that name, a second name with dots and dashes replaced by underscores is tried.
 */
package app.convert.task;

import com.blankj.utilcode.util.FileUtils;
import app.file.FileInfoFactory;
import app.util.FileHelper;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;

import java.io.File;

import io.reactivex.functions.Function;

public class CopyFileFunction implements Function<Integer, Result> {
     public final FileInfo fileInfo;

     public CopyFileFunction(FileActionPresenter presenter, FileInfo fileInfo) {
          this.fileInfo = fileInfo;
     }

     @Override
     public Result apply(Integer integer) throws Exception {
          File directory = FileHelper.getOutputDir();
          StringBuilder builder = new StringBuilder();
          builder.append(fileInfo.getNameNoExtension());
          String newName = FileInfoFactory.appendExtension(fileInfo, builder);

          // The target is created first, and its success decides whether the fallback name below
          // is needed.
          File file = new File(directory, newName);

          // Fall back to a name without dots and dashes
          if (!FileUtils.createOrExistsFile(file)) {
               directory = FileHelper.getOutputDir();
               builder = new StringBuilder();
               // Example: "my.clip-1" becomes "my_clip_1" before appendExtension adds the rest of the
               // name.
               builder.append(fileInfo.getNameNoExtension().replace(".", "_").replace("-", "_"));
               newName = FileInfoFactory.appendExtension(fileInfo, builder);
               file = new File(directory, newName);
               FileUtils.createOrExistsFile(file);
          }

          // The scan request follows the copy, so the system indexes the finished file.
          FileUtils.copy(FileUtils.getFileByPath(fileInfo.getPath()), file);
          FileUtils.notifySystemToScan(file);
          return new Result();
     }
}
