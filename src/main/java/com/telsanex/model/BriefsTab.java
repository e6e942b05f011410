/*
 * Holds one category entry that Gson fills from JSON, each field from the key named in its
 * SerializedName. The getters and setters read and replace values with no checks, so every field,
 * the approve flag included, is a String and stays null when its key is missing.
 */
package com.telsanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BriefsTab {
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("cat_name")
    @Expose
    private String catName;
    @SerializedName("descrip")
    @Expose
    private String descrip;
    /**
     * Kept as the raw string from the payload; nothing here turns it into a boolean.
     */
    @SerializedName("approve")
    @Expose
    private String approve;
    @SerializedName("cat_url")
    @Expose
    private String catUrl;


    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }


    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getApprove() {
        return approve;
    }

    public void setApprove(String approve) {
        this.approve = approve;
    }


    public String getCatUrl() {
        return catUrl;
    }

    public void setCatUrl(String catUrl) {
        this.catUrl = catUrl;
    }



}
