/*
 * Draws the folder-picker cells. BaseMultiItemQuickAdapter maps each FolderInfo's item type to a
 * layout before it calls convert, and convert then fills that cell's icon and label from the same
 * type.
 */
package com.ws.convert.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ws.convert.R;
import com.ws.convert.data.bean.FolderInfo;

/**
 * 移动到文件夹适配器
 * <p>
 * Grid of the move-to-folder dialog. The item type is FolderInfo.getItemType(): 1 a folder, 2 the
 * "new folder" placeholder, 3 the "home page" (no folder) placeholder; all three use one cell layout
 * with an icon and a label. The dialog's item click listener branches on getItemViewType.
 */
public class MoveToFolderAdapter extends BaseMultiItemQuickAdapter<FolderInfo, BaseViewHolder> {

    public MoveToFolderAdapter() {
        super();
        // The base class finds each cell's layout by its item type, so each of 1, 2 and 3 needs an
        // entry, even though all three share one layout.
        addItemType(1, R.layout.grid_item_move_to_folder);
        addItemType(2, R.layout.grid_item_move_to_folder);
        addItemType(3, R.layout.grid_item_move_to_folder);
    }

    @Override
    protected void convert(BaseViewHolder holder, FolderInfo item) {
        int type = item.getItemType();
        // The two placeholders take fixed texts from string resources; their FolderInfo's name is
        // not read.
        if (type == 2) {
            holder.setImageResource(R.id.iv_folder_icon, R.drawable.ic_folder_add);
            holder.setText(R.id.tv_folder_name, R.string.new_folder);
        } else if (type == 3) {
            holder.setImageResource(R.id.iv_folder_icon, R.drawable.ic_folder_home);
            holder.setText(R.id.tv_folder_name, R.string.homepage);
        } else {
            holder.setImageResource(R.id.iv_folder_icon, R.drawable.ic_folder);
            holder.setText(R.id.tv_folder_name, item.getName());
        }
    }
}
