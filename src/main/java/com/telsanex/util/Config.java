/*
 * Holds constants for social-profile links, the close broadcast action, feed credentials, and the
 * endpoints and keys of outside data services, plus mutable static strings that carry the fields
 * of one news item.
 */
package com.telsanex.util;

public class Config {

    /**
     * Profile pages of the publication on social and video sites.
     */
    public final static String Facebook = "https://www.facebook.com/examplenews";
    public final static String twitter = "https://twitter.com/examplenews";
    public final static String youtube = "https://www.youtube.com/user/exampletv";
    public final static String googleplus = "https://plus.google.com/000000000000000000000";
    /**
     * The action that DeleteBroadcastReceiver sends; receivers registered for "close" get it.
     */
    public final static String Broadcast_CLOSE = "close";
    /**
     * The organisation id and api-key that the e-paper and subscription feeds (mobilefeeds.aspx) take.
     */
    public final static String ORG_ID = "1";
    public final static String API_KEY = "telsanex-app";
    /** The weather, air-quality, oil-price and currency services. */
    public final static String WEATHER_URL = "https://api.weather.example/";
    /**
     * Key sent with requests to the weather endpoint above.
     */
    public final static String WEATHER_APP_ID = "YOUR_OPENWEATHER_APP_ID";
    public final static String AIR_URL = "https://api.airquality.example/v2/nearest_city";
    public final static String AIR_KEY = "YOUR_AIRVISUAL_API_KEY";
    public final static String OIL_URL = "https://api.fuelprice.example/oil";
    public final static String CURRENCY_URL = "https://api.currency.example/rates.json";
    public final static String NOTIFICATION_URL = "https://api.dailynews.example/notifications.aspx";

    /**
     * Mutable statics, so the whole process shares one set, and each write replaces the previous
     * item's values.
     */
    public static String newsid = "";
    public static String title = "";
    public static String time = "";
    public static String imageurl = "";
    public static String content = "";
}
