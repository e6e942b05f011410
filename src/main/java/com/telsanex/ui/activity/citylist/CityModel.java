/*
 * Represents one city as both a row of the ActiveAndroid table CityModel and an element of the
 * city list JSON. Each field's column name matches its serialized key. The no-argument constructor
 * lets ActiveAndroid and Gson create instances; the five-argument one builds a row from parsed
 * values before saving.
 */
package com.telsanex.ui.activity.citylist;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "CityModel")
public class CityModel extends Model {

    @SerializedName("cityid")
    @Expose
    @Column(name = "cityid")
    public Integer cityid;
    @SerializedName("cityname")
    @Expose
    @Column(name = "cityname")
    public String cityName;
    @SerializedName("citystate")
    @Expose
    @Column(name = "citystate")
    public String citystate;
    @SerializedName("country")
    @Expose
    @Column(name = "country")
    public String country;
    @SerializedName("feedurl")
    @Expose
    @Column(name = "feedurl")
    public String feedurl;

    //Default Instance
    public CityModel() {
        super();
    }

    //Explicit Argument Instance
    public CityModel(int cityid, String cityName, String citystate, String country, String feedurl) {
        super();
        this.cityid = cityid;
        this.cityName = cityName;
        this.citystate = citystate;
        this.country = country;
        this.feedurl = feedurl;
    }

    public Integer getCityid() {
        return cityid;
    }

    public void setCityid(Integer cityid) {
        this.cityid = cityid;
    }

    public String getcityName() {
        return cityName;
    }

    public void setcityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCitystate() {
        return citystate;
    }

    public void setCitystate(String citystate) {
        this.citystate = citystate;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFeedurl() {
        return feedurl;
    }

    public void setFeedurl(String feedurl) {
        this.feedurl = feedurl;
    }
}
