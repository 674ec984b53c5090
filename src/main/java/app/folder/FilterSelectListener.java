/*
 * Applies the filter chosen in a single-choice dialog. The tag is mapped to a FilterType and set
 * on the folder adapter, and the filter button's icon shows whether a filter other than ALL is
 * active.
 */
package app.folder;

import com.ws.convert.R;
import com.ws.convert.data.bean.FilterType;

import app.dialogs.SingleChoiceDialog;

public class FilterSelectListener implements SingleChoiceDialog.ChoiceListener {

    private final HomeFragment presenter;

    public FilterSelectListener(HomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemSelected(String tag) {
        FilterType filterType = FilterType.getFilterType(tag);
        presenter.folderAdapter.setFilterType(filterType);

        if (filterType.equals(FilterType.ALL)) {
            presenter.binding.filterButton4.setIconResource(R.drawable.ic_baseline_filter_alt_none);
        } else {
            presenter.binding.filterButton4.setIconResource(R.drawable.ic_baseline_filter_alt_error);
        }
    }
}
