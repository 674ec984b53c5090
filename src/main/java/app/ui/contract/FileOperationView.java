/*
 * View contract reporting a finished operation, a selected file and a refresh.
 */
package app.ui.contract;

import com.ws.convert.data.bean.FileInfo;

import app.ui.BaseView;

public interface FileOperationView extends BaseView {
    void onOperationDone();

    void onFileSelected(FileInfo path);// 文件选择成功


    void onRefresh();
}
