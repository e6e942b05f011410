/*
 * Fully qualified class names for Google and Facebook native ad types and their adapters, plus
 * three client-id strings, all held as public static final String constants.
 */
package app.ads.config;

public class AdClassNames {

    /**
     * Because these are strings and not class literals, this class compiles and loads even when
     * the Google or Facebook ad libraries are absent.
     */
    public static final String GMS_NATIVE_AD_CLASS_NAME = "com.google.android.gms.ads.formats.UnifiedNativeAd";
    public static final String FB_NATIVE_AD_CLASS_NAME = "com.facebook.ads.NativeAd";
    public static final String GOOGLE_ADS_ADAPTER_CLASS_NAME = "com.ixvevel.colombia.android.adapters.GoogleAdsAdapter";
    public static final String FB_ADS_ADAPTER_CLASS_NAME = "com.ixvevel.colombia.android.adapters.FbAdsAdapter";
    public static final String GOOGLE_MULTI_ADS_ADAPTER_CLASS_NAME = "com.ixvevel.colombia.android.adapters.GoogleMultiAdsAdapter";
    public static final String FB_MULTI_ADS_ADAPTER_CLASS_NAME = "com.ixvevel.colombia.android.adapters.FbMultiAdsAdapter";

    public static final String CLIENT_ID_1 = "3793";
    public static final String CLIENT_ID_2 = "16293";
    public static final String CLIENT_ID_3 = "3700";

}
