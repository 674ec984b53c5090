package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.VideoCompressActivity;

import app.dialogs.SelectionDialog;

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

}
