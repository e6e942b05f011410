/*
 * Loads a Google Mobile Ads interstitial and hands it out later. createAd starts an asynchronous
 * load using the unit id stored under "interstitial_id", with a fixed fallback id, and getAd
 * returns whatever the callbacks last stored. The ad is static and shared by all instances, while
 * the call flag belongs to each instance.
 */
package com.telsanex.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdManager {

    /**
     * Becomes true once a load succeeds, after which createAd on this instance starts no more
     * loads. A failed load leaves it false, so a later createAd tries again.
     */
    public boolean call = false;
    private final Context ctx;
    /**
     * Null before any load finishes and after a failed one.
     */
    private static InterstitialAd mInterstitialAd;

    public AdManager(Context context) {
        this.ctx = context;
    }

    public void createAd() {
        if (!call) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(ctx, SharedPreferenceUtils.getInstance(ctx).getStringValue("interstitial_id", "ca-app-pub-0000000000000000/0000000000"), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            call = true;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
        }
    }

    /**
     * Returns null until some instance's load has succeeded.
     */
    public InterstitialAd getAd() {
        return mInterstitialAd;
    }
}
