/*
 * Describes one subcategory, mapped both to an ActiveAndroid table and to JSON keys through Gson.
 * Every persisted field also carries @Expose. So a Gson instance that writes only exposed fields,
 * such as the one CategoryModelss uses to pack a list of these into its sublist text, still keeps
 * all eight values. The class only holds values, and its getters and setters read and write the
 * fields directly.
 */
package com.telsanex.model.CategaryModel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Table(name = "SubcategoryModel")
public class SubcategoryModel extends Model implements Serializable {

@Column(name = "SubCategoryId")
@Expose
@SerializedName("SubCategoryId")
public Integer subCategoryId;
@Column(name = "SubCategoryName")
@Expose
@SerializedName("SubCategoryName")
public String subCategoryname;
@Column(name = "SubCategoryImageUrl")
@Expose
@SerializedName("SubCategoryImageUrl")
public String subCategoryImageUrl;
@Column(name = "SubCategoryDesc")
@Expose
@SerializedName("SubCategoryDesc")
public String subCategoryDesc;
@Column(name = "SubCategoryType")
@Expose
@SerializedName("SubCategoryType")
public String subCategoryType;
@Column(name = "SubCategoryUrl")
@Expose
@SerializedName("SubCategoryUrl")
public String subCategoryUrl;
/**
 * The column and JSON key are cat_url, while the field and its accessors use caturl.
 */
@Column(name = "cat_url")
@Expose
@SerializedName("cat_url")
public String caturl;
/**
 * The JSON key is english_subcatname, not the camel-case field name.
 */
@Column(name = "english_subcatname")
@Expose
@SerializedName("english_subcatname")
public String englishsubcatname;










    /**
     * Parameters do not follow field order: caturl is sixth and subCategoryUrl seventh. Two
     * Strings passed in the wrong slots swap these values without any error.
     */
    public SubcategoryModel(Integer subCategoryId, String subCategoryname, String subCategoryImageUrl, String subCategoryDesc, String subCategoryType, String caturl, String subCategoryUrl, String englishsubcatname) {
        super();
        this.subCategoryId = subCategoryId;
        this.subCategoryname = subCategoryname;
        this.subCategoryImageUrl = subCategoryImageUrl;
        this.subCategoryDesc = subCategoryDesc;
        this.subCategoryType = subCategoryType;
        this.subCategoryUrl = subCategoryUrl;
        this.caturl=caturl;
        this.englishsubcatname=englishsubcatname;
    }

    /**
     * Gson calls this constructor when parsing and then sets the fields by reflection, so every
     * field not present in the JSON stays null.
     */
    public SubcategoryModel() {
        super();
    }
/**
 * 
 * @return
 *     The subCategoryId
 */
public Integer getSubCategoryId() {
return subCategoryId;
}

/**
 * 
 * @param subCategoryId
 *     The SubCategoryId
 */
public void setSubCategoryId(Integer subCategoryId) {
this.subCategoryId = subCategoryId;
}

/**
 * 
 * @return
 *     The subCategoryname
 */
public String getSubCategoryname() {
return subCategoryname;
}

/**
 * 
 * @param subCategoryname
 *     The SubCategoryname
 */
public void setSubCategoryname(String subCategoryname) {
this.subCategoryname = subCategoryname;
}

/**
 * 
 * @return
 *     The subCategoryImageUrl
 */
public String getSubCategoryImageUrl() {
return subCategoryImageUrl;
}

/**
 * 
 * @param subCategoryImageUrl
 *     The SubCategoryImageUrl
 */
public void setSubCategoryImageUrl(String subCategoryImageUrl) {
this.subCategoryImageUrl = subCategoryImageUrl;
}

/**
 * 
 * @return
 *     The subCategoryDesc
 */
public String getSubCategoryDesc() {
return subCategoryDesc;
}

/**
 * 
 * @param subCategoryDesc
 *     The SubCategoryDesc
 */
public void setSubCategoryDesc(String subCategoryDesc) {
this.subCategoryDesc = subCategoryDesc;
}

/**
 * 
 * @return
 *     The subCategoryType
 */
public String getSubCategoryType() {
return subCategoryType;
}

/**
 * 
 * @param subCategoryType
 *     The SubCategoryType
 */
public void setSubCategoryType(String subCategoryType) {
this.subCategoryType = subCategoryType;
}

/**
 * 
 * @return
 *     The subCategoryUrl
 */
public String getSubCategoryUrl() {
return subCategoryUrl;
}

/**
 * 
 * @param subCategoryUrl
 *     The SubCategoryUrl
 */
public void setSubCategoryUrl(String subCategoryUrl) {
this.subCategoryUrl = subCategoryUrl;
}

/**
 * Stores its argument in caturl; subCategoryUrl is left untouched.
 */
public void setCaturl(String subCategoryUrl) {
    this.caturl = subCategoryUrl;
}

    public String getCaturl() {
        return caturl;
    }

    public void setEnglishsubcatname(String englishsubcatname){
        this.englishsubcatname=englishsubcatname;
    }

    /**
     * Returns the value read from the english_subcatname key or column.
     */
    public String getEnglishsubcatname(){ return englishsubcatname;}
}
