/*
 * View contract for a file list: empty state, a selected file, dismissal and refresh.
 */
package app.ui.contract;

import com.ws.convert.data.bean.FileInfo;

import app.ui.BaseView;

public interface FileListView extends BaseView {
    void onEmpty();

    void onFileSelected(FileInfo path);

    void onDismiss();

    void onRefresh();
}
