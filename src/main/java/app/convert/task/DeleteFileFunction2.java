/*
 * Deletes one file: the repository first removes its FileInfo record, then the directory from
 * FileHelper.getFileDir for its UUID is deleted from disk. If the record removal throws, the
 * directory is left in place.
 */
package app.convert.task;

import io.reactivex.functions.Function;
import com.blankj.utilcode.util.FileUtils;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;

import app.util.FileHelper;

public class DeleteFileFunction2 implements Function<Integer, Result> {

    public final ConvertPresenter3 owner;
    public final FileInfo fileInfo;

    public DeleteFileFunction2(ConvertPresenter3 owner, FileInfo fileInfo) {
        this.owner = owner;
        this.fileInfo = fileInfo;
    }

    @Override
    public Result apply(Integer o) throws Exception {
        //noinspection unused
        Integer value = (Integer) o;
        Result result = new Result();
        owner.repository.deleteFileInfo(fileInfo);
        FileUtils.delete(FileHelper.getFileDir(fileInfo.getUUID()));

        return result;
    }
}
