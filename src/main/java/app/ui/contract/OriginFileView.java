package app.ui.contract;

import com.ws.convert.data.bean.OriginFileInfo;

import java.util.List;

import app.ui.BaseView;

/**
 * View contract that shows a list of OriginFileInfo entries.
 */
public interface OriginFileView extends BaseView {
    void showOriginFiles(List<OriginFileInfo> files);

    /**
     * The kind of media file to list: 1 video, 2 audio (MediaFileQuery asks for it).
     */
    int getMediaType();

}
