/*
 * Fuel prices for one district: the district name plus its products list, where each Product holds
 * a name, a price and a currency.
 */
package com.telsanex.model.oilmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OilModel {
    @Expose
    @SerializedName("district")
    private String district;
    @Expose
    @SerializedName("products")
    private List<Product> products;

    public String getDistrict() {
        return district;
    }

    public List<Product> getProducts() {
        return products;
    }
}
