/*
 * Builds one Ad Manager banner using the title-top unit id and size from preferences, then loads
 * it. Construct with a Context, call createAd, then read the view with getAd; getAdSizef parses a
 * "WIDTHXHEIGHT" string with fallbacks.
 */
package com.telsanex.util;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

public class PublisherManager4 {


	/**
	 * Static, so all instances share one view, replaced by each first createAd call.
	 */
	static  AdManagerAdView ad;
	private final Context ctx;
	/**
	 * Guards createAd so each instance builds and loads its view at most once.
	 */
	public boolean call = false;
	AdManagerAdRequest.Builder publisherAdRequestBuilder;


	public PublisherManager4(Context context) {
		this.ctx = context;
		publisherAdRequestBuilder = new AdManagerAdRequest.Builder();
	}


	public void createAd() {

		if (!call) {
			call = true;

			ad = new AdManagerAdView(ctx);
			AdSize adSize = getAdSizef(SharedPreferenceUtils.getInstance(ctx)
					.getStringValue(SharedPreferenceUtils.STORYPAGE_TITLE_TOP_SIZE, "320X50"));
			ad.setAdSizes(adSize);
			ad.setAdUnitId(SharedPreferenceUtils.getInstance(ctx).getStringValue(SharedPreferenceUtils.STORYPAGE_TITLE_TOP,
					"ca-app-pub-0000000000000000/0000000000"));


			if (!publisherAdRequestBuilder.build().equals(null)) {

				Bundle extras = new Bundle();
				// Empty extras are attached as AdMob network extras before the request is built
				// for loadAd.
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
				// Split on uppercase "X" only: "320X50" gives 320x50, while "320x50" or empty text
				// leaves fewer than two parts and falls to 336x50.
				sizeTxt = sizef.split("X");
			}
			String width = "";
			String height = "";
			try {
				width = sizeTxt[0];
				height = sizeTxt[1];
			} catch (Exception e) {
				width = "336";
				height = "50";

			}

			adSize = new AdSize(Integer.parseInt(width), Integer.parseInt(height));
		} catch (Exception e) {
			// A null string or a non-numeric part such as "abcX50" ends here with 320x50.
			adSize = new AdSize(320, 50);
		}
		return adSize;

	}


	public AdManagerAdView getAd() {
		return ad;
	}

}
