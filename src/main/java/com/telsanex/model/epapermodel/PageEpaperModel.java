/*
 * Describes one e-paper page as decoded by Gson: its image link, a share link, a large thumbnail
 * link, and a numeric id and page number, each bound to its JSON key.
 */
package com.telsanex.model.epapermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageEpaperModel {

    @SerializedName("page_img_url")
    @Expose
    private String pageImgUrl;
    @SerializedName("share_url")
    @Expose
    private String shareUrl;
    /**
     * Boxed Integer, so a missing key yields null. Assigning getId or getPageNumber to an int then
     * unboxes the null and throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("page_number")
    @Expose
    private Integer pageNumber;
    /**
     * Annotation order does not matter; this binds to "large_thumbnail" like the other fields.
     */
    @Expose
    @SerializedName("large_thumbnail")
    private String largethumbnail;

    public void setLargethumbnail(String largethumbnail) {
        this.largethumbnail = largethumbnail;
    }

    public String getLargethumbnail() {
        return largethumbnail;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPageImgUrl() {
        return pageImgUrl;
    }

    public void setPageImgUrl(String pageImgUrl) {
        this.pageImgUrl = pageImgUrl;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
