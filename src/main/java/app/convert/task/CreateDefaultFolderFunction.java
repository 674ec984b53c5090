/*
 * Creates a new folder with a generated UUID and a unique generated name. It records the UUID in
 * the repository's new-file set and inserts the folder into the database, returning a Result that
 * holds true.
 */
package app.convert.task;

import app.util.FileHelper;
import com.blankj.utilcode.util.TimeUtils;

import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.Result;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Set;

public class CreateDefaultFolderFunction implements Function<Integer, Result> {

    public final ConvertPresenter2 presenter;

    public CreateDefaultFolderFunction(ConvertPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Result apply(Integer o) throws Exception {
        Result result = new Result();
        List<FolderInfo> folderInfos = presenter.repository.getFolderInfos();
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.setUUID(FileHelper.generateUuid());
        // uniqueFolderName gets the current folder list and a starting index of 0, so the name is
        // chosen against the folders already stored.
        folderInfo.setName(presenter.uniqueFolderName(folderInfos, 0));
        folderInfo.setDateAdded(TimeUtils.getNowMills());
        folderInfo.setDateModified(TimeUtils.getNowMills());
        // The set is read, changed and written back as a whole, and the folder's UUID joins it
        // before the row is inserted.
        Set<String> homeFolders = presenter.repository.getNewFileSet();
        homeFolders.add(folderInfo.getUUID());
        presenter.repository.setNewFileSet(homeFolders);
        presenter.repository.dbHelper.database.getFileDao().insertFolder(folderInfo);
        // Reports true whenever it returns, since no name check is made here, unlike
        // CreateFolderFunction.
        result.setObject(true);
        return result;
    }
}
