/*
 * Hides the soft keyboard when the user starts dragging FolderActivity's list, but only in search
 * mode and only while the keyboard is visible.
 */
package app.convert.callbacks;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ws.convert.mvp.view.activity.FolderActivity;

public class FolderScrollListener extends RecyclerView.OnScrollListener {
    public final FolderActivity activity;

    public FolderScrollListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // 监听到列表滑动后隐藏键盘
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (activity.isSearchMode) {
                // activity.context is cast to Activity for KeyboardUtils; a context of any other
                // type would throw ClassCastException here.
                if (KeyboardUtils.isSoftInputVisible((Activity) activity.context)) {
                    KeyboardUtils.hideSoftInput((Activity) activity.context);
                }
            }
        }
    }
}
