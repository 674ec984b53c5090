/*
 * Shows files in a single row layout and passes a tap on to a listener, reusing the file-row
 * binding of FolderInfoAndFileInfoAdapter.
 */
package com.ws.convert.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ws.convert.R;
import com.ws.convert.data.bean.FileInfo;

/**
 * 文件列表适配器
 * <p>
 * A plain list of files to pick one from (the file picker screen). Rows use the list file row of
 * FolderInfoAndFileInfoAdapter without check box; a tap hands the file to the OnFileClickListener.
 */
public class FileInfoAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {

    /**
     * The view type of every row (BaseQuickAdapter's default type; there is only one).
     */
    public static final int VIEW_TYPE = 0;

    /**
     * Receives the tapped file; may be null.
     */
    public OnFileClickListener listener;

    public FileInfoAdapter(OnFileClickListener listener) {
        super(R.layout.list_item_file);
        this.listener = listener;
        // The field is read at tap time, so a listener assigned later is used, and a null listener
        // makes taps do nothing.
        setOnItemClickListener((adapter, view, position) -> {
            if (this.listener != null) {
                this.listener.onFileClick(getItem(position));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, FileInfo item) {
        // The new badge follows isNew. The check box is always hidden because this list has no
        // select mode.
        holder.setGone(R.id.iv_new, !item.isNew());
        holder.setGone(R.id.iv_check, true);
        FolderInfoAndFileInfoAdapter.bindFileInfo(holder, item);
    }

    /**
     * 文件点击监听
     */
    public interface OnFileClickListener {
        void onFileClick(FileInfo fileInfo);
    }
}
