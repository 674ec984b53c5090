/*
 * Checks a proposed folder name before renaming. An empty name is rejected with a toast, and a
 * name equal to the current one closes the rename dialog and is also rejected, so only a changed,
 * non-empty name returns true.
 */
package app.convert.callbacks;

import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.FolderActivity;

import app.dialogs.ActionSheetDialog;

public class FolderNameValidator implements ActionSheetDialog.NameValidator {

    public final FolderActivity activity;

    public FolderNameValidator(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean validate(String name) {
        if (StringUtils.isEmpty(name)) {
            activity.showToastResId(R.string.name_empty);
            return false;
        }
        if (activity.folderInfo.getName().equals(name)) {
            activity.renameDialog.dismiss();
            return false;
        }
        return true;
    }
}
