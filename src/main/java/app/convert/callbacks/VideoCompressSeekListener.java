/*
 * Maps the compress screen's seek bar position to a CRF value stored on the activity; the
 * touch-tracking callbacks are left empty.
 */
package app.convert.callbacks;

import android.widget.SeekBar;

import com.ws.convert.mvp.view.activity.VideoCompressActivity;

/**
 * seek条监听
 */
public class VideoCompressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoCompressActivity activity;

    public VideoCompressSeekListener(VideoCompressActivity activity) {
        this.activity = activity;
    }

    /**
     * For example, progress 0 gives CRF 51 and progress 23 gives 28; changes made by code and by
     * the user are treated alike.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 进度越大，CRF 值越小（最大为 51）
        activity.crf = 51 - progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
