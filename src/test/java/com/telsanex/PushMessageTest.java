/*
 * Delivers one FCM data message straight to MyFirebaseMessagingService.onMessageReceived, then
 * checks the notification it posts: its text, an open intent for NotificationNewsDetailActivity
 * carrying the story id, and a delete intent for MyBroadcastReceiver. The test delivers that
 * delete intent itself, waits for the MyWorker job to succeed, and opens HomeActivity to find the
 * badge showing 1. The setup step starts the server and initialises WorkManager; this must happen
 * before the service or receiver queue any work.
 */
package com.telsanex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.google.firebase.messaging.RemoteMessage;
import com.telsanex.ui.activity.newsdetail.NotificationNewsDetailActivity;
import com.telsanex.ui.firebasenotification.MyBroadcastReceiver;
import com.telsanex.ui.firebasenotification.MyFirebaseMessagingService;
import com.telsanex.ui.firebasenotification.MyWorker;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @Before
    public void start() throws Exception {
        // Starts the stub server and resets the app's static state, as every test does.
        ServerTestSupport.startServer();
        // What the manifest's WorkManager initializer does on a phone, which Robolectric does not run.
        WorkManager.initialize(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setDefaultProcessName(RuntimeEnvironment.getApplication().getPackageName()).build());
    }

    @Test
    public void messagePostsANotificationThatOpensTheStoryAndRunsTheWorker() throws Exception {
        // setupService creates the service and runs its onCreate, as the system would before a
        // message arrives.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("type", "Breaking").addData("message", "Elections: National story 5")
                .addData("id", "1005").addData("time", "12/17/2026 09:15:00 AM").addData("imageurl", "").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is expected under id 1005, the same as the message's "id" value.
        Notification posted = shadowOf(manager).getNotification(1005);
        assertEquals("Elections: National story 5", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the intent wrapped in the PendingIntent, so its target and extras
        // can be checked without firing it.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(NotificationNewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1005", open.getStringExtra("NEWSID"));
        Intent dismissed = shadowOf(posted.deleteIntent).getSavedIntent();
        assertEquals(MyBroadcastReceiver.class.getName(), dismissed.getComponent().getClassName());
        // Robolectric never dismisses a notification by itself, so the delete intent is delivered
        // to a new receiver by hand.
        new MyBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), dismissed);

        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // WorkManager tags each request with its worker's class name, so this finds the MyWorker
        // job and polls until it has SUCCEEDED.
        ServerTestSupport.await(() -> {
            try {
                List<WorkInfo> work = workManager.getWorkInfosByTag(MyWorker.class.getName()).get();
                return !work.isEmpty() && work.get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so a failed lookup from the
                // future's get is rethrown as an AssertionError.
                throw new AssertionError(e);
            }
        });

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView badge = home.findViewById(R.id.txt_noti);
        // After this one message, the home screen's badge is visible and counts exactly 1.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }
}
