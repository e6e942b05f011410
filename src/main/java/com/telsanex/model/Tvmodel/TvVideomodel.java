/*
 * Holds one video item as decoded from JSON by Gson. Each public field is bound to a snake_case or
 * lowercase key through @SerializedName. One extra saved flag is kept on the client, and no JSON
 * key sets it. The fields are public and also reachable through plain getters and setters, so code
 * may read or write them either way with the same effect. Implementing Serializable lets an
 * instance be passed whole, flag included, wherever Java serialization is used.
 */
package com.telsanex.model.Tvmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field therefore makes earlier serialized copies unreadable.
 */
public class TvVideomodel implements Serializable {
    private boolean isSaved = false;

    @SerializedName("media_headline")
    @Expose
    public String mediaHeadline;

    /**
     * Kept as text exactly as received. Anything that needs a number must parse it and handle null
     * or non-numeric values itself.
     */
    @SerializedName("duration_in_milliseconds")
    @Expose
    public String durationInMilliseconds;

    @SerializedName("media_descrip")
    @Expose
    public String mediaDescrip;

    @SerializedName("thumbnail_url")
    @Expose
    public String thumbnailUrl;

    /**
     * The Java name drops the underscore from the key, so the accessor pair is getMediaurl and
     * setMediaurl.
     */
    @SerializedName("media_url")
    @Expose
    public String mediaurl;

    @SerializedName("s3_file_url")
    @Expose
    public String s3FileUrl;

    /**
     * hlsurl, ismcurl and mp4url are separate keys with no fallback between them. A key missing
     * from the JSON leaves its field null.
     */
    @SerializedName("hlsurl")
    @Expose
    public String hlsurl;

    @SerializedName("ismcurl")
    @Expose
    public String ismcurl;

    @SerializedName("mp4url")
    @Expose
    public String mp4url;

    @SerializedName("approve")
    @Expose
    public String approve;

    @SerializedName("meta_keyword")
    @Expose
    public String metaKeyword;

    @SerializedName("meta_description")
    @Expose
    public String metaDescription;

    @SerializedName("media_id")
    @Expose
    public String mediaId;

    @SerializedName("allow_ads")
    @Expose
    public String allowAds;

    /**
     * Both dates are raw strings and no format is enforced here, so sorting or comparing them
     * needs parsing by the caller.
     */
    @SerializedName("crtd_date")
    @Expose
    public String crtdDate;

    @SerializedName("lst_mod_date")
    @Expose
    public String lstModDate;

    @SerializedName("channel_id")
    @Expose
    public String channelId;

    @SerializedName("channel_name")
    @Expose
    public String channelname;

    @SerializedName("channel_name_english")
    @Expose
    public String channelnameEnglish;


    @SerializedName("shareurl")
    @Expose
    public String shareurl;

    @SerializedName("url_headline")
    @Expose
    public String urlheadline;

    /**
     * Gson and Java deserialization can use this no-argument constructor. The field defaults (null
     * for the strings, false for the saved flag) remain until data is assigned.
     */
    public TvVideomodel() {
    }

    /**
     * Every parameter is a String, so the compiler cannot catch two arguments passed in swapped
     * order; callers must follow this exact sequence. The saved flag is not a parameter and starts
     * false.
     */
    public TvVideomodel(String mediaHeadline, String durationInMilliseconds, String mediaDescrip, String thumbnailUrl, String s3FileUrl, String hlsurl, String ismcurl, String mp4url, String approve, String metaKeyword, String metaDescription, String mediaId, String allowAds, String crtdDate, String lstModDate, String channelId, String channelname, String channelnameEnglish, String shareurl, String urlheadline) {
        this.mediaHeadline = mediaHeadline;
        this.durationInMilliseconds = durationInMilliseconds;
        this.mediaDescrip = mediaDescrip;
        this.thumbnailUrl = thumbnailUrl;
        this.s3FileUrl = s3FileUrl;
        this.hlsurl = hlsurl;
        this.ismcurl = ismcurl;
        this.mp4url = mp4url;
        this.approve = approve;
        this.metaKeyword = metaKeyword;
        this.metaDescription = metaDescription;
        this.mediaId = mediaId;
        this.allowAds = allowAds;
        this.crtdDate = crtdDate;
        this.lstModDate = lstModDate;
        this.channelId = channelId;
        this.channelname = channelname;
        this.channelnameEnglish = channelnameEnglish;
        this.shareurl = shareurl;
        this.urlheadline = urlheadline;
    }

    /**
     * Returns the local flag set through setSaved; decoding the JSON never changes it.
     */
    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public String getMediaHeadline() {
        return mediaHeadline;
    }

    public void setMediaHeadline(String mediaHeadline) {
        this.mediaHeadline = mediaHeadline;
    }

    public String getDurationInMilliseconds() {
        return durationInMilliseconds;
    }

    public void setDurationInMilliseconds(String durationInMilliseconds) {
        this.durationInMilliseconds = durationInMilliseconds;
    }

    public String getMediaDescrip() {
        return mediaDescrip;
    }

    public void setMediaDescrip(String mediaDescrip) {
        this.mediaDescrip = mediaDescrip;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getMediaurl() {
        return mediaurl;
    }

    public void setMediaurl(String mediaurl) {
        this.mediaurl = mediaurl;
    }

    public String getS3FileUrl() {
        return s3FileUrl;
    }

    public void setS3FileUrl(String s3FileUrl) {
        this.s3FileUrl = s3FileUrl;
    }

    public String getHlsurl() {
        return hlsurl;
    }

    public void setHlsurl(String hlsurl) {
        this.hlsurl = hlsurl;
    }

    public String getIsmcurl() {
        return ismcurl;
    }

    public void setIsmcurl(String ismcurl) {
        this.ismcurl = ismcurl;
    }

    public String getMp4url() {
        return mp4url;
    }

    public void setMp4url(String mp4url) {
        this.mp4url = mp4url;
    }

    public String getApprove() {
        return approve;
    }

    public void setApprove(String approve) {
        this.approve = approve;
    }

    public String getMetaKeyword() {
        return metaKeyword;
    }

    public void setMetaKeyword(String metaKeyword) {
        this.metaKeyword = metaKeyword;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getAllowAds() {
        return allowAds;
    }

    public void setAllowAds(String allowAds) {
        this.allowAds = allowAds;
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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getChannelnameEnglish() {
        return channelnameEnglish;
    }

    public void setChannelnameEnglish(String channelnameEnglish) {
        this.channelnameEnglish = channelnameEnglish;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getUrlheadline() {
        return urlheadline;
    }

    public void setUrlheadline(String urlheadline) {
        this.urlheadline = urlheadline;
    }

}
