/*
 * Stores a category's id, name and English name as an ActiveAndroid row, with the same three
 * fields mapped to Gson keys; it only holds values behind getters and setters.
 */
package com.telsanex.model.CategaryModel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "NotificatioIDModels")
public class NotificatioIDModels extends Model {

    @Column(name = "catname")
    @Expose
    @SerializedName("catname")
    public String catname;
    @Column(name = "englishcatname")
    @Expose
    @SerializedName("englishcatname")
    public String englishcatname;
    @Column(name = "catid")
    @Expose
    @SerializedName("catid")
    public Integer catid;

    /**
     * The int argument is boxed into the Integer field, so this constructor can never leave catid
     * null, unlike the no-argument one.
     */
    public NotificatioIDModels(int catid, String catname, String englishcatname) {
        super();
        this.catid = catid;
        this.catname = catname;
        this.englishcatname = englishcatname;
    }

    /**
     * Leaves all three fields null until a setter or a loader fills them.
     */
    public NotificatioIDModels() {
        super();
    }

    public Integer getCatid() {
        return catid;
    }

    public void setCatid(Integer catid) {
        this.catid = catid;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getEnglishcatname() {
        return englishcatname;
    }

    public void setEnglishcatname(String englishcatname) {
        this.englishcatname = englishcatname;
    }
}
