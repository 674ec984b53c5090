/*
 * Holds the result of a version check as parsed by Gson: the latest version code, the text
 * describing the update and the APK download URL.
 */
package com.ws.convert.data.bean;

import com.google.gson.annotations.SerializedName;

public class VersionUpdate {

  /**
   * An absent key leaves this at 0, and the two strings stay null.
   */
  @SerializedName("latest_version_code")
  private int latestVersionCode;

  @SerializedName("update_content")
  private String updateContent;

  @SerializedName("apk_url")
  private String apkUrl;

  public String getApkUrl() {
    return apkUrl;
  }

  public int getLatestVersionCode() {
    return latestVersionCode;
  }

  public String getUpdateContent() {
    return updateContent;
  }

  public void setApkUrl(String apkUrl) {
    this.apkUrl = apkUrl;
  }

  public void setLatestVersionCode(int latestVersionCode) {
    this.latestVersionCode = latestVersionCode;
  }

  public void setUpdateContent(String updateContent) {
    this.updateContent = updateContent;
  }
}
