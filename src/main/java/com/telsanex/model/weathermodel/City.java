/*
 * A forecast's city: its name and coordinates. setname, with a lower-case n, replaces the name
 * after parsing, while the coordinates come only from Gson.
 */
package com.telsanex.model.weathermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("coord")
    private Coord coord;

    public String getName() {
        return name;
    }

    public Coord getCoord() {
        return coord;
    }

    public void setname(String name) {
        this.name = name;
    }
}
