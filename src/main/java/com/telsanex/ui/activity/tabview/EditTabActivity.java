/*
 * Hosts two pages, My Topics and Add Topics, in a ViewPager linked to a TabLayout. It also owns
 * the toolbar button that switches the pages between view mode and edit mode. The button's text is
 * the mode: each tap flips it between the Edit and Done strings with a matching icon and then
 * notifies the pager adapter, and the list adapters read that text whenever they draw rows. The
 * TYPE extra from the launching intent is passed on to the pages.
 */
package com.telsanex.ui.activity.tabview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telsanex.R;
import com.telsanex.util.BaseActivity;

public class EditTabActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    /**
     * The View pager.
     */
    private ViewPager viewPager;
    private TextView btnsubmit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final TabLayout tabLayout = findViewById(R.id.tabLayout);
        btnsubmit = findViewById(R.id.btn_submit);
        ImageView btn_back = findViewById(R.id.btn_back);

        /**
         * initial add the tabs
         */
        tabLayout.addTab(tabLayout.newTab().setText("My Topics"));
        tabLayout.addTab(tabLayout.newTab().setText("Add Topics"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));
        final float scale = getResources().getDisplayMetrics().density;
        // The indicator height is 3 dp turned into pixels: at density 2.0 it is 6 px, and the cast
        // drops any fraction.
        int dpAsPixels = (int) (scale * 3.0f);
        tabLayout.setSelectedTabIndicatorHeight(dpAsPixels);
        //set tab selected and unselected tab colors
        tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#b71c1c"));

        /**
         *find the viwpager and set the adapter
         */
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The pager gets the tab count (2 here), the shared button and the list type, so it has to
        // be built after the tabs are added.
        final Pager adapter = new Pager(this.getSupportFragmentManager(), tabLayout.getTabCount(), btnsubmit, getIntent().getStringExtra("TYPE"));
        viewPager.setAdapter(adapter);
        /**
         * add tab selectionlestner
         */
        tabLayout.setOnTabSelectedListener(this);
        // Tab taps move the pager through onTabSelected, and swipes move the tab through this
        // listener, which keeps the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The first tab is selected after the listener is attached, so the pager is also moved to
        // page 0.
        tabLayout.getTabAt(0).select();

        /**
         * set the top title Editbutton
         */
        btnsubmit.setText(getResources().getString(R.string.Edit));
        btnsubmit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit, 0);
        // The screen opens in view mode, with the button showing Edit.
        viewPager.getAdapter().notifyDataSetChanged();

        btnsubmit.setOnClickListener(v -> {
            if (btnsubmit.getText().equals(getResources().getString(R.string.Edit))) {
                btnsubmit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0);
                btnsubmit.setText(getResources().getString(R.string.Done));
            } else {
                btnsubmit.setText(getResources().getString(R.string.Edit));
                btnsubmit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit, 0);
            }
            viewPager.getAdapter().notifyDataSetChanged();
        });


        btn_back.setOnClickListener(v -> finish());
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_edit_tab;
    }
}
