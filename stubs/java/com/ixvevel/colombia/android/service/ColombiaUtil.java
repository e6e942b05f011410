// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.service;

import android.net.Uri;

public final class ColombiaUtil {
    private ColombiaUtil() { }

    public static Uri getImageUri(NativeItem item) {
        return item.getImageUrl() == null ? Uri.EMPTY : Uri.parse(item.getImageUrl());
    }
}
