/*
 * Holds one sub-channel entry as Gson reads it from JSON. Gson fills the private fields by
 * reflection, and getters and setters expose them. It is not a table model. TvModel keeps a list
 * of these in its subchannelid field, and Serializable lets instances go through Java
 * serialization along with it.
 */
package com.telsanex.model.Tvmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subchannelid implements Serializable {

    /**
     * Integer fields such as this one and appPri stay null when their key is absent. Gson accepts
     * either a JSON number or a numeric string for them, so 7 and "7" both give 7.
     */
    @SerializedName("subchannelid")
    @Expose
    private Integer subchannelid;
    @SerializedName("subchannel_name")
    @Expose
    private String subchannelname;
    @SerializedName("subenglishname")
    @Expose
    private String subenglishname;
    /**
     * TvModel stores app_pri as a String, but here it is an Integer. A non-numeric value in the
     * JSON therefore makes Gson fail with JsonSyntaxException.
     */
    @SerializedName("app_pri")
    @Expose
    private Integer appPri;
    /**
     * The key is subjsonfeed_Url with an upper-case U. Gson matches keys exactly, so a key with
     * different casing leaves this field null.
     */
    @SerializedName("subjsonfeed_Url")
    @Expose
    private String subjsonfeedUrl;
    /**
     * Each remaining String field maps to its own snake_case key and stays null when that key is
     * absent.
     */
    @SerializedName("meta_tag")
    @Expose
    private String metaTag;
    @SerializedName("meta_keyword")
    @Expose
    private String metaKeyword;
    @SerializedName("meta_description")
    @Expose
    private String metaDescription;
    /**
     * Both video_type and the two youtube_ keys are read as plain text with no check on their
     * content.
     */
    @SerializedName("video_type")
    @Expose
    private String videoType;
    @SerializedName("youtube_channelid")
    @Expose
    private String youtubeChannelid;
    @SerializedName("youtube_playlist")
    @Expose
    private String youtubePlaylist;

    public Integer getSubchannelid() {
        return subchannelid;
    }

    public void setSubchannelid(Integer subchannelid) {
        this.subchannelid = subchannelid;
    }

    public String getSubchannelname() {
        return subchannelname;
    }

    public void setSubchannelname(String subchannelname) {
        this.subchannelname = subchannelname;
    }

    public String getSubenglishname() {
        return subenglishname;
    }

    public void setSubenglishname(String subenglishname) {
        this.subenglishname = subenglishname;
    }

    public String getMetaTag() {
        return metaTag;
    }

    public void setMetaTag(String metaTag) {
        this.metaTag = metaTag;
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

    public Integer getAppPri() {
        return appPri;
    }

    public void setAppPri(Integer appPri) {
        this.appPri = appPri;
    }

    public String getSubjsonfeedUrl() {
        return subjsonfeedUrl;
    }

    public void setSubjsonfeedUrl(String subjsonfeedUrl) {
        this.subjsonfeedUrl = subjsonfeedUrl;
    }
    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }


    public String getYoutubeChannelid() {
        return youtubeChannelid;
    }

    public void setYoutubeChannelid(String youtubeChannelid) {
        this.youtubeChannelid = youtubeChannelid;
    }

    public String getYoutubePlaylist() {
        return youtubePlaylist;
    }

    public void setYoutubePlaylist(String youtubePlaylist) {
        this.youtubePlaylist = youtubePlaylist;
    }

}
