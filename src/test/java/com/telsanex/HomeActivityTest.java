/*
 * Checks HomeActivity's start-up and navigation under Robolectric, with the server from
 * ServerTestSupport running. start() builds the activity and waits for the drawer menu to fill.
 * Tests then click drawer rows, bottom tabs and toolbar buttons, and compare the class of the
 * fragment in content_frame or the intents the shadow activity records. Menu rows are scrolled
 * into view before use, because only bound rows have view holders.
 */
package com.telsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.telsanex.ui.activity.NotificationSettingActivity;
import com.telsanex.ui.activity.epaper.epaperpay.SubscribeActivity;
import com.telsanex.ui.activity.search.SearchActivity;
import com.telsanex.ui.dialog.ExitAppDialog;
import com.telsanex.ui.home.HomeFragment;
import com.telsanex.ui.home.MyCityFragment;
import com.telsanex.ui.home.ObjectFragment;
import com.telsanex.ui.home.OtherTabFragment;
import com.telsanex.ui.home.SettingFragment;
import com.telsanex.ui.home.SubscribeFragment;
import com.telsanex.ui.home.WebFragment;
import com.telsanex.util.SharedPreferenceUtils;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's start on the stub server, and the drawer and bottom-tab navigation. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;
    /**
     * Looked up once in start() and used by menuEntry and by the drawer test.
     */
    private RecyclerView menu;

    @Before
    public void start() throws Exception {
        ServerTestSupport.startServer();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        menu = home.findViewById(R.id.menu_list);
        // Tests read menu rows up to position 13, so the wait holds them back until the list has
        // loaded.
        ServerTestSupport.await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 3);
    }

    /**
     * Moves the main looper's clock forward by millis and runs the tasks that fall due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Read after each navigation step, because the fragment in content_frame is replaced.
     */
    private Fragment content() {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Scrolls to position and runs pending layout so the row has a view holder, then returns its
     * item_name text.
     */
    private String menuEntry(int position) {
        menu.scrollToPosition(position);
        idle(0);
        return ((TextView) menu.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_name)).getText().toString();
    }

    @Test
    public void firstRunOpensNotificationSettingsShowsTheServersMenuAndBackAsksToExit() {
        // This test does not consume the start-up launch, so it sees the notification settings
        // screen opened with TYPE home.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home", next.getStringExtra("TYPE"));

        // The server's entries with the app's own (Premium, Briefs, My City, Saved News) put in.
        assertEquals(14, menu.getAdapter().getItemCount());
        assertEquals("Home", menuEntry(0));
        assertEquals("Briefs", menuEntry(2));
        assertEquals("National", menuEntry(4));
        assertEquals("Saved News", menuEntry(13));
        assertTrue(content() instanceof HomeFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.abc).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab).getVisibility());

        // The back key is passed straight to onKeyDown. On the home screen it must show
        // ExitAppDialog rather than close the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitAppDialog);
        assertTrue(dialog.isShowing());
    }

    /**
     * Drops the start-up launch, then records the latest dialog. The check calls getCurrentVersion
     * with app_code 91, which must show no new dialog, and with 92, which must show the update
     * dialog. That dialog's positive button must open the store page for com.telsanex.
     */
    @Test
    public void updateDialogOnlyWhenTheConfigsAppCodeDiffers() {
        shadowOf(home).getNextStartedActivity();
        Dialog before = ShadowDialog.getLatestDialog();
        SharedPreferenceUtils.getInstance(home).setValue("app_code", "91");
        home.getCurrentVersion();
        assertSame(before, ShadowDialog.getLatestDialog());

        SharedPreferenceUtils.getInstance(home).setValue("app_code", "92");
        home.getCurrentVersion();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A New Update is Available", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("market://details?id=com.telsanex", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        // One expected class for each of the 14 menu positions, in order. Several positions share
        // ObjectFragment or OtherTabFragment, so only the class is compared here.
        Class<?>[] screens = {HomeFragment.class, SubscribeFragment.class, OtherTabFragment.class, MyCityFragment.class,
                ObjectFragment.class, ObjectFragment.class, OtherTabFragment.class, WebFragment.class, OtherTabFragment.class,
                OtherTabFragment.class, OtherTabFragment.class, OtherTabFragment.class, SettingFragment.class, ObjectFragment.class};
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        for (int i = 0; i < screens.length; i++) {
            drawer.openDrawer(GravityCompat.START, false);
            idle(0);
            menu.scrollToPosition(i);
            idle(0);
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle(1500);
            assertEquals("entry " + i, screens[i], content().getClass());
            if (screens[i] == WebFragment.class) {
                // The web page's share button offers the page to other apps.
                shadowOf(home).clearNextStartedActivities();
                ServerTestSupport.tap(home, content().getView().findViewById(R.id.btn_share));
                assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
            }
        }
        // The loop ends on position 13, Saved News, whose ObjectFragment must carry catid 44.
        assertEquals("44", content().getArguments().getString("catid"));
    }

    @Test
    public void bottomTabsAndToolbarButtonsOpenTheirScreens() {
        // Tabs and the classes they must show, paired by index. Home comes last, so the toolbar
        // checks below run from the home screen.
        int[] tabs = {R.id.inshot_tab, R.id.mycity_tab, R.id.noti_btn_tab, R.id.setting_tab, R.id.home_tab};
        Class<?>[] screens = {OtherTabFragment.class, MyCityFragment.class, OtherTabFragment.class, SettingFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            idle(1500);
            assertEquals(screens[i], content().getClass());
        }
        // Drops any pending launch so the next two assertions see only the search and subscribe
        // starts.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.search_btn).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.sub_btn).performClick();
        assertEquals(SubscribeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // tv_btn and epaper_btn replace the content fragment instead of starting an activity.
        // Their fragments carry catid -2 and -7.
        home.findViewById(R.id.tv_btn).performClick();
        idle(1500);
        assertEquals("-2", content().getArguments().getString("catid"));
        home.findViewById(R.id.epaper_btn).performClick();
        idle(1500);
        assertEquals("-7", content().getArguments().getString("catid"));
    }
}
