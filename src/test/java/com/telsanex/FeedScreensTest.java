/*
 * Drives HomeActivity's feed screens under Robolectric against the server that ServerTestSupport
 * starts before each test, advancing the main looper by hand. start() stores a city in
 * preferences, builds the activity, waits for the drawer menu to fill and drops the activity's own
 * start-up launch, so each test sees only the launches it causes. Tests reach a screen through
 * open(), which clicks a drawer row and returns the fragment then in content_frame, and through
 * page() for a tab inside it. listOf() and row() wait for rows and bring them into view.
 * Assertions read rows through ServerTestSupport.rows and check the intents the shadow activity
 * records.
 */
package com.telsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.google.android.material.tabs.TabLayout;
import com.telsanex.ui.activity.newsdetail.NewsDetailActivity;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;
import com.telsanex.ui.activity.WebViewActivity;
import com.telsanex.ui.activity.imageview.ImageViewActivity;
import se.emilsjolander.flipview.FlipView;
import com.telsanex.ui.activity.WeatherViewActivity;
import com.telsanex.ui.activity.cryptocurrency.CryptoActivity;
import com.telsanex.ui.home.HomeFragment;
import com.telsanex.ui.home.TopFragment;
import java.time.Duration;
import java.util.List;
import com.telsanex.util.SharedPreferenceUtils;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed screens on the stub server's data. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneGeocoder.class)
public class FeedScreensTest {
    /**
     * Built fresh for each test in start(); every helper below looks its views up from it.
     */
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        // The server must be up before HomeActivity is built, because the drawer menu that the
        // wait below checks is loaded from it.
        ServerTestSupport.startServer();
        // Stores a city name under geo_city and two numeric strings under geo_city_state and
        // geo_city_country. The home tab test later expects the weather card to show this city
        // name.
        SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setValue("geo_city", "Jalandhar");
        prefs.setValue("geo_city_state", "31.326");
        prefs.setValue("geo_city_country", "75.576");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView menu = home.findViewById(R.id.menu_list);
        // open() clicks menu positions up to 13, so those rows must exist before any test runs.
        ServerTestSupport.await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 3);
        // Consumes the launch the activity makes on start-up, so the next getNextStartedActivity
        // call returns only what a test triggers.
        shadowOf(home).getNextStartedActivity();
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task that falls due, so
     * posted callbacks, delayed work and loaded data reach the views. idle(0) runs only the tasks
     * that are already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Opens the drawer without animation and scrolls the menu so the row at entry is bound,
     * because findViewHolderForAdapterPosition returns null for rows that are not laid out. It
     * then clicks the row and idles 1500 ms so the fragment change completes. Entry numbers follow
     * the menu order, for example 4 for National and 13 for Saved News.
     */
    private Fragment open(int entry) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        RecyclerView menu = home.findViewById(R.id.menu_list);
        drawer.openDrawer(GravityCompat.START, false);
        idle(0);
        menu.scrollToPosition(entry);
        idle(0);
        menu.findViewHolderForAdapterPosition(entry).itemView.performClick();
        idle(1500);
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Entry 4 opens the National list. Its first page must reach 20 rows, and scrolling to the end
     * must load a second page of at least 40. Tapping the first headline must then start
     * NewsDetailActivity with story id 1001.
     */
    @Test
    public void categoryListLoadsPagesAndOpensTheStory() throws Exception {
        Fragment national = open(4);
        RecyclerView list = national.getView().findViewById(R.id.news_recycler);
        // Idling inside the condition lets the results of the network load be delivered to the
        // adapter between checks.
        ServerTestSupport.await(() -> { idle(600); return list.getAdapter() != null && list.getAdapter().getItemCount() >= 20; });
        // A 100000-pixel scroll goes past every loaded row, which is what makes the list ask for
        // its next page.
        list.scrollBy(0, 100000);
        ServerTestSupport.await(() -> { idle(600); return list.getAdapter().getItemCount() >= 40; });
        // After the long scroll, row 0 must be scrolled back into view and laid out before its
        // view holder can be found.
        list.scrollToPosition(0);
        idle(100);
        ServerTestSupport.tap(home, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_headline));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("NEWSID"));
    }
    /**
     * Fetches the adapter's allNewsList through ServerTestSupport.rows and casts the element at
     * position to AllNews.
     */
    private static AllNews storyAt(RecyclerView list, int position) {
        return (AllNews) ServerTestSupport.rows(list, "allNewsList").get(position);
    }

    /**
     * Keeps a null entry for each null row, so indexes in the result match adapter positions. Card
     * rows are recognised by their videoObj marker (WEATHER, Oil, Currency, CryptoCurrency), and
     * the story row looked up at the end of the home tab test has an empty videoObj.
     */
    private static List<String> videoObjs(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (Object o : ServerTestSupport.rows(list, "allNewsList")) out.add(o == null ? null : ((AllNews) o).videoObj);
        return out;
    }

    /**
     * The home screen shows four server tabs. Its Top Stories list mixes story rows with cards,
     * and the weather and crypto cards open their screens. Paging adds rows, and pulling to
     * refresh drops back to the first page.
     */
    @Test
    public void homeTabShowsTheServersTabsAndTopStoriesWithItsCards() throws Exception {
        // HomeFragment is already in content_frame after start(), so no drawer click is needed.
        HomeFragment homeFragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        TabLayout tabs = homeFragment.getView().findViewById(R.id.tab_layout);
        ServerTestSupport.await(() -> tabs.getTabCount() == 4);
        assertEquals("National", tabs.getTabAt(1).getText().toString());
        assertEquals("My City", tabs.getTabAt(3).getText().toString());
        TopFragment top = null;
        // Picks the TopFragment out of HomeFragment's child fragments. If there is none, top stays
        // null and the next line fails with a NullPointerException.
        for (Fragment f : homeFragment.getChildFragmentManager().getFragments()) if (f instanceof TopFragment) top = (TopFragment) f;
        RecyclerView list = top.getView().findViewById(R.id.news_recycler);
        ServerTestSupport.await(() -> {
            idle(600);
            List<String> cards = videoObjs(list);
            // The wait needs both more than 20 rows and every card marker before any position is
            // read.
            return cards.size() > 20 && cards.containsAll(java.util.Arrays.asList("WEATHER", "Oil", "Currency", "CryptoCurrency"));
        });
        // This snapshot is taken before paging and refreshing, and its indexes are used for the
        // rest of the test.
        List<String> rows = videoObjs(list);
        assertEquals("WEATHER", rows.get(0));
        assertTrue(rows.contains("Oil") && rows.contains("Currency") && rows.contains("CryptoCurrency"));

        // Row 0 is the weather card, which shows the city name stored in start().
        RecyclerView.ViewHolder weather = list.findViewHolderForAdapterPosition(0);
        assertEquals("Jalandhar", ((TextView) weather.itemView.findViewById(R.id.city_txt)).getText().toString());
        idle(2500);
        weather.itemView.findViewById(R.id.weather_click).performClick();
        assertEquals(WeatherViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Looks up the crypto card's position in the snapshot. Its nested c_recycler must fill
        // with 5 coins, and clicking the first coin starts CryptoActivity.
        int crypto = rows.indexOf("CryptoCurrency");
        list.scrollToPosition(crypto);
        idle(0);
        RecyclerView coins = list.findViewHolderForAdapterPosition(crypto).itemView.findViewById(R.id.c_recycler);
        ServerTestSupport.await(() -> { idle(100); return coins.getAdapter().getItemCount() == 5; });
        coins.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(CryptoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // firstPage is the row count before paging, so the scroll must add at least 20 more rows.
        int firstPage = list.getAdapter().getItemCount();
        list.scrollBy(0, 100000);
        ServerTestSupport.await(() -> { idle(600); return list.getAdapter().getItemCount() >= firstPage + 20; });

        // Pulling to refresh must go back to a single page, so the count falls below firstPage +
        // 20. The row whose videoObj was empty in the snapshot must then hold Top Stories story 1.
        ServerTestSupport.pull(top.getView().findViewById(R.id.swipe_container));
        ServerTestSupport.await(() -> { idle(600); return list.getAdapter().getItemCount() < firstPage + 20; });
        assertEquals("Headline: Top Stories story 1", storyAt(list, rows.indexOf("")).headLine);
    }
    /**
     * Waits until the tab container's ViewPager has more than index pages and its child fragments
     * are present with no LoadingFragment among them. It then selects the page, idles 1000 ms and
     * returns the fragment the adapter gives for that index.
     */
    private Fragment page(Fragment tabs, int index) throws Exception {
        ViewPager pager = tabs.getView().findViewById(R.id.pager);
        // The tab's pages are in once its loading page has gone.
        ServerTestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > index
                && !tabs.getChildFragmentManager().getFragments().isEmpty()
                && tabs.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof com.telsanex.ui.home.LoadingFragment));
        pager.setCurrentItem(index);
        idle(1000);
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /**
     * Polls, idling 600 ms between checks, until the fragment's news_recycler has an adapter with
     * at least atLeast rows, then returns the list.
     */
    private RecyclerView listOf(Fragment fragment, int atLeast) throws Exception {
        RecyclerView list = fragment.getView().findViewById(R.id.news_recycler);
        ServerTestSupport.await(() -> { idle(600); return list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast; });
        return list;
    }

    /**
     * Scrolls first so the row is laid out; without this the view holder lookup returns null for
     * rows off screen.
     */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns and removes the next launch recorded on the home activity, or null if there is none.
     */
    private Intent started() {
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Entry 10's first tab must list exactly 40 notifications. Clicking the first one must open
     * NewsDetailActivity with the title Notification.
     */
    @Test
    public void notificationsTabListsTheServersNotificationsAndOpensOne() throws Exception {
        RecyclerView list = listOf(page(open(10), 0), 40);
        assertEquals(40, list.getAdapter().getItemCount());
        idle(2000);
        row(list, 0).findViewById(R.id.muli_click).performClick();
        Intent detail = started();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Notification", detail.getStringExtra("TITLE"));
    }

    /**
     * Entry 2's first tab shows Briefs in a FlipView with at least 20 cards. After flipping to
     * card 2, the shown headline must be the third national story, and sharing must offer a link
     * to it.
     */
    @Test
    public void briefsFlipBetweenCardsAndShareTheStoryLink() throws Exception {
        Fragment briefs = page(open(2), 0);
        FlipView flip = briefs.getView().findViewById(R.id.flip_view);
        ServerTestSupport.await(() -> { idle(600); return flip.getPageCount() >= 20; });
        assertEquals(View.VISIBLE, flip.getVisibility());
        flip.smoothFlipTo(2);
        idle(2000);
        // After the flip and the 2000 ms idle, the test takes child 0 of the flip view as the card
        // on screen.
        TextView headline = flip.getChildAt(0).findViewById(R.id.txt_headline);
        // The headline must be shown and laid out with at least one line, not only set.
        assertTrue(headline.isShown() && headline.getLineCount() > 0 && headline.getMaxLines() > 0
                && "Railways, the national story number 3 of the day".equals(headline.getText().toString()));
        ServerTestSupport.tap(home, flip.getChildAt(0).findViewById(R.id.btn_share));
        idle(100);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // %3D is the URL encoding of '=', so the shared link must encode story=1003.
        assertTrue(text, text.contains("Railways: National story 3") && text.contains("story%3D1003"));
    }

    /**
     * Entry 9's first tab lists albums. Clicking the first album's image must start
     * ImageViewActivity, whose PHOTO extra names album1_3.jpg.
     */
    @Test
    public void photoGalleryOpensItsPictures() throws Exception {
        RecyclerView list = listOf(page(open(9), 0), 4);
        idle(2000);
        row(list, 0).findViewById(R.id.item_image).performClick();
        Intent pictures = started();
        assertEquals(ImageViewActivity.class.getName(), pictures.getComponent().getClassName());
        assertTrue(pictures.getStringExtra("PHOTO").contains("album1_3.jpg"));
    }

    /**
     * After Live_blog is set to y, entry 12 and then entry 0 are opened. The Home tab that comes
     * back must then have five tabs, with Live Blog at index 2.
     */
    @Test
    public void liveBlogOpensTheEntryInWebViewActivity() throws Exception {
        SharedPreferenceUtils.getInstance(home).setValue("Live_blog", "y");
        open(12);
        Fragment homeTab = open(0);
        TabLayout tabs = homeTab.getView().findViewById(R.id.tab_layout);
        ServerTestSupport.await(() -> tabs.getTabCount() == 5);
        assertEquals("Live Blog", tabs.getTabAt(2).getText().toString());
        RecyclerView list = listOf(page(homeTab, 2), 6);
        idle(2000);
        WebView entry = row(list, 1).findViewById(R.id.video_web);
        // The WebView's client is called directly with a link, because Robolectric does not render
        // the page. The app must send the entry to WebViewActivity with TYPE Live Blog and the
        // entry's HTML as the URL extra.
        shadowOf(entry).getWebViewClient().shouldOverrideUrlLoading(entry, "https://www.news.example/live/election");
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Live Blog", web.getStringExtra("TYPE"));
        assertEquals("<p>Live update 1: counting continues.</p>", web.getStringExtra("URL"));
    }

    /**
     * A story saved through HomeActivity.newssave must be listed by entry 13, Saved News, and open
     * in detail with its id. Entry 7 is a web screen whose WebView must have loaded the weather
     * page.
     */
    @Test
    public void savedNewsListsTheSavedStoriesAndTheWebTabLoadsItsPage() throws Exception {
        AllNews story = new AllNews();
        story.newsId = "1007";
        story.headLine = "Saved story";
        story.videoObj = "";
        story.gallImgs = new java.util.ArrayList<>();
        home.newssave("National", story);
        RecyclerView list = listOf(open(13), 1);
        idle(2000);
        row(list, 0).findViewById(R.id.muli_click).performClick();
        Intent detail = started();
        assertEquals("Saved News", detail.getStringExtra("TITLE"));
        assertEquals("1007", detail.getStringExtra("NEWSID"));

        Fragment web = open(7);
        WebView page = web.getView().findViewById(R.id.setting_web);
        assertEquals("https://www.news.example/weather", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aFeedThatCannotLoadShowsRetryAndRetryLoadsIt() throws Exception {
        // The current server address is kept so it can be put back in finally.
        String server = System.getProperty(com.telsanex.Api.ApiClient.SERVER_SETTING);
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening on it.
        // Pointing the API client there makes the National feed fail to load.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int deadPort = closed.getLocalPort();
        closed.close();
        System.setProperty(com.telsanex.Api.ApiClient.SERVER_SETTING, "http://localhost:" + deadPort);
        Fragment national;
        RecyclerView list;
        try {
            national = open(4);
            list = national.getView().findViewById(R.id.news_recycler);
            // The failed load must leave exactly one row, of a view type other than 0, whose
            // videoObj is INTERNET.
            ServerTestSupport.await(() -> { idle(600); return list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getAdapter().getItemViewType(0) != 0; });
            assertEquals("INTERNET", storyAt(list, 0).videoObj);
        } finally {
            // Restoring the address in finally keeps a failed assertion from leaving the unused
            // port set for the retry and for later tests in the same JVM.
            System.setProperty(com.telsanex.Api.ApiClient.SERVER_SETTING, server);
        }
        idle(2000);
        // After the address is restored, the retry button on that row must load the first National
        // page.
        row(list, 0).findViewById(R.id.no_try_again).performClick();
        ServerTestSupport.await(() -> { idle(600); return list.getAdapter().getItemCount() >= 20; });
        assertEquals("Parliament: National story 1", storyAt(list, 0).headLine);
    }
}
