/*
 * Holds plain file metadata and passes it through an Android Parcel. getOriginFileInfo builds an
 * instance by copying eleven values from a FileInfo, writeToParcel flattens them, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.ws.convert.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 原始文件信息
 *
 * 将{@link FileInfo}去除关联字段即可
 */
public class OriginFileInfo implements Parcelable {

  /**
   * Width and height are longs here, and type is an int code whose values are not defined in this
   * class.
   */
  private String nameNoExtension;
  private String extension;
  private String mimeType;
  private String path;
  /**
   * Size, the two dates and duration are raw longs copied as-is; this class applies no unit
   * conversion to them.
   */
  private long size;
  private long dateAdded;
  private long dateModified;
  private long duration;
  private long width;
  private long height;
  private int type;

  /**
   * No-argument constructor for building an instance field by field, as getOriginFileInfo does.
   */
  public OriginFileInfo() {
  }

  /**
   * Copies each field through its getter; a null fileInfo throws NullPointerException, and strings
   * are shared references, not copies.
   */
  public static OriginFileInfo getOriginFileInfo(FileInfo fileInfo) {
    OriginFileInfo originFileInfo = new OriginFileInfo();
    originFileInfo.setNameNoExtension(fileInfo.getNameNoExtension());
    originFileInfo.setExtension(fileInfo.getExtension());
    originFileInfo.setMimeType(fileInfo.getMimeType());
    originFileInfo.setPath(fileInfo.getPath());
    originFileInfo.setSize(fileInfo.getSize());
    originFileInfo.setDateAdded(fileInfo.getDateAdded());
    originFileInfo.setDateModified(fileInfo.getDateModified());
    originFileInfo.setDuration(fileInfo.getDuration());
    originFileInfo.setWidth(fileInfo.getWidth());
    originFileInfo.setHeight(fileInfo.getHeight());
    originFileInfo.setType(fileInfo.getType());
    return originFileInfo;
  }

  public long getDateAdded() {
    return dateAdded;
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

  public long getWidth() {
    return width;
  }

  public void setDateAdded(long dateAdded) {
    this.dateAdded = dateAdded;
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

  public void setHeight(long height) {
    this.height = height;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public void setNameNoExtension(String nameNoExtension) {
    this.nameNoExtension = nameNoExtension;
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

  public void setWidth(long width) {
    this.width = width;
  }

  /**
   * Lists all eleven fields by name and value; null strings print as "null".
   */
  @Override
  public String toString() {
    return "FileInfo{"
        + ", nameNoExtension='"
        + nameNoExtension
        + '\''
        + ", extension='"
        + extension
        + '\''
        + ", mimeType='"
        + mimeType
        + '\''
        + ", path='"
        + path
        + '\''
        + ", size="
        + size
        + ", dateAdded="
        + dateAdded
        + ", dateModified="
        + dateModified
        + ", duration="
        + duration
        + ", width="
        + width
        + ", height="
        + height
        + ", type="
        + type
        + '}';
  }

  /**
   * Write order must match the read order in OriginFileInfo(Parcel): four strings, then six longs,
   * then the int type. A new field has to be added at the same position in both.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.nameNoExtension);
    dest.writeString(this.extension);
    dest.writeString(this.mimeType);
    dest.writeString(this.path);
    dest.writeLong(this.size);
    dest.writeLong(this.dateAdded);
    dest.writeLong(this.dateModified);
    dest.writeLong(this.duration);
    dest.writeLong(this.width);
    dest.writeLong(this.height);
    dest.writeInt(this.type);
  }

  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift every later
   * value, e.g. reading size where dateAdded was written.
   */
  public OriginFileInfo(Parcel in) {
    this.nameNoExtension = in.readString();
    this.extension = in.readString();
    this.mimeType = in.readString();
    this.path = in.readString();
    this.size = in.readLong();
    this.dateAdded = in.readLong();
    this.dateModified = in.readLong();
    this.duration = in.readLong();
    this.width = in.readLong();
    this.height = in.readLong();
    this.type = in.readInt();
  }

  /**
   * Required by Parcelable so that a Parcel can rebuild instances and arrays of this class.
   */
  public static final Parcelable.Creator<OriginFileInfo> CREATOR =
      new Parcelable.Creator<OriginFileInfo>() {
        @Override
        public OriginFileInfo createFromParcel(Parcel source) {
          return new OriginFileInfo(source);
        }

        @Override
        public OriginFileInfo[] newArray(int size) {
          return new OriginFileInfo[size];
        }
      };
}
