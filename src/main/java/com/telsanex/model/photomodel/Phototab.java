/*
 * A photo category with cat_id, cat_name and descrip, all public fields that Gson fills. The name
 * and description have setters so tabs can be built by hand; the id does not.
 */
package com.telsanex.model.photomodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Phototab {
    @Expose
    @SerializedName("cat_id")
    public String catId;
    @Expose
    @SerializedName("cat_name")
    public String catName;
    @Expose
    @SerializedName("descrip")
    public String descrip;

    public Phototab() {
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }
}
