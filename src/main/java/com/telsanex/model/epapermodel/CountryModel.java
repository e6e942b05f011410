/*
 * Gson target for the country answer. Its "country_list" array becomes CountryList items, or null
 * when the key is absent.
 */
package com.telsanex.model.epapermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CountryModel {
    @Expose
    @SerializedName("country_list")
    private List<CountryList> countryList;

    public List<CountryList> getCountryList() {
        return countryList;
    }
}
