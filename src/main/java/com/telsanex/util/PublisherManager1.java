/*
 * Creates the banner view for the bottom of a story, taking its size and unit id from preferences,
 * and starts loading it. Because ad is static, every instance sees the same view, namely the last
 * one created. Each instance creates at most one view, guarded by the call flag.
 */
package com.telsanex.util;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

public class PublisherManager1 {
    private final Context ctx;
    static AdManagerAdView ad;
    public boolean call = false;

    AdManagerAdRequest.Builder publisherAdRequestBuilder = new AdManagerAdRequest.Builder();

    public PublisherManager1(Context ctx) {
        this.ctx = ctx;
    }

    public void createAd() {
        if (!call) {
            call = true;
            ad = new AdManagerAdView(ctx);
            // When the size key is absent, 300X250 is used. The parser's own fallbacks differ, as
            // noted below.
            AdSize viewSize = getAdSizef(SharedPreferenceUtils.getInstance(ctx).getStringValue("dfp_story_bottom_size", "300X250"));
            ad.setAdSizes(viewSize);
            ad.setAdUnitId(SharedPreferenceUtils.getInstance(ctx).getStringValue("dfp_story_page_bottom", "YOUR_BOTTOM_STORY_AD_UNIT_ID"));
            if (!publisherAdRequestBuilder.build().equals(null)) {
                Bundle extras = new Bundle();
                // Each call adds an empty AdMob extras bundle to the kept builder before loading.
                publisherAdRequestBuilder.addNetworkExtras(new AdMobExtras(extras));
                if (ad != null && !ad.isLoading()) {
                    ad.loadAd(publisherAdRequestBuilder.build());
                }
            }
        }
    }

    /**
     * For example, "300X250" splits on the upper-case X into 300×250. Blank input or a single part
     * such as "300x250" uses 336×250, while a non-numeric part or null uses 320×100.
     */
    public AdSize getAdSizef(String size) {
        AdSize adSize;
        try {
            String[] adsize=null;
            if (size.trim().length() > 0) {
                adsize = size.split("X");
            }
            String width;
            String height;
            try {
                width = adsize[0];
                height = adsize[1];
            } catch (Exception e) {
                width = "336";
                height = "250";
            }
            adSize = new AdSize(Integer.parseInt(width), Integer.parseInt(height));

        } catch (Exception e) {
            adSize = new AdSize(320, 100);
        }
        return adSize;
    }

    /**
     * Null until createAd has run on some instance.
     */
    public AdManagerAdView getAd() {
        return ad;
    }
}
