/*
 * One priced product with camel-case JSON keys for its name, price and currency.
 */
package com.telsanex.model.oilmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {
    @Expose
    @SerializedName("productName")
    private String productName;
    /**
     * The price is text, so compare or sum it only after parsing.
     */
    @Expose
    @SerializedName("productPrice")
    private String productPrice;
    @Expose
    @SerializedName("productCurrency")
    private String productCurrency;

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductCurrency() {
        return productCurrency;
    }
}
