// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.commons;

import android.content.res.Resources;

public final class CommonUtil {
    public enum InlineVideoVisiblity { NONE, VISIBLE, OUT_OF_VIEW }

    private CommonUtil() { }

    /** Screen height in pixels. */
    public static int c() { return Resources.getSystem().getDisplayMetrics().heightPixels; }

    /** Screen width in pixels. */
    public static int d() { return Resources.getSystem().getDisplayMetrics().widthPixels; }
}
