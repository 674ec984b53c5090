/*
 * Appends a FolderInfo flagged as a new-folder placeholder to the end of an incoming folder list
 * inside an Rx chain.
 */
package app.convert.task;

import com.ws.convert.data.bean.FolderInfo;

import io.reactivex.functions.Function;

import java.util.List;

public class AddPlaceholderFolderFunction implements Function {

    public AddPlaceholderFolderFunction(ConvertPresenter2 presenter) {
    }

    @Override
    public Object apply(Object o) throws Exception {
        // The input is cast without a check and changed in place, and the same list is returned,
        // so the list must accept add().
        List<FolderInfo> folderInfos = (List<FolderInfo>) o;
        FolderInfo newFolderPlaceholder = new FolderInfo();
        newFolderPlaceholder.setNewFolderPlaceholder(true);
        folderInfos.add(newFolderPlaceholder);
        return folderInfos;
    }
}
