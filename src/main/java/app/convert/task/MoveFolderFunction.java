/*
 * Moves the given entries into a target folder. Each file gets the folder's UUID and a new
 * modified time. The folder is marked in the repository's new-file set, its own modified time is
 * updated, and both the folder and the files are saved. The Result it returns carries no object.
 */
package app.convert.task;

import com.blankj.utilcode.util.TimeUtils;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.data.bean.Result;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MoveFolderFunction implements Function<Integer, Result> {

    public final ConvertPresenter2 presenter;
    public final FolderInfo folder;
    public final List files;

    public MoveFolderFunction(ConvertPresenter2 presenter, FolderInfo folder, List files) {
        this.presenter = presenter;
        this.folder = folder;
        this.files = files;
    }

    @Override
    public Result apply(Integer o) throws Exception {
        Result result = new Result();
        folder.setDateModified(TimeUtils.getNowMills());
        // Adding a UUID that is already present leaves a set with one copy; the set is written
        // back whole.
        Set<String> homeFiles = presenter.repository.getNewFileSet();
        homeFiles.add(folder.getUUID());
        presenter.repository.setNewFileSet(homeFiles);
        List<FileInfo> fileInfos = new ArrayList<>();
        // An empty list still updates the folder and passes an empty list to updateFiles.
        for (FolderInfoAndFileInfo file : (List<FolderInfoAndFileInfo>) files) {
            FileInfo fileInfo = file.getFileInfo();
            fileInfo.setFolderInfoUUID(folder.getUUID());
            fileInfo.setDateModified(TimeUtils.getNowMills());
            fileInfos.add(fileInfo);
        }
        // The folder row is updated before the batch update of the files.
        presenter.repository.updateFolderInfo(folder);
        presenter.repository.dbHelper.database.getFileDao().updateFiles(fileInfos);
        return result;
    }
}
