/*
 * Plain JSON-mapped bean that pairs an order-info string with an out_trade_no value, with no logic
 * beyond its getters and setters.
 */
package com.ws.convert.data.bean;

import com.google.gson.annotations.SerializedName;

public class AlipayInfo {
    @SerializedName("response")
    private String orderInfo;
    @SerializedName("out_trade_no")
    private String outTradeNo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
