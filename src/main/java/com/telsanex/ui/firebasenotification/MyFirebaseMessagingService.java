/*
 * Turns each incoming push message into a system notification and logs that it arrived.
 * onMessageReceived passes the data map to getImage, which copies the fields into the static
 * Config fields and logs a receive or foreground event. It then calls sendNotificationnotimage.
 * That method and K_Mnotimage read the same Config fields, so getImage must run first, and a later
 * message overwrites those fields. Tapping the notification opens NotificationNewsDetailActivity,
 * and on the builder path dismissing it fires MyBroadcastReceiver. A message with any data also
 * enqueues one MyWorker run.
 */
package com.telsanex.ui.firebasenotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telsanex.R;
import com.telsanex.ui.activity.newsdetail.NotificationNewsDetailActivity;
import com.telsanex.util.Config;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.MyApplication;
import com.telsanex.util.SharedPreferenceUtils;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage.getData() != null) {
            getImage(remoteMessage);
        }
        //Check if the message contains data
        if (remoteMessage.getData().size() > 0) {
            // Runs after getImage has already posted the notification; an empty data map skips the
            // worker.
            scheduleJob();
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Builds a one-time request for MyWorker with no constraints or input data and enqueues it on
     * the default WorkManager instance.
     */
    private void scheduleJob() {
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class)
                .build();
        WorkManager.getInstance()
                .beginWith(work)
                .enqueue();
    }

    private void handleNow() {
    }

    private void sendRegistrationToServer(String token) {
    }

    private void getImage(RemoteMessage remoteMessage) {
        if (remoteMessage.getData() != null) {
            Map<String, String> data = remoteMessage.getData();
            // The notification title comes from the "type" key and the headline from "message";
            // any missing key leaves its Config field null.
            Config.title = data.get("type");
            Config.content = data.get("message");
            Config.newsid = data.get("id");
            Config.time = data.get("time");
            Config.imageurl = data.get("imageurl");


            // The homeactivity flag only chooses which event name and label are logged; the
            // notification below is posted in both cases.
            if (!MyApplication.getInstance().homeactivity) {

                FirebaseHelper.notification_call(getApplicationContext(), "Notifications", "Notification Receive",
                        Config.content, Config.content, Config.time, Config.newsid, Config.content, Config.title, Config.title, "notification_receive_manual");
            } else {

                FirebaseHelper.notification_call(getApplicationContext(), "Notifications", "Notification Foreground",
                        Config.content, Config.content, Config.time, Config.newsid, Config.content, Config.title, Config.title, "notification_foreground_manual");
            }
            sendNotificationnotimage();
        }

    }

    private void sendNotificationnotimage() {
        // With no id nothing is shown, because the id becomes both the notification id and the tap
        // intent's request code; it must parse as a decimal int, or Integer.parseInt throws
        // NumberFormatException.
        if (Config.newsid != null) {
            // Counter kept in preferences under the key "0" with default 0; each notification that
            // has an id reads it, adds one and writes it back, so after three such messages it
            // holds 3.
            int mNotificationId = SharedPreferenceUtils.getInstance(MyFirebaseMessagingService.this).getIntValue(String.valueOf(0), 0);
            mNotificationId++;
            SharedPreferenceUtils.getInstance(MyFirebaseMessagingService.this).setValue(String.valueOf(0), mNotificationId);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Intent intent1 = new Intent(MyFirebaseMessagingService.this, MyBroadcastReceiver.class);

            Bundle b = new Bundle();
            b.putString("title", Config.title);
            b.putString("newsid", Config.newsid);
            b.putString("content", Config.content);
            b.putString("time", Config.time);


            // A distinct action per notification makes each delete intent differ under
            // Intent.filterEquals. With the shared request code 0 and FLAG_UPDATE_CURRENT, a new
            // notification therefore gets its own PendingIntent instead of overwriting the extras
            // of an earlier one still on screen.
            intent1.setAction(Long.toString(System.currentTimeMillis()));
            intent1.putExtras(b);

            PendingIntent pendingIntent;
            // Carries the pushed item to NotificationNewsDetailActivity; the "Type" extra holds
            // the value taken from the "type" key.
            Intent resultIntent = new Intent(getApplicationContext(), NotificationNewsDetailActivity.class);
            resultIntent.putExtra("ALLNEWS", "");
            resultIntent.putExtra("TITLE", "Notifications");
            resultIntent.putExtra("POSITION", 0);
            resultIntent.putExtra("NEWSID", Config.newsid);
            resultIntent.putExtra("HEADLINE", Config.content);
            resultIntent.putExtra("TIME", Config.time);
            resultIntent.putExtra("IMAGEURL", Config.imageurl);
            resultIntent.putExtra("Type", Config.title);
            resultIntent.setAction(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 every PendingIntent must declare its mutability; the two flags
                // are distinct single bits, so adding them gives the same value as OR-ing them.
                pendingIntent = PendingIntent.getBroadcast(this, 0, intent1, PendingIntent.FLAG_MUTABLE + PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            }


            // Using the news id as the request code with FLAG_CANCEL_CURRENT means a second push
            // for the same id cancels the earlier tap intent, and the new one carries the latest
            // extras.
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), Integer.parseInt(Config.newsid), resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // All news notifications share one channel on Android 8 and later. Creating a channel again
            // with an existing id does not change its importance.
            String channelId = "news_notifications";

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, "Notification", NotificationManager.IMPORTANCE_MAX);
                channel.setDescription("Notifications");
                channel.enableLights(true);
                notificationManager.createNotificationChannel(channel);
            }

            // setDeleteIntent wires dismissal to MyBroadcastReceiver, setAutoCancel removes the
            // notification once it is tapped, and PRIORITY_MAX stands in for the channel
            // importance on versions before Android 8.
            NotificationCompat.Builder builers = new NotificationCompat.Builder(this, channelId).setSmallIcon(R.mipmap.ic_launcher).
                    setContentTitle(Config.title)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentText(Config.content)
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis())
                    .setDeleteIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX);


            // On Android 6.0 and earlier the builder is left unused, and K_Mnotimage posts a
            // notification with a custom layout instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {

                K_Mnotimage(contentIntent, notificationManager, Config.title);
            } else {
                // The news id is the notification id, so a push for id 1234 replaces any
                // notification still shown for 1234 rather than adding a second one.
                notificationManager.notify(Integer.parseInt(Config.newsid), /* ID of notification */ builers.build());
            }
        }

    }

    /**
     * Builds a notification through the legacy constructor with a RemoteViews layout. The content
     * text is drawn into a bitmap for R.id.label at 30 px in the accent colour, and the given
     * title goes into R.id.title. It posts under the news id, as the builder path does.
     */
    public void K_Mnotimage(PendingIntent contentIntent, NotificationManager notificationManager, String contenttitle) {
        long when = System.currentTimeMillis();

        Notification notification = new Notification(R.drawable.ic_noti, Config.content, when);


        RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification);
        contentView.setImageViewBitmap(R.id.label, textAsBitmapnotimage(Config.content, 30, ContextCompat.getColor(getApplicationContext(), R.color.colorAccent)));
        contentView.setTextViewText(R.id.title, contenttitle);
        notification.contentView = contentView;
        notification.contentIntent = contentIntent;

        notificationManager.notify(Integer.parseInt(Config.newsid),/* ID of notification*/ notification);

    }

    /**
     * Renders one line of text into a bitmap sized tightly to it. The width is the measured text
     * width truncated to int, and the height runs from the top of the ascent to the bottom of the
     * descent: an ascent of -28 and a descent of 7 give baseline 28 and height 35. An empty string
     * measures 0 wide, and Bitmap.createBitmap rejects a zero width with IllegalArgumentException.
     */
    public static Bitmap textAsBitmapnotimage(String title, float textSize, int textColor) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(title));
        int height = (int) (baseline + paint.descent());
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // Drawing at x 0 with the baseline at -ascent puts the tops of the glyphs at the bitmap's
        // top edge.
        canvas.drawText(title, 0, baseline, paint);
        return image;
    }


}
