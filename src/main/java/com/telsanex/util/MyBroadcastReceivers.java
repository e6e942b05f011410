/*
 * Handles the result of a share chooser. It resolves the chosen app to a display label, stores
 * that label in the application object, and, for shares tagged as videos, reports the share
 * through FirebaseHelper using the date and headline carried in the intent extras.
 */
package com.telsanex.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class MyBroadcastReceivers extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String appName = "N/A";
        ComponentName componentName = null;
        // Before API 22, componentName stays null. getPackageName below then throws
        // NullPointerException, the fallback in the catch throws again, and appName remains "N/A".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            componentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        }
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(componentName.getPackageName(), 128);
            if (ai != null) {
                appName = (String) pm.getApplicationLabel(ai);
            }

        } catch (final PackageManager.NameNotFoundException | NullPointerException e) {
            Log.d("taggggg", "onReceive: " + e.toString());
            try {
                appName = componentName.getPackageName();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        MyApplication.getInstance().setShareapplicationName(appName);
        // The event is sent only when the share was tagged with VIDEOLIST equal to "Telsanex".
        if (intent.getStringExtra("VIDEOLIST") != null && intent.getStringExtra("VIDEOLIST").equals("Telsanex")) {
            FirebaseHelper.video_call(context, "Video Interactions", "Video Share", appName, intent.getStringExtra("crtdDate"), "Video", intent.getStringExtra("headLine"), "Video_Interactions_Social_Share");
        }
    }

}
