/*
 * A Gson-mapped holder for one flag read from the "adSwitch" JSON key; the flag stays false when
 * the key is absent.
 */
package com.ws.convert.event;

import com.google.gson.annotations.SerializedName;

/**
 * 描述:应用开关配置
 */
public class AppSwitch  {

    @SerializedName("adSwitch")
    private boolean adSwitch;

    public boolean isAdSwitch() {
        return adSwitch;
    }

    public void setAdSwitch(boolean adSwitch) {
        this.adSwitch = adSwitch;
    }

}
