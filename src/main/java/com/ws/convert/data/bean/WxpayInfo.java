/*
 * Holds the string fields of a payment parameter set in the form Gson reads and writes. Each
 * @SerializedName fixes the JSON key, so renaming a Java field does not change the wire format.
 * Every field is a plain string with no checks, and stays null until it is set or deserialized.
 */
package com.ws.convert.data.bean;

import com.google.gson.annotations.SerializedName;

public class WxpayInfo {

    @SerializedName("appId")
    private String appId;
    @SerializedName("nonceStr")
    private String nonceStr;
    /**
     * This is the only key that differs from its field name: the JSON uses "out_trade_no", while
     * the field uses camel case.
     */
    @SerializedName("out_trade_no")
    private String outTradeNo;
    @SerializedName("packages")
    private String packages;
    @SerializedName("partnerId")
    private String partnerId;
    /**
     * Stored exactly as given; nothing in this class computes or compares it.
     */
    @SerializedName("paySign")
    private String paySign;
    @SerializedName("prepayId")
    private String prepayId;
    @SerializedName("timeStamp")
    private String timeStamp;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPackages() {
        return packages;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
