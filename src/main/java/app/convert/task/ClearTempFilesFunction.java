/*
 * Rx mapping step that ignores its input, deletes the contents of FileHelper's temp directory and
 * emits an empty Result.
 */
package app.convert.task;

import app.util.FileHelper;
import com.blankj.utilcode.util.FileUtils;
import com.ws.convert.data.bean.Result;
import io.reactivex.functions.Function;

public class ClearTempFilesFunction implements Function {
    public ClearTempFilesFunction(MainEventPresenter mainEventPresenter) {

    }

    @Override
    public Object apply(Object obj) throws Exception {
        // The filter returns true for every entry, so nothing in the directory is kept by it.
        FileUtils.deleteFilesInDirWithFilter(FileHelper.getTempDir(), file -> true);
        Result result = new Result();
        return result;
    }
}
