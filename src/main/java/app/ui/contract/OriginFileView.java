package app.ui.contract;

import com.ws.convert.data.bean.OriginFileInfo;

import java.util.List;

import app.ui.BaseView;

/**
 * View contract that shows a list of OriginFileInfo entries.
 */
public interface OriginFileView extends BaseView {
    void showOriginFiles(List<OriginFileInfo> files);

}
