/*
 * One clipping holding its image address. The empty constructor and the setter let code build a
 * clip by hand as well as through Gson.
 */
package com.telsanex.model.epapermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EpaperClip {
    @Expose
    @SerializedName("clipping_image_url")
    private String clippingImageUrl;

    public EpaperClip() {
    }

    public String getClippingImageUrl() {
        return clippingImageUrl;
    }

    public void setClippingImageUrl(String clippingImageUrl) {
        this.clippingImageUrl = clippingImageUrl;
    }
}
