// Stand-in for the Google Mobile Ads SDK (not served here at a version with this API): loads no ad
// and reports that through the listener the code gives, so the app's no-ad path runs.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() { }
    public void onAdFailedToLoad(LoadAdError error) { }
    public void onAdOpened() { }
    public void onAdClosed() { }
    public void onAdClicked() { }
    public void onAdImpression() { }
}
