/*
 * Renames a stored file on disk to the new base name plus its extension. It then updates the
 * FileInfo's name, path and modified time and saves it in the repository. A failed rename throws
 * before any field changes, so the record is left as it was.
 */
package app.convert.task;

import app.file.FileInfoFactory;
import app.util.FileHelper;
import com.blankj.utilcode.util.TimeUtils;

import com.blankj.utilcode.util.FileUtils;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;

import io.reactivex.functions.Function;

import java.io.File;

public class RenameFileFunction implements Function<Integer, Result> {

    public final FilePresenter presenter;
    public final String newName;
    public final FileInfo file;

    public RenameFileFunction(FilePresenter presenter, String newName, FileInfo file) {
        this.presenter = presenter;
        this.newName = newName;
        this.file = file;
    }

    @Override
    public Result apply(Integer o) throws Exception {
        Result result = new Result();
        StringBuilder builder = new StringBuilder().append(newName);
        String newFileName = FileInfoFactory.appendExtension(file, builder);
        // FileUtils.rename takes only the new file name and keeps the file's directory.
        if (!FileUtils.rename(FileUtils.getFileByPath(file.getPath()), newFileName)) {
            throw new IllegalStateException("Could not rename to " + newFileName);
        }
        // The new path is rebuilt from the directory FileHelper gives for the file's UUID, not
        // from the old path's parent, so the file must already live in that directory.
        File newFile = new File(FileHelper.getFileDir(file.getUUID()), newFileName);
        // newName is stored without an extension, while the path on disk includes the extension
        // from appendExtension.
        file.setNameNoExtension(newName);
        file.setPath(newFile.getPath());
        file.setDateModified(TimeUtils.getNowMills());
        presenter.repository.updateFileInfo(file);
        return result;
    }
}
