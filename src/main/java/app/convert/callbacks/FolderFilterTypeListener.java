/*
 * Applies the filter picked in the single-choice dialog to the folder screen's adapter. It also
 * swaps the filter button's icon: filter_none for FilterType.ALL and the filter drawable for every
 * other type.
 */
package app.convert.callbacks;

import com.ws.convert.R;
import com.ws.convert.data.bean.FilterType;
import com.ws.convert.mvp.view.activity.FolderActivity;

import app.dialogs.SingleChoiceDialog;

public class FolderFilterTypeListener implements SingleChoiceDialog.ChoiceListener {

    public final FolderActivity activity;

    public FolderFilterTypeListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String filterName) {
        FilterType filterType = FilterType.getFilterType(filterName);
        activity.adapter.setFilterType(filterType);
        if (filterType.equals(FilterType.ALL)) {
            activity.binding.btnFilter.setIconResource(R.drawable.filter_none);
        } else {
            activity.binding.btnFilter.setIconResource(R.drawable.filter);
        }
    }
}
