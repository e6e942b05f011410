/*
 * Stores a single news id in the "notids" column of the "NotificationReadModel" table, one row per
 * id.
 */
package com.telsanex.model.topstoriesmodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "NotificationReadModel")
public class NotificationReadModel extends Model {

    @Expose
    @SerializedName("notids")
    @Column(name = "notids")
    public Integer newsid;

    /**
     * The int argument is auto-boxed into the Integer field.
     */
    public NotificationReadModel(int art_id) {
        newsid = art_id;
    }

    /**
     * ActiveAndroid builds objects through this no-argument constructor when it loads rows, which
     * leaves newsid null until the column is read.
     */
    public NotificationReadModel() {
    }

    public Integer getNewsid() {
        return newsid;
    }

    public void setNewsid(Integer newsid) {
        this.newsid = newsid;
    }
}
