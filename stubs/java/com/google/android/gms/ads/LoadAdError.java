// Stand-in for the Google Mobile Ads SDK (not served here at a version with this API): loads no ad
// and reports that through the listener the code gives, so the app's no-ad path runs.
package com.google.android.gms.ads;

public class LoadAdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public int getCode() { return ERROR_CODE_NO_FILL; }

    public String getMessage() { return "No ad config."; }

    @Override
    public String toString() { return "LoadAdError{" + getCode() + ", " + getMessage() + "}"; }
}
