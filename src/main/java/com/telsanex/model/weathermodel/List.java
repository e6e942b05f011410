/*
 * This class is named List and so shadows java.util.List inside this package. That is why the
 * weather field spells out java.util.List in full.
 */
package com.telsanex.model.weathermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One forecast day.
 */
public class List {
    /**
     * A boxed Long, so a missing "dt" stays null.
     */
    @Expose
    @SerializedName("dt")
    private Long dt;
    @Expose
    @SerializedName("temp")
    private Temp temp;
    @Expose
    @SerializedName("weather")
    private java.util.List<Weather> weather;

    public Long getDt() {
        return dt;
    }

    public Temp getTemp() {
        return temp;
    }

    public java.util.List<Weather> getWeather() {
        return weather;
    }
}
