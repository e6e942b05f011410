/*
 * Carries one recommended article as Gson reads it from an entry of the recs list, mapping keys
 * such as article_id and story_tags to fields. Every getter and setter passes a field straight
 * through, and nothing is validated or derived.
 */
package com.telsanex.model.recomm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rec {

    /**
     * articleId is a boxed Integer, so an absent article_id leaves it null rather than 0.
     */
    @SerializedName("article_id")
    @Expose
    private Integer articleId;
    @SerializedName("htitle")
    @Expose
    private String htitle;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * url and murl are two separate link strings from the payload, and this class does not choose
     * between them.
     */
    @SerializedName("murl")
    @Expose
    private String murl;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("subcat")
    @Expose
    private String subcat;
    /**
     * pubdt stays the raw string sent by the server; no date parsing happens here.
     */
    @SerializedName("pubdt")
    @Expose
    private String pubdt;
    /**
     * rank is a boxed Double, so it is null when absent and keeps any fractional part, such as
     * 0.75.
     */
    @SerializedName("rank")
    @Expose
    private Double rank;
    @SerializedName("author")
    @Expose
    private String author;
    /**
     * story_tags is one string, not a list, and any splitting is left to the caller.
     */
    @SerializedName("story_tags")
    @Expose
    private String story_tags;

    public Integer getArticleId() {
        return articleId;
    }

    public void setArticleId(Integer articleId) {
        this.articleId = articleId;
    }

    public String getHtitle() {
        return htitle;
    }

    public void setHtitle(String htitle) {
        this.htitle = htitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSubcat() {
        return subcat;
    }

    public void setSubcat(String subcat) {
        this.subcat = subcat;
    }

    public String getPubdt() {
        return pubdt;
    }

    public void setPubdt(String pubdt) {
        this.pubdt = pubdt;
    }

    public Double getRank() {
        return rank;
    }

    public void setRank(Double rank) {
        this.rank = rank;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getStory_tags() {
        return story_tags;
    }

    public void setStory_tags(String story_tags) {
        this.story_tags = story_tags;
    }
}
