/*
 * Holds an order identifier and an order-info string as a plain JSON-mapped bean, with no logic
 * beyond its getters and setters.
 */
package com.ws.convert.data.bean;

import com.google.gson.annotations.SerializedName;

public class AliAutoOrder {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("orderInfo")
    private String orderInfo;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
