/*
 * Gson target for the coin list answer: its "data" array becomes a list of Datum, or null when the
 * key is absent.
 */
package com.telsanex.model.cryptomodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Crypto {
    @Expose
    @SerializedName("data")
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
