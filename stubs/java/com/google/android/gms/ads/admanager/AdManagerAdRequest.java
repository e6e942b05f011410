// Stand-in for the Google Mobile Ads SDK (not served here at a version with this API): loads no ad
// and reports that through the listener the code gives, so the app's no-ad path runs.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;

public class AdManagerAdRequest {
    public static class Builder {
        public Builder addNetworkExtras(AdMobExtras extras) { return this; }
        public AdManagerAdRequest build() { return new AdManagerAdRequest(); }
    }
}
