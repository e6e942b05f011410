/*
 * Static, process-wide settings store for ad delivery, kept in five SharedPreferences files cached
 * in static fields. initPrefs opens all five and getEditor opens one lazily. The getters read
 * those fields directly, so one of them must have opened the file first. A server config JSON is
 * saved by saveConfig, or saveDefaultConfig as a fallback, with a timestamp in seconds that
 * isConfigExpired and isMediationExpired compare with the stored expiry. saveNetworkDimensions
 * fills the per-network files that the dimension getters read back, and NON_RESET_PREFS keeps the
 * opt-out and dsmi flags apart from the settings file.
 */
package app.ads.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvevel.colombia.android.service.ColombiaAdManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSettings {

    public static final int DEFAULT_ADX_CACHE_COUNT = 0;
    public static final int DEFAULT_OAC = 2;
    public static final String DEFAULT_LOGO = "";
    public static final int DEFAULT_MODE = 4;
    public static final String DEFAULT_ADX_EXCLUDE_AUD = "fmt";
    public static final String DEFAULT_FB_EXCLUDE_AUD = "fpo";
    public static final String DEFAULT_ADX_MULTIWIDGET_EXCLUDE_AUD = "hhj";
    public static final String DEFAULT_FB_MULTIWIDGET_EXCLUDE_AUD = "hhi";
    public static final String GOOGLE_PREFS = "GooglePrefs";
    public static final String FB_PREFS = "FbPrefs";
    /**
     * Each field is null until initPrefs or getEditor opens its file; after that the same instance
     * is reused for every read and edit.
     */
    public static SharedPreferences nonResetPrefs, settingPrefs, colombiaAdsPrefs, googlePrefs, fbPrefs;
    public static final String COLOMBIA_ADS_PREFS = "ColombiaAdsPref";
    public static final int DEFAULT_MPV = 5;
    public static final int DEFAULT_MTV = 0;
    /**
     * Seconds, not milliseconds: 5*24*60*60 = 432000, which matches the timestamps in seconds
     * stored as configTime and mediationTime.
     */
    public static final long DEFAULT_EXPIRY = 5 * 24 * 60 * 60;
    public static final int DEFAULT_MAX_RETRY = 3;
    public static final int DEFAULT_MAX_RETRY_INTERVAL = 15000;
    public static final int DEFAULT_COLOMBIA = 1;
    public static final int DEFAULT_IT = 5000;
    public static final String DEFAULT_EMPTY_STRING = "";
    /**
     * Taken from the ITEM_TYPE enum when the class loads, so it is whatever int that enum constant
     * reports; saveConfig and getSov fall back to it.
     */
    public static final int DEFAULT_SOV = ColombiaAdManager.ITEM_TYPE.AUDIO_BANNER.getIntVal();
    public static final int DEFAULT_CTA_TIME = 10;
    public static final int DEFAULT_CL = 200;
    public static final int DEFAULT_ADX_MW_CACHE_COUNT = 0;
    public static final int DEFAULT_FB_CACHE_COUNT = 0;
    public static final int DEFAULT_FB_MW_CACHE_COUNT = 0;
    /**
     * Mutable fallbacks for the "dlia" and "dlv" keys. A new value only affects saves made after
     * the change and reads of a key that was never stored.
     */
    public static int dliaDefault = 0;
    public static int dlvDefault = 0;

    public static final String SETTING_PREFS = "SettingPrefsFile";
    public static final String NON_RESET_PREFS = "NonResetPref";

    /**
     * True once any config has been saved, because both saveConfig and saveDefaultConfig write the
     * "colombia" key; it says nothing about that key's value.
     */
    public static boolean hasColombia() {
        return settingPrefs.contains("colombia");
    }

    /**
     * A null aaid skips the write but still reloads AppInfo from whatever was stored before, so
     * AppInfo gets null and 0 if nothing was ever saved.
     */
    public static void saveAaid(String aaid, Integer limitAdTracking) {
        if (aaid != null) {
            getEditor(SETTING_PREFS).putString("aaid", aaid).putInt("lite", limitAdTracking).apply();
        }
        AppInfo.getInstance().setAaid(settingPrefs.getString("aaid", null));
        AppInfo.getInstance().setLimitAdTracking(settingPrefs.getInt("lite", 0));
    }

    public static void setDsmi(boolean dsmi) {
        getEditor(NON_RESET_PREFS).putBoolean("dsmi", dsmi).apply();
    }

    public static boolean hasDsmiKey() {
        return nonResetPrefs.contains("dsmi");
    }

    public static boolean isDsmi() {
        return nonResetPrefs.getBoolean("dsmi", false);
    }

    /**
     * Timestamps are in seconds. For example, a configTime of 1000 and an expiry of 432000 count
     * as expired once the clock reaches second 433000. A zero or missing configTime always counts
     * as expired, and a missing expiry reads as 0, so the config then expires at once.
     */
    public static boolean isConfigExpired() {
        long configTime = settingPrefs.getLong("configTime", 0);
        return configTime == 0 || System.currentTimeMillis() / 1000 >= (configTime + getExpiry());
    }

    public static boolean isColombiaEnabled() {
        // An absent key falls back to DEFAULT_COLOMBIA (1), so this is true before any config is
        // saved; any stored value other than 1 disables it.
        return settingPrefs.getInt("colombia", DEFAULT_COLOMBIA) == 1;
    }

    /**
     * Uses the same stored expiry as isConfigExpired but its own timestamp, which only
     * saveMediationTime sets.
     */
    public static boolean isMediationExpired() {
        long mediationTime = settingPrefs.getLong("mediationTime", 0);
        return mediationTime == 0 || System.currentTimeMillis() / 1000 >= (mediationTime + getExpiry());
    }

    /**
     * Writes the same built-in defaults that saveConfig falls back to, but leaves SAVERS_AUDS,
     * vea, optImg and optUrl untouched, so values from an earlier server config survive. apply()
     * writes to disk asynchronously.
     */
    public static void saveDefaultConfig() {
        getEditor(SETTING_PREFS).
                putLong("configTime", System.currentTimeMillis() / 1000).
                putLong("expiry", DEFAULT_EXPIRY).
                putInt("colombia", DEFAULT_COLOMBIA).
                putInt("maxRetry", DEFAULT_MAX_RETRY).
                putInt("maxRetryInterval", DEFAULT_MAX_RETRY_INTERVAL).
                putInt("mpv", DEFAULT_MPV).
                putInt("mtv", 0).
                putInt("dlia", dliaDefault).
                putInt("dlv", dlvDefault).
                putInt("it", DEFAULT_IT).
                putInt("sov", DEFAULT_SOV).
                putInt("ctaTime", DEFAULT_CTA_TIME).
                putInt("cl", DEFAULT_CL).
                putString("sa", DEFAULT_EMPTY_STRING).
                putString("ADX_EXCLUDE_AUD", DEFAULT_ADX_EXCLUDE_AUD).
                putString("ADX_MULTIWIDGET_EXCLUDE_AUD", DEFAULT_ADX_MULTIWIDGET_EXCLUDE_AUD).
                putString("FB_EXCLUDE_AUD", DEFAULT_FB_EXCLUDE_AUD).
                putString("FB_MULTIWIDGET_EXCLUDE_AUD", DEFAULT_FB_MULTIWIDGET_EXCLUDE_AUD).
                putInt("ADX_CACHE_COUNT", 0).
                putInt("ADX_MW_CACHE_COUNT", 0).
                putInt("FB_CACHE_COUNT", 0).
                putInt("FB_MW_CACHE_COUNT", 0).putInt("oac", 2).putString("logo", "").
                apply();
    }

    public static void saveMediationTime() {
        getEditor(SETTING_PREFS).putLong("mediationTime", System.currentTimeMillis() / 1000).apply();
    }

    /**
     * Each key takes the JSON value if it is present and convertible, otherwise the matching
     * default; optInt on a non-numeric string also yields the default. The four keys read with
     * plain optString (SAVERS_AUDS, vea, optImg, optUrl) become "" when absent, which overwrites
     * older values. Stamping configTime here restarts the expiry window that isConfigExpired
     * checks.
     */
    public static void saveConfig(JSONObject jsonObject) {
        getEditor(SETTING_PREFS).
                putLong("configTime", System.currentTimeMillis() / 1000).
                putLong("expiry", jsonObject.optLong("expiry", DEFAULT_EXPIRY)).
                putInt("colombia", jsonObject.optInt("colombia", DEFAULT_COLOMBIA)).
                putInt("maxRetry", jsonObject.optInt("maxRetry", DEFAULT_MAX_RETRY)).
                putInt("maxRetryInterval", jsonObject.optInt("maxRetryInterval", DEFAULT_MAX_RETRY_INTERVAL)).
                putInt("mpv", jsonObject.optInt("mpv", DEFAULT_MPV)).
                putInt("mtv", jsonObject.optInt("mtv", 0)).
                putInt("dlia", jsonObject.optInt("dlia", dliaDefault)).
                putInt("dlv", jsonObject.optInt("dlv", dlvDefault)).
                putInt("it", jsonObject.optInt("it", DEFAULT_IT)).
                putInt("sov", jsonObject.optInt("sov", DEFAULT_SOV)).
                putInt("ctaTime", jsonObject.optInt("ctaTime", DEFAULT_CTA_TIME)).
                putInt("cl", jsonObject.optInt("cl", DEFAULT_CL)).
                putString("sa", jsonObject.optString("sa", DEFAULT_EMPTY_STRING)).
                putString("SAVERS_AUDS", jsonObject.optString("SAVERS_AUDS")).
                putString("vea", jsonObject.optString("vea")).
                putString("optImg", jsonObject.optString("optImg")).
                putString("optUrl", jsonObject.optString("optUrl")).
                putString("ADX_EXCLUDE_AUD", jsonObject.optString("ADX_EXCLUDE_AUD", DEFAULT_ADX_EXCLUDE_AUD)).
                putString("ADX_MULTIWIDGET_EXCLUDE_AUD", jsonObject.optString("ADX_MULTIWIDGET_EXCLUDE_AUD", DEFAULT_ADX_MULTIWIDGET_EXCLUDE_AUD)).
                putString("FB_EXCLUDE_AUD", jsonObject.optString("FB_EXCLUDE_AUD", DEFAULT_FB_EXCLUDE_AUD)).
                putString("FB_MULTIWIDGET_EXCLUDE_AUD", jsonObject.optString("FB_MULTIWIDGET_EXCLUDE_AUD", DEFAULT_FB_MULTIWIDGET_EXCLUDE_AUD)).putInt("oac", jsonObject.optInt("oac", 2)).
                putString("logo", jsonObject.optString("logo", "")).
                apply();
    }

    /**
     * Kept in NON_RESET_PREFS, so clearPrefs(SETTING_PREFS) does not erase the opt-out choice.
     */
    public static void setOptOut(boolean value) {
        getEditor(NON_RESET_PREFS).putBoolean("optout", value).apply();
    }

    public static boolean isOptedOut() {
        return nonResetPrefs.getBoolean("optout", false);
    }

    /**
     * Stores true under a key the caller chooses. The key must not be one this class stores with
     * another type, or the typed getter for it would meet a boolean and throw ClassCastException.
     */
    public static void setFlag(String flag) {
        getEditor(SETTING_PREFS).putBoolean(flag, true).apply();
    }

    public static long getExpiry() {
        return settingPrefs.getLong("expiry", 0);
    }

    /**
     * Returns null when no application context is available or when the name matches none of the
     * five constants. The save methods in this class chain calls on the result, so they need a
     * context to be present. The parameter picks the file in every case, not only
     * COLOMBIA_ADS_PREFS.
     */
    public static SharedPreferences.Editor getEditor(String colmbAdsPref) {
        Context context = AppContext.getContext();
        if (context == null)
            return null;
        switch (colmbAdsPref) {
            case COLOMBIA_ADS_PREFS:
                if (colombiaAdsPrefs == null) {
                    colombiaAdsPrefs = context.getSharedPreferences(colmbAdsPref, Context.MODE_PRIVATE);
                }
                return colombiaAdsPrefs.edit();
            case SETTING_PREFS:
                if (settingPrefs == null) {
                    settingPrefs = context.getSharedPreferences(colmbAdsPref, Context.MODE_PRIVATE);
                }
                return settingPrefs.edit();
            case NON_RESET_PREFS:
                if (nonResetPrefs == null) {
                    nonResetPrefs = context.getSharedPreferences(colmbAdsPref, Context.MODE_PRIVATE);
                }
                return nonResetPrefs.edit();
            case GOOGLE_PREFS:
                if (googlePrefs == null) {
                    googlePrefs = context.getSharedPreferences(colmbAdsPref, Context.MODE_PRIVATE);
                }
                return googlePrefs.edit();
            case FB_PREFS:
                if (fbPrefs == null) {
                    fbPrefs = context.getSharedPreferences(colmbAdsPref, Context.MODE_PRIVATE);
                }
                return fbPrefs.edit();
        }
        return null;
    }

    /**
     * Stores the timestamp as given, with no unit conversion; getSponsoredTimestamp returns it
     * unchanged, and isSponsored falls back to false.
     */
    public static void saveSponsored(boolean sponsored, long sponsoredTimestamp) {
        getEditor(SETTING_PREFS).
                putBoolean("sponsored", sponsored).
                putLong("sponsoredTimestamp", sponsoredTimestamp).
                apply();
    }

    /**
     * Opens each file that is not yet open. With no context it returns early and the fields stay
     * null, so the getters have nothing to read.
     */
    public static void initPrefs() {
        Context context = AppContext.getContext();
        if (context == null)
            return;
        if (nonResetPrefs == null) {
            nonResetPrefs = context.getSharedPreferences(NON_RESET_PREFS, Context.MODE_PRIVATE);
        }
        if (settingPrefs == null) {
            settingPrefs = context.getSharedPreferences(SETTING_PREFS, Context.MODE_PRIVATE);
        }
        if (colombiaAdsPrefs == null) {
            colombiaAdsPrefs = context.getSharedPreferences(COLOMBIA_ADS_PREFS, Context.MODE_PRIVATE);
        }
        if (googlePrefs == null) {
            googlePrefs = context.getSharedPreferences(GOOGLE_PREFS, Context.MODE_PRIVATE);
        }
        if (fbPrefs == null) {
            fbPrefs = context.getSharedPreferences(FB_PREFS, Context.MODE_PRIVATE);
        }
    }

    /**
     * Parses the "ntwDims" array and routes each entry by its ntwkId, compared ignoring case. One
     * id writes two pairs into FB_PREFS: cmDimId maps to dimId as a string, and dimId maps to
     * propertyId as an int. The other id writes two pairs into GOOGLE_PREFS: cmDimId maps to
     * dimId, and cmDimId + "adxCreatives" maps to creatives. Other ids are ignored. Malformed JSON
     * throws JSONException before anything is written, and a missing array still applies the two
     * empty editors.
     */
    public static void saveNetworkDimensions(String json) throws JSONException {
        SharedPreferences.Editor fbEditor, adxEditor;
        fbEditor = getEditor(FB_PREFS);
        adxEditor = getEditor(GOOGLE_PREFS);
        JSONArray array = new JSONObject(json).optJSONArray("ntwDims");
        if (array != null) {
            int i = 0;
            JSONObject object;

            while (i < array.length()) {
                object = array.optJSONObject(i);
                String networkId = object.optString("ntwkId");
                if (networkId.equalsIgnoreCase("16293")) {
                    fbEditor.putString(object.optString("cmDimId"), object.optString("dimId"));
                    fbEditor.putInt(object.optString("dimId"), object.optInt("propertyId"));
                } else if (networkId.equalsIgnoreCase("3793")) {
                    adxEditor.putString(object.optString("cmDimId"), object.optString("dimId"));
                    adxEditor.putString(object.optString("cmDimId") + "adxCreatives", object.optString("creatives"));
                }
                i++;
            }
        }
        // Neither file changes for readers until these two apply calls, so every entry from the
        // loop lands together.
        fbEditor.apply();
        adxEditor.apply();
    }

    /**
     * Uses commit(), which writes synchronously, unlike the apply() used elsewhere; an unknown
     * name or a missing context gives a null editor and nothing happens.
     */
    public static void clearPrefs(String colombiaAdsPref) {
        SharedPreferences.Editor editor = getEditor(colombiaAdsPref);
        if (editor != null) {
            editor.clear().commit();
        }
    }

    /**
     * Looks up the dimension id as a string key, matching the cmDimId keys that
     * saveNetworkDimensions writes, so 42 reads key "42" and yields "" when it is absent.
     */
    public static String getFbDimValue(long dimId) {
        return fbPrefs.getString(String.valueOf(dimId), DEFAULT_EMPTY_STRING);
    }

    public static boolean hasColombiaAdsKey(String key) {
        return colombiaAdsPrefs.contains(key);
    }

    /**
     * Reads the cmDimId + "adxCreatives" key written by saveNetworkDimensions; for dimId 42 that
     * key is "42adxCreatives".
     */
    public static String getGoogleAdxCreatives(long dimId) {
        return googlePrefs.getString(String.valueOf(dimId) + "adxCreatives", DEFAULT_EMPTY_STRING);
    }

    public static String getGoogleDimValue(long dimId) {
        return googlePrefs.getString(String.valueOf(dimId), DEFAULT_EMPTY_STRING);
    }

    /**
     * Reads the int propertyId that saveNetworkDimensions stored under a dimId key, or 0 if it is
     * absent.
     */
    public static int getFbIntValue(String key) {
        return fbPrefs.getInt(key, 0);
    }

    public static boolean isSponsored() {
        return settingPrefs.getBoolean("sponsored", false);
    }

    public static String getVea() {
        return settingPrefs.getString("vea", DEFAULT_EMPTY_STRING);
    }

    public static int getCtaTime() {
        return settingPrefs.getInt("ctaTime", DEFAULT_CTA_TIME);
    }

    public static int getCl() {
        return settingPrefs.getInt("cl", DEFAULT_CL);
    }

    public static String getSa() {
        return settingPrefs.getString("sa", DEFAULT_EMPTY_STRING);
    }

    public static long getSponsoredTimestamp() {
        return settingPrefs.getLong("sponsoredTimestamp", 0);
    }

    public static int getSov() {
        return settingPrefs.getInt("sov", DEFAULT_SOV);
    }

    public static String getSaversAuds() {
        return settingPrefs.getString("SAVERS_AUDS", DEFAULT_EMPTY_STRING);
    }

    public static String getOptUrl() {
        return settingPrefs.getString("optUrl", DEFAULT_EMPTY_STRING);
    }

    public static String getOptImg() {
        return settingPrefs.getString("optImg", DEFAULT_EMPTY_STRING);
    }

    /**
     * The literal 2 equals DEFAULT_OAC, the same fallback that saveConfig uses.
     */
    public static int getOac() {
        return settingPrefs.getInt("oac", 2);
    }

    public static String getAdxMultiwidgetExcludeAud() {
        return settingPrefs.getString("ADX_MULTIWIDGET_EXCLUDE_AUD", DEFAULT_ADX_MULTIWIDGET_EXCLUDE_AUD);
    }

    public static String getFbMultiwidgetExcludeAud() {
        return settingPrefs.getString("FB_MULTIWIDGET_EXCLUDE_AUD", DEFAULT_FB_MULTIWIDGET_EXCLUDE_AUD);
    }

    public static int getMtv() {
        return settingPrefs.getInt("mtv", 0);
    }

    public static int getMpv() {
        return settingPrefs.getInt("mpv", DEFAULT_MPV);
    }

    public static int getMaxRetryInterval() {
        return settingPrefs.getInt("maxRetryInterval", DEFAULT_MAX_RETRY_INTERVAL);
    }

    public static int getMaxRetry() {
        return settingPrefs.getInt("maxRetry", DEFAULT_MAX_RETRY);
    }

    public static int getIt() {
        return settingPrefs.getInt("it", DEFAULT_IT);
    }

    public static String getAdxExcludeAud() {
        return settingPrefs.getString("ADX_EXCLUDE_AUD", DEFAULT_ADX_EXCLUDE_AUD);
    }

    public static String getFbExcludeAud() {
        return settingPrefs.getString("FB_EXCLUDE_AUD", DEFAULT_FB_EXCLUDE_AUD);
    }

    public static String getLogo() {
        return settingPrefs.getString("logo", DEFAULT_EMPTY_STRING);
    }

    /**
     * Compares against 1 exactly. With no stored key the current dliaDefault decides, so with its
     * initial 0 this is false.
     */
    public static boolean isDliaEnabled() {
        return settingPrefs.getInt("dlia", dliaDefault) == 1;
    }

    public static boolean isDlvEnabled() {
        return settingPrefs.getInt("dlv", dlvDefault) == 1;
    }

}
