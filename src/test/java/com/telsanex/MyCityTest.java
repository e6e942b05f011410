/*
 * Covers the My City screen, the weather forecast screen and the crypto list under Robolectric,
 * against the server ServerTestSupport starts, with PhoneGeocoder installed as a shadow. Choosing
 * a city goes through pick(), which runs a CityListActivity built from the launch intent the
 * screen under test made and returns its result intent. The caller feeds that intent back through
 * receiveResult. One test follows a single session from choosing a city through the forecast to a
 * failed lookup; the other checks filtering and pull-to-refresh on the crypto list.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.ui.activity.WeatherViewActivity;
import com.telsanex.ui.activity.citylist.CityListActivity;
import com.telsanex.ui.activity.cryptocurrency.CryptoActivity;
import com.telsanex.util.SharedPreferenceUtils;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My City with its cards, the weather screen, and the crypto list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneGeocoder.class)
public class MyCityTest {
    /**
     * Only the server is started here; each test builds its own activities.
     */
    @Before
    public void server() throws Exception {
        ServerTestSupport.startServer();
    }

    /**
     * Moves the main looper's clock forward by millis and runs the tasks that fall due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks the city in a city list opened with this intent, and returns its answer. */
    private static Intent pick(Intent open, String city) throws Exception {
        // The list must first show all 5 cities, and typing the name must narrow it to one row.
        // That row is clicked after 2000 ms of looper time.
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, open).setup().get();
        RecyclerView rows = cities.findViewById(R.id.city_list);
        ServerTestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        ((EditText) cities.findViewById(R.id.search_edit)).setText(city);
        ServerTestSupport.await(() -> rows.getAdapter().getItemCount() == 1);
        idle(2000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.muli_click).performClick();
        return shadowOf(cities).getResultIntent();
    }

    @SuppressWarnings("unchecked")
    private static List<AllNews> rows(RecyclerView list) {
        // Copies the adapter's allNewsList into a new list and casts its elements to AllNews.
        return new ArrayList<>((List<AllNews>) ServerTestSupport.rows(list, "allNewsList"));
    }

    @Test
    public void pickedCityShowsItsNewsWeatherAirAndOil() throws Exception {
        // Signs in before HomeActivity is built, so the My City screen opens for a signed-in user.
        ServerTestSupport.signIn("city@news.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mycity_tab).performClick();
        idle(1500);
        Fragment myCity = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        TextView city = myCity.getView().findViewById(R.id.city_txt);
        // With no city chosen yet, the city label shows the select-a-city prompt.
        assertEquals(home.getString(R.string.Please_Select_the_City), city.getText().toString());

        shadowOf(home).clearNextStartedActivities();
        city.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("MYCITY", open.getStringExtra("TYPECALL"));
        // The picker's result comes back as RESULT_OK, and the label must show the chosen city as
        // soon as it is received.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, pick(open, "Ludhiana"));
        assertEquals("Ludhiana", city.getText().toString());

        RecyclerView list = myCity.getView().findViewById(R.id.news_recycler);
        ServerTestSupport.await(() -> {
            idle(600);
            List<String> cards = new ArrayList<>();
            for (AllNews row : rows(list)) cards.add(row == null ? null : row.videoObj);
            // Expected order: weather card at 0, air card at 1, two stories at 2 and 3, and the
            // oil card at 4.
            return cards.size() > 10 && cards.get(0).equals("WEATHER") && cards.get(1).equals("AIR") && cards.get(4).equals("Oil");
        });
        // Ludhiana's stories, once each.
        assertEquals("Budget: National story 2", rows(list).get(2).headLine);
        assertEquals("Elections: National story 5", rows(list).get(3).headLine);
        assertEquals(15 + 3, rows(list).size());
        // The oil card's row carries the chosen city's name in headLine.
        assertEquals("Ludhiana", rows(list).get(4).headLine);

        // The weather card opens the forecast, whose days switch on a tap and whose city changes.
        list.scrollToPosition(0);
        idle(2500);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.weather_click).performClick();
        Intent forecast = shadowOf(home).getNextStartedActivity();
        assertEquals(WeatherViewActivity.class.getName(), forecast.getComponent().getClassName());
        // Robolectric only records a started activity, so the forecast screen is built here from
        // the recorded intent.
        WeatherViewActivity weather = Robolectric.buildActivity(WeatherViewActivity.class, forecast).setup().get();
        RecyclerView days = weather.findViewById(R.id.weather_recycler);
        idle(100);
        // Seven days, opening on Today. Tapping day 1 must change the day label.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("Today", text(weather, R.id.txt_day));
        assertEquals("Ludhiana", text(weather, R.id.text_title));
        days.scrollToPosition(1);
        idle(100);
        days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.l1).performClick();
        assertTrue(!"Today".equals(text(weather, R.id.txt_day)));

        idle(2000);
        // Changing the city from the forecast screen goes through the same pick() flow. The title
        // must then show Jalandhar, and the day must go back to Today.
        weather.findViewById(R.id.btn_citylist).performClick();
        Intent change = shadowOf(weather).getNextStartedActivity();
        shadowOf(weather).receiveResult(change, Activity.RESULT_OK, pick(change, "Jalandhar"));
        ServerTestSupport.await(() -> text(weather, R.id.txt_city).startsWith("Jalandhar"));
        assertEquals("Today", text(weather, R.id.txt_day));

        // A city picked while the lookup fails keeps no coordinates of the one before.
        PhoneGeocoder.offline = true;
        try {
            // Reuses the first launch intent, so the city list answers for My City while the
            // geocoder is offline.
            pick(open, "Jalandhar");
        } finally {
            PhoneGeocoder.offline = false;
        }
        assertEquals("Empty", SharedPreferenceUtils.getInstance(home).getStringValue("my_city_state", ""));
    }

    @Test
    public void cryptoListFiltersAndRefreshes() throws Exception {
        // The list must load 12 coins. Typing coin must leave 3, and clearing the filter and
        // pulling must bring all 12 back with the refresh spinner off.
        CryptoActivity crypto = Robolectric.buildActivity(CryptoActivity.class).setup().get();
        RecyclerView coins = crypto.findViewById(R.id.crypto_list);
        ServerTestSupport.await(() -> coins.getAdapter() != null && coins.getAdapter().getItemCount() == 12);
        ((EditText) crypto.findViewById(R.id.search_edit)).setText("coin");
        idle(100);
        assertEquals(3, coins.getAdapter().getItemCount());
        ((EditText) crypto.findViewById(R.id.search_edit)).setText("");
        SwipeRefreshLayout refresh = crypto.findViewById(R.id.swipe_container);
        // Marks the layout as refreshing first, so the wait can check that the refresh has
        // finished.
        refresh.setRefreshing(true);
        ServerTestSupport.pull(refresh);
        ServerTestSupport.await(() -> !refresh.isRefreshing() && coins.getAdapter().getItemCount() == 12);
    }
}
