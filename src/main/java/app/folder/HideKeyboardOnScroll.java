/*
 * Hides the soft keyboard when the user starts dragging the list while search mode is on and the
 * keyboard is showing.
 */
package app.folder;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;

public class HideKeyboardOnScroll extends RecyclerView.OnScrollListener {

    private final HomeFragment presenter;

    public HideKeyboardOnScroll(HomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // presenter.context is cast to Activity, so it must be one or this throws
            // ClassCastException.
            if (presenter.searchModel && KeyboardUtils.isSoftInputVisible((Activity) presenter.context))
                KeyboardUtils.hideSoftInput((Activity) presenter.context);
        }
    }
}
