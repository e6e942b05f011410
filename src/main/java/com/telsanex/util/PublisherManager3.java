/*
 * Builds one Ad Manager banner whose ad unit id and size come from stored preferences, then starts
 * loading it. Construct with a Context, call createAd, then fetch the view with getAd; getAdSizef
 * turns a stored "WIDTHXHEIGHT" string into an AdSize.
 */
package com.telsanex.util;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

public class PublisherManager3 {


	/**
	 * Static, so all instances share one view and each first createAd call replaces it.
	 */
	static  AdManagerAdView ad;
	private final Context ctx;
	/**
	 * Set on the first createAd call, so later calls on this instance do nothing.
	 */
	public boolean call = false;
	AdManagerAdRequest.Builder publisherAdRequestBuilder;


	public PublisherManager3(Context context) {
		this.ctx = context;
		publisherAdRequestBuilder = new AdManagerAdRequest.Builder();
	}


	public void createAd() {

		if (!call) {
			call = true;

			ad = new AdManagerAdView(ctx);
			AdSize adSize = getAdSizef(SharedPreferenceUtils.getInstance(ctx)
					.getStringValue(SharedPreferenceUtils.STORYPAGE_CUSTOM2_SIZE, "320X100"));
			ad.setAdSizes(adSize);
			ad.setAdUnitId(SharedPreferenceUtils.getInstance(ctx).getStringValue(SharedPreferenceUtils.STORYPAGE_CUSTOM2,
					"/00000000/YOUR_AD_UNIT_ID"));

			// An empty Bundle is wrapped as AdMob network extras on the builder before the request
			// is built and loaded.
			if (publisherAdRequestBuilder.build() != null) {

				Bundle extras = new Bundle();
				publisherAdRequestBuilder.addNetworkExtras(new AdMobExtras(extras));

				if (ad != null) {
					if (ad.isLoading()) {
						// The AdView is already loading.
					} else {
						// Load the ad.
						ad.loadAd(publisherAdRequestBuilder.build());
					}
				}
			}
		}

	}

	public AdSize getAdSizef(String sizef) {
		AdSize adSize;
		try {
			String[] sizeTxt = null;
			if (sizef.trim().length() > 0) {
				// Split is case-sensitive: "320X100" gives 320x100, but "320x100" gives one part,
				// so the index below throws and 336x250 is used; empty text leaves sizeTxt null
				// with the same result.
				sizeTxt = sizef.split("X");
			}
			String width = "";
			String height = "";
			try {
				width = sizeTxt[0];
				height = sizeTxt[1];
			} catch (Exception e) {
				width = "336";
				height = "250";

			}

			adSize = new AdSize(Integer.parseInt(width), Integer.parseInt(height));
		} catch (Exception e) {
			// Reached for a null string or a non-numeric part such as "abcX90".
			adSize = new AdSize(320, 100);
		}
		return adSize;

	}


	public AdManagerAdView getAd() {
		return ad;
	}

}
