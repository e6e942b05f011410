// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AdView extends FrameLayout {
    private View headlineView, imageView, advertiserView, attributionTextView, callToActionView;
    private ImageView colombiaView;
    private Item item;

    public AdView(Context context) { super(context); }

    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setHeadlineView(View v) { headlineView = v; }
    public View getHeadlineView() { return headlineView; }
    public void setImageView(View v) { imageView = v; }
    public View getImageView() { return imageView; }
    public void setAdvertiserView(View v) { advertiserView = v; }
    public View getAdvertiserView() { return advertiserView; }
    public void setAttributionTextView(View v) { attributionTextView = v; }
    public View getAttributionTextView() { return attributionTextView; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public View getCallToActionView() { return callToActionView; }
    public void setColombiaView(ImageView v) { colombiaView = v; }
    public ImageView getColombiaView() { return colombiaView; }

    public void commitItem(Item item) { this.item = item; }

    public Item getItem() { return item; }
}
