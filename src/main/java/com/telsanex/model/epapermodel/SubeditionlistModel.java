/*
 * One item with an id, a title, a thumbnail address and a date. Only the title can be changed
 * after parsing, and the empty constructor lets both Gson and callers create it.
 */
package com.telsanex.model.epapermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubeditionlistModel {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    /**
     * Kept as the server's text, with no date parsing applied.
     */
    @Expose
    @SerializedName("date")
    private String date;

    public SubeditionlistModel() {
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getDate() {
        return date;
    }
}
