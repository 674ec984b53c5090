/*
 * Describes one file as a bean that travels both as JSON, through its serialized-name annotations,
 * and as an Android Parcel, through writeToParcel and the Parcel constructor used by CREATOR. The
 * two parcel methods must read and write the same fields in the same order and with the same
 * types, because a Parcel carries no field names. isNew has no serialized-name annotation, so it
 * has no explicit JSON key.
 */
package com.ws.convert.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 文件信息
 */
public class FileInfo implements Parcelable {
    /**
     * Starts as an empty string for objects made with the no-arg constructor. The Parcel
     * constructor replaces it with whatever was written, which may be null.
     */
    @SerializedName("UUID")
    private String UUID = "";
    /**
     * Initial folder value for objects made with the no-arg constructor: a file gets "HOMEPAGE"
     * until a folder is set.
     */
    @SerializedName("folderInfoUUID")
    private String folderInfoUUID = "HOMEPAGE";
    @SerializedName("nameNoExtension")
    private String nameNoExtension;
    @SerializedName("extension")
    private String extension;
    @SerializedName("mimeType")
    private String mimeType;
    @SerializedName("path")
    private String path;
    @SerializedName("size")
    private long size;
    @SerializedName("dateAdded")
    private long dateAdded;
    @SerializedName("dateModified")
    private long dateModified;
    @SerializedName("duration")
    private long duration;
    @SerializedName("width")
    private long width;
    @SerializedName("height")
    private long height;
    @SerializedName("type")
    private int type;
    @SerializedName("isAddConvertRecord")
    private boolean isAddConvertRecord;
    @SerializedName("dateConvert")
    private long dateConvert;
    private boolean isNew;

    /**
     * Reads fields in exactly the order writeToParcel writes them: six strings, six longs, an int,
     * a byte, a long, then a byte. Adding or moving a field in one method without the other shifts
     * every later read.
     */
    public FileInfo(Parcel in) {
        UUID = in.readString();
        folderInfoUUID = in.readString();
        nameNoExtension = in.readString();
        extension = in.readString();
        mimeType = in.readString();
        path = in.readString();
        size = in.readLong();
        dateAdded = in.readLong();
        dateModified = in.readLong();
        duration = in.readLong();
        width = in.readLong();
        height = in.readLong();
        type = in.readInt();
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        isAddConvertRecord = in.readByte() != 0;
        dateConvert = in.readLong();
        isNew = in.readByte() != 0;
    }

    /**
     * Rebuilds FileInfo objects and arrays from a Parcel. FolderInfo also uses it when reading its
     * typed file list.
     */
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    public long getDateAdded() {
        return dateAdded;
    }

    public long getDateConvert() {
        return dateConvert;
    }

    public long getDateModified() {
        return dateModified;
    }

    public long getDuration() {
        return duration;
    }

    public String getExtension() {
        return extension;
    }

    public String getFolderInfoUUID() {
        return folderInfoUUID;
    }

    public long getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getNameNoExtension() {
        return nameNoExtension;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public String getUUID() {
        return UUID;
    }

    public long getWidth() {
        return width;
    }

    public boolean isAddConvertRecord() {
        return isAddConvertRecord;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setAddConvertRecord(boolean addConvertRecord) {
        isAddConvertRecord = addConvertRecord;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDateConvert(long dateConvert) {
        this.dateConvert = dateConvert;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFolderInfoUUID(String folderInfoUUID) {
        this.folderInfoUUID = folderInfoUUID;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setNameNoExtension(String nameNoExtension) {
        this.nameNoExtension = nameNoExtension;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    /**
     * Keeps the field initializers, so UUID is "" and folderInfoUUID is "HOMEPAGE" until they are
     * set.
     */
    public FileInfo() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(UUID);
        parcel.writeString(folderInfoUUID);
        parcel.writeString(nameNoExtension);
        parcel.writeString(extension);
        parcel.writeString(mimeType);
        parcel.writeString(path);
        parcel.writeLong(size);
        parcel.writeLong(dateAdded);
        parcel.writeLong(dateModified);
        parcel.writeLong(duration);
        parcel.writeLong(width);
        parcel.writeLong(height);
        parcel.writeInt(type);
        // Writes 1 for true and 0 for false, matching the != 0 test used on reading.
        parcel.writeByte((byte) (isAddConvertRecord ? 1 : 0));
        parcel.writeLong(dateConvert);
        parcel.writeByte((byte) (isNew ? 1 : 0));
    }

    @Override
    public String toString() {
        // Lists every field, including isNew, in declaration order for logging.
        return "FileInfo{" +
                "UUID='" + UUID + '\'' +
                ", folderInfoUUID='" + folderInfoUUID + '\'' +
                ", nameNoExtension='" + nameNoExtension + '\'' +
                ", extension='" + extension + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                ", duration=" + duration +
                ", width=" + width +
                ", height=" + height +
                ", type=" + type +
                ", isAddConvertRecord=" + isAddConvertRecord +
                ", dateConvert=" + dateConvert +
                ", isNew=" + isNew +
                '}';
    }
}
