package com.telsanex.model.epapermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of the user's orders, with the end date of the running subscription ("" for none).
 */
public class OrderlistModel {
    @Expose
    @SerializedName("order_list")
    private List<OrderList> orderList;
    @Expose
    @SerializedName("subscription_end_date")
    private String subscriptionEndDate;

    public List<OrderList> getOrderList() {
        return orderList;
    }

    public String getSubscriptionEndDate() {
        return subscriptionEndDate;
    }
}
