/*
 * A status answer with a success flag and a status string. Both stay null when their keys are
 * missing from the JSON.
 */
package com.telsanex.model.epapermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatuscallModel {
    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("status")
    private String status;

    public Boolean getSuccess() {
        return success;
    }

    public String getStatus() {
        return status;
    }
}
