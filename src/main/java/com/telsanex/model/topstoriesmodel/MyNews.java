/*
 * Holds one news story as an ActiveAndroid row in the "MyNews" table and as a Gson object, so each
 * field annotated with both @Column and @Expose maps one JSON key to one table column. The two
 * names match for most fields, but not all: cat_color is stored in "Category", gall_imgs maps to a
 * list that is never stored, and a separate "gallimgs" string is both stored and serialized. A new
 * instance starts with isSaved set to true. That flag, the Gson instance and the type token carry
 * no @Expose or @Column, so Gson with the @Expose filter and ActiveAndroid both skip them.
 */
package com.telsanex.model.topstoriesmodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

@Table(name = "MyNews")
public class MyNews extends Model {
    Gson gson=new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    /**
     * Holds the runtime generic type List<String>, which Gson needs to rebuild a typed list from
     * JSON because erasure hides the element type.
     */
    Type formresourcelistType = new TypeToken<List<String>>(){}.getType();
    private boolean isSaved = true;

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }

    @Expose
    @SerializedName("subcategory_name")
    @Column(name = "subcategory_name")
    public String subcategoryname;
    /**
     * As a primitive int this reads 0, not null, when the JSON has no subcategory_id or a new
     * object has not been filled in.
     */
    @Expose
    @SerializedName("subcategory_id")
    @Column(name = "subcategory_id")
    public int subcategoryId;
    @Expose
    @SerializedName("news_id")
    @Column(name = "news_id")
    public String newsId;
    @Expose
    @SerializedName("head_line")
    @Column(name = "head_line")
    public String headLine;
    @Expose
    @SerializedName("long_headline")
    @Column(name = "long_headline")
    public String longHeadline;
    @Expose
    @SerializedName("img_name")
    @Column(name = "img_name")
    public String imgname;
    @Expose
    @SerializedName("gall_imgs")
    public List<String> gallImgs = null;
    @Expose
    @SerializedName("tags_keys")
    @Column(name = "tags_keys")
    public String tagsKeys;
    /**
     * Being Integer, this stays null when the key is missing, so unboxing it into an int throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName("type")
    @Column(name = "type")
    public Integer type;
    @Expose
    @SerializedName("crtd_date")
    @Column(name = "crtd_date")
    public String crtdDate;
    @Expose
    @SerializedName("publish_on")
    @Column(name = "publish_on")
    public String publishOn;
    @Expose
    @SerializedName("video_obj")
    @Column(name = "video_obj")
    public String videoObj;
    @Expose
    @SerializedName("videoid")
    @Column(name = "videoid")
    public String videoid;
    @Expose
    @SerializedName("newsUrl")
    @Column(name = "newsUrl")
    public String newsUrl;
    @Expose
    @SerializedName("videoUrl")
    @Column(name = "videoUrl")
    public String videoUrl;
    @Expose
    @SerializedName("OptimizeThumbnail")
    @Column(name = "OptimizeThumbnail")
    public String optimizeThumbnail;
    @Expose
    @SerializedName("rownumber")
    @Column(name = "rownumber")
    public Integer rownumber;
    /**
     * Holds whatever JSON values arrive under "categories", so the element type is only known at
     * runtime.
     */
    @Expose
    @SerializedName("categories")
    @Column(name = "categories")
    public List<Object> categories = null;
    /**
     * The JSON key "cat_color" and the column "Category" differ, so queries on the table must use
     * "Category".
     */
    @Expose
    @SerializedName("cat_color")
    @Column(name = "Category")
    public List<Object> catColor = null;
    @Expose
    @SerializedName("author_id")
    @Column(name = "author_id")
    public Integer authorId;
    @Expose
    @SerializedName("author_html")
    @Column(name = "author_html")
    public String authorHtml;
    @Expose
    @SerializedName("dtls")
    @Column(name = "dtls")
    public String dtls;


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
     * Sets the string form of the gallery images, which is the form that gets saved to the
     * "gallimgs" column.
     */
    public void setGallimgss(String gallimgss) {
        this.gallimgss = gallimgss;
    }

    /**
     * Unlike gallImgs, this is stored as a column and uses the separate JSON key "gallimgs", not
     * "gall_imgs".
     */
    @Column(name = "gallimgs")
    @Expose
    @SerializedName("gallimgs")
    public String gallimgss;

    public String getGallimgss() {
        return gallimgss;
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
     * The author name, heading, image and role are each kept as a separate column.
     */
    @Column(name = "auth_name")
    @Expose
    @SerializedName("auth_name")
    public String auth_name;
    @Column(name = "auth_heading")
    @Expose
    @SerializedName("auth_heading")
    public String auth_heading;
    @Column(name = "auth_img")
    @Expose
    @SerializedName("auth_img")
    public String auth_img;
    @Column(name = "auth_role")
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



    @Column(name = "estimated_reading_time")
    @Expose
    @SerializedName("estimated_reading_time")
    public String estimated_reading_time;
    @Column(name = "eng_headline")
    @Expose
    @SerializedName("eng_headline")
    public String eng_headline;
    /**
     * A primitive int, so a missing "islive" key leaves it at 0.
     */
    @Column(name = "islive")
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
     * Also a primitive int that defaults to 0 when the key is absent, so 0 can't be told apart
     * from a missing value.
     */
    @Column(name = "news_priority")
    @Expose
    @SerializedName("news_priority")
    public  int  news_priority;

    public  void  setNews_priority(int news_priority){
        this.news_priority =news_priority;
    }

    public int getNews_priority() {
        return news_priority;
    }
}
