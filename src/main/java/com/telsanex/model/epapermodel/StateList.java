/*
 * One state entry with its id and name as strings. It mirrors CountryList, using the state_id and
 * state_name keys, and absent keys stay null.
 */
package com.telsanex.model.epapermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StateList {
    @Expose
    @SerializedName("state_id")
    private String stateId;
    @Expose
    @SerializedName("state_name")
    private String stateName;

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }
}
