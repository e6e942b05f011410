/*
 * A day's minimum and maximum temperature, both boxed Doubles. The units are whatever the answer
 * sends.
 */
package com.telsanex.model.weathermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Temp {
    @Expose
    @SerializedName("min")
    private Double min;
    @Expose
    @SerializedName("max")
    private Double max;

    public Double getMin() {
        return min;
    }

    public Double getMax() {
        return max;
    }
}
