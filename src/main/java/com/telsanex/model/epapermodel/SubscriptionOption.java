/*
 * One purchasable plan with an id, name, price, discount and discounted price. All are boxed, so
 * missing keys stay null. discounted_price is read from the answer as sent, not worked out here
 * from price and discount.
 */
package com.telsanex.model.epapermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionOption {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("discount")
    private Double discount;
    @Expose
    @SerializedName("discounted_price")
    private Double discountedPrice;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public Double getDiscount() {
        return discount;
    }

    public Double getDiscountedPrice() {
        return discountedPrice;
    }
}
