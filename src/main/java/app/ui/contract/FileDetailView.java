/*
 * View contract that receives one file's details to show.
 */
package app.ui.contract;

import com.ws.convert.data.bean.FileInfo;

import app.ui.BaseView;

public interface FileDetailView extends BaseView {
    void showFileDetail(FileInfo path);

}
