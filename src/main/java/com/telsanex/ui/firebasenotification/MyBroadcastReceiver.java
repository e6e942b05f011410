/*
 * Reports the dismissal of a news notification through FirebaseHelper. MyFirebaseMessagingService
 * sets this receiver as the notification's delete intent and packs the title, news id, content and
 * time extras it reads here.
 */
package com.telsanex.ui.firebasenotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telsanex.util.FirebaseHelper;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle b = intent.getExtras();

        if (b != null) {
            // A missing key makes b.get return null, and String.valueOf turns that into the text
            // "null" instead of failing.
            FirebaseHelper.notification_delete_call(context, "Notifications", "Notification Dismiss",
                    String.valueOf(b.get("content")), String.valueOf(b.get("content")), String.valueOf(b.get("time")),
                    String.valueOf(b.get("newsid")), String.valueOf(b.get("content")), String.valueOf(b.get("title")), String.valueOf(b.get("title")), "notification_dismiss_manual");
        }
    }
}
