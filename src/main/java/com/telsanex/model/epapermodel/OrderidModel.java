/*
 * Answer to an order request: a success flag, an order id and a msg text. success is a boxed
 * Boolean, so a missing key reads as null.
 */
package com.telsanex.model.epapermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderidModel {
    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("order_id")
    private String orderId;
    @Expose
    @SerializedName("msg")
    private String msg;

    public Boolean getSuccess() {
        return success;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMsg() {
        return msg;
    }
}
