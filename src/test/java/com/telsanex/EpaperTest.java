/*
 * Walks the e-paper section from the home screen against the stub server. It lists editions for a
 * picked date, then taps Read on the first edition three times under different states: signed out,
 * signed in but unpaid, then paid. The paid tap opens the reader, where the page and clip counts
 * come from the server. The paid state is set directly on the application, not through the server.
 */
package com.telsanex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.telsanex.model.epapermodel.VerifyModel;
import com.telsanex.ui.activity.authentication.SignInActivity;
import com.telsanex.ui.activity.epaper.EpaperReadViewActivity;
import com.telsanex.ui.activity.epaper.epaperpay.SubscribeActivity;
import com.telsanex.ui.home.ObjectFragment;
import com.telsanex.util.MyApplication;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** E-paper editions by date, the subscription gate, and reading an edition's pages. */
@RunWith(RobolectricTestRunner.class)
public class EpaperTest {
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The tabs' pager keeps neighbour pages attached, so the visible page is the one that is both
     * visible and has the user-visible hint.
     */
    private static RecyclerView editions(Fragment epaper) {
        for (Fragment page : epaper.getChildFragmentManager().getFragments()) {
            if (page instanceof ObjectFragment && page.isVisible() && page.getUserVisibleHint()) return page.getView().findViewById(R.id.news_recycler);
        }
        throw new AssertionError("no editions page");
    }

    /** Taps Read on the first edition of the grid. */
    private static void read(Fragment epaper) throws InterruptedException {
        RecyclerView grid = editions(epaper);
        // Three editions and a bound first row must both be ready before the button can be found.
        ServerTestSupport.await(() -> grid.getAdapter().getItemCount() == 3 && grid.findViewHolderForAdapterPosition(0) != null);
        idle(2000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_read).performClick();
    }

    @Test
    public void editionsByDateAndTheSubscriptionGate() throws Exception {
        ServerTestSupport.startServer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.epaper_btn).performClick();
        idle(1500);
        Fragment epaper = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        TabLayout tabs = epaper.getView().findViewById(R.id.tab_layout);
        // Two edition tabs with the second titled "State edition" mark that the server's list has
        // loaded.
        ServerTestSupport.await(() -> tabs.getTabCount() == 2 && "State edition".equals(String.valueOf(tabs.getTabAt(1).getText())));

        // An earlier date lists that date's editions.
        home.findViewById(R.id.time_btn).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so the month argument 11 shows up as 12 in the label.
        picker.updateDate(2026, 11, 16);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // The chosen date is shown as year-month-day with zero padding.
        assertEquals("2026-12-16", ((TextView) home.findViewById(R.id.time_img)).getText().toString());
        ServerTestSupport.await(() -> tabs.getTabCount() == 2);

        // Without sign-in the edition asks to sign in; signed in but unpaid it opens the plans.
        shadowOf(home).clearNextStartedActivities();
        read(epaper);
        // Signed out, Read starts the sign-in screen rather than the edition.
        assertEquals(SignInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ServerTestSupport.signIn("paper@news.example");
        read(epaper);
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda hand back the Intent it polled, since it cannot
        // assign a local variable.
        ServerTestSupport.await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(SubscribeActivity.class.getName(), next[0].getComponent().getClassName());

        // Paid, as only a test can make it: the edition opens on its pages.
        VerifyModel paid = new VerifyModel();
        // A successful verification whose end date lies a year past its today date counts as an
        // active subscription.
        paid.setSuccess(true);
        paid.setTodaydate("2026-12-17T10:00:00+0530");
        paid.setEnd_date("2027-12-17T10:00:00+0530");
        MyApplication.getInstance().setVerifyModelList(Collections.singletonList(paid));
        read(epaper);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(EpaperReadViewActivity.class.getName(), open.getComponent().getClassName());
        // The reader gets the edition's id and the picked date with a midnight time.
        assertEquals("101", open.getStringExtra("ID"));
        assertEquals("2026-12-16T00:00:00", open.getStringExtra("DATE"));

        EpaperReadViewActivity reader = Robolectric.buildActivity(EpaperReadViewActivity.class, open).setup().get();
        ViewPager pages = reader.findViewById(R.id.epaper_pager);
        // The pager holds one page per page of the edition, five in the stub data.
        ServerTestSupport.await(() -> pages.getAdapter().getCount() == 5);
        // The clips button opens the clip list, which loads three clips.
        reader.findViewById(R.id.btn_clips).performClick();
        RecyclerView clips = reader.findViewById(R.id.clip_list);
        ServerTestSupport.await(() -> clips.getAdapter().getItemCount() == 3);
    }
}
