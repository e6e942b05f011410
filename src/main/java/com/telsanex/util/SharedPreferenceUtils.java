/*
 * Wraps one private SharedPreferences file behind a lazily created singleton and names the keys
 * the app stores in it. Callers get the instance through getInstance, write with the typed
 * setValue overloads, each of which commits at once, and read strings or ints with a default. The
 * publisher managers read ad unit ids and "WIDTHXHEIGHT" size strings from here.
 */
package com.telsanex.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {

    /**
     * Each constant is a key name in the preferences file; the value is whatever a caller last
     * wrote under it.
     */
    public static final String CURRENT_LAT = "current_lat";
    public static final String CURRENT_LONG = "current_long";

    public static final String MY_CITY = "my_city";
    public static final String MY_CITY_COUNTRY = "my_city_country";
    public static final String MY_CITY_STATE = "my_city_state";

    public static final String GEO_CITY = "geo_city";
    public static final String GEO_CITY_COUNTRY = "geo_city_country";
    public static final String GEO_CITY_STATE = "geo_city_state";

    public static final String FONT_SIZE = "fontsize";
    public static final String LINE_HEIGHT = "lineheight";
    public static final String EXIT_ADS = "exitads";
    public static final String EXIT_ADS_SIZE = "exitadssize";
    public static final String APP_CODE = "app_code";

    /**
     * Ad placements use key groups of unit id, size string and show flag; size strings are parsed
     * by splitting on an uppercase "X".
     */
    public static final String BANNER_ADS = "dfp_banner_id";
    public static final String INTERSTITIAL_ADS = "interstitial_id";
    public static final String STORYPAGE_CUSTOM1 = "story_page_customads1";
    public static final String STORYPAGE_CUSTOM1_SIZE = "story_page_customads1_size";
    public static final String STORYPAGE_CUSTOM1_SHOW = "story_page_customads1_show";
	
    /**
     * Read by PublisherManager3 for its unit id, with "320X100" as the default size.
     */
    public static final String STORYPAGE_CUSTOM2 = "story_page_customads2";
    public static final String STORYPAGE_CUSTOM2_SIZE = "story_page_customads2_size";
    public static final String STORYPAGE_CUSTOM2_SHOW = "story_page_customads2_show";


    public static final String DFP_BANNER_ADS = "dfp_banner_adid";
    public static final String STORY_PAGE_BOTTOM = "dfp_story_page_bottom";
    public static final String STORY_PAGE_BOTTOM_SIZE = "dfp_story_bottom_size";
    public static final String SHOW_DFP_STORY_PAGE_BOTTOM = "dfp_story_bottom_show";

    public static final String STORY_PAGE_BELOW_IMAGE = "dfp_story_page_below_image";
    public static final String STORY_PAGE_BELOW_IMAGE_SIZE = "dfp_story_below_image_size";
    public static final String SHOW_DFP_STORY_PAGE_BELOW_IMAGE = "dfp_story_below_image_show";

    public static final String STORY_PAGE_MID = "dfp_story_page_mid";
    public static final String STORY_PAGE_MID_SIZE = "dfp_story_mid_size";
    public static final String SHOW_DFP_STORY_PAGE_MID = "dfp_story_mid_show";

    public static final String HOME_SCREEN_1 = "dfp_home_screen_1";
    public static final String HOME_SCREEN_1_SIZE = "dfp_home_screen_1_size";
    public static final String SHOW_DFP_HOME_SCREEN_1 = "dfp_home_screen_1_show";

    public static final String HOME_SCREEN_2 = "dfp_home_screen_2";
    public static final String HOME_SCREEN_2_SIZE = "dfp_home_screen_2_size";
    public static final String SHOW_DFP_HOME_SCREEN_2 = "dfp_home_screen_2_show";

    public static final String SCREEN_COUNT = "screen_count";
    public static final String SETTING_F = "setting_f";
    public static final String SETTING_F1 = "setting_f1";

    public static final String PUBLISHER_1 = "publisher1";
    public static final String PUBLISHER_2 = "publisher2";
    public static final String PUBLISHER_1_SIZE = "publisher1size";
    public static final String PUBLISHER_2_SIZE = "publisher2size";
    public static final String SHOW_PUB_1 = "show_pub_1";
    public static final String SHOW_PUB_2 = "show_pub_2";

    public static final String LIST_NEWS_ADS = "list_news_ads";
    public static final String LIST_NEWS_ADS_SIZE = "list_news_size";
    public static final String LIST_NEWS_ADS_SHOW = "list_news_ads_show";

    public static final String EXIT_ADS_SHOW = "exitadsshow";
    public static final String SHOW_INTERSTITIAL_TIME = "interstitial_ads_time";
    public static final String SHOW_BANNER_ADS = "banner_ads_show";
    public static final String BANNER_TOP_LIST = "BANNER_TOP_LIST";
    public static final String BANNER_TOP_LIST_SIZE = "BANNER_TOP_LIST_SIZE";
    public static final String SHOW_DFP_BANNER_TOP_LIST = "SHOW_DFP_BANNER_TOP_LIST";


    /**
     * Read by PublisherManager4 for its unit id and size, with "320X50" as the default size.
     */
    public static final String STORYPAGE_TITLE_TOP = "STORYPAGE_TITLE_TOP";
    public static final String STORYPAGE_TITLE_TOP_SIZE = "STORYPAGE_TITLE_TOP_SIZE";
    public static final String SHOW_DFP_STORY_PAGE_TITLE_TOP = "SHOW_DFP_STORY_PAGE_TITLE_TOP";
    public static final String POLLUTION_CARD = "pollution_card";
    public static final String GST_CARD = "gst_card";
    public static final String WEATHER_CARD = "weather_card";
    public static final String Crypto_Card ="crypto_card";
    public static final String UPDATE_DATE = "update_date";
    public static final String Oil_Card = "oil_card";
    public static final String Price_Card = "price_card";
    public static final String REOMMENDATION_CARD = "Recommendation_card";
    public static final String SHOW_RADIO_INTERSTITIAL = "radio_interstitial_show";
    public static final String SHOW_EPAPER_INTERSTITIAL = "epaper_interstitial_show";
    public static final String SHOW_STORY_INTERSTITIAL = "story_interstitial_show";
    public static final String SHOW_STORY_PAPER_INTERSTITIAL = "story_paper_interstitial_show";
    public static final String SHOW_NOTI_INTERSTITIAL = "noti_interstitial_show";
    public static final String SHOW_BTN_TV_INTERSTITIAL = "btn_tv_interstitial_show";
    public static final String SHOW_BTN_NOTI_INTERSTITIAL = "btn_noti_interstitial_show";


    public static final String SHOW_BTN_TV_INTERSTITIAL_TIME = "btn_tv_interstitial_time";
    public static final String SHOW_BTN_NOTI_INTERSTITIAL_TIME = "btn_noti_interstitial_time";
    public static final String SHOW_EPAPER_INTERSTITIAL_TIME = "epaper_interstitial_time";
    public static final String SHOW_NOTI_INTERSTITIAL_TIME = "noti_interstitial_time";
    public static final String SHOW_RADIO_INTERSTITIAL_TIME = "radio_interstitial_time";


    public static final String NOTIFICATION_CITY = "notification_city";

    public static final String FIRST_TIME="first_time";


    public static final String Punjab_Kesari_Premium="Punjab_Kesari_Premium";
    public static final String LIVE_BLOG="Live_blog";
    public static final String RELATED_CARD="Related_card";
    public static final String COLB_CARD="colb_card";

    public static final String LOGINTYPE = "login_type";
    /**
     * Unlike the other constants this is an int, not a key name.
     */
    public static final int NOTIFICATION_COUNTER = 0;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SharedPreferenceUtils mSharedPreferenceUtils = null;
    private final android.content.SharedPreferences mSharedPreferences;
    /**
     * One editor is kept and reused by all setters; each put is committed right away, so no batch
     * is ever left pending.
     */
    private final android.content.SharedPreferences.Editor mSharedPreferencesEditor;
    protected Context mContext;

    /**
     * Private so that instances come only from getInstance.
     */
    private SharedPreferenceUtils(Context applicationContext) {
        mContext = applicationContext;
        // Mode private keeps the file readable only by this app.
        mSharedPreferences = mContext.getSharedPreferences("Pk91", Context.MODE_PRIVATE);
        mSharedPreferencesEditor = mSharedPreferences.edit();
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two instances;
     * the Context passed after the first call is ignored.
     */
    public synchronized static SharedPreferenceUtils getInstance(Context applicationContext) {
        if (mSharedPreferenceUtils == null) {
            mSharedPreferenceUtils = new SharedPreferenceUtils(
                    applicationContext.getApplicationContext());
        }
        return mSharedPreferenceUtils;
    }

    public void setValue(String key, String value) {
        mSharedPreferencesEditor.putString(key, value);
        // commit writes to disk synchronously on the calling thread and returns whether it
        // succeeded, a result these setters discard.
        mSharedPreferencesEditor.commit();
    }

    public void setValue(String key, int value) {
        mSharedPreferencesEditor.putInt(key, value);
        mSharedPreferencesEditor.commit();
    }

    /**
     * Stored as text, so 2.5 becomes "2.5" and must be read back with getStringValue and parsed.
     */
    public void setValue(String key, double value) {
        setValue(key, Double.toString(value));
    }

    /**
     * No long getter is defined here; the value can only be read through the underlying
     * preferences.
     */
    public void setValue(String key, long value) {
        mSharedPreferencesEditor.putLong(key, value);
        mSharedPreferencesEditor.commit();
    }

    /**
     * Stored as a boolean, so reading the same key with getStringValue or getIntValue throws
     * ClassCastException.
     */
    public void setValue(String key, boolean value) {
        mSharedPreferencesEditor.putBoolean(key, value);
        mSharedPreferencesEditor.commit();
    }

    /**
     * Returns defValue when the key is absent; a key written with another type throws
     * ClassCastException.
     */
    public String getStringValue(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }

    /**
     * Same rule as getStringValue: absent gives defValue, a string or boolean under the key
     * throws.
     */
    public int getIntValue(String key, int defValue) {
        return mSharedPreferences.getInt(key, defValue);
    }

    /**
     * Don't use this method as this will clear all values
     */
    public void clear() {
        // Removes every key in the file, ad ids and sizes included, so later reads return their
        // defaults.
        mSharedPreferencesEditor.clear().commit();
    }
}
