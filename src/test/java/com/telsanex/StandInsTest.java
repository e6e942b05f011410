package com.telsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.telsanex.model.CategaryModel.NotificatioIDModels;
import com.telsanex.model.topstoriesmodel.MyNews;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import se.emilsjolander.flipview.FlipView;

/** The replacement logic of the stand-ins that the app's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class StandInsTest {

    @Test
    public void activeAndroidSavesSelectsByParameterAndDeletes() {
        new NotificatioIDModels(312, "Top", "Top Stories").save();
        new NotificatioIDModels(7, "Sport", "Sports").save();
        List<NotificatioIDModels> rows = new Select().from(NotificatioIDModels.class).where("catid = ?", 7).execute();
        assertEquals(1, rows.size());
        assertEquals("Sports", rows.get(0).englishcatname);
        assertEquals(Integer.valueOf(7), rows.get(0).catid);

        NotificatioIDModels row = rows.get(0);
        // Rows read twice are the same row, as list removals of loaded rows need.
        assertEquals(row, new Select().from(NotificatioIDModels.class).where("catid = ?", 7).executeSingle());
        row.englishcatname = "Sport news";
        row.save();
        assertEquals(2, new Select().from(NotificatioIDModels.class).execute().size());
        assertEquals("Sport news", new Select().from(NotificatioIDModels.class).where("catid = ?", 7).executeSingle().englishcatname);

        // A value is bound, never spliced into the SQL.
        assertTrue(new Select().from(NotificatioIDModels.class).where("englishcatname = ?", "x' OR '1'='1").execute().isEmpty());

        new Delete().from(NotificatioIDModels.class).where("catid = ?", 312).execute();
        List<NotificatioIDModels> left = new Select().from(NotificatioIDModels.class).execute();
        assertEquals(1, left.size());
        assertEquals(Integer.valueOf(7), left.get(0).catid);
        // A table that holds no rows yet is made on first use.
        assertTrue(new Select().from(MyNews.class).execute().isEmpty());
    }

    @Test
    public void dynamicLinkCarriesTheStoryAndReadsBack() {
        Uri story = Uri.parse("https://www.news.example/?story=42");
        Task<ShortDynamicLink> task = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(story)
                .setDomainUriPrefix("https://links.news.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.telsanex").setMinimumVersion(1).build())
                .buildShortDynamicLink();
        Uri shortLink = task.getResult().getShortLink();
        assertEquals("links.news.example", shortLink.getHost());
        assertEquals("com.telsanex", shortLink.getQueryParameter("apn"));

        Task<PendingDynamicLinkData> opened = FirebaseDynamicLinks.getInstance().getDynamicLink(new Intent(Intent.ACTION_VIEW, shortLink));
        assertEquals("42", opened.getResult().getLink().getQueryParameter("story"));
        assertNull(FirebaseDynamicLinks.getInstance().getDynamicLink(new Intent()).getResult());
    }

    @Test
    public void flipViewShowsOnePageAndFollowsItsAdapter() {
        List<String> pages = new ArrayList<>(Arrays.asList("one", "two", "three"));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, pages);
        FlipView flip = new FlipView(RuntimeEnvironment.getApplication());
        List<Integer> flipped = new ArrayList<>();
        flip.setOnFlipListener((v, position, id) -> flipped.add(position));
        flip.setAdapter(adapter);
        assertEquals(3, flip.getPageCount());
        assertEquals(1, flip.getChildCount());
        assertEquals("one", ((TextView) flip.getChildAt(0)).getText().toString());

        flip.smoothFlipTo(2);
        assertEquals("three", ((TextView) flip.getChildAt(0)).getText().toString());
        assertEquals(Arrays.asList(2), flipped);

        adapter.add("four");
        assertEquals(4, flip.getPageCount());
        adapter.remove("three");
        adapter.remove("four");
        assertEquals("two", ((TextView) flip.getChildAt(0)).getText().toString());
    }
}
