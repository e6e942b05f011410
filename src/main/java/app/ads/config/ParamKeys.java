/*
 * Collects string constants used as request parameter names, configuration keys, fully qualified
 * class names, file extensions, directory names, HTTP header names and a MIME type. Every member
 * is a public static final String compile-time constant, so Java copies each value into the
 * classes that read it, and those classes must be recompiled after any value changes.
 */
package app.ads.config;

public class ParamKeys {

    public static final String SDK_NAME = "colombia";
    public static final String TOKEN = "token";
    public static final String SVR = "svr";
    public static final String RCP = "rcp";
    /**
     * The request keys below are short, mostly lowercase tokens, kept as exact strings because the
     * receiving side matches them character for character.
     */
    public static final String R_PARAM = "r";
    public static final String DEVICE_MODEL = "devmd";
    public static final String SDK_VERSION = "sdkver";
    public static final String DEVICE_MAKE = "devmk";
    public static final String APP_ID = "appid";
    public static final String VERSION_PARAM = "_v";
    public static final String OS = "os";
    public static final String OPT_OUT = "optout";
    public static final String DENSITY = "density";
    public static final String DEVICE_TIMEZONE = "devtz";
    public static final String ADX_CREATIVES = "adxCreatives";
    public static final String GENDER = "gender";
    public static final String AGE = "age";
    public static final String INSTALL_ID = "iId";
    public static final String AAID = "aaid";
    public static final String CID = "cId";
    public static final String LOG = "lg";
    public static final String WIFI = "wifi";
    public static final String LITE = "lite";
    public static final String DEVICE_TIME = "devtime";
    public static final String LOC = "loc";
    public static final String CONNECTION_TYPE = "ct";
    public static final String SCREEN_WIDTH = "w";
    public static final String SCREEN_HEIGHT = "h";
    public static final String C1P = "c1p";
    public static final String OAC = "oac";
    /**
     * A class name kept as a string, so referring to it requires no compile-time dependency on
     * that class.
     */
    public static final String DMP_MANAGER_CLASS = "com.ixvevel.colombia.dmp.android.DmpManager";
    public static final String CARRIER = "carrier";
    public static final String NETWORK = "net";
    public static final String FLUID = "Fluid";
    public static final String AUDS = "auds";
    /**
     * The uppercase keys from here to the cache counts differ from the lowercase request tokens
     * above in style, so mixing one key up with another changes which value is looked up.
     */
    public static final String ADX_EXCLUDE_AUD_KEY = "ADX_EXCLUDE_AUD";
    public static final String ADX_MULTIWIDGET_EXCLUDE_AUD_KEY = "ADX_MULTIWIDGET_EXCLUDE_AUD";
    public static final String FB_EXCLUDE_AUD_KEY = "FB_EXCLUDE_AUD";
    public static final String FB_MULTIWIDGET_EXCLUDE_AUD_KEY = "FB_MULTIWIDGET_EXCLUDE_AUD";
    public static final String ADX_CACHE_COUNT_KEY = "ADX_CACHE_COUNT";
    public static final String ADX_MW_CACHE_COUNT_KEY = "ADX_MW_CACHE_COUNT";
    public static final String FB_CACHE_COUNT_KEY = "FB_CACHE_COUNT";
    public static final String FB_MW_CACHE_COUNT_KEY = "FB_MW_CACHE_COUNT";
    /**
     * Same value as AdClassNames.GMS_NATIVE_AD_CLASS_NAME; the two are separate constants, so
     * changing one leaves the other unchanged.
     */
    public static final String GMS_NATIVE_AD_CLASS = "com.google.android.gms.ads.formats.UnifiedNativeAd";
    public static final String FB_NATIVE_BANNER_AD_CLASS = "com.facebook.ads.NativeBannerAd";

    /**
     * Stored as strings and not chars so they can be passed to String.split, which reads its
     * argument as a regex; neither a comma nor a colon is a regex metacharacter, so both split
     * literally.
     */
    public static final String VALUE_SEPARATOR = ",";
    public static final String KEY_SEPARATOR = ":";
    public static final String ID_KEY = "id";
    /**
     * A charset name as a string, the form taken by APIs such as URLEncoder.encode(String,
     * String).
     */
    public static final String CHARSET_UTF8 = "UTF-8";
    public static final String ITEM = "item";
    public static final String ITEM_RESPONSE = "itemresponse";
    public static final String URL = "url";

    public static final String CONFIG_TIME = "configTime";
    public static final String MEDIATION_TIME = "mediationTime";
    public static final String SAVERS_AUDS_KEY = "SAVERS_AUDS";
    public static final String MAX_RETRY = "maxRetry";
    public static final String MAX_RETRY_INTERVAL = "maxRetryInterval";
    public static final String PV = "pv";
    public static final String MTV = "mtv";
    public static final String MPV = "mpv";
    public static final String IT = "it";
    public static final String SA = "sa";
    public static final String SOV = "sov";
    public static final String DLV = "dlv";
    public static final String DLIA = "dlia";
    public static final String CTA_TIME = "ctaTime";
    public static final String CL = "cl";
    public static final String VEA = "vea";
    public static final String EXPIRY = "expiry";
    public static final String DPV = "dpv";
    public static final String STRT = "strt";

    public static final String FB_AD_UNIT = "fbAdUnit";
    public static final String FB_ITEM = "fbItem";
    public static final String GOOGLE_AD_UNIT = "googleAdUnit";
    public static final String GOOGLE_ITEM = "googleItem";
    /**
     * Each extension includes its leading dot, so it is appended directly to a base name: "abc" +
     * MP4_EXTENSION gives "abc.mp4".
     */
    public static final String MP3_EXTENSION = ".mp3";
    public static final String MP4_EXTENSION = ".mp4";
    public static final String JPG_EXTENSION = ".jpg";
    public static final String BIN_EXTENSION = ".bin";

    public static final String OPT_URL = "optUrl";
    public static final String OPT_IMG = "optImg";
    public static final String LANG = "lang";
    public static final String LOGO = "logo";
    public static final String APP_VERSION = "appver";
    public static final String DSMI = "dsmi";
    public static final String MIME_TEXT_HTML = "text/html";
    /**
     * Both start with a slash so they are appended to a parent path, as in "/data/cache" +
     * ONLINE_DIR giving "/data/cache/.online"; the leading dot hides the folder in ordinary
     * Unix-style listings.
     */
    public static final String ONLINE_DIR = "/.online";
    public static final String OFFLINE_DIR = "/.offline";
    public static final String CMOAD = "cmoad";
    public static final String CMOTRA = "cmotra";
    /**
     * On Android, a file with this name in a directory makes the media scanner skip that
     * directory.
     */
    public static final String NOMEDIA_FILE = ".nomedia";
    public static final String USER_AGENT_HEADER = "User-Agent";
    /**
     * Standard HTTP header names; Location is the header that carries a redirect's target.
     */
    public static final String LOCATION_HEADER = "Location";
    public static final String AD_UNIT_ID = "adUnitId";

    public static final String U_PARAM = "_u";
    public static final String T_PARAM = "_t";


}
