/*
 * Drives the notification settings screen against the stub server under Robolectric. It waits for
 * the category list, switches one category on and off while checking the ActiveAndroid table, then
 * follows the city row into CityListActivity, filters and picks a city, and hands that result back
 * to the settings activity. Before each test, startServer starts the server and resets the app's
 * static state. The idle and text helpers advance the paused main looper so that posted work and
 * RecyclerView layout run before views are read. ServerTestSupport.await repeats that idling until
 * its condition holds.
 */
package com.telsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.activeandroid.query.Select;
import com.telsanex.model.CategaryModel.NotificatioIDModels;
import com.telsanex.ui.activity.NotificationSettingActivity;
import com.telsanex.ui.activity.citylist.CityListActivity;
import com.telsanex.util.MyApplication;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Notification settings, with the city picked in CityListActivity. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
    @Before
    public void server() throws Exception {
        ServerTestSupport.startServer();
    }

    /**
     * Robolectric's main looper is paused, so delayed posts run only when this advances its clock
     * by the given time and runs whatever falls due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(RecyclerView list, int position, int id) {
        // Scrolling and then idling lets the list lay out the row; without layout
        // findViewHolderForAdapterPosition returns null and the cast below throws
        // NullPointerException.
        list.scrollToPosition(position);
        idle(0);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesSwitchOnAndOffAndTheCityComesFromTheCityList() throws Exception {
        Intent start = new Intent(MyApplication.getInstance(), NotificationSettingActivity.class).putExtra("TYPE", "setting");
        ActivityController<NotificationSettingActivity> controller = Robolectric.buildActivity(NotificationSettingActivity.class, start).setup();
        NotificationSettingActivity settings = controller.get();
        RecyclerView rows = settings.findViewById(R.id.recycler_view);
        // The city row, then the server's categories but home, TV, notifications, e-paper and settings.
        ServerTestSupport.await(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals("Please Select the City ", text(rows, 0, R.id.cat_name));
        assertEquals("National", text(rows, 1, R.id.cat_name));

        // Clicking the switch of row 1 stores the category: the assertion that follows expects
        // exactly one NotificatioIDModels row with catid 21, and a second click removes it again.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cat_id).performClick();
        assertEquals(1, new Select().from(NotificatioIDModels.class).where("catid = ?", 21).execute().size());
        // Lets whatever the click posted run before the same switch is clicked again, so the
        // second click sees the row in its updated state.
        idle(0);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cat_id).performClick();
        assertEquals(0, new Select().from(NotificatioIDModels.class).where("catid = ?", 21).execute().size());
        idle(0);

        // A click on the city row's name does not change the row in place; it starts
        // CityListActivity, which the test takes from the shadow's queue of started activities.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cat_name).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(CityListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("Notication", pick.getStringExtra("TYPECALL"));

        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick).setup().get();
        RecyclerView cityRows = cities.findViewById(R.id.city_list);
        // The adapter can still be null until the server's city list arrives, so it is checked
        // before getItemCount; five cities are expected before filtering.
        ServerTestSupport.await(() -> cityRows.getAdapter() != null && cityRows.getAdapter().getItemCount() == 5);
        ((EditText) cities.findViewById(R.id.search_edit)).setText("lud");
        ServerTestSupport.await(() -> cityRows.getAdapter().getItemCount() == 1);
        assertEquals("Ludhiana", text(cityRows, 0, R.id.city_txt));
        // Runs any work CityListActivity posted with a delay of up to two seconds before the row
        // is tapped.
        idle(2000);
        cityRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.muli_click).performClick();
        assertTrue(cities.isFinishing());
        Intent chosen = shadowOf(cities).getResultIntent();
        assertEquals("Ludhiana", chosen.getStringExtra("key"));

        // receiveResult delivers the chosen city to the settings activity's onActivityResult,
        // paired with the intent that started the list, as the system would once the list
        // finishes.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, chosen);
        // The city reaches the preferences only after the result is handled, so this polls the
        // "notification_city" value; the "null" default means it is not stored yet.
        ServerTestSupport.await(() -> "Ludhiana".equals(com.telsanex.util.SharedPreferenceUtils.getInstance(settings).getStringValue("notification_city", "null")));
    }
}
