/*
 * Wraps the "USD" block of a coin's quote. getUsd returns null when the block is missing.
 */
package com.telsanex.model.cryptomodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Quote {
    @Expose
    @SerializedName("USD")
    private USD usd;

    public USD getUsd() {
        return usd;
    }
}
