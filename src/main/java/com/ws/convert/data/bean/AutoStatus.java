/*
 * Carries two JSON-mapped on/off flags read from ali_auto_status and wx_auto_status. A flag
 * missing from the JSON stays false, the boolean default.
 */
package com.ws.convert.data.bean;

import com.google.gson.annotations.SerializedName;

public class AutoStatus {
    @SerializedName("ali_auto_status")
    private boolean aliAutoStatus;
    @SerializedName("wx_auto_status")
    private boolean wxAutoStatus;

    public boolean isAliAutoStatus() {
        return aliAutoStatus;
    }

    public boolean isWxAutoStatus() {
        return wxAutoStatus;
    }

    public void setAliAutoStatus(boolean aliAutoStatus) {
        this.aliAutoStatus = aliAutoStatus;
    }

    public void setWxAutoStatus(boolean wxAutoStatus) {
        this.wxAutoStatus = wxAutoStatus;
    }
}
