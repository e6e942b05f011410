/*
 * Stores one row of five String columns in the TabListModel table through ActiveAndroid, plus two
 * boolean flags that are plain fields and not columns. The constructors and accessors only set or
 * read values; nothing reaches the database until the row is saved.
 */
package com.telsanex.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "TabListModel")
public class TabListModel extends Model {
    /**
     * ActiveAndroid creates the rows it loads through this no-argument constructor.
     */
    public TabListModel() {
        super();
    }

    /**
     * Sets all five columns and leaves both flags false.
     */
    public TabListModel(String cat_id, String cat_name, String mob_type, String cat_url, String descrip) {
        super();
        this.descrip = descrip;
        this.cat_id = cat_id;
        this.cat_name = cat_name;
        this.mob_type = mob_type;
        this.cat_url = cat_url;
    }

    public boolean islistid() {
        return islistid;
    }

    public void setIslistid(boolean islistid) {
        this.islistid = islistid;
    }

    public boolean istabid() {
        return istabid;
    }

    public void setIstabid(boolean istabid) {
        this.istabid = istabid;
    }

    /**
     * Column names carry an l prefix, so queries must use lcatid, lcatname and the rest, not the
     * field names.
     */
    @Column(name = "lcatid")
    public String cat_id;
    @Column(name = "lcatname")
    public String cat_name;
    @Column(name = "lmobtype")
    public String mob_type;
    @Column(name = "lcaturl")
    public String cat_url;
    @Column(name = "ldescrip")
    public String descrip;
    /**
     * Without Column annotations these flags are never written to the table, so a row loaded from
     * the database starts with both false.
     */
    private boolean islistid = false, istabid = false;

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setMob_type(String mob_type) {
        this.mob_type = mob_type;
    }

    public String getMob_type() {
        return mob_type;
    }

    public void setCat_url(String cat_url) {
        this.cat_url = cat_url;
    }

    public String getCat_url() {
        return cat_url;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }


}
