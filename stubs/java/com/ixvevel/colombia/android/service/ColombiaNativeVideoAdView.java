// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;

public class ColombiaNativeVideoAdView extends AdView {
    private ColombiaVideoView videoView;

    public ColombiaNativeVideoAdView(Context context) { super(context); }

    public ColombiaNativeVideoAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setVideoView(ColombiaVideoView v) { videoView = v; }

    public ColombiaVideoView getVideoView() { return videoView; }
}
