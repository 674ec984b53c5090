package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.VideoCompressActivity;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;

import app.dialogs.ActionSheetDialog;

/**
 * 输入确认回调
 */
public class VideoCompressPopupListener implements ActionSheetDialog.NameValidator {
    /**
     * The activity whose input confirmations this InputPopup listener handles.
     */
    public final VideoCompressActivity activity;

    public VideoCompressPopupListener(VideoCompressActivity activity) {
        this.activity = activity;
    }

    /**
     * Refuses an empty name and one longer than 30 characters, each with a toast; the popup stays
     * open then.
     */
    @Override
    public boolean validate(String name) {
        if (StringUtils.isEmpty(name)) {
            activity.showToastResId(R.string.name_can_not_be_empty);
            return false;
        }
        if (name.length() > 30) {
            activity.showToastResId(R.string.toast_name_too_long);
            return false;
        }
        return true;
    }
}
