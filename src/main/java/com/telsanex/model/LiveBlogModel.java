/*
 * Holds one live blog entry that Gson fills from JSON by the SerializedName keys, plus an isSaved
 * flag the app sets itself. Getters and setters pass values through unchanged. Numeric and flag
 * fields use boxed types, so a key missing from the payload leaves them null rather than 0 or
 * false.
 */
package com.telsanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveBlogModel {
    /**
     * Boxed Integer: unboxing a null id into an int throws NullPointerException.
     */
    @SerializedName("live_id")
    @Expose
    private Integer liveId;
    @SerializedName("pid")
    @Expose
    private Integer pid;
    @SerializedName("headline")
    @Expose
    private String headline;
    @SerializedName("detail")
    @Expose
    private String detail;
    @SerializedName("tag_name")
    @Expose
    private String tagName;
    /**
     * Both date fields stay as the server's text; no parsing or time zone handling happens here.
     */
    @SerializedName("crtd_date")
    @Expose
    private String crtdDate;
    @SerializedName("lst_mod_date")
    @Expose
    private String lstModDate;
    @SerializedName("live_url")
    @Expose
    private String liveUrl;
    /**
     * Also kept as text, in whatever form the payload sends.
     */
    @SerializedName("start_live")
    @Expose
    private String startLive;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * The four flags are Boolean objects, so a caller testing one directly in an if must handle
     * null, which a missing key produces.
     */
    @SerializedName("facebook")
    @Expose
    private Boolean facebook;
    @SerializedName("twitter")
    @Expose
    private Boolean twitter;
    @SerializedName("instagram")
    @Expose
    private Boolean instagram;
    /**
     * Here video_obj is read as a Boolean, while NotiNews reads the same key as a String, so the
     * two payloads differ in that key's type.
     */
    @SerializedName("video_obj")
    @Expose
    private Boolean videoObj;
    @SerializedName("sub_headline")
    @Expose
    private String subHeadline;

    /**
     * Carries no Gson annotations; it starts as false and is meant to change through setSaved, and
     * with Gson limited to exposed fields it is neither read from nor written to JSON.
     */
    private boolean isSaved = false;

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public Integer getLiveId() {
        return liveId;
    }

    public void setLiveId(Integer liveId) {
        this.liveId = liveId;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getCrtdDate() {
        return crtdDate;
    }

    public void setCrtdDate(String crtdDate) {
        this.crtdDate = crtdDate;
    }

    public String getLstModDate() {
        return lstModDate;
    }

    public void setLstModDate(String lstModDate) {
        this.lstModDate = lstModDate;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getStartLive() {
        return startLive;
    }

    public void setStartLive(String startLive) {
        this.startLive = startLive;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getFacebook() {
        return facebook;
    }

    public void setFacebook(Boolean facebook) {
        this.facebook = facebook;
    }

    public Boolean getTwitter() {
        return twitter;
    }

    public void setTwitter(Boolean twitter) {
        this.twitter = twitter;
    }

    public Boolean getInstagram() {
        return instagram;
    }

    public void setInstagram(Boolean instagram) {
        this.instagram = instagram;
    }

    public Boolean getVideoObj() {
        return videoObj;
    }

    public void setVideoObj(Boolean videoObj) {
        this.videoObj = videoObj;
    }

    public String getSubHeadline() {
        return subHeadline;
    }

    public void setSubHeadline(String subHeadline) {
        this.subHeadline = subHeadline;
    }

}
