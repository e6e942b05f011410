// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.widget.FrameLayout;

public class ColombiaCarouselAdView extends FrameLayout {
    private ItemResponse response;

    public ColombiaCarouselAdView(Context context) { super(context); }

    public void setAdResponse(ItemResponse response) { this.response = response; }

    public void commit() { }
}
