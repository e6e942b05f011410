/*
 * Holds one news story that Gson fills from JSON through the SerializedName keys, and that can
 * also travel whole through Java serialization. Most fields are public, so callers may set them
 * directly as well as through the accessors, which only read or replace a value. Besides the JSON
 * fields it keeps an isSaved flag set by the app. The static toAllNews turns a list of these into
 * AllNews objects by copying every instance field whose name and type match a field declared in
 * AllNews.
 */
package com.telsanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable means every field is written with the object, so each value held in the lists
 * must itself be serializable for writing to succeed.
 */
public class NotiNews implements Serializable {

    @SerializedName("news_id")
    @Expose
    public String newsId;
    /**
     * JSON key headline lands in headLine; NotiNewss reads head_line into the same field name.
     */
    @SerializedName("headline")
    @Expose
    public String headLine;
    @SerializedName("long_headline")
    @Expose
    public String longHeadline;
    @SerializedName("img_name")
    @Expose
    public String imgname;
    @SerializedName("cat_name")
    @Expose
    public String subcategoryname;
    /**
     * A primitive int: a missing cat_id leaves 0, and a value that is not a number makes Gson fail
     * the whole parse.
     */
    @SerializedName("cat_id")
    @Expose
    public int subcategoryId;
    @SerializedName("tags_keys")
    @Expose
    public String tagsKeys;
    @SerializedName("type")
    @Expose
    public Integer type;
    /**
     * Stays null, not empty, when the payload has no gall_imgs key, so callers must check before
     * iterating.
     */
    @SerializedName("gall_imgs")
    @Expose
    public List<String> gallImgs = null;
    @SerializedName("crtd_date")
    @Expose
    public String crtdDate;
    @SerializedName("publish_on")
    @Expose
    public String publishOn;
    @SerializedName("video_obj")
    @Expose
    public String videoObj;
    @SerializedName("videoid")
    @Expose
    public String videoid;
    /**
     * Filled from the key url; NotiNewss reads a key named newsUrl into this same field name.
     */
    @SerializedName("url")
    @Expose
    public String newsUrl;
    @SerializedName("videoUrl")
    @Expose
    public String videoUrl;
    @SerializedName("OptimizeThumbnail")
    @Expose
    public String optimizeThumbnail;
    @SerializedName("rownumber")
    @Expose
    public Integer rownumber;
    /**
     * Elements are typed Object, so Gson picks each element's class from the JSON, with numbers
     * becoming Double by default and objects becoming maps.
     */
    @SerializedName("categories")
    @Expose
    public List<Object> categories = null;
    @SerializedName("cat_color")
    @Expose
    public List<Object> catColor = null;
    @SerializedName("author_id")
    @Expose
    public Integer authorId;
    @SerializedName("author_html")
    @Expose
    public String authorHtml;
    @SerializedName("thumbnail")
    @Expose
    public String thumbnail;
    @SerializedName("dtls")
    @Expose
    public String dtls;
    @SerializedName("auth_name")
    @Expose
    public String auth_name;
    @SerializedName("auth_heading")
    @Expose
    public String auth_heading;
    @SerializedName("auth_img")
    @Expose
    public String auth_img;
    @SerializedName("auth_role")
    @Expose
    public String auth_role;
    @SerializedName("estimated_reading_time")
    @Expose
    public String estimated_reading_time;
    @SerializedName("eng_headline")
    @Expose
    public String eng_headline;
    /**
     * islive and news_priority are primitive ints, so a missing key gives 0.
     */
    @SerializedName("islive")
    @Expose
    public int islive;

    @SerializedName("news_priority")
    @Expose
    public int news_priority;

    /**
     * Not annotated for Gson but not transient either, so Java serialization carries it while Gson
     * limited to exposed fields skips it.
     */
    private boolean isSaved = false;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<String> getGallImgs() {
        return gallImgs;
    }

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

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * The stories as AllNews for the detail pager: each field is copied to the AllNews field of the
     * same name and type; a null entry stays null.
     */
    public static java.util.ArrayList<com.telsanex.model.topstoriesmodel.AllNews> toAllNews(List<NotiNews> list) {
        // One output entry per input entry in the same order; a null list throws
        // NullPointerException at the loop.
        java.util.ArrayList<com.telsanex.model.topstoriesmodel.AllNews> out = new java.util.ArrayList<>();
        for (NotiNews item : list) {
            // Adding null instead of skipping keeps out.size() equal to list.size(), so input
            // index 3 stays output index 3.
            if (item == null) {
                out.add(null);
                continue;
            }
            com.telsanex.model.topstoriesmodel.AllNews news = new com.telsanex.model.topstoriesmodel.AllNews();
            // getDeclaredFields lists this class's own fields of any visibility, so the private
            // isSaved is offered too; order does not matter because each field is copied on its
            // own.
            for (java.lang.reflect.Field from : NotiNews.class.getDeclaredFields()) {
                // Static fields belong to the class rather than the story, so they are skipped.
                if (java.lang.reflect.Modifier.isStatic(from.getModifiers())) {
                    continue;
                }
                try {
                    // Finds only fields declared in AllNews itself; a same-named field inherited
                    // from an AllNews superclass is not found and is skipped.
                    java.lang.reflect.Field to = com.telsanex.model.topstoriesmodel.AllNews.class.getDeclaredField(from.getName());
                    // Compares raw classes: int and Integer differ, so if AllNews declared
                    // subcategoryId as Integer the int value here would not be copied, while
                    // List<String> and List<Object> both count as List because generics are
                    // erased.
                    if (to.getType() == from.getType() && !java.lang.reflect.Modifier.isStatic(to.getModifiers())) {
                        // Lets private fields on either side be read and written.
                        from.setAccessible(true);
                        to.setAccessible(true);
                        // Copies the reference, so lists such as gallImgs are shared between the
                        // NotiNews and its AllNews, and changing one list changes the other;
                        // primitives are boxed and unboxed on the way.
                        to.set(news, from.get(item));
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    // a field AllNews does not have stays unset
                }
            }
            // Added even when no field matched, leaving an AllNews with its defaults.
            out.add(news);
        }
        return out;
    }
}
