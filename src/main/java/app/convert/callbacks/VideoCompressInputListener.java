package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.VideoCompressActivity;
import app.dialogs.ActionSheetDialog;
import app.ui.binding.CompressActivityBinding;

/**
 * 输入弹窗回调
 */
public class VideoCompressInputListener implements ActionSheetDialog.NameListener {
    /**
     * The activity whose compress input this InputPopup result listener serves.
     */
    public final VideoCompressActivity activity;

    public VideoCompressInputListener(VideoCompressActivity activity) {
        this.activity = activity;
    }

    /**
     * The accepted name becomes the output name shown on the screen; it is read again when the
     * compression finishes.
     */
    @Override
    public void onName(String name) {
        ((CompressActivityBinding) activity.binding).nameText.setText(name);
    }
}
