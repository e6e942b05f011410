/*
 * A photo gallery entry with a title, thumbnail, link and its GalleryImages list. The fields are
 * public as well as annotated, so callers may read them directly. Only title has a setter.
 */
package com.telsanex.model.photomodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Photomodel {
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("thumbimage")
    public String thumbimage;
    @Expose
    @SerializedName("link")
    public String link;
    @Expose
    @SerializedName("GalleryImages")
    public List<GalleryImage> galleryImages;

    public Photomodel() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GalleryImage> getGalleryImages() {
        return galleryImages;
    }
}
