/*
 * Renames a folder unless any stored folder already has the new name. The Result's object is false
 * for a clash and true after the update.
 */
package app.convert.task;

import com.blankj.utilcode.util.TimeUtils;

import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.Result;

import io.reactivex.functions.Function;

import java.util.List;

public class RenameFolderFunction implements Function {

    public final ConvertPresenter presenter;
    public final String newName;
    public final FolderInfo folder;

    public RenameFolderFunction(ConvertPresenter presenter, String newName, FolderInfo folder) {
        this.presenter = presenter;
        this.newName = newName;
        this.folder = folder;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Result result = new Result();
        List<FolderInfo> folderInfos = presenter.repository.getFolderInfos();
        // A folder with the new name already exists
        boolean duplicate = false;
        for (FolderInfo existing : folderInfos) {
            // The comparison is exact and case-sensitive and covers every folder, including the
            // one being renamed, so keeping the same name reports false. Unlike
            // CreateFolderFunction, an empty name gets no default.
            if (existing.getName().equals(newName)) {
                duplicate = true;
                break;
            }
        }
        if (duplicate) {
            result.setObject(false);
        } else {
            // The timestamp and name are set on the passed object before it is saved, so the
            // caller's instance changes too.
            folder.setDateModified(TimeUtils.getNowMills());
            folder.setName(newName);
            presenter.repository.updateFolderInfo(folder);
            result.setObject(true);
        }
        return result;
    }
}
