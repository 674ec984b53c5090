/*
 * View contract for browsing one folder: an action on a file, progress shown, changed and hidden,
 * item changes, opening, select all or clear, finished copy or delete, and the folder's contents.
 */
package app.ui.contract;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;

import java.util.List;

import app.ui.BaseView;

public interface FolderBrowseView extends BaseView {
    void onFileAction(FileInfo path);


    void onShowProgress();

    void onHideProgress();

    void onProgressChanged(int op);

    void onItemChanged(int op);

    void onFolderOpened();

    void onSelectionCleared();

    void onSelectAll();


    void onCopyDone();

    void onDeleteDone();


    void showFolderContents(List<FolderInfoAndFileInfo> list);

}
