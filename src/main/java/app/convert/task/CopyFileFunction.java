package app.convert.task;

import app.file.FileInfoFactory;
import app.util.FileHelper;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;

import java.io.File;

import io.reactivex.functions.Function;

/**
 * Copies a stored file into the copy directory under a name built from its own name without
 * extension.
 */
public class CopyFileFunction implements Function<Integer, Result> {
     public final FileInfo fileInfo;

     public CopyFileFunction(FileActionPresenter presenter, FileInfo fileInfo) {
          this.fileInfo = fileInfo;
     }

     @Override
     public Result apply(Integer integer) throws Exception {
          File directory = FileHelper.getCopyDirectory();
          StringBuilder builder = new StringBuilder();
          builder.append(fileInfo.getNameNoExtension());
          String newName = FileInfoFactory.buildName(fileInfo, builder);

          File file = new File(directory, newName);

          // Fall back to a name without dots and dashes
          if (!com.blankj.utilcode.util.i_2.e(file)) {
               directory = FileHelper.getCopyDirectory();
               builder = new StringBuilder();
               // Example: "my.clip-1" becomes "my_clip_1" before buildName adds the rest of the
               // name.
               builder.append(fileInfo.getNameNoExtension().replace(".", "_").replace("-", "_"));
               newName = FileInfoFactory.buildName(fileInfo, builder);
               file = new File(directory, newName);
               com.blankj.utilcode.util.i_2.e(file);
          }

          // The copy target is whichever file was settled on above, either the first name or the
          // fallback.
          com.blankj.utilcode.util.i_2.a(com.blankj.utilcode.util.i_2.j(fileInfo.getPath()), file);
          com.blankj.utilcode.util.i_2.p(file);
          return new Result();
     }
}
