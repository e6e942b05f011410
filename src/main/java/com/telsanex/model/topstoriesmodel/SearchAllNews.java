/*
 * Holds one news item from a search result as a plain Java object with a field for each JSON key.
 * It carries almost the same fields as MyNews, adds cat_id and leaves out the stored gallimgs
 * string. It has no ActiveAndroid annotations, so it is never written to a table. Implementing
 * Serializable lets the whole object pass through Java serialization, and isSaved is a local flag
 * that starts as false.
 */
package com.telsanex.model.topstoriesmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchAllNews implements Serializable{
    private boolean isSaved=false;
    @Expose
    @SerializedName("rownumber")
    public Integer rownumber;
    @Expose
    @SerializedName("subcategory_name")
    public String subcategoryname;
    /**
     * As a primitive int this is 0 when the key is missing, while the Integer fields stay null.
     */
    @Expose
    @SerializedName("subcategory_id")
    public int subcategoryId;
    /**
     * The category id arrives as a string here.
     */
    @Expose
    @SerializedName("cat_id")
    public String cat_id;
    @Expose
    @SerializedName("news_id")
    public String newsId;
    @Expose
    @SerializedName("head_line")
    public String headLine;
    @Expose
    @SerializedName("long_headline")
    public String longHeadline;
    @Expose
    @SerializedName("img_name")
    public String imgname;
    /**
     * Unlike MyNews, the gallery images are kept as a list, since nothing here has to fit in a
     * table column.
     */
    @Expose
    @SerializedName("gall_imgs")
    public List<String> gallImgs = null;
    @Expose
    @SerializedName("tags_keys")
    public String tagsKeys;
    @Expose
    @SerializedName("type")
    public Integer type;
    @Expose
    @SerializedName("crtd_date")
    public String crtdDate;
    @Expose
    @SerializedName("publish_on")
    public String publishOn;
    @Expose
    @SerializedName("videoid")
    public String videoid;
    @Expose
    @SerializedName("video_obj")
    public String videoObj;
    @Expose
    @SerializedName("newsUrl")
    public String newsUrl;
    @Expose
    @SerializedName("videoUrl")
    public String videoUrl;
    @Expose
    @SerializedName("OptimizeThumbnail")
    public String optimizeThumbnail;
    /**
     * Java serialization of this object also writes these lists' elements, so every element they
     * hold must itself be Serializable.
     */
    @Expose
    @SerializedName("categories")
    public List<Object> categories = null;
    @Expose
    @SerializedName("cat_color")
    public List<Object> catColor = null;
    @Expose
    @SerializedName("author_id")
    public Integer authorId;
    @Expose
    @SerializedName("author_html")
    public String authorHtml;
    @Expose
    @SerializedName("dtls")
    public String dtls;

    /**
     * Reports the local saved flag, which is false until setSaved changes it.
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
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

    /**
     * Author details use the same JSON keys as MyNews, but here they exist only in memory.
     */
    @Expose
    @SerializedName("auth_name")
    public String auth_name;
    @Expose
    @SerializedName("auth_heading")
    public String auth_heading;
    @Expose
    @SerializedName("auth_img")
    public String auth_img;
    @Expose
    @SerializedName("auth_role")
    public String auth_role;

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



    @Expose
    @SerializedName("estimated_reading_time")
    public String estimated_reading_time;
    @Expose
    @SerializedName("eng_headline")
    public String eng_headline;
    /**
     * Defaults to 0 when "islive" is absent from the JSON.
     */
    @Expose
    @SerializedName("islive")
    public  int  islive;


    public  void setEstimated_reading_time(String estimated_reading_time){
        this.estimated_reading_time  =estimated_reading_time;
    }

    public String getEstimated_reading_time() {
        return estimated_reading_time;
    }

    public  void setEng_headline(String eng_headline){
        this.eng_headline=eng_headline;
    }


    public String getEng_headline() {
        return eng_headline;
    }

    public  void setIslive(int islive){
        this.islive=islive;
    }
    public  int getIslive(){
        return islive;
    }


    /**
     * A primitive int, so a missing "news_priority" key reads as 0.
     */
    @Expose
    @SerializedName("news_priority")
    public  int  news_priority;

    public  void  setNews_priority(int news_priority){
        this.news_priority =news_priority;
    }

    public int getNews_priority() {
        return news_priority;
    }


    /**
     * May be null when the search result carried no cat_id key.
     */
    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

}
