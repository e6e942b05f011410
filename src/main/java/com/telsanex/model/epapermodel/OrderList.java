/*
 * One order row as the server sends it. Every field is a string, including amounts and dates, so
 * any arithmetic or date handling needs parsing first. Only the id, status, end date and plan_cost
 * have setters; the others come from parsing alone. OrderlistModel holds a list of these.
 */
package com.telsanex.model.epapermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderList {
    @Expose
    @SerializedName("order_id")
    private String orderId;
    @Expose
    @SerializedName("order_status")
    private String orderStatus;
    @Expose
    @SerializedName("plan_name")
    private String planName;
    /**
     * The amount is kept as text, exactly as sent.
     */
    @Expose
    @SerializedName("transamount")
    private String transamount;
    /**
     * Start and end dates stay as the server's strings; no date parsing happens in this class.
     */
    @Expose
    @SerializedName("start_date")
    private String startDate;
    @Expose
    @SerializedName("end_date")
    private String endDate;
    /**
     * The Java name keeps the JSON key's underscore, so its accessors are getPlan_cost and
     * setPlan_cost.
     */
    @Expose
    @SerializedName("plan_cost")
    private String plan_cost;

    public OrderList() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPlanName() {
        return planName;
    }

    public String getTransamount() {
        return transamount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPlan_cost() {
        return plan_cost;
    }

    public void setPlan_cost(String plan_cost) {
        this.plan_cost = plan_cost;
    }
}
