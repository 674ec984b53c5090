/*
 * Home-page delete step, run inside an Rx map. It sorts the checked items into folders and files
 * and expands each folder into its stored files. It then deletes the file rows, then the folder
 * rows through the file DAO, and finally the files through FileHelper. The Integer input is
 * ignored, and an empty Result marks completion.
 */
package app.convert.task;

import app.util.FileHelper;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.data.bean.Result;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the items checked on the home page. A checked folder goes with every file in it; rows
 * go first, then the files' stored copies.
 */
public class DeleteFilesFunction implements Function<Integer, Result> {
    /**
     * Used only to reach the database through its repository.
     */
    public final ConvertPresenter2 owner;
    public final List<FolderInfoAndFileInfo> items;

    public DeleteFilesFunction(ConvertPresenter2 owner, List<FolderInfoAndFileInfo> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public Result apply(Integer integer) throws Exception {
        List<FolderInfo> folderInfos = new ArrayList<>();
        List<FileInfo> fileInfos = new ArrayList<>();
        for (FolderInfoAndFileInfo item : items) {
            // An item that is neither a file nor a folder is skipped.
            if (item.isFileInfo()) {
                fileInfos.add(item.getFileInfo());
            } else if (item.isFolderInfo()) {
                FolderInfo folderInfo = item.getFolderInfo();
                folderInfos.add(folderInfo);
                // The folder's files are read at delete time, so files added since the list was
                // loaded go too.
                fileInfos.addAll(owner.repository.dbHelper.database.getFileDao().getFilesByFolderUUID(folderInfo.getUUID()));
            }
        }
        // Example: one checked folder holding 2 files plus 1 loose file gives 3 FileInfos and 1
        // FolderInfo. A file checked both on its own and through its folder appears twice in the
        // list.
        owner.repository.dbHelper.database.getFileDao().deleteFiles(fileInfos);
        owner.repository.dbHelper.database.getFileDao().deleteFolders(folderInfos);
        FileHelper.deleteFiles(fileInfos);
        return new Result();
    }
}
