/*
 * Checks where each entry of the home screen's settings tab leads. It starts the test server,
 * builds HomeActivity and switches to that tab, then taps one entry after another. After each tap
 * it reads the next activity Robolectric recorded as started, and checks its class, extras or
 * link. The rate entry differs: it first shows a dialog, and only that dialog's yes button starts
 * the store link.
 */
package com.telsanex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import com.telsanex.ui.activity.NotificationSettingActivity;
import com.telsanex.ui.activity.WebViewActivity;
import com.telsanex.util.Config;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab and what each entry opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    /**
     * Moves the main looper's clock ahead by the given time, so delayed messages posted up to then
     * run.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void eachEntryOpensWhatItOffers() throws Exception {
        ServerTestSupport.startServer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.setting_tab).performClick();
        // Gives the tab switch's delayed work time to run, so the settings views exist before they
        // are clicked.
        idle(1500);
        // Drops activities started during setup, so the first getNextStartedActivity call returns
        // the intent from the first tap.
        shadowOf(home).clearNextStartedActivities();

        home.findViewById(R.id.notification_setting).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("setting", next.getStringExtra("TYPE"));

        home.findViewById(R.id.share_app).performClick();
        // Sharing starts a chooser; the share intent the test checks is the one wrapped in its
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.app_link_share), share.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.rate_app).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btn_yes).performClick();
        assertEquals("market://details?id=com.telsanex", shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.feedback).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        // EXTRA_EMAIL holds an array of addresses, so only the first one is compared.
        assertEquals("support@newsportal.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Two parallel arrays: the entry at index i must open the Config URL at index i, so the
        // arrays must stay in the same order.
        int[] pages = {R.id.facebook, R.id.twitter, R.id.youtube};
        String[] urls = {Config.Facebook, Config.twitter, Config.youtube};
        for (int i = 0; i < pages.length; i++) {
            home.findViewById(pages[i]).performClick();
            Intent page = shadowOf(home).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("URL"));
        }
    }
}
