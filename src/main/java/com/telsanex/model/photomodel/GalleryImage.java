/*
 * Describes one gallery image by id, file name, title and description. It is filled either through
 * the four-argument constructor or from JSON keys such as GalleryId. It implements Serializable so
 * instances can be written with Java serialization, and every accessor reads or writes one field
 * unchanged.
 */
package com.telsanex.model.photomodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GalleryImage implements Serializable {

    /**
     * galleryId is a boxed Integer, so a missing GalleryId stays null, and callers that unbox it
     * must check first.
     */
    @SerializedName("GalleryId")
    @Expose
    private Integer galleryId;
    @SerializedName("GalleryFileName")
    @Expose
    private String galleryFilename;
    @SerializedName("GalleryTitle")
    @Expose
    private String galleryTitle;
    @SerializedName("GalleryDesc")
    @Expose
    private String galleryDesc;

    /**
     * Stores the arguments as given and accepts null for each of them.
     */
    public GalleryImage(Integer galleryId, String galleryFilename, String galleryTitle, String galleryDesc) {
        this.galleryId = galleryId;
        this.galleryFilename = galleryFilename;
        this.galleryTitle = galleryTitle;
        this.galleryDesc = galleryDesc;
    }

    public Integer getGalleryId() {
        return galleryId;
    }

    public void setGalleryId(Integer galleryId) {
        this.galleryId = galleryId;
    }

    public String getGalleryFilename() {
        return galleryFilename;
    }

    public void setGalleryFilename(String galleryFilename) {
        this.galleryFilename = galleryFilename;
    }

    public String getGalleryTitle() {
        return galleryTitle;
    }

    public void setGalleryTitle(String galleryTitle) {
        this.galleryTitle = galleryTitle;
    }

    public String getGalleryDesc() {
        return galleryDesc;
    }

    public void setGalleryDesc(String galleryDesc) {
        this.galleryDesc = galleryDesc;
    }

}
