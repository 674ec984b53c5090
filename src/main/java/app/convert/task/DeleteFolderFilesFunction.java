/*
 * Delete step for a folder screen's selection, which FolderDeleteListener runs as an Rx map. It
 * collects the FileInfo of each file entry, deletes their rows through the file DAO and then their
 * files through FileHelper, and returns a new Result.
 */
package app.convert.task;

import app.util.FileHelper;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.data.bean.Result;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Deletes the file entries among items, first their database rows, then their files.
 */
public class DeleteFolderFilesFunction implements Function {
    public final ConvertPresenter owner;
    /**
     * A raw list of FolderInfoAndFileInfo; each element is cast in apply, so any other element
     * type throws ClassCastException.
     */
    public final List items;

    public DeleteFolderFilesFunction(ConvertPresenter owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // The input value is ignored, and the list is rebuilt on every apply call.
        List selectedFiles = new ArrayList();
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            FolderInfoAndFileInfo item = (FolderInfoAndFileInfo) iterator.next();
            // Folder items are skipped; only file entries are deleted.
            if (item.isFileInfo()) {
                selectedFiles.add(item.getFileInfo());
            }
        }
        // Rows go first, so if file deletion throws, the rows are already removed.
        owner.repository.dbHelper.database.getFileDao().deleteFiles(selectedFiles);
        FileHelper.deleteFiles(selectedFiles);
        // The Result carries no data; ConvertResultSubscriber2 receives it as the success signal.
        return new Result();
    }
}
