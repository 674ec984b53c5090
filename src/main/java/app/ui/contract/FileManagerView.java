/*
 * View contract for a file manager screen: folder creation or a duplicate name, file selection,
 * progress shown, changed and hidden, item changes, an opened folder, clearing or selecting all,
 * finished copy and delete, finished refresh, and lists of folders or folder contents.
 */
package app.ui.contract;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;

import java.util.List;

import app.ui.BaseView;

public interface FileManagerView extends BaseView {
    void onFolderCreated();// 新建文件夹成功，关闭输入框

    void onFileSelected(FileInfo path);// 文件选择成功

    void onShowProgress();

    void onFolderNameExists();// 文件夹名称已存在

    void onHideProgress();

    void onProgressChanged(int op);

    void onItemChanged(int op);

    void onFolderOpened();// 打开目录

    void onSelectionCleared();// 取消选择

    void onSelectAll();// 全选


    void onCopyDone();// 复制完成

    void onDeleteDone();// 删除完成


    void showFolderContents(List<FolderInfoAndFileInfo> list);


    void onRefreshDone();

    void showFolderList(List<FolderInfo> list);

    void onFileUpdated(FileInfo path);

}
