/*
 * Appends two marker entries to a folder list in place and returns that same list: first a
 * FolderInfo flagged as the new-folder placeholder, then one flagged as the homepage placeholder,
 * so these two always end the list.
 */
package app.convert.task;

import io.reactivex.functions.Function;
import com.ws.convert.data.bean.FolderInfo;

import java.util.List;

/**
 * 添加占位文件夹任务
 */
public class AddPlaceholderFoldersTask implements Function {

    /**
     * The presenter argument is not kept.
     */
    public AddPlaceholderFoldersTask(ConvertPresenter presenter) {
    }

    @Override
    public Object apply(Object o) throws Exception {
        // The input must be a mutable List of FolderInfo; a fixed-size or unmodifiable list throws
        // on add.
        List<FolderInfo> folderInfos = (List<FolderInfo>) o;
        FolderInfo placeholderFolderInfo = new FolderInfo();
        placeholderFolderInfo.setNewFolderPlaceholder(true);
        folderInfos.add(placeholderFolderInfo);
        FolderInfo pseudoFolderInfo = new FolderInfo();
        pseudoFolderInfo.setHomepagePlaceholder(true);
        folderInfos.add(pseudoFolderInfo);
        return folderInfos;
    }
}
