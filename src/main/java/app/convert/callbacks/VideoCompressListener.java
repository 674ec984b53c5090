package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.VideoCompressActivity;

import com.ws.convert.data.bean.VideoResolutionSize;

import app.dialogs.SelectionDialog;
import app.ui.binding.CompressActivityBinding;

/**
 * 选择弹窗监听
 */
public class VideoCompressListener implements SelectionDialog.SelectionListener {
    /**
     * The activity whose SelectionDialog choices this listener receives.
     */
    public final VideoCompressActivity activity;

    public VideoCompressListener(VideoCompressActivity activity) {
        this.activity = activity;
    }

    /**
     * The resolution and its label come from the same string, so they stay in agreement.
     */
    @Override
    public void onItemSelected(String item) {
        activity.resolution = VideoResolutionSize.getVideoResolutionSize(item);
        ((CompressActivityBinding) activity.binding).resolutionText.setText(item);
    }

}
