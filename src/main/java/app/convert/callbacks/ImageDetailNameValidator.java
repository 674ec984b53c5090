/*
 * Accepts any non-empty name for the image rename dialog, and an empty name shows a cannot_empty
 * toast and returns false. Unlike the folder check, an unchanged name passes.
 */
package app.convert.callbacks;

import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;

import app.dialogs.ActionSheetDialog;

public class ImageDetailNameValidator implements ActionSheetDialog.NameValidator {

    public final ImageDetailActivity activity;

    public ImageDetailNameValidator(ImageDetailActivity activity) {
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
