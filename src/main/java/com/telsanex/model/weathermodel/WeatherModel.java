/*
 * Top of the forecast answer: the city and the list of days. java.util.List is written out because
 * this package's List class would shadow it.
 */
package com.telsanex.model.weathermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeatherModel {
    @Expose
    @SerializedName("city")
    private City city;
    @Expose
    @SerializedName("list")
    private java.util.List<List> list;

    public City getCity() {
        return city;
    }

    public java.util.List<List> getList() {
        return list;
    }
}
