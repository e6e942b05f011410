/*
 * A coin's US dollar figures. Both are boxed Doubles, so a missing price or 24-hour change stays
 * null rather than 0.
 */
package com.telsanex.model.cryptomodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class USD {
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("percent_change_24h")
    private Double percentChange24h;

    public Double getPrice() {
        return price;
    }

    public Double getPercentChange24h() {
        return percentChange24h;
    }
}
