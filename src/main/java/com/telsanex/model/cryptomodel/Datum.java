/*
 * One coin in the list. The id is a boxed Integer, so a missing id stays null rather than 0. The
 * adapter builds the logo file name from the id and reads prices through quote, then USD.
 */
package com.telsanex.model.cryptomodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("symbol")
    private String symbol;
    @Expose
    @SerializedName("last_updated")
    private String lastUpdated;
    @Expose
    @SerializedName("quote")
    private Quote quote;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public Quote getQuote() {
        return quote;
    }
}
