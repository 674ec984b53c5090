/*
 * Moves the given entries out of a folder and back to the home page by setting each file's folder
 * UUID to HOMEPAGE. It then updates the folder's modified time and saves the folder and the files
 * in the repository. It returns a Result that carries no object.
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

public class MoveFilesToHomeFunction implements Function {

    public final ConvertPresenter presenter;
    public final FolderInfo folder;
    public final List files;

    public MoveFilesToHomeFunction(ConvertPresenter presenter, FolderInfo folder, List files) {
        this.presenter = presenter;
        this.folder = folder;
        this.files = files;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Result result = new Result();
        folder.setDateModified(TimeUtils.getNowMills());
        List<FileInfo> fileInfos = new ArrayList<>();
        // The raw list is cast as it is iterated, so each entry must be a FolderInfoAndFileInfo,
        // or the loop throws.
        for (FolderInfoAndFileInfo file : (List<FolderInfoAndFileInfo>) files) {
            // Every entry is read as a file here; unlike DeleteRecordFilesFunction there is no isFileInfo
            // check.
            FileInfo fileInfo = file.getFileInfo();
            fileInfo.setFolderInfoUUID("HOMEPAGE");
            // The clock is read once per file, so the files' modified times can differ slightly
            // from each other and from the folder's.
            fileInfo.setDateModified(TimeUtils.getNowMills());
            fileInfos.add(fileInfo);
        }
        // The folder is saved first and the files follow in one batch; an empty list still updates
        // the folder and passes an empty list to updateFiles.
        presenter.repository.updateFolderInfo(folder);
        presenter.repository.dbHelper.database.getFileDao().updateFiles(fileInfos);
        return result;
    }
}
