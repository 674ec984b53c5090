/*
 * View contract for a folder picker: showing a folder with its contents or a list of folders, file
 * selection, progress and item changes, opening, select all or clear, finished copy, delete and
 * refresh, closing the picker, and confirmation.
 */
package app.ui.contract;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;

import java.util.List;

import app.ui.BaseView;

public interface FolderPickerView extends BaseView {
    void showFolder(FolderInfo folder, List<FolderInfoAndFileInfo> list);

    void onPickerClosed();


    void onFileSelected(FileInfo path); // 文件选择

    void onShowProgress();

    void onHideProgress();

    void onProgressChanged(int op);

    void onItemChanged(int op);

    void onFolderOpened();

    void onSelectionCleared();

    void onSelectAll();

    void onCopyDone();// 复制完成

    void onDeleteDone();// 删除完成


    void onRefreshDone();

    void showFolderList(List<FolderInfo> list);

    void onConfirm();// 确定

}
