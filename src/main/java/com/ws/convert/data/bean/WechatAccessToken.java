/*
 * Gson maps WeChat's snake_case JSON fields onto these fields through the SerializedName names.
 * When errcode is absent, errCode stays 0, the success value, so an answer without it reads as a
 * success.
 */
package com.ws.convert.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's OAuth access token answer; errcode is 0 on success.
 */
public class WechatAccessToken {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("openid")
    private String openId;
    @SerializedName("errcode")
    private int errCode;
    @SerializedName("errmsg")
    private String errMsg;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
