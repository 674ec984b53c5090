/*
 * Describes a folder and the FileInfo list it holds, both as a JSON bean and as an Android Parcel.
 * It also tells a multi-type list adapter which of three row kinds it is. The two placeholder
 * flags mark a placeholder row rather than a real folder, and getItemType turns them into view
 * types. Reading from and writing to a Parcel must follow the same field order, with the file list
 * nested in FileInfo's own parcel format.
 */
package com.ws.convert.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 文件夹信息
 */
public class FolderInfo implements Parcelable, MultiItemEntity {
    @SerializedName("UUID")
    private String UUID = "";
    @SerializedName("name")
    private String name;
    @SerializedName("dateAdded")
    private long dateAdded;
    @SerializedName("dateModified")
    private long dateModified;
    /**
     * Has no serialized-name annotation, like the three flags below, and travels in a Parcel as a
     * typed list.
     */
    private List<FileInfo> fileInfoList;
    private boolean isNewFolderPlaceholder;
    private boolean isHomepagePlaceholder;
    private boolean isNew;

    /**
     * The order must match writeToParcel: two strings, two longs, the typed file list, then three
     * flag bytes.
     */
    public FolderInfo(Parcel in) {
        UUID = in.readString();
        name = in.readString();
        dateAdded = in.readLong();
        dateModified = in.readLong();
        // Rebuilds each element with FileInfo.CREATOR. A list written as null comes back as null
        // rather than empty.
        fileInfoList = in.createTypedArrayList(FileInfo.CREATOR);
        isNewFolderPlaceholder = in.readByte() != 0;
        isHomepagePlaceholder = in.readByte() != 0;
        isNew = in.readByte() != 0;
    }

    public static final Creator<FolderInfo> CREATOR = new Creator<FolderInfo>() {
        @Override
        public FolderInfo createFromParcel(Parcel in) {
            return new FolderInfo(in);
        }

        @Override
        public FolderInfo[] newArray(int size) {
            return new FolderInfo[size];
        }
    };

    public long getDateAdded() {
        return dateAdded;
    }

    public long getDateModified() {
        return dateModified;
    }

    public List<FileInfo> getFileInfoList() {
        return fileInfoList;
    }

    // 2: 新建文件夹占位, 3: 首页占位, 1: 文件夹
    @Override
    public int getItemType() {
        // The new-folder flag is checked first, so an item with both flags set reports 2. With
        // neither flag set it is an ordinary folder and reports 1.
        return isNewFolderPlaceholder() ?
                2 :
                isHomepagePlaceholder() ?
                        3 :
                        1;
    }

    public String getName() {
        return name;
    }

    public String getUUID() {
        return UUID;
    }

    public boolean isHomepagePlaceholder() {
        return isHomepagePlaceholder;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isNewFolderPlaceholder() {
        return isNewFolderPlaceholder;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setFileInfoList(List<FileInfo> fileInfoList) {
        this.fileInfoList = fileInfoList;
    }

    public void setHomepagePlaceholder(boolean homepagePlaceholder) {
        isHomepagePlaceholder = homepagePlaceholder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setNewFolderPlaceholder(boolean newFolderPlaceholder) {
        isNewFolderPlaceholder = newFolderPlaceholder;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    /**
     * Leaves UUID as "" and the file list null until they are set.
     */
    public FolderInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(UUID);
        parcel.writeString(name);
        parcel.writeLong(dateAdded);
        parcel.writeLong(dateModified);
        // Writes the list length, then each FileInfo through its own writeToParcel, so FileInfo's
        // field order is part of this format too.
        parcel.writeTypedList(fileInfoList);
        parcel.writeByte((byte) (isNewFolderPlaceholder ? 1 : 0));
        parcel.writeByte((byte) (isHomepagePlaceholder ? 1 : 0));
        parcel.writeByte((byte) (isNew ? 1 : 0));
    }

    @Override
    public String toString() {
        return "FolderInfo{" +
                "UUID='" + UUID + '\'' +
                ", name='" + name + '\'' +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                ", fileInfoList=" + fileInfoList +
                ", isNewFolderPlaceholder=" + isNewFolderPlaceholder +
                ", isHomepagePlaceholder=" + isHomepagePlaceholder +
                ", isNew=" + isNew +
                '}';
    }
}
