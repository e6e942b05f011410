// Stand-in for the Google Mobile Ads SDK (not served here at a version with this API): loads no ad
// and reports that through the listener the code gives, so the app's no-ad path runs.
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

public class AdMobExtras {
    private final Bundle extras;

    public AdMobExtras(Bundle extras) { this.extras = extras; }

    public Bundle getExtras() { return extras; }
}
