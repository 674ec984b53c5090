package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.VideoCompressActivity;
import com.ws.convert.widget.popup.InputPopup;

/**
 * 输入确认回调
 */
public class VideoCompressPopupListener implements InputPopup.OnInputConfirmListener {
    /**
     * The activity whose input confirmations this InputPopup listener handles.
     */
    public final VideoCompressActivity activity;

    public VideoCompressPopupListener(VideoCompressActivity activity) {
        this.activity = activity;
    }
}
