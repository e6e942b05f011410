/*
 * Opens single stories by id, the way a notification tap or an incoming link would, and drives the
 * search screen. Each test builds the activity with a crafted Intent. It then waits until the
 * activity's pager holds exactly one story, and reads that page's headline. Those headlines come
 * from the server started before each test. Back navigation from the notification and link screens
 * must start HomeActivity. Search is fired through the editor action. Its list is read both
 * through the adapter's item count and through its backing list, where a row whose videoObj is
 * "EMPTY" stands for no results.
 */
package com.telsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.ui.activity.newsdetail.DeepNewsDetailActivity;
import com.telsanex.ui.activity.newsdetail.NewsDetailActivity;
import com.telsanex.ui.activity.newsdetail.NotificationNewsDetailActivity;
import com.telsanex.ui.activity.search.SearchActivity;
import com.telsanex.util.MyApplication;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A story by id (notification, link) and search. */
@RunWith(RobolectricTestRunner.class)
public class StoryByIdAndSearchTest {
    @Before
    public void server() throws Exception {
        ServerTestSupport.startServer();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The headline shown once the pager has the story. */
    private static String shownHeadline(Activity activity) throws Exception {
        ViewPager pager = activity.findViewById(R.id.pager);
        // A screen opened by id gets only that one story, so a count of one means it has loaded.
        ServerTestSupport.await(() -> pager.getAdapter().getCount() == 1);
        // Lets delayed work run until the page fragment has built its view; without this, getView
        // can still be null.
        idle(1500);
        // Takes the fragment the adapter holds for page 0, to read the headline its view shows.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        return ((TextView) page.getView().findViewById(R.id.txt_news_headline)).getText().toString();
    }

    /** The rows the search list shows. */
    private static List<?> rows(RecyclerView results) {
        // Reads the adapter's backing list through its field named allNewsList, so the test sees
        // the row objects themselves and not only their count.
        return ServerTestSupport.rows(results, "allNewsList");
    }

    /** What tapping the notification of story 1005 opens. */
    private static Intent notification() {
        // Builds the extras a notification tap delivers. NEWSID 1005 picks the story, which the
        // server names "Elections: National story 5".
        return new Intent(MyApplication.getInstance(), NotificationNewsDetailActivity.class)
                .putExtra("TITLE", "Notifications").putExtra("NEWSID", "1005").putExtra("HEADLINE", "Elections")
                .putExtra("TIME", "").putExtra("IMAGEURL", "").putExtra("Type", "1").putExtra("POSITION", 0).putExtra("ALLNEWS", "");
    }

    private static String nextStarted(Activity activity) {
        // Class name of the next recorded started activity; this fails with a NullPointerException
        // if no activity was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void notificationOpensTheStoryByIdAndBackGoesHome() throws Exception {
        NotificationNewsDetailActivity story = Robolectric.buildActivity(NotificationNewsDetailActivity.class, notification()).setup().get();
        assertEquals("Elections: National story 5", shownHeadline(story));
        story.onBackPressed();
        // Back from a story opened from outside must start HomeActivity, not just close the
        // screen.
        assertEquals(HomeActivity.class.getName(), nextStarted(story));
    }

    @Test
    public void aStoryOpenedOverTheNotificationIsTheOneShared() throws Exception {
        ActivityController<NotificationNewsDetailActivity> controller = Robolectric.buildActivity(NotificationNewsDetailActivity.class, notification()).setup();
        NotificationNewsDetailActivity story = controller.get();
        assertEquals("Elections: National story 5", shownHeadline(story));
        // Delivers a second intent to the same activity instance, as a tap on a related story
        // would. The screen must switch to story 1002.
        controller.newIntent(new Intent(story, NotificationNewsDetailActivity.class).putExtra("TITLE", "Related News")
                .putExtra("NEWSID", "1002").putExtra("HEADLINE", "Budget").putExtra("IMAGEURL", ""));
        // shownHeadline throws a checked Exception, so the polled condition wraps any failure in
        // an AssertionError.
        ServerTestSupport.await(() -> {
            try {
                return shownHeadline(story).equals("Budget: National story 2");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Clears earlier starts, so the next recorded intent is the chooser from the share tap.
        shadowOf(story).clearNextStartedActivities();
        ServerTestSupport.tap(story, story.findViewById(R.id.news_share));
        Intent chooser = shadowOf(story).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Passing text as the message shows the shared text itself if the check fails.
        assertTrue(text, text.contains("Budget: National story 2"));
    }

    @Test
    public void linkOpensTheStoryItNamesAndBackGoesHome() throws Exception {
        // The story id travels inside the percent-encoded link parameter (story=1012). The test
        // expects the screen to reach that inner link and show "National story 12".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://links.news.example/?link=https%3A%2F%2Fwww.news.example%2F%3Fstory%3D1012&apn=com.telsanex"));
        // Sets the target class directly, so the intent reaches DeepNewsDetailActivity without
        // intent-filter resolution.
        intent.setClass(MyApplication.getInstance(), DeepNewsDetailActivity.class);
        DeepNewsDetailActivity story = Robolectric.buildActivity(DeepNewsDetailActivity.class, intent).setup().get();
        assertEquals("Monsoon: National story 12", shownHeadline(story));
        story.onBackPressed();
        assertEquals(HomeActivity.class.getName(), nextStarted(story));
    }

    @Test
    public void searchShowsMatchesOrTheEmptyRowAndOpensAResult() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText words = search.findViewById(R.id.search_edit);
        RecyclerView results = search.findViewById(R.id.search_list);

        words.setText("national budget");
        // Fires the search as the keyboard's search key would; setText alone does not search.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The server answers "national budget" with six rows, and the first is story 2.
        ServerTestSupport.await(() -> results.getAdapter().getItemCount() == 6);
        List<?> found = rows(results);
        assertEquals("Budget: National story 2", ((AllNews) found.get(0)).headLine);

        // Lets delayed work from filling the list run before a row is tapped.
        idle(2000);
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.muli_click).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1002", open.getStringExtra("NEWSID"));

        words.setText("no such words");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no matches the list holds a single non-null row whose videoObj is "EMPTY", not an
        // empty list.
        ServerTestSupport.await(() -> results.getAdapter().getItemCount() == 1 && rows(results).get(0) != null);
        assertEquals("EMPTY", ((AllNews) rows(results).get(0)).videoObj);

        // A query of blanks only is checked without waiting, so the "EMPTY" row must already be in
        // the list right after the editor action.
        words.setText("  ");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("EMPTY", ((AllNews) rows(results).get(0)).videoObj);
    }
}
