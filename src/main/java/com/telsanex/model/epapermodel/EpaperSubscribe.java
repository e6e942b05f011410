/*
 * Holds the content of a subscription screen as decoded by Gson: one image link, three fixed title
 * and detail pairs, and a list of subscription options. Each field binds to its JSON key through
 * @SerializedName. Fields are read and written only through the accessors, which add no checks.
 */
package com.telsanex.model.epapermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EpaperSubscribe {

    /**
     * Each field stays null when its key is absent, so code that shows all three sections must
     * tolerate missing titles or details.
     */
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    /**
     * The numbering is fixed at three pairs; a fourth section in the JSON has no field here and
     * Gson ignores it.
     */
    @SerializedName("section_1_title")
    @Expose
    private String section1Title;
    @SerializedName("section_1_detail")
    @Expose
    private String section1Detail;
    @SerializedName("section_2_title")
    @Expose
    private String section2Title;
    @SerializedName("section_2_detail")
    @Expose
    private String section2Detail;
    @SerializedName("section_3_title")
    @Expose
    private String section3Title;
    @SerializedName("section_3_detail")
    @Expose
    private String section3Detail;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSection1Title() {
        return section1Title;
    }

    public void setSection1Title(String section1Title) {
        this.section1Title = section1Title;
    }

    public String getSection1Detail() {
        return section1Detail;
    }

    public void setSection1Detail(String section1Detail) {
        this.section1Detail = section1Detail;
    }

    public String getSection2Title() {
        return section2Title;
    }

    public void setSection2Title(String section2Title) {
        this.section2Title = section2Title;
    }

    public String getSection2Detail() {
        return section2Detail;
    }

    public void setSection2Detail(String section2Detail) {
        this.section2Detail = section2Detail;
    }

    public String getSection3Title() {
        return section3Title;
    }

    public void setSection3Title(String section3Title) {
        this.section3Title = section3Title;
    }

    public String getSection3Detail() {
        return section3Detail;
    }

    public void setSection3Detail(String section3Detail) {
        this.section3Detail = section3Detail;
    }

    /**
     * Declared after the accessors but mapped like the other fields. The explicit null means a
     * response without "subscription_options" leaves this null rather than empty, so callers must
     * check before iterating.
     */
    @SerializedName("subscription_options")
    @Expose
    private List<SubscriptionOption> subscriptionOptions = null;

    public List<SubscriptionOption> getSubscriptionOptions() {
        return subscriptionOptions;
    }

    /**
     * Stores the given reference as is, so later changes to that list show through
     * getSubscriptionOptions.
     */
    public void setSubscriptionOptions(List<SubscriptionOption> subscriptionOptions) {
        this.subscriptionOptions = subscriptionOptions;
    }
}
