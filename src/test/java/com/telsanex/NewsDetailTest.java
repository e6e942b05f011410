/*
 * Exercises NewsDetailActivity on the first story of the National list under Robolectric. Before
 * each test, the National feed is loaded through ObjectFragmentViewModel. Its stories go to
 * MyApplication.setPasslist, and the activity is built with the extras a list would send. Tests
 * read the current pager page through current(), tap toolbar buttons through tap(), and check the
 * WebView shadow, preferences, the MyNews table, dialogs and started intents.
 */
package com.telsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.activeandroid.query.Select;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.model.topstoriesmodel.MyNews;
import com.telsanex.ui.activity.FbCommentsActivity;
import com.telsanex.ui.activity.newsdetail.NewsDetailActivity;
import com.telsanex.ui.activity.newsdetail.NotificationNewsDetailActivity;
import com.telsanex.util.MyApplication;
import com.telsanex.util.SharedPreferenceUtils;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** A story opened from a list. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
    private NewsDetailActivity detail;
    private ViewPager pager;

    @Before
    public void openAStoryOfTheNationalList() throws Exception {
        ServerTestSupport.startServer();
        List<AllNews> national = new ArrayList<>();
        com.telsanex.ui.home.ObjectFragmentViewModel feed = new com.telsanex.ui.home.ObjectFragmentViewModel();
        // Loads the feed directly; the wait below polls the LiveData until a value is posted.
        feed.apilistcall("https://api.dailynews.example/category_json_gz/category211.json.gz", null);
        ServerTestSupport.await(() -> feed.getObjectLiveData().getValue() != null);
        // Only the stories of the first element in the loaded value are passed on.
        national.addAll(feed.getObjectLiveData().getValue().get(0).allNews);
        // The story list is placed on the application before the activity is built. The intent
        // itself carries only the title, category, position and id.
        MyApplication.getInstance().setPasslist(new ArrayList<>(national));
        Intent intent = new Intent(MyApplication.getInstance(), NewsDetailActivity.class)
                .putExtra("TITLE", "National").putExtra("englishcatname", "National")
                .putExtra("POSITION", 0).putExtra("NEWSID", "1001").putExtra("ALLNEWS", "21");
        detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        pager = detail.findViewById(R.id.pager);
        // The pager must hold 20 pages, and the current page's fragment must have its view before
        // the tests read from it.
        ServerTestSupport.await(() -> pager.getAdapter().getCount() == 20 && current() != null && current().getView() != null);
        idle(2000);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Fragment current() {
        // Asks the adapter for the fragment at the current index, so headline() and body() always
        // read the page on screen.
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private String headline() {
        return ((TextView) current().getView().findViewById(R.id.txt_news_headline)).getText().toString();
    }

    private String body() {
        // Returns the HTML last passed to loadDataWithBaseURL on the detail WebView. The font size
        // shows in it as a font-size style.
        return shadowOf((WebView) current().getView().findViewById(R.id.detail_txt)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsTheStoryAndSwipesToTheNext() {
        assertEquals("Parliament: National story 1", headline());
        assertTrue(body(), body().contains("This is the text of national story 1.") && body().contains("font-size:18px"));
        pager.setCurrentItem(1);
        idle(1000);
        assertEquals("Budget: National story 2", headline());
    }

    /**
     * Idles 2000 ms before the tap and 100 ms after it, so whatever the tap posts has run before
     * the test checks.
     */
    private void tap(int id) {
        idle(2000);
        ServerTestSupport.tap(detail, detail.findViewById(id));
        idle(100);
    }

    @Test
    public void fontSizeDialogChangesTheBodySize() {
        tap(R.id.text_size);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.larga_btn).performClick();
        idle(1500);
        assertEquals("28px", SharedPreferenceUtils.getInstance(detail).getStringValue("fontsize", ""));
        assertTrue(body(), body().contains("font-size:28px"));
    }

    @Test
    public void saveAddsTheStoryToSavedNewsAndASecondTapRemovesIt() {
        tap(R.id.btn_save);
        assertEquals(1, new Select().from(MyNews.class).where("news_id = ?", "1001").execute().size());
        ShadowDialog.getLatestDialog().dismiss();
        tap(R.id.btn_save);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        idle(100);
        assertEquals(0, new Select().from(MyNews.class).where("news_id = ?", "1001").execute().size());
    }

    @Test
    public void shareOffersTheStoryLinkAndCommentsOpenItsPage() {
        tap(R.id.news_share);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // %3D is the URL encoding of '=', so the link must encode story=1001.
        assertTrue(text, text.contains("Parliament: National story 1") && text.contains("links.news.example") && text.contains("story%3D1001"));

        tap(R.id.news_comment);
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(FbCommentsActivity.class.getName(), comments.getComponent().getClassName());
        // The comments page URL carries the story's own URL, percent-encoded, as newsurl.
        assertEquals("https://www.news.example/fbcmnt.aspx?newsurl=https%3A%2F%2Fwww.news.example%2Fnews%2F1001", comments.getStringExtra("url"));
    }

    @Test
    public void readAloudSpeaksTheStory() throws Exception {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // onInit is called by hand with SUCCESS. The play button is expected to become visible
        // only after that.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ServerTestSupport.await(() -> detail.findViewById(R.id.btn_play_voice).getVisibility() == android.view.View.VISIBLE);
        tap(R.id.btn_play_voice);
        assertTrue(shadowOf(tts).getLastSpokenText(), shadowOf(tts).getLastSpokenText().contains("This is the text of national story 1."));
    }

    @Test
    public void relatedAndRecommendedStoriesLoadAndOpen() throws Exception {
        // Both lists belong to the current page and must reach 5 items. The first related item
        // must open NotificationNewsDetailActivity titled Related News for story 1002.
        RecyclerView related = current().getView().findViewById(R.id.related_list);
        RecyclerView recommended = current().getView().findViewById(R.id.recommended_list);
        ServerTestSupport.await(() -> related.getAdapter().getItemCount() == 5 && recommended.getAdapter().getItemCount() == 5);
        idle(2000);
        related.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id._item).performClick();
        Intent story = shadowOf(detail).getNextStartedActivity();
        assertEquals(NotificationNewsDetailActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("Related News", story.getStringExtra("TITLE"));
        assertEquals("1002", story.getStringExtra("NEWSID"));
    }
}
