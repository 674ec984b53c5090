/*
 * Gson fills these fields from WeChat's user info JSON by the SerializedName keys. The openid and
 * unionid identify the WeChat user, and nickname and headimgurl carry the profile name and the
 * avatar address. An absent errcode leaves errCode at 0, the success value.
 */
package com.ws.convert.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's user info answer; errcode is 0 on success.
 */
public class WechatUserInfo {
    @SerializedName("openid")
    private String openId;
    @SerializedName("unionid")
    private String unionId;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("headimgurl")
    private String headImgUrl;
    @SerializedName("errcode")
    private int errCode;
    @SerializedName("errmsg")
    private String errMsg;

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
