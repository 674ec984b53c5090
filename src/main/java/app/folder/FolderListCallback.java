/*
 * Reacts to events from the folder list adapter by changing HomeFragment's views and opening
 * detail screens. Empty-state and selection changes toggle header sections and buttons through the
 * fragment's binding. Entering select mode hides the normal header sections and shows the select
 * menu, and leaving it reverses that. Clicks on files and folders first leave search mode, then
 * start the matching activity with the item as a parcelable extra.
 */
package app.folder;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.ws.convert.R;
import com.ws.convert.adapter.FolderInfoAndFileInfoAdapter;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;
import com.ws.convert.mvp.view.activity.FolderActivity;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

public class FolderListCallback implements FolderInfoAndFileInfoAdapter.SelectionListener {

    private final HomeFragment presenter;

    public FolderListCallback(HomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty, boolean isGridMode) {
        if (isEmpty) {
            // An empty list hides the filter button but keeps its space (INVISIBLE), while the
            // section row is removed from layout (GONE).
            presenter.binding.filterButton2.setVisibility(View.INVISIBLE);
            presenter.binding.sectionLayout2.setVisibility(View.GONE);
        } else {
            // With items present, search mode keeps the filter button but hides the section row,
            // select mode hides both, and the normal view shows both.
            if (presenter.searchModel) {
                presenter.binding.filterButton2.setVisibility(View.VISIBLE);
                presenter.binding.sectionLayout2.setVisibility(View.GONE);
            } else if (presenter.folderAdapter.selectMode) {
                presenter.binding.filterButton2.setVisibility(View.INVISIBLE);
                presenter.binding.sectionLayout2.setVisibility(View.GONE);
            } else {
                presenter.binding.filterButton2.setVisibility(View.VISIBLE);
                presenter.binding.sectionLayout2.setVisibility(View.VISIBLE);
            }
        }

        RecyclerView.LayoutManager manager = presenter.binding.listView.getLayoutManager();
        // A grid manager gets 1 span when isGridMode is true and 3 when it is false; any other
        // manager is left unchanged.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanCount(isGridMode ? 1 : 3);
        }
        // If emptyText is null (before the empty view is built), the text is left as it is.
        if (presenter.emptyText != null) {
            presenter.emptyText.setText(presenter.searchModel ? R.string.title_folder_search : R.string.title_file_list);
        }
    }

    @Override
    public void onEnterSelectMode() {
        // With no items, select mode is refused with a warning toast and none of the views below
        // change.
        if (presenter.folderAdapter.getData().size() == 0) {
            presenter.showToastResId(R.string.folder_no_file_warn);
            return;
        }

        // Search mode is closed first, so its UI is gone before the header sections are hidden and
        // the list's app bar scrolling behavior is set to null.
        presenter.exitSearchMode();
        presenter.binding.sectionLayout6.setVisibility(View.GONE);
        presenter.binding.tagScroller.setVisibility(View.GONE);
        presenter.binding.sectionLayout1.setVisibility(View.GONE);
        presenter.binding.sectionLayout2.setVisibility(View.GONE);
        ((CoordinatorLayout.LayoutParams) presenter.binding.listView.getLayoutParams()).setBehavior(null);
        // 展示二级菜单
        presenter.binding.contentLayout.setVisibility(View.VISIBLE);
        presenter.binding.sectionLayout5.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExitSelectMode() {
        // 隐藏二级菜单
        presenter.binding.sectionLayout6.setVisibility(View.VISIBLE);
        presenter.binding.tagScroller.setVisibility(View.VISIBLE);
        presenter.binding.sectionLayout1.setVisibility(View.VISIBLE);
        presenter.binding.sectionLayout2.setVisibility(View.VISIBLE);
        ((CoordinatorLayout.LayoutParams) presenter.binding.listView.getLayoutParams()).setBehavior(new AppBarLayout.ScrollingViewBehavior());
        presenter.binding.contentLayout.setVisibility(View.GONE);
        presenter.binding.sectionLayout5.setVisibility(View.GONE);
    }

    @Override
    public void onFileClick(FileInfo file) {
        presenter.exitSearchMode();

        Bundle extras = new Bundle();
        extras.putParcelable("EXTRA_FILE_INFO", file);

        // Type 1 opens the video detail, 2 the audio detail and 3 the image detail; any other type
        // opens nothing, though search mode has already been left.
        switch (file.getType()) {
            case 1:
                ActivityUtils.startActivity(extras, VideoDetailActivity.class);
                break;
            case 2:
                ActivityUtils.startActivity(extras, AudioDetailActivity.class);
                break;
            case 3:
                ActivityUtils.startActivity(extras, ImageDetailActivity.class);
                break;
        }
    }

    @Override
    public void onFolderClick(FolderInfo folder) {
        presenter.exitSearchMode();
        Bundle extras = new Bundle();
        extras.putParcelable("EXTRA_FOLDER_INFO", folder);
        ActivityUtils.startActivity(extras, FolderActivity.class);
    }

    /**
     * 选中的item发生变化
     *
     * @param checkedCount  选中的item个数
     */
    @Override
    public void onSelectionChanged(boolean isAllChecked, int checkedCount, int folderCount, int totalCount, boolean isAllLocalCount) {
        // The select title shows the checked count, and the toggle button offers select none when
        // everything is checked and select all otherwise.
        presenter.binding.emptyText.setText(StringUtils.getString(R.string.select_title, checkedCount));
        presenter.binding.filterButton13.setText(StringUtils.getString(isAllChecked ? R.string.select_none : R.string.select_all));

        presenter.binding.filterButton5.setEnabled(isAllLocalCount);
        // These two buttons need folderCount 0 and totalCount above 0: for example, 0 folders and
        // 3 items enables them, while 1 folder disables them.
        presenter.binding.filterButton16.setEnabled(folderCount == 0 && totalCount > 0);
        presenter.binding.filterButton8.setEnabled(folderCount == 0 && totalCount > 0);
        // This button needs at least one checked item.
        presenter.binding.filterButton3.setEnabled(checkedCount > 0);
    }
}
