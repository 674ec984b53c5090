/*
 * Rx step that adds one folder row. It ignores its input, reads the existing folders, and gets a
 * name from the presenter's uniqueFolderName. The folder is inserted with a fresh uuid and the
 * current times, and a Result holding true is emitted.
 */
package app.convert.task;

import com.blankj.utilcode.util.TimeUtils;
import app.util.FileHelper;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.Result;
import io.reactivex.functions.Function;

import java.util.List;

public class CreateFolderFunction2 implements Function {
    public final ConvertPresenter owner;

    public CreateFolderFunction2(ConvertPresenter owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        Result result = new Result();
        List folders = owner.repository.getFolderInfos();
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.setUUID(FileHelper.generateUuid());
        // The whole folder list and a starting value of 0 go to uniqueFolderName. How the name is
        // made unique is decided there.
        folderInfo.setName(owner.uniqueFolderName(folders, 0));
        folderInfo.setDateAdded(TimeUtils.getNowMills());
        folderInfo.setDateModified(TimeUtils.getNowMills());
        owner.repository.dbHelper.database.getFileDao().insertFolder(folderInfo);
        result.setObject(true);
        return result;
    }
}
