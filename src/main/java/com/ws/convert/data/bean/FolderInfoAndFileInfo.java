/*
 * Wraps either a folder or a file as one row of a mixed list. A layout mode picks the row's view
 * type, and a sort mode drives compareTo. The row's kind depends only on whether folderInfo is
 * set, so a row with a folder counts as a folder even if fileInfo is also set. compareTo uses only
 * this row's sortMode and reads the other row as the same kind, so rows compared together need the
 * same mode and the same kind.
 */
package com.ws.convert.data.bean;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.Collator;
import java.util.Locale;

/**
 * 文件夹信息和文件信息
 */
public class FolderInfoAndFileInfo implements MultiItemEntity, Comparable<FolderInfoAndFileInfo> {
    /**
     * 1 for list and 2 for grid. Any other value makes getItemType return -1.
     */
    private int layoutMode;
    /**
     * Values 1 to 6, as listed above compareTo. Any other value makes every comparison return 0.
     */
    private int sortMode;
    private FolderInfo folderInfo;
    private FileInfo fileInfo;
    private boolean isNew;
    private boolean isChecked;

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public FolderInfo getFolderInfo() {
        return folderInfo;
    }

    // 布局模式 1: 列表 (文件夹 1, 文件 2), 2: 网格 (文件夹 3, 文件 4)
    @Override
    public int getItemType() {
        // Example: a file row in grid mode (layoutMode 2) gives 4, and a folder row in list mode
        // gives 1.
        if (layoutMode == 1) {
            return isFolderInfo() ? 1 : 2;
        } else if (layoutMode == 2) {
            return isFolderInfo() ? 3 : 4;
        } else {
            return -1;
        }
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public int getSortMode() {
        return sortMode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * True whenever folderInfo is null, even if fileInfo is also null.
     */
    public boolean isFileInfo() {
        return folderInfo == null;
    }

    public boolean isFolderInfo() {
        return folderInfo != null;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setFolderInfo(FolderInfo folderInfo) {
        this.folderInfo = folderInfo;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    // 排序模式 1/2: 添加时间 新到旧/旧到新, 3/4: 修改时间 新到旧/旧到新, 5/6: 名称 正序/倒序
    @Override
    public int compareTo(FolderInfoAndFileInfo folderInfoAndFileInfo) {
        // Each branch reads the other row's folderInfo or fileInfo directly, so the other row must
        // be of the same kind or a NullPointerException follows.
        if (isFolderInfo()) {
            if (sortMode == 1) {
                // The arguments are swapped to put the newest first. If this row was added at 100
                // and the other at 200, compare(200, 100) gives 1, so this row sorts after the
                // newer one.
                return Long.compare(folderInfoAndFileInfo.getFolderInfo().getDateAdded(), getFolderInfo().getDateAdded());
            } else if (sortMode == 2) {
                // Natural order puts the oldest first. Modes 3 and 4 repeat this pattern with
                // dateModified.
                return Long.compare(getFolderInfo().getDateAdded(), folderInfoAndFileInfo.getFolderInfo().getDateAdded());
            } else if (sortMode == 3) {
                return Long.compare(folderInfoAndFileInfo.getFolderInfo().getDateModified(), getFolderInfo().getDateModified());
            } else if (sortMode == 4) {
                return Long.compare(getFolderInfo().getDateModified(), folderInfoAndFileInfo.getFolderInfo().getDateModified());
            } else if (sortMode == 5) {
                String name1 = getFolderInfo().getName();
                String name2 = folderInfoAndFileInfo.getFolderInfo().getName();
                // An empty or null name on this row sorts first, and one on the other row sorts it
                // first; two empty names are equal. This holds in both mode 5 and mode 6.
                if (StringUtils.isEmpty(name1) && StringUtils.isEmpty(name2)) {
                    return 0;
                }
                if (StringUtils.isEmpty(name1)) {
                    return -1;
                } else if (StringUtils.isEmpty(name2)) {
                    return 1;
                } else {
                    // Uses a Chinese-locale collator, so names follow that locale's collation
                    // rules rather than raw char values.
                    return Collator.getInstance(Locale.CHINA).compare(name1, name2);
                }
            } else if (sortMode == 6) {
                String name1 = getFolderInfo().getName();
                String name2 = folderInfoAndFileInfo.getFolderInfo().getName();
                if (StringUtils.isEmpty(name1) && StringUtils.isEmpty(name2)) {
                    return 0;
                }
                if (StringUtils.isEmpty(name1)) {
                    return -1;
                } else if (StringUtils.isEmpty(name2)) {
                    return 1;
                } else {
                    // Only the collator result is negated to reverse the named order.
                    return -Collator.getInstance(Locale.CHINA).compare(name1, name2);
                }
            }
        } else if (isFileInfo()) {
            // Same six modes as the folder branch, but using FileInfo dates and the name without
            // its extension.
            if (sortMode == 1) {
                return Long.compare(folderInfoAndFileInfo.getFileInfo().getDateAdded(), getFileInfo().getDateAdded());
            } else if (sortMode == 2) {
                return Long.compare(getFileInfo().getDateAdded(), folderInfoAndFileInfo.getFileInfo().getDateAdded());
            } else if (sortMode == 3) {
                return Long.compare(folderInfoAndFileInfo.getFileInfo().getDateModified(), getFileInfo().getDateModified());
            } else if (sortMode == 4) {
                return Long.compare(getFileInfo().getDateModified(), folderInfoAndFileInfo.getFileInfo().getDateModified());
            } else if (sortMode == 5) {
                String nameNoExtension1 = getFileInfo().getNameNoExtension();
                String nameNoExtension2 = folderInfoAndFileInfo.getFileInfo().getNameNoExtension();
                if (StringUtils.isEmpty(nameNoExtension1) && StringUtils.isEmpty(nameNoExtension2)) {
                    return 0;
                }
                if (StringUtils.isEmpty(nameNoExtension1)) {
                    return -1;
                } else if (StringUtils.isEmpty(nameNoExtension2)) {
                    return 1;
                } else {
                    return Collator.getInstance(Locale.CHINA).compare(nameNoExtension1, nameNoExtension2);
                }
            } else if (sortMode == 6) {
                String nameNoExtension1 = getFileInfo().getNameNoExtension();
                String nameNoExtension2 = folderInfoAndFileInfo.getFileInfo().getNameNoExtension();
                if (StringUtils.isEmpty(nameNoExtension1) && StringUtils.isEmpty(nameNoExtension2)) {
                    return 0;
                }
                if (StringUtils.isEmpty(nameNoExtension1)) {
                    return -1;
                } else if (StringUtils.isEmpty(nameNoExtension2)) {
                    return 1;
                } else {
                    return -Collator.getInstance(Locale.CHINA).compare(nameNoExtension1, nameNoExtension2);
                }
            }
        }
        // Reached for an unknown sort mode, or for a row whose sortMode has no branch, and reports
        // the rows as equal.
        return 0;
    }
}
