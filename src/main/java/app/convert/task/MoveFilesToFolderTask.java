/*
 * Moves the selected files into a target folder: each file's folder UUID is set to the target's
 * and its modified time refreshed, both folders get a new modified time, and the two folders and
 * then all files are written back, the files in one batch update.
 */
package app.convert.task;

import io.reactivex.functions.Function;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.data.bean.Result;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.TimeUtils;

/**
 * 移动文件到文件夹任务
 */
public class MoveFilesToFolderTask implements Function {

    public final ConvertPresenter presenter;
    public final FolderInfo sourceFolderInfo;
    public final FolderInfo targetFolderInfo;
    /**
     * Each element is a FolderInfoAndFileInfo that must carry a FileInfo, since the result of
     * getFileInfo is dereferenced without a check.
     */
    public final List selectedFolderInfoAndFileInfos;

    public MoveFilesToFolderTask(ConvertPresenter presenter, FolderInfo sourceFolderInfo, FolderInfo targetFolderInfo, List selectedFolderInfoAndFileInfos) {
        this.presenter = presenter;
        this.sourceFolderInfo = sourceFolderInfo;
        this.targetFolderInfo = targetFolderInfo;
        this.selectedFolderInfoAndFileInfos = selectedFolderInfoAndFileInfos;
    }

    @Override
    public Object apply(Object o) throws Exception {
        // The source folder only gets a new modified time; its file list is not edited here.
        sourceFolderInfo.setDateModified(TimeUtils.getNowMills());
        targetFolderInfo.setDateModified(TimeUtils.getNowMills());

        List<FileInfo> fileInfos = new ArrayList<>();
        for (FolderInfoAndFileInfo selectedFolderInfoAndFileInfo : (List<FolderInfoAndFileInfo>) selectedFolderInfoAndFileInfos) {
            FileInfo t = selectedFolderInfoAndFileInfo.getFileInfo();
            t.setFolderInfoUUID(targetFolderInfo.getUUID());
            t.setDateModified(TimeUtils.getNowMills());
            fileInfos.add(t);
        }

        presenter.repository.updateFolderInfo(sourceFolderInfo);
        presenter.repository.updateFolderInfo(targetFolderInfo);
        presenter.repository.dbHelper.database.getFileDao().updateFiles(fileInfos);
        // The input o is ignored; an empty Result signals completion.
        return new Result();
    }
}
