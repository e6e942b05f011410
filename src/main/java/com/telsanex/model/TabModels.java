/*
 * Keeps a category tab's id, name, type, URL and description as an ActiveAndroid row, plus two
 * in-memory flags. Several column names differ from their field names: cat_id maps to catid,
 * mob_type to mobtype, cat_url to caturl and descrips to descrip.
 */
package com.telsanex.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "TabModels")
public class TabModels extends Model {

    private boolean islistid=false;
    private boolean istabid=false;

    public boolean islistid() {
        return islistid;
    }

    public void setIslistid(boolean islistid) {
        this.islistid = islistid;
    }

    @Column(name = "descrip")
    public String descrips;

    /**
     * The id is kept in a String column, not a numeric one.
     */
    @Column(name = "catid")
    public String cat_id;

    @Column(name = "catname")
    public String cat_name;

    public boolean istabid() {
        return istabid;
    }

    public void setIstabid(boolean istabid) {
        this.istabid = istabid;
    }

    @Column(name = "mobtype")
    public String mob_type;

    @Column(name = "caturl")
    public String cat_url;

    public TabModels() {
        super();
    }


    /**
     * Arguments come in the order cat_id, cat_name, mob_type, cat_url, descrip; descrip is stored
     * in descrips.
     */
    public TabModels(String cat_id, String cat_name,String mob_type,String cat_url,String descrip) {
        super();
        descrips=descrip;
        this.cat_id=cat_id;
        this.cat_name=cat_name;
        this.mob_type=mob_type;
        this.cat_url=cat_url;
    }

    public void setCat_id(String device_id) {
        this.cat_id = device_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_name(String name) {
        this.cat_name = name;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setMob_type(String type) {
        this.mob_type = type;
    }

    public String getMob_type() {
        return mob_type;
    }

    public void setCat_url(String cat_urls) {
        this.cat_url = cat_urls;
    }

    public String getCat_url() {
        return cat_url;
    }

    /**
     * Reads the descrips field, which is stored in the descrip column.
     */
    public String getDescrip() {

        return descrips;
    }

    public void setDescrip(String descrips) {
        this.descrips = descrips;
    }

}
