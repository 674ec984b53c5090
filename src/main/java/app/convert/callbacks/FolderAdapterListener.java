/*
 * Keeps FolderActivity's bars and list in step with adapter events. A file click opens a detail
 * screen chosen by file type. Entering or leaving select mode swaps the title and action bars for
 * the select bar. The empty-state callback sets the action bar, grid span and empty text, and
 * selection changes update the count and the select-bar buttons.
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
import com.ws.convert.mvp.view.activity.FolderActivity;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

/**
 * 文件夹适配器监听
 */
public class FolderAdapterListener implements FolderInfoAndFileInfoAdapter.SelectionListener {
    public final FolderActivity activity;

    public FolderAdapterListener(FolderActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so tapping a folder has no effect through this listener.
     */
    @Override
    public void onFolderClick(FolderInfo folderInfo) {
    }

    @Override
    public void onFileClick(FileInfo fileInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_FOLDER_INFO", activity.folderInfo);
        bundle.putParcelable("EXTRA_FILE_INFO", fileInfo);

        // 文件点击进入后续操作页面
        int type = fileInfo.getType();
        // Type 1 opens the video screen, 2 the audio screen and 3 the image screen; any other type
        // opens nothing.
        if (type == 1) {
            ActivityUtils.startActivity(bundle, VideoDetailActivity.class);
        } else if (type == 2) {
            ActivityUtils.startActivity(bundle, AudioDetailActivity.class);
        } else if (type == 3) {
            ActivityUtils.startActivity(bundle, ImageDetailActivity.class);
        }
    }

    @Override
    public void onExitSelectMode() {
        // 恢复正常显示
        activity.binding.llTitleBar.setVisibility(View.VISIBLE);
        activity.binding.llActionBar.setVisibility(View.VISIBLE);
        activity.binding.llSelectBar.setVisibility(View.GONE);
        // rlContent is hidden on exit and shown on entering select mode, the reverse of the title
        // and action bars.
        activity.binding.rlContent.setVisibility(View.GONE);
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty, boolean changedIsList) {
        // 列表为空时隐藏底部操作栏
        if (isEmpty) {
            // The action bar shows only when the list has items and neither search nor select mode
            // is on; a non-empty list while searching still hides it.
            activity.binding.llActionBar.setVisibility(View.GONE);
        } else {
            // 恢复
            if (activity.isSearchMode) {
                activity.binding.llActionBar.setVisibility(View.GONE);
            } else if (activity.adapter.selectMode) {
                activity.binding.llActionBar.setVisibility(View.GONE);
            } else {
                activity.binding.llActionBar.setVisibility(View.VISIBLE);
            }
        }

        // One column while the empty view shows, 3 otherwise. Skipped when the layout manager is
        // not a GridLayoutManager.
        RecyclerView.LayoutManager layoutManager = activity.binding.rvList.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanCount(changedIsList ? 1 : 3);
        }

        if (activity.emptyTextView != null) {
            // The null check skips the text update while no empty view has been set on the
            // activity.
            activity.emptyTextView.setText(activity.isSearchMode ? R.string.tip_nothing_search : R.string.tip_nothing);
        }
    }

    @Override
    public void onEnterSelectMode() {
        // 检查列表是否为空
        if (activity.adapter.getData().size() == 0) {
            activity.showToastResId(R.string.msg_no_files);
            return;
        }

        // 退出搜索模式
        activity.exitSearchMode();

        // 隐藏普通工具栏，显示选择工具栏
        activity.binding.llTitleBar.setVisibility(View.GONE);
        activity.binding.llActionBar.setVisibility(View.GONE);
        activity.binding.llSelectBar.setVisibility(View.VISIBLE);
        activity.binding.rlContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelectionChanged(boolean isAllSelected, int totalSelected, int selectedFolderCount, int selectedFileCount, boolean selectableItemsExist) {
        // For example, 4 checked items fills the selection_count string with 4.
        activity.binding.tvTitle.setText(StringUtils.getString(R.string.selection_count, totalSelected));

        activity.binding.btnSelectAll.setText(StringUtils.getString(isAllSelected ? R.string.deselect_all : R.string.select_all));
        // Convert needs checked files of one type and no folder.
        activity.binding.btnConvert.setEnabled(selectableItemsExist);

        // Move and share need at least one file and no folders, so 2 files plus 1 folder disables
        // both; More needs any selection.
        activity.binding.btnMove.setEnabled(selectedFolderCount == 0 && selectedFileCount > 0);
        activity.binding.btnShare.setEnabled(selectedFolderCount == 0 && selectedFileCount > 0);
        activity.binding.btnMore.setEnabled(totalSelected > 0);
    }
}
