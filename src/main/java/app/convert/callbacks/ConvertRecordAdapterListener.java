/*
 * Reacts to selection events from the record list adapter by reconfiguring ConvertRecordActivity.
 * Entering select mode swaps the bottom bar and tabs for the header and content layouts, and
 * leaving it swaps them back. Selection changes update the count label and enable or disable the
 * action buttons. Empty-state changes adjust the grid span, and a file click opens the detail
 * screen that matches the file's type. Folder clicks do nothing here.
 */
package app.convert.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;
import com.ws.convert.adapter.FolderInfoAndFileInfoAdapter;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import com.blankj.utilcode.util.ColorUtils;

public class ConvertRecordAdapterListener implements FolderInfoAndFileInfoAdapter.SelectionListener {

    public final ConvertRecordActivity activity;

    public ConvertRecordAdapterListener(ConvertRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnterSelectMode() {
        // With no items in the adapter, select mode is refused with a toast, and the layouts and
        // status bar stay as they were.
        if (activity.adapter.getData().size() == 0) {
            activity.showToastResId(R.string.no_files);
            return;
        }
        activity.getWindow().setStatusBarColor(ColorUtils.getColor(R.color.highlight));
        activity.binding.bottomLayout.setVisibility(View.GONE);
        activity.binding.tabLayout.setVisibility(View.GONE);
        activity.binding.contentLayout.setVisibility(View.VISIBLE);
        activity.binding.headerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExitSelectMode() {
        // Reverses each of the five changes made by onEnterSelectMode: the status bar color and
        // four layout visibilities.
        activity.getWindow().setStatusBarColor(ColorUtils.getColor(R.color.amc));
        activity.binding.bottomLayout.setVisibility(View.VISIBLE);
        activity.binding.tabLayout.setVisibility(View.VISIBLE);
        activity.binding.contentLayout.setVisibility(View.GONE);
        activity.binding.headerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSelectionChanged(boolean isSelectAll, int checkedCount, int selectedFolderCount, int selectableItemCount, boolean allVisibleSelected) {
        activity.binding.emptyText.setText(StringUtils.getString(R.string.selected_all_files, checkedCount));
        activity.binding.fifthButton.setText(StringUtils.getString(isSelectAll ? R.string.unselect_all : R.string.select_all));
        // thirdButton is enabled only when every visible item is selected.
        activity.binding.thirdButton.setEnabled(allVisibleSelected);
        // seventhButton needs at least one selectable item and no folder in the selection; for
        // example, 2 files plus 1 folder selected keeps it disabled.
        activity.binding.seventhButton.setEnabled((selectedFolderCount == 0) && (selectableItemCount > 0));
        // secondButton needs at least one checked item.
        activity.binding.secondButton.setEnabled(checkedCount > 0);
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty, boolean shouldUseSingleSpan) {
        // The span count becomes 1 in the single-span case and 3 otherwise; a layout manager that
        // is not a GridLayoutManager is left untouched.
        RecyclerView.LayoutManager layoutManager = activity.binding.listView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanCount(shouldUseSingleSpan ? 1 : 3);
        }
        if (activity.emptyTextView != null) {
            activity.emptyTextView.setText(R.string.nullable_hint);
        }
    }

    @Override
    public void onFolderClick(FolderInfo folderInfo) {
    }

    @Override
    public void onFileClick(FileInfo fileInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_FILE_INFO", fileInfo);
        // The FileInfo travels as a Parcelable under EXTRA_FILE_INFO. Type 1 opens
        // VideoDetailActivity, 2 opens AudioDetailActivity and 3 opens ImageDetailActivity; any
        // other type starts nothing.
        int type = fileInfo.getType();
        if (type == 1) {
            ActivityUtils.startActivity(bundle, VideoDetailActivity.class);
        } else if (type == 2) {
            ActivityUtils.startActivity(bundle, AudioDetailActivity.class);
        } else if (type == 3) {
            ActivityUtils.startActivity(bundle, ImageDetailActivity.class);
        }
    }
}
