/*
 * Describes one VIP product entry parsed by Gson from the JSON keys named in SerializedName, and
 * passes it through a Parcel with all twenty-one fields, including isChecked. The Parcel
 * constructor and writeToParcel must walk the fields in the same order, with booleans stored as
 * single bytes.
 */
package com.ws.convert.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VIPProduct implements Parcelable {

  @SerializedName("id")
  private int id;
  @SerializedName("title")
  private String title;
  @SerializedName("key")
  private String key;
  /**
   * Cost is a double while originalPrice is kept as a string, so the two cannot be compared
   * without parsing.
   */
  @SerializedName("cost")
  private double cost;
  /**
   * Day is an int as parsed; nothing in this class relates it to validity or the timestamps.
   */
  @SerializedName("day")
  private int day;
  @SerializedName("tag")
  private String tag;
  @SerializedName("description")
  private String description;
  /**
   * Maps the JSON key dl onto isHaveDeleteLine; its accessors are isIsHaveDeleteLine and
   * setIsHaveDeleteLine.
   */
  @SerializedName("dl")
  private boolean isHaveDeleteLine;
  @SerializedName("type")
  private String type;
  @SerializedName("topTag")
  private String topTag;
  /**
   * IsAuto, isAlipayOnly and isActive are booleans from the JSON, and each is parcelled as one
   * byte.
   */
  @SerializedName("isAuto")
  private boolean isAuto;
  @SerializedName("isAlipayOnly")
  private boolean isAlipayOnly;
  @SerializedName("secondKey")
  private String secondKey;
  @SerializedName("originalPrice")
  private String originalPrice;
  @SerializedName("icon")
  private String icon;
  @SerializedName("size")
  private int size;
  @SerializedName("validity")
  private String validity;
  @SerializedName("is_active")
  private boolean isActive;
  @SerializedName("created_time")
  private String createdTime;
  @SerializedName("modified_time")
  private String modifiedTime;
  /**
   * Has no SerializedName, so Gson reads and writes it under the field name isChecked; it is also
   * written to the parcel, so a checked state survives a round trip.
   */
  private boolean isChecked;

  /**
   * This is the only constructor, so Gson has no no-argument one to call and creates instances
   * without running a constructor; fields missing from the JSON then hold 0, false or null.
   */
  public VIPProduct(Parcel in) {
    id = in.readInt();
    title = in.readString();
    key = in.readString();
    cost = in.readDouble();
    day = in.readInt();
    tag = in.readString();
    description = in.readString();
    // Booleans come back from bytes, where any nonzero byte means true, matching the 1 or 0 that
    // writeToParcel writes.
    isHaveDeleteLine = in.readByte() != 0;
    type = in.readString();
    topTag = in.readString();
    isAuto = in.readByte() != 0;
    isAlipayOnly = in.readByte() != 0;
    secondKey = in.readString();
    originalPrice = in.readString();
    icon = in.readString();
    size = in.readInt();
    validity = in.readString();
    isActive = in.readByte() != 0;
    createdTime = in.readString();
    modifiedTime = in.readString();
    isChecked = in.readByte() != 0;
  }

  public double getCost() {
    return cost;
  }

  public String getCreatedTime() {
    return createdTime;
  }

  public int getDay() {
    return day;
  }

  public String getDescription() {
    return description;
  }

  public String getIcon() {
    return icon;
  }

  public int getId() {
    return id;
  }

  public String getKey() {
    return key;
  }

  public String getModifiedTime() {
    return modifiedTime;
  }

  public String getOriginalPrice() {
    return originalPrice;
  }

  public String getSecondKey() {
    return secondKey;
  }

  public int getSize() {
    return size;
  }

  public String getTag() {
    return tag;
  }

  public String getTitle() {
    return title;
  }

  public String getTopTag() {
    return topTag;
  }

  public String getType() {
    return type;
  }

  public String getValidity() {
    return validity;
  }

  public boolean isActive() {
    return isActive;
  }

  public boolean isAlipayOnly() {
    return isAlipayOnly;
  }

  public boolean isAuto() {
    return isAuto;
  }

  public boolean isChecked() {
    return isChecked;
  }

  public boolean isIsHaveDeleteLine() {
    return isHaveDeleteLine;
  }

  public void setActive(boolean active) {
    isActive = active;
  }

  public void setAlipayOnly(boolean alipayOnly) {
    isAlipayOnly = alipayOnly;
  }

  public void setAuto(boolean auto) {
    isAuto = auto;
  }

  public void setChecked(boolean checked) {
    isChecked = checked;
  }

  public void setCost(double cost) {
    this.cost = cost;
  }

  public void setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
  }

  public void setDay(int day) {
    this.day = day;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setIsHaveDeleteLine(boolean isHaveDeleteLine) {
    this.isHaveDeleteLine = isHaveDeleteLine;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setModifiedTime(String modifiedTime) {
    this.modifiedTime = modifiedTime;
  }

  public void setOriginalPrice(String originalPrice) {
    this.originalPrice = originalPrice;
  }

  public void setSecondKey(String secondKey) {
    this.secondKey = secondKey;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTopTag(String topTag) {
    this.topTag = topTag;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setValidity(String validity) {
    this.validity = validity;
  }

  /**
   * Returns 0 since no file descriptors are written.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Order here must mirror the Parcel constructor field for field; moving one write, e.g. tag
   * before day, would make every later read take another field's bytes.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeString(title);
    dest.writeString(key);
    dest.writeDouble(cost);
    dest.writeInt(day);
    dest.writeString(tag);
    dest.writeString(description);
    // Each boolean is written as one byte, 1 for true and 0 for false.
    dest.writeByte((byte) (isHaveDeleteLine ? 1 : 0));
    dest.writeString(type);
    dest.writeString(topTag);
    dest.writeByte((byte) (isAuto ? 1 : 0));
    dest.writeByte((byte) (isAlipayOnly ? 1 : 0));
    dest.writeString(secondKey);
    dest.writeString(originalPrice);
    dest.writeString(icon);
    dest.writeInt(size);
    dest.writeString(validity);
    dest.writeByte((byte) (isActive ? 1 : 0));
    dest.writeString(createdTime);
    dest.writeString(modifiedTime);
    dest.writeByte((byte) (isChecked ? 1 : 0));
  }

  /**
   * Required by Parcelable; createFromParcel delegates to the Parcel constructor and newArray
   * allocates an array of nulls of the given size.
   */
  public static final Parcelable.Creator<VIPProduct> CREATOR = new Creator<VIPProduct>() {
    @Override
    public VIPProduct createFromParcel(Parcel source) {
      return new VIPProduct(source);
    }

    @Override
    public VIPProduct[] newArray(int size) {
      return new VIPProduct[size];
    }
  };
}
