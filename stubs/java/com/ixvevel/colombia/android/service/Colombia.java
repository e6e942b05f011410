// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.ixvevel.colombia.android.internal.ColombiaException;

public final class Colombia {
    private static Context context;

    private Colombia() { }

    public static void initialize(Context ctx) {
        if (ctx != null) context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** Serves no ad: every listener of the request hears of a failure on the main thread. */
    public static void getNativeAds(ColombiaAdRequest request) throws ColombiaException {
        if (context == null) throw new ColombiaException("Colombia is not initialized");
        new Handler(Looper.getMainLooper()).post(() -> {
            for (PublisherAdRequest r : request.getRequests()) {
                r.getListener().onItemRequestFailed(request, new ColombiaException("No ad"));
            }
        });
    }

    public static String getStorageDirectory() {
        return context == null ? "" : context.getCacheDir().getAbsolutePath();
    }

    public static boolean hasWritePermission() { return context != null; }
}
