/*
 * Wraps the recs array of a JSON response as a list of Rec. The list is null until Gson fills it
 * or setRecs is called.
 */
package com.telsanex.model.recomm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecommendationModel {

    @SerializedName("recs")
    @Expose
    private List<Rec> recs = null;

    public List<Rec> getRecs() {
        return recs;
    }

    public void setRecs(ArrayList<Rec> recs) {
        this.recs = recs;
    }

}
