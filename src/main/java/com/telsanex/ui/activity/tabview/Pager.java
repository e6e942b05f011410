package com.telsanex.ui.activity.tabview;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The two pages of the topics screen: "My Topics" and "Add Topics". Every change rebuilds the
 * pages, so they follow the Edit/Done button and each other's changes.
 */
public class Pager extends FragmentStatePagerAdapter {
    private final int tabCount;
    private final TextView btnsubmit;
    private final String type;

    public Pager(FragmentManager fm, int tabCount, TextView btnsubmit, String type) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.tabCount = tabCount;
        this.btnsubmit = btnsubmit;
        this.type = type;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new MyTopicsFragment(btnsubmit, type) : new AllTabFragment(btnsubmit, type);
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
