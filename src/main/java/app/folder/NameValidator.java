/*
 * Accepts a name unless it is null or empty; in that case it shows a toast and returns false.
 */
package app.folder;

import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;

import app.dialogs.ActionSheetDialog;

public class NameValidator implements ActionSheetDialog.NameValidator {

    private final HomeFragment presenter;

    public NameValidator(HomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean validate(String name) {

        // Whitespace-only names pass, since only null and zero length are rejected.
        if (StringUtils.isEmpty(name)) {
            presenter.showToastResId(R.string.name_can_not_be_empty);
            return false;
        }

        return true;
    }
}
