/*
 * Connects the record page's TabLayout to its adapter. Selecting a tab sets the adapter's filter
 * type, and the other tab events do nothing.
 */
package app.convert.callbacks;

import com.google.android.material.tabs.TabLayout;
import com.ws.convert.data.bean.FilterType;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

/**
 * Filters the record list by the selected tab; the tabs are the FilterType values in order.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final ConvertRecordActivity activity;

    public TabSelectedListener(ConvertRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 picks the first FilterType constant; a tab past the last constant throws
        // ArrayIndexOutOfBoundsException.
        activity.adapter.setFilterType(FilterType.values()[tab.getPosition()]);
    }

    /**
     * Unselecting and reselecting leave the current filter in place.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
