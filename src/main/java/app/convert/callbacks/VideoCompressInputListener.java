package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.VideoCompressActivity;
import com.ws.convert.widget.popup.InputPopup;

/**
 * 输入弹窗回调
 */
public class VideoCompressInputListener implements InputPopup.OnInputResultListener {
    /**
     * The activity whose compress input this InputPopup result listener serves.
     */
    public final VideoCompressActivity activity;

    public VideoCompressInputListener(VideoCompressActivity activity) {
        this.activity = activity;
    }
}
