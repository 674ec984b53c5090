/*
 * Holds the state of a browsable, filterable, multi-select list and turns it into shown rows and
 * callbacks. sourceList is the full data, and each refreshList derives the shown data from it
 * under filterType, searchKeyword and sortMode, so changing those fields takes effect only on the
 * next refreshList. Check marks live on the row objects themselves. Taps, refreshList,
 * setSelectMode and selectAll change them and then report through the listener: the selection
 * counts after each change and the empty state after each refresh. The static file-row helpers are
 * shared with FileInfoAdapter.
 */
package com.ws.convert.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ws.convert.R;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FilterType;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 文件夹和文件列表适配器
 * <p>
 * Rows of the home list, of one folder and of the convert records. The item type comes from
 * FolderInfoAndFileInfo.getItemType(): 1 folder and 2 file in the list layout (layout mode 1), 3 folder
 * and 4 file in the three-column grid (layout mode 2). The caller stamps the layout mode on every item
 * before refreshList.
 * <p>
 * refreshList keeps the whole list in sourceList and shows the part that passes filterType and
 * searchKeyword, folders first, each group sorted by sortMode. A tap opens the row through the
 * SelectionListener, or toggles its check in select mode; a long press enters select mode with that
 * row checked unless selectionBlocked is set.
 */
public class FolderInfoAndFileInfoAdapter extends BaseMultiItemQuickAdapter<FolderInfoAndFileInfo, BaseViewHolder> {

    /**
     * Receives clicks and every change of mode, selection and emptiness.
     */
    public SelectionListener listener;

    /**
     * True while rows show check boxes and a tap toggles them. Change it through setSelectMode.
     */
    public boolean selectMode;

    /**
     * While true (search mode), a long press does not enter select mode.
     */
    public boolean selectionBlocked;

    /**
     * Sort mode of FolderInfoAndFileInfo.compareTo: 1/2 date added new/old first, 3/4 date modified,
     * 5/6 name ascending/descending; anything else keeps the given order. Read by refreshList.
     */
    public int sortMode;

    /**
     * Type filter of the shown rows; any type but ALL shows only files of that type. Read by
     * refreshList; setFilterType changes it and refreshes.
     */
    public FilterType filterType = FilterType.ALL;

    /**
     * Shown rows are those whose name contains this text, ignoring case; null or blank shows all.
     * Read by refreshList.
     */
    public CharSequence searchKeyword;

    /**
     * The whole list last given to refreshList, before filtering, searching and sorting.
     */
    public List<FolderInfoAndFileInfo> sourceList = new ArrayList<>();

    public FolderInfoAndFileInfoAdapter(SelectionListener listener) {
        super();
        this.listener = listener;
        // Types 1 and 2 use the list rows and 3 and 4 the grid rows; the number must match what
        // getItemType returns for the stamped layout mode.
        addItemType(1, R.layout.list_item_folder);
        addItemType(2, R.layout.list_item_file);
        addItemType(3, R.layout.grid_item_folder);
        addItemType(4, R.layout.grid_item_file);

        setOnItemClickListener((adapter, view, position) -> {
            // getData() is the shown, filtered list, so position indexes it and not sourceList.
            FolderInfoAndFileInfo info = getData().get(position);
            if (!selectMode) {
                // Outside select mode a tap only opens the row and leaves its check mark as it
                // was.
                if (info.isFolderInfo()) {
                    this.listener.onFolderClick(info.getFolderInfo());
                } else if (info.isFileInfo()) {
                    this.listener.onFileClick(info.getFileInfo());
                }
            } else {
                // In select mode the tap flips the check, and setData writes the row back, redraws
                // it and reports the new selection.
                info.setChecked(!info.isChecked());
                setData(position, info);
            }
        });
        setOnItemLongClickListener((adapter, view, position) -> {
            // Returning true below consumes the press, so no tap follows it; false here leaves the
            // press unhandled.
            if (selectMode || selectionBlocked) {
                return false;
            }
            // The pressed row becomes the first checked one.
            setSelectMode(true, position);
            return true;
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, FolderInfoAndFileInfo item) {
        holder.setGone(R.id.iv_new, !item.isNew());
        // convert reads selectMode on every bind, which is why setSelectMode calls
        // notifyDataSetChanged to show or hide every check box.
        holder.setGone(R.id.iv_check, !selectMode);
        holder.setImageResource(R.id.iv_check, item.isChecked() ? R.drawable.ic_check_box_checked : R.drawable.ic_check_box_normal);
        if (item.isFolderInfo()) {
            FolderInfo folderInfo = item.getFolderInfo();
            List<FileInfo> fileInfoList = folderInfo.getFileInfoList();
            holder.setText(R.id.tv_name, folderInfo.getName());
            // A folder whose file list is null counts as 0 files.
            holder.setText(R.id.tv_info, StringUtils.getString(R.string.folder_file_count, fileInfoList == null ? 0 : fileInfoList.size()));
            ImageView thumbnail = holder.getView(R.id.iv_thumbnail);
            // Clearing cancels any Glide load left over from a file row this view showed before,
            // which could otherwise replace the folder icon when it finished.
            Glide.with(thumbnail).clear(thumbnail);
            thumbnail.setImageResource(R.drawable.ic_folder);
        } else {
            bindFileInfo(holder, item.getFileInfo());
        }
    }

    /**
     * Writes back one toggled row, then reports the new selection.
     */
    @Override
    public void setData(int index, FolderInfoAndFileInfo data) {
        super.setData(index, data);
        // Outside select mode a rewritten row reports nothing.
        if (selectMode) {
            dispatchSelectionChanged();
        }
    }

    /**
     * Shows the rows of list that pass filterType and searchKeyword, folders first, each group sorted
     * by sortMode. Rows left out are unchecked. A list read again (new rows for the same folders and
     * files) keeps the checks of the rows it replaces. Reports the empty state, and the selection in
     * select mode.
     */
    public void refreshList(List<FolderInfoAndFileInfo> list) {
        List<FolderInfoAndFileInfo> previous = sourceList;
        sourceList = list == null ? new ArrayList<>() : list;
        // Only a different list object needs the checks carried over; setFilterType passes
        // sourceList itself, whose rows keep their own checks.
        if (sourceList != previous) {
            keepChecks(previous, sourceList);
        }
        // Trimmed and lower-cased once here, so a search for "  Clip " finds "myclip.mp4".
        String keyword = searchKeyword == null ? "" : searchKeyword.toString().trim().toLowerCase(Locale.ROOT);
        List<FolderInfoAndFileInfo> folders = new ArrayList<>();
        List<FolderInfoAndFileInfo> files = new ArrayList<>();
        for (FolderInfoAndFileInfo item : sourceList) {
            // compareTo reads the sort mode from each row, so every row gets the current one
            // before sorting.
            item.setSortMode(sortMode);
            if (!matchesFilter(item) || !matchesKeyword(item, keyword)) {
                // A hidden row is unchecked because the counts and getCheckedItems look only at
                // shown rows. Left checked, it could reappear checked without ever having been
                // counted.
                item.setChecked(false);
            } else if (item.isFolderInfo()) {
                folders.add(item);
            } else {
                files.add(item);
            }
        }
        // compareTo only compares rows of the same kind, so the two groups are sorted apart.
        Collections.sort(folders);
        Collections.sort(files);
        // folders now holds both groups, folders first, and becomes the shown list.
        folders.addAll(files);
        setList(folders);
        dispatchEmptyState();
        if (selectMode) {
            dispatchSelectionChanged();
        }
    }

    /**
     * Sets the type filter and shows sourceList again under it.
     */
    public void setFilterType(FilterType filterType) {
        // A null filter is stored as ALL.
        this.filterType = filterType == null ? FilterType.ALL : filterType;
        // Passing sourceList again keeps the same row objects, so the current checks survive the
        // new filter.
        refreshList(sourceList);
    }

    /**
     * Enters (true) or leaves (false) select mode. Entering starts with no row checked, then a valid
     * position checks that row; pass -1 for none. Entering with no rows only calls onEnterSelectMode, which warns, and stays
     * out of select mode. Leaving unchecks every row; it does nothing outside select mode.
     */
    public void setSelectMode(boolean selectMode, int position) {
        if (selectMode) {
            // With nothing shown there is nothing to select: the listener hears onEnterSelectMode,
            // but selectMode stays false and no selection is reported.
            if (getData().isEmpty()) {
                listener.onEnterSelectMode();
                return;
            }
            // entering tells a fresh start from a call made while already in select mode. Only a
            // fresh start clears old checks and calls onEnterSelectMode, so a repeat call just
            // adds the row at position.
            boolean entering = !this.selectMode;
            this.selectMode = true;
            if (entering) {
                uncheckAll();
            }
            // An out-of-range position, such as -1, checks nothing and leaves an empty selection.
            if (position >= 0 && position < getData().size()) {
                getData().get(position).setChecked(true);
            }
            // Every row rebinds so that its check box shows.
            notifyDataSetChanged();
            if (entering) {
                listener.onEnterSelectMode();
            }
            // Reported after onEnterSelectMode, so the screen knows the mode before it gets the
            // counts.
            dispatchSelectionChanged();
        } else {
            // A second call to leave does nothing, so onExitSelectMode is heard only once.
            if (!this.selectMode) {
                return;
            }
            this.selectMode = false;
            uncheckAll();
            notifyDataSetChanged();
            listener.onExitSelectMode();
            dispatchEmptyState();
        }
    }

    /**
     * Checks (true) or unchecks (false) every shown row and reports the selection.
     */
    public void selectAll(boolean checked) {
        // Only shown rows change; rows hidden by filter or search stay unchecked, as refreshList
        // left them.
        for (FolderInfoAndFileInfo item : getData()) {
            item.setChecked(checked);
        }
        notifyDataSetChanged();
        dispatchSelectionChanged();
    }

    /**
     * The checked shown rows in list order, as a new ArrayList.
     */
    public List<FolderInfoAndFileInfo> getCheckedItems() {
        ArrayList<FolderInfoAndFileInfo> checkedItems = new ArrayList<>();
        for (FolderInfoAndFileInfo item : getData()) {
            if (item.isChecked()) {
                checkedItems.add(item);
            }
        }
        return checkedItems;
    }

    /**
     * Checks the rows of list whose folder or file (by UUID) is checked in previous.
     */
    private static void keepChecks(List<FolderInfoAndFileInfo> previous, List<FolderInfoAndFileInfo> list) {
        // Example: previous has the file with UUID u checked, and list holds a new row for u,
        // which gets checked here. Rows whose keys are absent from previous keep their own state.
        Set<String> checked = new HashSet<>();
        for (FolderInfoAndFileInfo item : previous) {
            if (item.isChecked()) {
                checked.add(key(item));
            }
        }
        for (FolderInfoAndFileInfo item : list) {
            if (checked.contains(key(item))) {
                item.setChecked(true);
            }
        }
    }

    /**
     * The row's folder or file across reads of the list: "folder:" or "file:" and its UUID.
     */
    private static String key(FolderInfoAndFileInfo item) {
        if (item.isFolderInfo()) {
            return "folder:" + item.getFolderInfo().getUUID();
        }
        // A file row without a FileInfo gets "file:null", a key that all such rows share.
        return "file:" + (item.getFileInfo() == null ? null : item.getFileInfo().getUUID());
    }

    private void uncheckAll() {
        // Both lists are cleared: sourceList also holds rows hidden by filter or search, and
        // getData() holds the shown rows.
        for (FolderInfoAndFileInfo item : sourceList) {
            item.setChecked(false);
        }
        for (FolderInfoAndFileInfo item : getData()) {
            item.setChecked(false);
        }
    }

    private void dispatchEmptyState() {
        // isEmpty reads the whole list and shownEmpty the filtered one. Example: files present but
        // none matching the search give false, true.
        listener.onEmptyStateChanged(sourceList.isEmpty(), getData().isEmpty());
    }

    private void dispatchSelectionChanged() {
        int checkedCount = 0;
        int folderCount = 0;
        int fileCount = 0;
        // -1 means no file has been seen yet. The first checked file sets the type, and any
        // different type after it clears sameType.
        int fileType = -1;
        boolean sameType = true;
        for (FolderInfoAndFileInfo item : getData()) {
            if (!item.isChecked()) {
                continue;
            }
            checkedCount++;
            if (item.isFolderInfo()) {
                folderCount++;
            } else {
                fileCount++;
                // A row without a FileInfo counts with type -1.
                int type = item.getFileInfo() == null ? -1 : item.getFileInfo().getType();
                if (fileType == -1) {
                    fileType = type;
                } else if (fileType != type) {
                    sameType = false;
                }
            }
        }
        // An empty shown list never counts as all checked.
        boolean allChecked = !getData().isEmpty() && checkedCount == getData().size();
        // Example: two checked video files out of three shown rows give false, 2, 0, 2, true.
        // Checking a folder as well makes convertible false.
        listener.onSelectionChanged(allChecked, checkedCount, folderCount, fileCount, folderCount == 0 && fileCount > 0 && sameType);
    }

    private boolean matchesFilter(FolderInfoAndFileInfo item) {
        // A null filter acts like ALL.
        if (filterType == null || filterType == FilterType.ALL) {
            return true;
        }
        // Under a type filter, folders never show.
        if (item.isFolderInfo() || item.getFileInfo() == null) {
            return false;
        }
        int type = item.getFileInfo().getType();
        // Type 1 is video, 2 audio and 3 image; files of any other type show only under ALL.
        return (filterType == FilterType.VIDEO && type == 1)
                || (filterType == FilterType.AUDIO && type == 2)
                || (filterType == FilterType.IMAGE && type == 3);
    }

    private static boolean matchesKeyword(FolderInfoAndFileInfo item, String keyword) {
        // keyword arrives trimmed and lower-cased from refreshList, so an empty one means no
        // search.
        if (keyword.isEmpty()) {
            return true;
        }
        String name;
        if (item.isFolderInfo()) {
            name = item.getFolderInfo().getName();
        } else {
            // Files match on name plus extension, so a search for ".mp4" finds every MP4.
            name = item.getFileInfo() == null ? null : fileName(item.getFileInfo());
        }
        // A row with no name never matches a non-empty keyword.
        return name != null && name.toLowerCase(Locale.ROOT).contains(keyword);
    }

    /**
     * Fills a file row (ids iv_thumbnail, tv_name, tv_info): a Glide thumbnail for video (1) and
     * image (3), the audio icon for audio (2); the name with its extension; date added, size and, for
     * video and audio, the duration. Shared with FileInfoAdapter.
     */
    static void bindFileInfo(BaseViewHolder holder, FileInfo fileInfo) {
        holder.setText(R.id.tv_name, fileName(fileInfo));
        // The info line joins date added, size and, for media, duration, with two spaces between
        // them.
        StringBuilder info = new StringBuilder(TimeUtils.millis2String(fileInfo.getDateAdded(), "yyyy-MM-dd HH:mm"))
                .append("  ").append(ConvertUtils.byte2FitMemorySize(fileInfo.getSize()));
        // A duration of 0 or less is left out rather than shown as 0:00.
        if ((fileInfo.getType() == 1 || fileInfo.getType() == 2) && fileInfo.getDuration() > 0) {
            info.append("  ").append(formatDuration(fileInfo.getDuration()));
        }
        holder.setText(R.id.tv_info, info);
        ImageView thumbnail = holder.getView(R.id.iv_thumbnail);
        // Audio rows clear any Glide load left over from the recycled view before the icon is set,
        // so an old thumbnail cannot land on them.
        if (fileInfo.getType() == 2) {
            Glide.with(thumbnail).clear(thumbnail);
            thumbnail.setImageResource(R.drawable.ic_file_audio);
        } else {
            // Every type but audio (2) loads its thumbnail from the file path.
            Glide.with(thumbnail).load(fileInfo.getPath()).into(thumbnail);
        }
    }

    /**
     * Name plus extension (the extension keeps its dot, e.g. ".mp4").
     */
    static String fileName(FileInfo fileInfo) {
        // A null name counts as empty and a null extension adds nothing; "clip" and ".mp4" give
        // "clip.mp4".
        String name = fileInfo.getNameNoExtension() == null ? "" : fileInfo.getNameNoExtension();
        return fileInfo.getExtension() == null ? name : name + fileInfo.getExtension();
    }

    /**
     * Milliseconds as m:ss, or h:mm:ss from one hour on.
     */
    static String formatDuration(long millis) {
        // Integer division truncates: 75999 ms is 75 s, shown as "1:15", and 3723000 ms gives 1, 2
        // and 3, shown as "1:02:03".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long rest = seconds % 60;
        return hours > 0
                ? String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.ROOT, "%d:%02d", minutes, rest);
    }

    /**
     * What the screen that owns the list hears from it.
     */
    public interface SelectionListener {

        /**
         * Select mode began; also called, with no rows, when entering is refused (the screen warns).
         */
        void onEnterSelectMode();

        /**
         * Select mode ended; every check is already cleared when this runs.
         */
        void onExitSelectMode();

        /**
         * The checked rows changed.
         *
         * @param allChecked    every shown row is checked
         * @param checkedCount  checked rows, folders and files together
         * @param folderCount   checked folders
         * @param fileCount     checked files
         * @param convertible   at least one file, no folder, and all checked files of one type
         */
        void onSelectionChanged(boolean allChecked, int checkedCount, int folderCount, int fileCount, boolean convertible);

        /**
         * Called after every refresh and on leaving select mode.
         *
         * @param isEmpty    the whole list (sourceList) is empty
         * @param shownEmpty no row passes filter and search, so the empty view shows (a grid should
         *                   then use one span)
         */
        void onEmptyStateChanged(boolean isEmpty, boolean shownEmpty);

        /**
         * A folder row tapped outside select mode.
         */
        void onFolderClick(FolderInfo folderInfo);

        /**
         * A file row tapped outside select mode.
         */
        void onFileClick(FileInfo fileInfo);
    }
}
