/*
 * Latitude and longitude from the "coord" block. They are boxed Doubles that stay null when the
 * answer leaves them out.
 */
package com.telsanex.model.weathermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coord {
    @Expose
    @SerializedName("lat")
    private Double lat;
    @Expose
    @SerializedName("lon")
    private Double lon;

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }
}
