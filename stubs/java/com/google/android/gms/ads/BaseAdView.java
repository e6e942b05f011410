// Stand-in for the Google Mobile Ads SDK (not served here at a version with this API): loads no ad
// and reports that through the listener the code gives, so the app's no-ad path runs.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner frame that never fills: each load reports "no fill" to the listener on the main thread. */
public class BaseAdView extends FrameLayout {
    private AdListener listener;
    private String adUnitId;

    public BaseAdView(Context context) { super(context); }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public AdListener getAdListener() { return listener; }

    public void setAdUnitId(String id) { adUnitId = id; }

    public String getAdUnitId() { return adUnitId; }

    public boolean isLoading() { return false; }

    protected void noFill() {
        post(() -> { if (listener != null) listener.onAdFailedToLoad(new LoadAdError()); });
    }

    public void destroy() { listener = null; removeAllViews(); }

    public void pause() { }

    public void resume() { }
}
