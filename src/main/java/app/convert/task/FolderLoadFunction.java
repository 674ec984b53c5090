package app.convert.task;

import io.reactivex.functions.Function;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.data.bean.FolderInfoWithFileInfo;
import com.ws.convert.data.bean.Result;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FolderLoadFunction implements Function {

    public final ConvertPresenter owner;
    public final FolderInfo folderInfo;

    public FolderLoadFunction(ConvertPresenter owner, FolderInfo folderInfo) {
        this.owner = owner;
        this.folderInfo = folderInfo;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object o) throws Exception {
        List<FileInfo> data = (List<FileInfo>) o;

        Result result = new Result();

        Set<String> newFileSet = owner.repository.getNewFolderFileSet();

        List<FolderInfoAndFileInfo> fileInfoList = new ArrayList<>();
        // folderInfo must be non-null. Only its UUID is used, and the folder itself is reloaded
        // from the database.
        String folderUUID = folderInfo.getUUID();

        FolderInfoWithFileInfo folderInfoWithFileInfo = owner.repository.dbHelper.database.getFileDao()
                .getFolderWithFiles(folderUUID);

        FolderInfo mFolderInfo = folderInfoWithFileInfo.getFolderInfo();

        for (FileInfo fileInfo : folderInfoWithFileInfo.getFileInfoList()) {
            FolderInfoAndFileInfo item = new FolderInfoAndFileInfo();
            item.setFileInfo(fileInfo);

            fileInfoList.add(item);

            // A file is marked new if its UUID is in the set read before the clear below. An empty
            // set skips the scan.
            if (newFileSet.size() > 0) {
                for (String uuid : newFileSet) {
                    if (uuid.equals(fileInfo.getUUID())) {
                        item.setNew(true);
                        break;
                    }
                }
            }
        }

        //Clear new file list
        HashSet<String> emptyUuidList = new HashSet<>();
        // FOLDER_NEW_LIST is overwritten with an empty set after the marks are built. The marks
        // shown in this load still come from the earlier read.
        owner.repository.setNewFolderFileSet(emptyUuidList);

        // object holds the folder as stored in the database. object2 holds its files in query
        // order.
        result.setObject(mFolderInfo);
        result.setObject2(fileInfoList);

        return result;
    }
}
