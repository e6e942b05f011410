/*
 * Holds one user's profile as Gson reads it from JSON. Part of it is also stored as a row of the
 * ActiveAndroid table User. The first eight fields carry both a @SerializedName key and a @Column
 * name, so they pass through both JSON and the local database. The fields from zipcode on carry
 * only JSON keys and are not kept in the table. Every accessor reads or writes one field, with no
 * checks or conversion.
 */
package com.telsanex.model.loginmodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "User")
public class Users extends Model {

    /**
     * The JSON key ids fills this field, and it is stored in column userid. It is a separate value
     * from the row id that ActiveAndroid's Model assigns on save. Because it is a primitive long,
     * it reads 0 when the key is absent.
     */
    @Column(name = "userid")
    @Expose
    @SerializedName("ids")
    private long userid;

    @Column(name = "userfullname")
    @Expose
    @SerializedName("full_name")
    private String fullName;

    @Column(name = "useremail")
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * Because age is a primitive int, an absent or null age key leaves it at 0, so a real 0 cannot
     * be told apart from a missing value.
     */
    @Column(name = "userage")
    @Expose
    @SerializedName("age")
    private int age;
    @Column(name = "userphonenumber")
    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;
    @Column(name = "userstate")
    @Expose
    @SerializedName("state")
    private String state;
    @Column(name = "usercity")
    @Expose
    @SerializedName("city")
    private String city;
    @Column(name = "userprofilepicture")
    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;

    @Expose
    @SerializedName("zipcode")
    private String zipcode;

    /**
     * Plan values arrive as strings, including cost, discount and duration, so any arithmetic
     * needs the caller to parse them first.
     */
    @Expose
    @SerializedName("plan_ids")
    private String plan_ids;
    @Expose
    @SerializedName("plan_name")
    private String plan_name;
    @Expose
    @SerializedName("plan_cost")
    private String plan_cost;
    @Expose
    @SerializedName("plan_discount")
    private String plan_discount;
    @Expose
    @SerializedName("plan_duration")
    private String plan_duration;
    /**
     * Start, end and today dates are kept as the raw strings the server sends; nothing here parses
     * or compares them.
     */
    @Expose
    @SerializedName("start_date")
    private String start_date;

    @Expose
    @SerializedName("end_date")
    private String end_date;
    @Expose
    @SerializedName("todaydate")
    private String todaydate;
    /**
     * countryIds is a boxed Double, so a missing country_id stays null. A whole number from JSON
     * such as 5 is read as 5.0.
     */
    @Expose
    @SerializedName("country_id")
    private Double countryIds;
    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("gmailids")
    private String gmailids;

    /**
     * The comp fields are JSON-only, like the others below zipcode, and read null when their keys
     * are absent.
     */
    @Expose
    @SerializedName("comp_name")
    private String compName;

    @Expose
    @SerializedName("comp_address")
    private String compAddress;

    @Expose
    @SerializedName("comp_GSTnum")
    private String compGSTnum;

    @Expose
    @SerializedName("comp_emailids")
    private String compEmailids;

    @Expose
    @SerializedName("comp_contactno")
    private String compContactno;


    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setGmailids(String gmailids) {
        this.gmailids = gmailids;
    }

    public String getGmailids() {
        return gmailids;
    }

    /**
     * Returns userid under the name getIds, which matches its JSON key. The paired setter is named
     * setId, so the two do not form one bean property.
     */
    public long getIds() {
        return userid;
    }

    public void setId(long id) {
        this.userid = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setPlan_ids(String plan_ids) {
        this.plan_ids = plan_ids;
    }

    public String getPlan_ids() {
        return plan_ids;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_cost(String plan_cost) {
        this.plan_cost = plan_cost;
    }

    public String getPlan_cost() {
        return plan_cost;
    }

    public void setPlan_discount(String plan_discount) {
        this.plan_discount = plan_discount;
    }

    public String getPlan_discount() {
        return plan_discount;
    }

    public void setPlan_duration(String plan_duration) {
        this.plan_duration = plan_duration;
    }

    public String getPlan_duration() {
        return plan_duration;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setTodaydate(String todaydate) {
        this.todaydate = todaydate;
    }

    public String getTodaydate() {
        return todaydate;
    }

    public Double getCountryIds() {
        return countryIds;
    }

    public void setCountryIds(Double countryIds) {
        this.countryIds = countryIds;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getCompAddress() {
        return compAddress;
    }

    public void setCompAddress(String compAddress) {
        this.compAddress = compAddress;
    }

    public String getCompGSTnum() {
        return compGSTnum;
    }

    public void setCompGSTnum(String compGSTnum) {
        this.compGSTnum = compGSTnum;
    }

    public String getCompEmailids() {
        return compEmailids;
    }

    public void setCompEmailids(String compEmailids) {
        this.compEmailids = compEmailids;
    }

    public String getCompContactno() {
        return compContactno;
    }

    public void setCompContactno(String compContactno) {
        this.compContactno = compContactno;
    }
}
