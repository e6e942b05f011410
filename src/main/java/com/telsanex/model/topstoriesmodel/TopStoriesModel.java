/*
 * Same shape as MyCityStoriesModel: the "AllNews" array parsed into AllNews items.
 */
package com.telsanex.model.topstoriesmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopStoriesModel {
    @Expose
    @SerializedName("AllNews")
    public List<AllNews> allNews;
}
