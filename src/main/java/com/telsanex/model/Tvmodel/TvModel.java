/*
 * Represents a TV channel both as an ActiveAndroid row and as a Gson-mapped JSON object, each
 * field using the same name for its column and its key. The full constructor fills the eight
 * String fields but not subchannelid. That list is set only by Gson parsing or setSubchannelid and
 * otherwise stays null. Each entry in it is a Subchannelid, so a parsed channel carries its
 * sub-channels nested inside it.
 */
package com.telsanex.model.Tvmodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Table(name = "TvModel")
public class TvModel extends Model implements Serializable {

    /**
     * channelId is a String, so Gson reads both a number and a quoted value as text; for example a
     * JSON value 12 becomes "12".
     */
    @Column(name = "channelId")
    @Expose
    @SerializedName("channelId")
    public String channelId;
    @Column(name = "channel_name")
    @Expose
    @SerializedName("channel_name")
    public String channelname;
    @Column(name = "englishName")
    @Expose
    @SerializedName("englishName")
    public String englishName;
    @Column(name = "meta_tag")
    @Expose
    @SerializedName("meta_tag")
    public String metaTag;
    @Column(name = "meta_keyword")
    @Expose
    @SerializedName("meta_keyword")
    public String metaKeyword;
    @Column(name = "meta_description")
    @Expose
    @SerializedName("meta_description")
    public String metaDescription;
    /**
     * app_pri is a String here but an Integer in Subchannelid, so the same key is parsed under
     * different rules at the two levels.
     */
    @Column(name = "app_pri")
    @Expose
    @SerializedName("app_pri")
    public String appPri;
    @Column(name = "jsonfeed_url")
    @Expose
    @SerializedName("jsonfeed_url")
    public String jsonfeedUrl;
    /**
     * Because of the explicit null initialiser, a JSON object without this key, or a channel built
     * through either constructor, returns null from getSubchannelid rather than an empty list.
     */
    @Column(name = "subchannelid")
    @Expose
    @SerializedName("subchannelid")
    public List<Subchannelid> subchannelid = null;


    public TvModel(String channelId,
                   String channelname, String englishName, String metaTag, String metaKeyword,
                   String metaDescription, String appPri, String jsonfeedUrl) {
        super();

        this.channelId = channelId;
        this.channelname = channelname;
        this.englishName = englishName;
        this.metaTag = metaTag;
        this.metaKeyword = metaKeyword;
        this.metaDescription = metaDescription;
        this.appPri = appPri;
        this.jsonfeedUrl = jsonfeedUrl;

    }

    /**
     * Gson uses this constructor before it sets fields, so the null initialiser of subchannelid
     * applies to parsed objects too.
     */
    public TvModel() {
        super();
    }

    /**
     * @return The channelId
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * @param channelId The channelId
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * @return The channelname
     */
    public String getChannelname() {
        return channelname;
    }

    /**
     * @param channelname The channelname
     */
    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    /**
     * @return The englishName
     */
    public String getEnglishname() {
        return englishName;
    }

    /**
     * @param englishName The englishName
     */
    public void setEnglishname(String englishName) {
        this.englishName = englishName;
    }

    /**
     * @return The metaTag
     */
    public String getMetaTag() {
        return metaTag;
    }

    /**
     * @param metaTag The meta_tag
     */
    public void setMetaTag(String metaTag) {
        this.metaTag = metaTag;
    }

    /**
     * @return The metaKeyword
     */
    public String getMetaKeyword() {
        return metaKeyword;
    }

    /**
     * @param metaKeyword The meta_keyword
     */
    public void setMetaKeyword(String metaKeyword) {
        this.metaKeyword = metaKeyword;
    }

    /**
     * @return The metaDescription
     */
    public String getMetaDescription() {
        return metaDescription;
    }

    /**
     * @param metaDescription The meta_description
     */
    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    /**
     * @return The appPri
     */
    public String getAppPri() {
        return appPri;
    }

    /**
     * @param appPri The app_pri
     */
    public void setAppPri(String appPri) {
        this.appPri = appPri;
    }

    /**
     * @return The jsonfeedUrl
     */
    public String getJsonfeedUrl() {
        return jsonfeedUrl;
    }

    /**
     * @param jsonfeedUrl The jsonfeed_url
     */
    public void setJsonfeedUrl(String jsonfeedUrl) {
        this.jsonfeedUrl = jsonfeedUrl;
    }
    /**
     * @return The subchannelid
     */
    public List<Subchannelid> getSubchannelid() {
        // Returns the stored list itself, not a copy, so changes made through it affect this
        // object.
        return subchannelid;
    }

    /**
     * @param subchannelid The subchannelid
     */
    public void setSubchannelid(List<Subchannelid> subchannelid) {
        this.subchannelid = subchannelid;
    }

}
