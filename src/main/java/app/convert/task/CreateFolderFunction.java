/*
 * Creates a folder from user-entered text unless a stored folder already has the same name. The
 * Result's object is false for a duplicate and true once the folder is saved. An empty name is
 * replaced by the default folder name resource, both for the check and for the new folder. On
 * success the new UUID is added to the repository's new-file set before the folder row is
 * inserted.
 */
package app.convert.task;

import app.util.FileHelper;
import com.blankj.utilcode.util.TimeUtils;

import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.Result;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Set;

public class CreateFolderFunction implements Function<Integer, Result> {

    public final ConvertPresenter2 presenter;
    public final String folderName;

    public CreateFolderFunction(ConvertPresenter2 presenter, String folderName) {
        this.presenter = presenter;
        this.folderName = folderName;
    }

    @Override
    public Result apply(Integer o) throws Exception {
        Result result = new Result();
        // Loads all folders once to compare names against; the Integer input is not read.
        List<FolderInfo> folderInfos = presenter.repository.getFolderInfos();
        // A folder with the same name already exists
        boolean duplicate = false;
        for (FolderInfo existing : folderInfos) {
            // The match is exact and case-sensitive, and empty input is tested as the default
            // folder name that it gets below.
            if (existing.getName().equals(StringUtils.isEmpty(folderName) ? StringUtils.getString(R.string.default_folder_name) : folderName)) {
                duplicate = true;
                break;
            }
        }
        // Example: with stored folders named A and B, input B gives false and nothing is written,
        // while input C creates folder C and gives true.
        if (duplicate) {
            result.setObject(false);
        } else {
            FolderInfo folderInfo = new FolderInfo();
            folderInfo.setUUID(FileHelper.generateUuid());
            // Empty input falls back to the default folder name string resource
            folderInfo.setName(StringUtils.isEmpty(folderName) ? StringUtils.getString(R.string.default_folder_name) : folderName);
            folderInfo.setDateAdded(TimeUtils.getNowMills());
            folderInfo.setDateModified(TimeUtils.getNowMills());
            // The whole set is written back with the new UUID added, and only then is the folder
            // inserted.
            Set<String> homeFolders = presenter.repository.getNewFileSet();
            homeFolders.add(folderInfo.getUUID());
            presenter.repository.setNewFileSet(homeFolders);
            presenter.repository.dbHelper.database.getFileDao().insertFolder(folderInfo);
            result.setObject(true);
        }
        return result;
    }
}
