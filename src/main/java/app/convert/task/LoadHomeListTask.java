/*
 * Builds the flat home list: one entry per folder, with its files attached, followed by one entry
 * per file whose folder UUID is "HOMEPAGE". An entry is flagged new when its UUID is in the
 * repository's new-file set, which ImportFilesTask fills; the set is then replaced by an empty
 * one, so each UUID is flagged on one load only.
 */
package app.convert.task;

import io.reactivex.functions.Function;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.data.bean.FolderInfoWithFileInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


/**
 * 加载首页列表任务
 */
public class LoadHomeListTask implements Function {

    public final ConvertPresenter2 presenter;

    public LoadHomeListTask(ConvertPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object o) throws Exception {
        List<FolderInfoAndFileInfo> folderInfoAndFileInfos = new ArrayList<>();
        // Read once before both loops, so folders and files are checked against the same snapshot.
        Set<String> set = presenter.repository.getNewFileSet();
        List<FolderInfoWithFileInfo> folderInfos = presenter.repository.dbHelper.database.getFileDao().getFoldersWithFiles();
        for (FolderInfoWithFileInfo folderInfo : folderInfos) {
            FolderInfo temp = folderInfo.getFolderInfo();
            // The folder's file list is attached to the FolderInfo so the entry carries its files.
            temp.setFileInfoList(folderInfo.getFileInfoList());
            FolderInfoAndFileInfo folderInfoAndFileInfo = new FolderInfoAndFileInfo();
            folderInfoAndFileInfo.setFolderInfo(temp);
            folderInfoAndFileInfos.add(folderInfoAndFileInfo);
            if (set.size() > 0) {
                // Linear scan with the same result as set.contains; the size check only skips it
                // for an empty set.
                for (String s : set) {
                    if (s.equals(temp.getUUID())) {
                        folderInfoAndFileInfo.setNew(true);
                        break;
                    }
                }
            }
        }
        List<FileInfo> fileInfos = presenter.repository.dbHelper.database.getFileDao().getFilesByFolderUUID("HOMEPAGE");
        for (FileInfo fileInfo : fileInfos) {
            FolderInfoAndFileInfo folderInfoAndFileInfo = new FolderInfoAndFileInfo();
            folderInfoAndFileInfo.setFileInfo(fileInfo);
            folderInfoAndFileInfos.add(folderInfoAndFileInfo);
            if (set.size() > 0) {
                for (String s : set) {
                    if (s.equals(fileInfo.getUUID())) {
                        folderInfoAndFileInfo.setNew(true);
                        break;
                    }
                }
            }
        }
        // Cleared only after both loops; a failure before this line leaves the flags for the next
        // load.
        presenter.repository.setNewFileSet(new HashSet<String>());
        return folderInfoAndFileInfos;
    }
}
