/*
 * Represents one news item as Gson reads it from JSON, with headline, category, image, video,
 * author and display fields mapped from server keys. Every JSON-mapped field is public and also
 * has a getter and setter that pass the value through unchanged, so code may use either route.
 * Serializable lets a whole item be written by Java serialization. The saved flag is the only
 * field without @SerializedName or @Expose and is read and changed through isSaved and setSaved.
 */
package com.telsanex.model.topstoriesmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllNews implements Serializable {
    /**
     * news_id is kept as a string, so a value such as 00123 keeps its leading zeros.
     */
    @Expose
    @SerializedName("news_id")
    public String newsId;
    @Expose
    @SerializedName("crtd_date")
    public String crtdDate;
    @Expose
    @SerializedName("head_line")
    public String headLine;
    @Expose
    @SerializedName("long_headline")
    public String longHeadline;
    /**
     * Because subcategoryId is a primitive int, a missing subcategory_id reads as 0, the same as
     * an explicit 0.
     */
    @Expose
    @SerializedName("subcategory_id")
    public int subcategoryId;
    @Expose
    @SerializedName("subcategory_name")
    public String subcategoryname;
    @Expose
    @SerializedName("img_name")
    public String imgname;
    /**
     * type is a boxed Integer and may be null when the key is missing, so unboxing it without a
     * check throws NullPointerException.
     */
    @Expose
    @SerializedName("type")
    public Integer type;
    @Expose
    @SerializedName("dtls")
    public String dtls;
    /**
     * gall_imgs, categories and cat_color start null and stay null when their keys are absent, so
     * callers must check before iterating.
     */
    @Expose
    @SerializedName("gall_imgs")
    public List<String> gallImgs = null;
    @Expose
    @SerializedName("tags_keys")
    public String tagsKeys;
    /**
     * With element type Object, Gson fills categories with its untyped values: JSON objects become
     * maps, arrays become lists, numbers become Double and text becomes String.
     */
    @Expose
    @SerializedName("categories")
    public List<Object> categories = null;
    @Expose
    @SerializedName("publish_on")
    public String publishOn;
    @Expose
    @SerializedName("videoUrl")
    public String videoUrl;
    @Expose
    @SerializedName("videoid")
    public String videoid;
    @Expose
    @SerializedName("newsUrl")
    public String newsUrl;
    @Expose
    @SerializedName("OptimizeThumbnail")
    public String optimizeThumbnail;
    /**
     * rownumber is boxed, so it is null rather than 0 when the server omits it.
     */
    @Expose
    @SerializedName("rownumber")
    public Integer rownumber;
    /**
     * video_obj is held as a single string; any structure inside it is not parsed here.
     */
    @Expose
    @SerializedName("video_obj")
    public String videoObj;
    @Expose
    @SerializedName("cat_color")
    public List<Object> catColor = null;
    @Expose
    @SerializedName("auth_name")
    public String auth_name;
    @Expose
    @SerializedName("estimated_reading_time")
    public String estimated_reading_time;
    @Expose
    @SerializedName("auth_heading")
    public String auth_heading;
    @Expose
    @SerializedName("auth_img")
    public String auth_img;
    @Expose
    @SerializedName("eng_headline")
    public String eng_headline;
    @Expose
    @SerializedName("auth_role")
    public String auth_role;
    /**
     * islive and news_priority are primitive ints, so an absent or null value leaves each at 0.
     */
    @Expose
    @SerializedName("islive")
    public int islive;
    @Expose
    @SerializedName("news_priority")
    public int news_priority;
    private boolean isSaved = false;

    @Expose
    @SerializedName("author_id")
    public Integer authorId;
    /**
     * author_html is kept as the raw string from the server; nothing here escapes or renders it.
     */
    @Expose
    @SerializedName("author_html")
    public String authorHtml;

    /**
     * Reports the local saved flag, which is not derived from any other field.
     */
    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }


    public String getSubcategoryname() {
        return subcategoryname;
    }

    public void setSubcategoryname(String subcategoryname) {
        this.subcategoryname = subcategoryname;
    }




    public int getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(int subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getHeadLine() {
        return headLine;
    }

    public void setHeadLine(String headLine) {
        this.headLine = headLine;
    }

    public String getLongHeadline() {
        return longHeadline;
    }

    public void setLongHeadline(String longHeadline) {
        this.longHeadline = longHeadline;
    }

    public String getImgname() {
        return imgname;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public String getTagsKeys() {
        return tagsKeys;
    }

    public void setTagsKeys(String tagsKeys) {
        this.tagsKeys = tagsKeys;
    }

    /**
     * Returns the boxed value, which may be null. A caller that compares it with an int using ==
     * unboxes it and can throw.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Hands back the stored list itself, so any change a caller makes to it is seen by this item
     * too.
     */
    public List<String> getGallImgs() {
        return gallImgs;
    }

    /**
     * Stores the caller's list as is, so later changes to that list show through here.
     */
    public void setGallImgs(List<String> gallImgs) {
        this.gallImgs = gallImgs;
    }

    public String getCrtdDate() {
        return crtdDate;
    }

    public void setCrtdDate(String crtdDate) {
        this.crtdDate = crtdDate;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }


    public String getVideoObj() {
        return videoObj;
    }

    public void setVideoObj(String videoObj) {
        this.videoObj = videoObj;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getOptimizeThumbnail() {
        return optimizeThumbnail;
    }

    public void setOptimizeThumbnail(String optimizeThumbnail) {
        this.optimizeThumbnail = optimizeThumbnail;
    }

    public Integer getRownumber() {
        return rownumber;
    }

    public void setRownumber(Integer rownumber) {
        this.rownumber = rownumber;
    }

    public List<Object> getCategories() {
        return categories;
    }

    public void setCategories(List<Object> categories) {
        this.categories = categories;
    }

    public List<Object> getCatColor() {
        return catColor;
    }

    public void setCatColor(List<Object> catColor) {
        this.catColor = catColor;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public String getAuthorHtml() {
        return authorHtml;
    }

    public void setAuthorHtml(String authorHtml) {
        this.authorHtml = authorHtml;
    }
    /**
     * dtls is held as one string as sent; this setter does no trimming or checking.
     */
    public void setDtls(String dtls) {
        this.dtls = dtls;
    }
    public String getDtls() {
        return dtls;
    }
    public void setAuth_name(String auth_name) {
        this.auth_name = auth_name;
    }
    public String getAuth_name() {
        return auth_name;
    }
    public void setAuth_heading(String auth_heading) {
        this.auth_heading = auth_heading;
    }
    public String getAuth_heading() {
        return auth_heading;
    }
    public void setAuth_img(String auth_img) {
        this.auth_img = auth_img;
    }
    public String getAuth_img() {
        return auth_img;
    }
    public void setAuth_role(String auth_role) {
        this.auth_role = auth_role;
    }
    public String getAuth_role() {
        return auth_role;
    }
    public void setEstimated_reading_time(String estimated_reading_time) {
        this.estimated_reading_time = estimated_reading_time;
    }
    public String getEstimated_reading_time() {
        return estimated_reading_time;
    }
    /**
     * eng_headline is separate from headLine and longHeadline, and setting one does not change the
     * others.
     */
    public void setEng_headline(String eng_headline) {
        this.eng_headline = eng_headline;
    }
    public String getEng_headline() {
        return eng_headline;
    }
    public void setIslive(int islive) {
        this.islive = islive;
    }
    public int getIslive() {
        return islive;
    }
    public void setNews_priority(int news_priority) {
        this.news_priority = news_priority;
    }
    public int getNews_priority() {
        return news_priority;
    }
}
