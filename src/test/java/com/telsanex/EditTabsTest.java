/*
 * Exercises the tab editor against the stub server and the home screen's TabLayout. It finds the
 * editor's two list pages by fragment class and presses row buttons through their adapters. It
 * then checks the effects on the home tabs after a RESULT_OK, or on stored Top Stories sections.
 * One test follows a topic from addable to chosen and back. The other checks that a recreated
 * editor still lists and adds sections.
 */
package com.telsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import com.activeandroid.query.Select;
import com.google.android.material.tabs.TabLayout;
import com.telsanex.model.CategaryModel.CategoryModelss;
import com.telsanex.model.TabListModel;
import com.telsanex.model.TabModels;
import com.telsanex.ui.activity.tabview.AllTabFragment;
import com.telsanex.ui.activity.tabview.EditTabActivity;
import com.telsanex.ui.activity.tabview.MyTopicsFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** My Topics and Add Topics change the home tabs and the Top Stories sections. */
@RunWith(RobolectricTestRunner.class)
public class EditTabsTest {
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the list adapter of the first attached fragment of that class, failing with the
     * class name when none exists.
     */
    private static ListAdapter page(EditTabActivity editor, Class<? extends Fragment> kind) {
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) return ((ListView) f.getView().findViewById(R.id.tab_list)).getAdapter();
        }
        throw new AssertionError(kind.getSimpleName());
    }

    /** Opens the editor in edit mode. */
    private static EditTabActivity editor(Intent open) {
        EditTabActivity editor = Robolectric.buildActivity(EditTabActivity.class, open).setup().get();
        // The submit button switches the editor into edit mode.
        editor.findViewById(R.id.btn_submit).performClick();
        idle(100);
        return editor;
    }

    private static void delete(ListAdapter rows, int position) {
        // getView with no convert view and no parent builds a fresh row, so any position works
        // whether or not it is on screen.
        rows.getView(position, null, null).findViewById(R.id.del).performClick();
        idle(100);
    }

    private static List<String> tabs(TabLayout tabs) {
        List<String> names = new ArrayList<>();
        // String.valueOf turns a tab with no text into "null" rather than throwing.
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        return names;
    }

    @Test
    public void addingAndRemovingTopicsChangesTheTabs() throws Exception {
        ServerTestSupport.startServer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment homeTabs = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        TabLayout tabLayout = homeTabs.getView().findViewById(R.id.tab_layout);
        // More than three tabs means the server's tab list has loaded.
        ServerTestSupport.await(() -> tabLayout.getTabCount() > 3);
        // Drops earlier starts so the next started Intent is the editor's.
        shadowOf(home).clearNextStartedActivities();

        homeTabs.getView().findViewById(R.id.add_tab).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("TAB", open.getStringExtra("TYPE"));
        EditTabActivity editor = editor(open);
        ((TabLayout) editor.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 shows the AllTabFragment page of topics not yet chosen.
        idle(100);
        ListAdapter addable = page(editor, AllTabFragment.class);
        assertTrue(addable.getCount() > 0);
        // The topic must not already be a home tab, or the later checks would prove nothing.
        String topic = ((CategoryModelss) addable.getItem(0)).category;
        assertFalse(tabs(tabLayout).contains(topic));
        // On the addable page the del button moves the topic into My Topics.
        delete(addable, 0);
        ((TabLayout) editor.findViewById(R.id.tabLayout)).getTabAt(0).select();
        idle(100);
        ListAdapter chosen = page(editor, MyTopicsFragment.class);
        int row = -1;
        // Records the topic's position in My Topics; the later removal relies on a new editor
        // listing rows in the same order.
        for (int i = 0; i < chosen.getCount(); i++) if (topic.equals(((TabModels) chosen.getItem(i)).cat_name)) row = i;
        assertTrue(row >= 0);
        // A RESULT_OK with no data is enough for the home screen to rebuild its tabs.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, null);
        idle(1500);
        assertTrue(tabs(tabLayout).contains(topic));

        homeTabs.getView().findViewById(R.id.add_tab).performClick();
        Intent again = shadowOf(home).getNextStartedActivity();
        delete(page(editor(again), MyTopicsFragment.class), row);
        shadowOf(home).receiveResult(again, Activity.RESULT_OK, null);
        idle(1500);
        assertFalse(tabs(tabLayout).contains(topic));

        // Top Stories sections are kept apart from the tabs.
        int sections = new Select().from(TabListModel.class).execute().size();
        // The CATTAB type makes the editor work on Top Stories sections, so only TabListModel rows
        // change, not the home tabs.
        EditTabActivity sectionEditor = editor(new Intent(home, EditTabActivity.class).putExtra("TYPE", "CATTAB"));
        delete(page(sectionEditor, AllTabFragment.class), 0);
        // Adding from the AllTab page stores exactly one more section row.
        assertEquals(sections + 1, new Select().from(TabListModel.class).execute().size());
    }

    @Test
    public void turningThePhoneKeepsBothPagesWorking() throws Exception {
        ServerTestSupport.startServer();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The editor needs stored categories, so the test waits for the home screen's load to save
        // some.
        ServerTestSupport.await(() -> !new Select().from(CategoryModelss.class).execute().isEmpty());
        ActivityController<EditTabActivity> screen = Robolectric.buildActivity(EditTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditTabActivity.class).putExtra("TYPE", "CATTAB")).setup();
        // Recreating the activity is how a rotation is simulated; both pages must be rebuilt and
        // wired again.
        screen.recreate();
        idle(100);
        int sections = new Select().from(TabListModel.class).execute().size();
        screen.get().findViewById(R.id.btn_submit).performClick();
        idle(100);
        // After recreation, My Topics lists every stored section.
        assertEquals(sections, page(screen.get(), MyTopicsFragment.class).getCount());
        delete(page(screen.get(), AllTabFragment.class), 0);
        assertEquals(sections + 1, new Select().from(TabListModel.class).execute().size());
    }
}
