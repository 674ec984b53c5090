/*
 * View contract for selecting files: start and end of selection, each selected file, and refresh.
 */
package app.ui.contract;

import com.ws.convert.data.bean.FileInfo;

import app.ui.BaseView;

public interface FileSelectionView extends BaseView {
    void onSelectionStart();

    void onFileSelected(FileInfo path);

    void onSelectionEnd();

    void onRefresh();
}
