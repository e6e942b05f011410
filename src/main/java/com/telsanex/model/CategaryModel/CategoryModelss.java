/*
 * Represents one category both as an ActiveAndroid table row and as a Gson-mapped JSON object.
 * Scalar fields map straight to columns and JSON keys. The subcategory list is handled
 * differently: the full constructor encodes it into the sublist string column, and
 * getSubcategoryId decodes that string on every call. Both constructors first build the list Type,
 * which the shared static Gson needs for both directions.
 */
package com.telsanex.model.CategaryModel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

@Table(name = "CategoryModelss")
public class CategoryModelss extends Model implements Serializable {

@Column(name = "Category")
@Expose
@SerializedName("Category")
public String category;

 @Column(name = "isChecked")
    public String isChecked;

 public String isChecked() {
        return isChecked;
    }
    public void setChecked(String category) {
        this.isChecked = category;
    }




@Column(name = "CategoryIcon")
@Expose
@SerializedName("CategoryIcon")
public String categoryIcon;
@Column(name = "CategoryId")
@Expose
@SerializedName("CategoryId")
public Integer categoryId;
@Column(name = "Type")
@Expose
@SerializedName("Type")
public String type;
@Column(name = "MobUrl")
@Expose
@SerializedName("MobUrl")
public String mobUrl;
@Column(name = "cat_url")
@Expose
@SerializedName("cat_url")
public String cat_url;
@Column(name = "englishcatname")
@Expose
@SerializedName("english_catname")
public String englishcatname;
@Column(name = "startindex")
@Expose
@SerializedName("startindex")
public Integer startindex;

@SerializedName("SubcategoryId")
public List<SubcategoryModel> subcategoryId;
@Column(name = "sublist")
@Expose
    public String sublist;
    /**
     * Not a column, so each constructor builds it rather than it being loaded with the row.
     */
    Type formresourcelistType;
    static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public CategoryModelss() {
        super();
        formresourcelistType = new TypeToken<List<SubcategoryModel>>() {
        }.getType();
    }

public CategoryModelss(String caturl, String category,
                       String categoryIcon, Integer categoryId, String type,
                       String mobUrl, String englishcat, Integer startindex,List<SubcategoryModel> sublist) {
        super();
        formresourcelistType = new TypeToken<List<SubcategoryModel>>() {
        }.getType();
    this.category = category;
    this.categoryIcon = categoryIcon;
    this.categoryId = categoryId;
    this.type = type;
    this.mobUrl = mobUrl;
    this.cat_url = caturl;
    this.englishcatname = englishcat;
    this.startindex = startindex;
    // Example: a list with one SubcategoryModel whose SubCategoryId is 5 and SubCategoryName is
    // News becomes [{"SubCategoryId":5,"SubCategoryName":"News"}], with null fields dropped. A
    // null list is stored as the text null.
    this.sublist=gson.toJson(sublist, formresourcelistType);
    this.subcategoryId = sublist;


}

/**
 * 
 * @return
 * The category
 */
public String getCategory() {
return category;
}

/**
 * 
 * @param category
 * The category
 */
public void setCategory(String category) {
this.category = category;
}

/**
 * 
 * @return
 * The categoryIcon
 */
public String getCategoryIcon() {
return categoryIcon;
}

/**
 * 
 * @param categoryIcon
 * The categoryIcon
 */
public void setCategoryIcon(String categoryIcon) {
this.categoryIcon = categoryIcon;
}

/**
 * 
 * @return
 * The categoryId
 */
public Integer getCategoryId() {
return categoryId;
}

/**
 * 
 * @param categoryId
 * The categoryId
 */
public void setCategoryId(Integer categoryId) {
this.categoryId = categoryId;
}

/**
 * 
 * @return
 * The type
 */
public String getType() {
return type;
}

/**
 * 
 * @param type
 * The Type
 */
public void setType(String type) {
this.type = type;
}

/**
 * 
 * @return
 * The mobUrl
 */
public String getMobUrl() {
return mobUrl;
}

/**
 * 
 * @param mobUrl
 * The MobUrl
 */
public void setMobUrl(String mobUrl) {
this.mobUrl = mobUrl;
}

    public String getCat_url() {
        return cat_url;
    }

    public void setCat_url(String cat_url) {
        this.cat_url = cat_url;
    }

    public void setEnglishcatname(String englishcatname){this.englishcatname=englishcatname;}

    public String getEnglishcatname(){return  englishcatname;}
    public Integer getStartindex() {
        return startindex;
    }

    public void setStartindex(Integer startindex) {
        this.startindex = startindex;
    }

    public void setSublist(String sublist){this.sublist=sublist;}
    public String getSublist(){return sublist;}

    public List<SubcategoryModel> getSubcategoryId() {
        // Parses sublist on each call, so every call returns a new list and edits to it are not
        // saved back. The result is null when sublist is null or holds the text null.
        List<SubcategoryModel> subcategoryId1 = gson.fromJson(getSublist(), formresourcelistType);
        return subcategoryId1;
    }

}
