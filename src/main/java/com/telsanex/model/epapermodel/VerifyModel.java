/*
 * Carries the result of a verification response decoded by Gson: a success flag, plan details,
 * start and end dates, a further date, and the status of the last order. Field and accessor names
 * copy the JSON keys with their underscores, so getPlan_cost reads "plan_cost". Every value except
 * the flag is kept as text, with no parsing or checks.
 */
package com.telsanex.model.epapermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyModel {
    /**
     * Boxed Boolean, so it is null when the key is missing. An if test on getSuccess then unboxes
     * it and throws NullPointerException, while Boolean.TRUE.equals(getSuccess()) treats null as
     * false.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * The plural key is held in a single String; any splitting into separate ids is left to the
     * caller.
     */
    @SerializedName("plan_ids")
    @Expose
    private String plan_ids;
    @SerializedName("plan_name")
    @Expose
    private String plan_name;
    /**
     * Cost, discount and duration are strings, so any arithmetic on them needs parsing, with null
     * and format handling, by the caller.
     */
    @SerializedName("plan_cost")
    @Expose
    private String plan_cost;
    @SerializedName("plan_discount")
    @Expose
    private String plan_discount;
    @SerializedName("plan_duration")
    @Expose
    private String plan_duration;
    @SerializedName("start_date")
    @Expose
    private String start_date;
    @SerializedName("end_date")
    @Expose
    private String end_date;
    /**
     * Received in the same response as start_date and end_date. All three are plain strings with
     * no format enforced here, so comparing them requires parsing first.
     */
    @SerializedName("todaydate")
    @Expose
    private String todaydate;
    @SerializedName("last_order_status")
    @Expose
    private String last_order_status;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setPlan_ids(String plan_ids) {
        this.plan_ids = plan_ids;
    }

    public String getPlan_ids() {
        return plan_ids;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_cost(String plan_cost) {
        this.plan_cost = plan_cost;
    }

    public String getPlan_cost() {
        return plan_cost;
    }

    public void setPlan_discount(String plan_discount) {
        this.plan_discount = plan_discount;
    }

    public String getPlan_discount() {
        return plan_discount;
    }

    public void setPlan_duration(String plan_duration) {
        this.plan_duration = plan_duration;
    }

    public String getPlan_duration() {
        return plan_duration;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setTodaydate(String todaydate) {
        this.todaydate = todaydate;
    }

    public String getTodaydate() {
        return todaydate;
    }

    public void setLast_order_status(String last_order_status) {
        this.last_order_status = last_order_status;
    }

    public String getLast_order_status() {
        return last_order_status;
    }
}
