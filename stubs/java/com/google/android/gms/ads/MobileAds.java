// Stand-in for the Google Mobile Ads SDK (not served here at a version with this API): loads no ad
// and reports that through the listener the code gives, so the app's no-ad path runs.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public interface OnInitializationCompleteListener { void onInitializationComplete(Object status); }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) listener.onInitializationComplete(null);
    }

    public static void initialize(Context context) { }

    public static void setAppMuted(boolean muted) { }

    public static void setRequestConfiguration(RequestConfiguration configuration) { }
}
