// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.service;

import android.graphics.Bitmap;

public abstract class NativeItem implements Item {
    private Bitmap image;

    public Bitmap getImage() { return image; }

    public void setImage(Bitmap image) { this.image = image; }

    public abstract String getScript();
}
