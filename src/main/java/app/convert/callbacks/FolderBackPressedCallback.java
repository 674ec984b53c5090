/*
 * Back-press handling for FolderActivity that undoes the innermost state first. Search mode is
 * exited; otherwise select mode is turned off. Only when neither is active is the activity
 * finished.
 */
package app.convert.callbacks;

import androidx.activity.OnBackPressedCallback;

import com.blankj.utilcode.util.ActivityUtils;
import com.ws.convert.adapter.FolderInfoAndFileInfoAdapter;
import com.ws.convert.mvp.view.activity.FolderActivity;

public class FolderBackPressedCallback extends OnBackPressedCallback {
    public final FolderActivity activity;

    public FolderBackPressedCallback(FolderActivity activity, boolean enabled) {
        super(enabled);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // 优先取消搜索模式
        if (activity.isSearchMode) {
            activity.exitSearchMode();
            return;
        }

        // 处于多选模式则取消多选
        FolderInfoAndFileInfoAdapter adapter = activity.adapter;
        if (adapter.selectMode) {
            adapter.setSelectMode(false, -1);
        } else {
            // Finishes FolderActivity by class, with the true flag asking ActivityUtils to play
            // the finish animation.
            ActivityUtils.finishActivity(FolderActivity.class, true);
        }
    }
}
