/*
 * Handles the back button for HomeFragment in priority order: an open search is closed first, then
 * select mode is left, and only when neither is active is MainActivity finished, so each press
 * undoes one level.
 */
package app.folder;

import androidx.activity.OnBackPressedCallback;

import com.blankj.utilcode.util.ActivityUtils;
import com.ws.convert.mvp.view.activity.MainActivity;

public class BackPressCallback extends OnBackPressedCallback {
    private final HomeFragment presenter;

    public BackPressCallback(HomeFragment presenter, boolean enabled) {
        super(enabled);
        this.presenter = presenter;
    }

    @Override
    public void handleOnBackPressed() {
        if (presenter.searchModel) {
            presenter.exitSearchMode();
        } else if (presenter.folderAdapter.selectMode) {
            presenter.folderAdapter.setSelectMode(false, -1);
        } else {
            ActivityUtils.finishActivity(MainActivity.class, true);
        }
    }
}
