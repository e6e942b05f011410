/*
 * Wraps the list Gson decodes from the "country_list" key of a response, exposed under the name
 * stateLists.
 */
package com.telsanex.model.epapermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateModel {

    /**
     * Stays null when the key is absent, so check before iterating.
     */
    @SerializedName("country_list")
    @Expose
    private List<StateList> stateLists = null;

    public List<StateList> getStateLists() {
        return stateLists;
    }

    public void setStateLists(List<StateList> stateLists) {
        this.stateLists = stateLists;
    }
}
