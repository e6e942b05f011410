// Stand-in for the Google Mobile Ads SDK (not served here at a version with this API): loads no ad
// and reports that through the listener the code gives, so the app's no-ad path runs.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(Context context) { super(context); }

    public void setAdSizes(AdSize... sizes) { }

    public void loadAd(AdManagerAdRequest request) { noFill(); }
}
