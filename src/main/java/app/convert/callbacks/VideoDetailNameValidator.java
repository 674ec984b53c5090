/*
 * Accepts any non-empty name for the video rename dialog, and an empty name shows a cannot_empty
 * toast and returns false. An unchanged name also passes.
 */
package app.convert.callbacks;

import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import app.dialogs.ActionSheetDialog;

public class VideoDetailNameValidator implements ActionSheetDialog.NameValidator {

    public final VideoDetailActivity activity;

    public VideoDetailNameValidator(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean validate(String name) {
        if (StringUtils.isEmpty(name)) {
            activity.showToastResId(R.string.cannot_empty);
            return false;
        }
        return true;
    }
}
