/*
 * Holds a user profile parsed by Gson, with each field tied to a JSON key through SerializedName.
 * Dates and the VIP end time stay as raw strings, and space and duration figures stay as doubles;
 * nothing here parses or formats them.
 */
package com.ws.convert.data.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

  /**
   * Keys missing from the JSON leave primitive fields at 0 or false and object fields at null.
   */
  @SerializedName("id")
  private int id;
  /**
   * User is a numeric long and userID a separate string key; the two are read independently.
   */
  @SerializedName("user")
  private long user;
  @SerializedName("name")
  private String name;
  @SerializedName("nickname")
  private String nickname;
  @SerializedName("avatar")
  private String avatar;
  @SerializedName("mobile")
  private String mobile;
  @SerializedName("userID")
  private String userID;
  @SerializedName("apple_id")
  private String appleId;
  /**
   * Typed as Object, so Gson fills it with whatever the JSON holds, such as a String, a Double for
   * any number, or a map for a JSON object.
   */
  @SerializedName("source")
  private Object source;
  @SerializedName("union_id")
  private String unionId;
  @SerializedName("open_id")
  private String openId;
  @SerializedName("first_login")
  private boolean firstLogin;
  /**
   * Gson reads the key is_vip straight into this field; the accessor names isVip() and setVip()
   * play no part in parsing.
   */
  @SerializedName("is_vip")
  private boolean isVip;
  /**
   * Kept as the raw string from the JSON; nothing here parses it into a date or compares it with
   * the current time.
   */
  @SerializedName("vipend_at")
  private String vipEndAt;
  /**
   * UsedSpace and totalSpace are plain doubles with no unit conversion here; JSON integers also
   * parse into them.
   */
  @SerializedName("used_space")
  private double usedSpace;
  @SerializedName("total_space")
  private double totalSpace;
  /**
   * Duration and durationVip are separate numbers read from the keys duration and duration_vip.
   */
  @SerializedName("duration")
  private double duration;
  @SerializedName("duration_vip")
  private double durationVip;
  @SerializedName("created_at")
  private String createdAt;
  @SerializedName("modified_at")
  private String modifiedAt;

  public String getAppleId() {
    return appleId;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public double getDuration() {
    return duration;
  }

  public double getDurationVip() {
    return durationVip;
  }

  public int getId() {
    return id;
  }

  public String getMobile() {
    return mobile;
  }

  public String getModifiedAt() {
    return modifiedAt;
  }

  public String getName() {
    return name;
  }

  public String getNickname() {
    return nickname;
  }

  public String getOpenId() {
    return openId;
  }

  public Object getSource() {
    return source;
  }

  public double getTotalSpace() {
    return totalSpace;
  }

  public String getUnionId() {
    return unionId;
  }

  public double getUsedSpace() {
    return usedSpace;
  }

  public long getUser() {
    return user;
  }

  public String getUserID() {
    return userID;
  }

  public String getVipEndAt() {
    return vipEndAt;
  }

  public boolean isFirstLogin() {
    return firstLogin;
  }

  public boolean isVip() {
    return isVip;
  }

  public void setAppleId(String appleId) {
    this.appleId = appleId;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public void setDuration(double duration) {
    this.duration = duration;
  }

  public void setDurationVip(double durationVip) {
    this.durationVip = durationVip;
  }

  public void setFirstLogin(boolean firstLogin) {
    this.firstLogin = firstLogin;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setModifiedAt(String modifiedAt) {
    this.modifiedAt = modifiedAt;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setOpenId(String openId) {
    this.openId = openId;
  }

  public void setSource(Object source) {
    this.source = source;
  }

  public void setTotalSpace(double totalSpace) {
    this.totalSpace = totalSpace;
  }

  public void setUnionId(String unionId) {
    this.unionId = unionId;
  }

  public void setUsedSpace(double usedSpace) {
    this.usedSpace = usedSpace;
  }

  public void setUser(long user) {
    this.user = user;
  }

  public void setUserID(String userID) {
    this.userID = userID;
  }

  public void setVip(boolean vip) {
    isVip = vip;
  }

  public void setVipEndAt(String vipEndAt) {
    this.vipEndAt = vipEndAt;
  }
}
