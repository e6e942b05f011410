/*
 * Walks the TV section from the channel tabs to the video player screen. It taps the home screen's
 * TV button and waits for the tabs the server supplies, with "Headlines" first. It then taps the
 * first video row and checks that the intent carries position 0. Next it builds TvVideoActivity
 * from that same intent and checks which stream each row's player was given. It ends by tapping
 * save, share and comment on the second video.
 */
package com.telsanex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.activeandroid.query.Select;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.telsanex.model.topstoriesmodel.MyNews;
import com.telsanex.ui.activity.FbCommentsActivity;
import com.telsanex.ui.activity.tvvideo.TvVideoActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** TV channels, a channel's videos, and the player screen. */
@RunWith(RobolectricTestRunner.class)
public class TvTest {
    /**
     * Moves the main looper's clock ahead by the given time, so delayed messages posted up to then
     * run.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The stream the player of the row at position was given. */
    private static String playing(RecyclerView videos, int position) {
        // The player view is added as a child of the row's media container, so the loop looks for
        // it among the children. It returns null when that row has no player.
        ViewGroup container = videos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mediaContainer);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof PlayerView) {
                return ((PlayerView) container.getChildAt(i)).getPlayer().getCurrentMediaItem().playbackProperties.uri.toString();
            }
        }
        return null;
    }

    @Test
    public void channelsVideosAndThePlayer() throws Exception {
        ServerTestSupport.startServer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_btn).performClick();
        idle(1500);
        Fragment tv = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        TabLayout tabs = tv.getView().findViewById(R.id.tab_layout);
        // The tab check passes only once the server's channels have replaced any initial tab set.
        ServerTestSupport.await(() -> tabs.getTabCount() > 1 && "Headlines".equals(String.valueOf(tabs.getTabAt(0).getText())));

        RecyclerView list = home.findViewById(R.id.news_recycler);
        // The clock is advanced on each poll, so the list's delayed loading can progress. Row 0
        // must also be bound before it can be tapped.
        ServerTestSupport.await(() -> { idle(600); return list.getAdapter().getItemCount() >= 5 && list.findViewHolderForAdapterPosition(0) != null; });
        idle(2000);
        // Clears earlier starts, so the next recorded intent is the one from the row tap.
        shadowOf(home).clearNextStartedActivities();
        ServerTestSupport.tap(home, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_headline));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(TvVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra("POSITION", -1));

        // Builds the player screen from the recorded intent, so it opens at the position the list
        // passed.
        TvVideoActivity player = Robolectric.buildActivity(TvVideoActivity.class, open).setup().get();
        RecyclerView videos = player.findViewById(R.id.exoPlayerRecyclerView);
        idle(1000);
        assertEquals("https://video.news.example/headlines/1/master.m3u8", playing(videos, 0));
        // Tapping row 1's media container moves playback there, so row 1's player must now hold
        // the second stream.
        videos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mediaContainer).performClick();
        idle(100);
        assertEquals("https://video.news.example/headlines/2/master.m3u8", playing(videos, 1));

        // The waits between taps let each button's delayed work finish before the next click.
        idle(2000);
        videos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_save).performClick();
        // Saving writes a MyNews row keyed "headlines2", the channel name with the video number
        // appended. The count must be exactly one.
        assertEquals(1, new Select().from(MyNews.class).where("news_id = ?", "headlines2").execute().size());
        idle(2000);
        videos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser, and the text checked is in the intent wrapped in its
        // EXTRA_INTENT.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT).contains("Headlines video 2"));
        idle(2000);
        videos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_comment).performClick();
        assertEquals(FbCommentsActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }
}
