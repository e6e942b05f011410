/*
 * Shows the news categories as swipeable tabs. The screen starts with one null entry, which the
 * adapter turns into a LoadingFragment titled "loading...", and then waits on
 * HomeFragmentViewModel. A published tab list replaces tabModelList, and settabcall prepends the
 * fixed tabs and hands the list to the adapter. The value "INTERNET_ERROR" swaps in the error
 * view, whose click asks the ViewModel to load again. Returning from EditTabActivity reloads the
 * tabs from the local table. The adapter keeps its own list reference, so a change to tabModelList
 * reaches the pager only through the constructor or setdata.
 */
package com.telsanex.ui.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.activeandroid.query.Select;
import com.google.android.material.tabs.TabLayout;
import com.telsanex.R;
import com.telsanex.model.TabModels;
import com.telsanex.ui.activity.tabview.EditTabActivity;
import com.telsanex.util.BasicFragment;
import com.telsanex.util.EventListener;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends BasicFragment implements EventListener {
    private TabLayout tabLayout;
    ViewPager viewPager;
    ViewGroup parent;
    private CollectionPagerAdapter collectionPagerAdapter;
    private List<TabModels> tabModelList = new ArrayList<>();
    private HomeFragmentViewModel homeFragmentViewModel;
    private LinearLayout interneterror;
    private RelativeLayout tabview;
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. Any result, a cancel included, rereads all TabModels rows
     * and rebuilds the tabs. The fresh list matters because settabcall inserts into whatever list
     * it is given.
     */
    ActivityResultLauncher<Intent> editActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    tabModelList = new ArrayList<>();
                    tabModelList = new Select().from(TabModels.class).execute();
                    settabcall();

                }
            });

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the ViewModel to this fragment, and its constructor
        // already calls apicall, so loading starts here.
        homeFragmentViewModel = new ViewModelProvider(this).get(HomeFragmentViewModel.class);
        View v = inflater.inflate(R.layout.fragment_home, parent, false);
        this.parent = parent;
        tabLayout = (TabLayout) v.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) v.findViewById(R.id.pager);
        // The adapter receives the same list object as the field, which is why the null added in
        // setdata shows up as the loading page.
        collectionPagerAdapter = new CollectionPagerAdapter(getChildFragmentManager(), tabModelList);
        ImageView addTab = (ImageView) v.findViewById(R.id.add_tab);

        viewPager.setAdapter(collectionPagerAdapter);
        // setupWithViewPager takes the tab titles from getPageTitle and rebuilds the tabs whenever
        // the adapter reports a change.
        tabLayout.setupWithViewPager(viewPager);
        addTab.setVisibility(View.VISIBLE);
        tabview = (RelativeLayout) v.findViewById(R.id.tab_view);
        interneterror = (LinearLayout) v.findViewById(R.id.internet_error);
        ViewStub stub = (ViewStub) v.findViewById(R.id.intenet_error_view);
        stub.setLayoutResource(R.layout.item_internet);

        // Opens the tab editor with TYPE "TAB"; the result callback registered above rebuilds the
        // tabs when the editor returns.
        addTab.setOnClickListener(view -> {
            Intent intentupdate = new Intent(getLifecycleActivity(), EditTabActivity.class);
            intentupdate.putExtra("TYPE", "TAB");
            editActivityResultLauncher.launch(intentupdate);
        });
        setdata();
        // Hides the error, shows the tabs again and repeats the load; the outcome arrives through
        // the observers registered in setdata.
        interneterror.setOnClickListener(view -> {
            interneterror.setVisibility(View.GONE);
            tabview.setVisibility(View.VISIBLE);
            tabModelList.add(null);
            collectionPagerAdapter.notifyDataSetChanged();
            homeFragmentViewModel.apicall();
        });
        return v;
    }

    private void setdata() {
        // Placeholder entry: getItem maps null to LoadingFragment, and getPageTitle maps it to
        // "loading...".
        tabModelList.add(null);
        collectionPagerAdapter.notifyDataSetChanged();
        // LiveData hands a new observer the latest value once the fragment is started. Tabs set
        // synchronously from the local table in the ViewModel's constructor are therefore still
        // delivered here. Copying them into a new list keeps settabcall's inserts out of the list
        // the ViewModel published.
        homeFragmentViewModel.getTabMutableLiveData().observe(this, tabModels -> {
            tabModelList = new ArrayList<>();
            tabModelList.addAll(tabModels);
            settabcall();


        });
        // Only "INTERNET_ERROR" is handled; any other value, such as "ERROR", leaves the current
        // pages as they are.
        homeFragmentViewModel.getStringMutableLiveData().observe(this, s -> {
            if (s.equals("INTERNET_ERROR")) {
                tabModelList = new ArrayList<>();
                interneterror.setVisibility(View.VISIBLE);
                tabview.setVisibility(View.GONE);
            }

        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The null placeholder has no descrips, so nothing is reported for it; an empty
                // list skips the lookup entirely.
                if (tabModelList != null && tabModelList.size() != 0) {
                    if (tabModelList.get(tab.getPosition()) != null) {
                        // A NullPointerException raised while reporting is printed, and the tab
                        // selection goes on.
                        try {
                            FirebaseHelper.clickopenscreen(getContext(), "Top Navigation Menu",
                                    tabModelList.get(tab.getPosition()).descrips,
                                    tabModelList.get(tab.getPosition()).descrips, "Navigation_Menu");
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Pager adapter that builds one fragment for each entry of the list it holds and picks the
     * kind of fragment from the entry.
     */
    public static class CollectionPagerAdapter extends FragmentStatePagerAdapter {
        private List<TabModels> tabModelList;
        Fragment fragment;

        public CollectionPagerAdapter(FragmentManager fm, List<TabModels> tabModelList) {

            // With this behaviour only the visible page is resumed; the neighbouring pages the
            // pager keeps stay merely started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.tabModelList = tabModelList;

        }

        /**
         * The checks run in order. An entry whose mob_type is "MY CITY" becomes a MyCityFragment
         * whatever its cat_id. cat_id "312", the Top Stories tab that settabcall inserts, becomes
         * a TopFragment, and everything else becomes an ObjectFragment. Every page except the
         * placeholder gets the same four arguments: object, catid, catname and englishcatname.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            if (tabModelList.get(position) == null) {
                fragment = new LoadingFragment();
                fragment.setArguments(args);

            } else if (tabModelList.get(position).mob_type.equals("MY CITY")) {

                fragment = new MyCityFragment();
                args.putString("object", tabModelList.get(position).cat_url);
                args.putString("catid", tabModelList.get(position).cat_id);
                args.putString("catname", tabModelList.get(position).cat_name);
                args.putString("englishcatname", tabModelList.get(position).descrips);
                fragment.setArguments(args);

            } else if (tabModelList.get(position).cat_id.equals("312")) {
                fragment = new TopFragment();
                args.putString("object", tabModelList.get(position).cat_url);
                args.putString("catid", tabModelList.get(position).cat_id);
                args.putString("catname", tabModelList.get(position).cat_name);
                args.putString("englishcatname", tabModelList.get(position).descrips);
                fragment.setArguments(args);
            } else {
                fragment = new ObjectFragment();
                // These ids, "315" being the Live Blog tab from settabcall, keep their own
                // cat_url. Any other id gets a URL built from the fixed prefix, the id and the
                // suffix "1.json.gz", so cat_id "45" ends in "category451.json.gz".
                if (tabModelList.get(position).cat_id.equals("315") || tabModelList.get(position).cat_id.equals("-2")
                        || tabModelList.get(position).cat_id.equals("-3") || tabModelList.get(position).cat_id.equals("-4")
                        || tabModelList.get(position).cat_id.equals("-7")) {

                    args.putString("object", tabModelList.get(position).cat_url);
                } else {
                    args.putString("object", "https://api.dailynews.example/category_json_gz/category" + tabModelList.get(position).cat_id + "1.json.gz");
                }
                args.putString("catid", tabModelList.get(position).cat_id);
                args.putString("catname", tabModelList.get(position).cat_name);
                args.putString("englishcatname", tabModelList.get(position).descrips);
                fragment.setArguments(args);
            }

            return fragment;

        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager discard every page on notifyDataSetChanged
            // and call getItem again. A replaced list needs this, because each fragment's
            // arguments are fixed when the fragment is created.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Counts the placeholder too, so the initial list holding one null shows one loading
            // page.
            return tabModelList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (tabModelList.get(position) == null)
                return "loading...";
            else
                return tabModelList.get(position).cat_name;
        }

        /**
         * Swaps in the new list reference and refreshes; later changes the caller makes to that
         * same list show up on the next refresh.
         */
        public void setdata(List<TabModels> tabModelList) {
            this.tabModelList = tabModelList;
            notifyDataSetChanged();
        }
    }


    /**
     * Called through EventListener; it only rebuilds the pages from the current list, and does
     * nothing if the view has not been created yet.
     */
    @Override
    public void sendDataToActivity(String value) {
        if (collectionPagerAdapter != null)
            collectionPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts Top Stories at index 0, and Live Blog at index 2 when the preference "Live_blog" is
     * "y". With no fetched tabs the size is 1, so Live Blog goes at the end instead. Each
     * call inserts again, so both callers replace tabModelList with a fresh list first.
     */
    private void settabcall() {
        // Example with fetched tabs A, B, C and "Live_blog" set to "y": the list becomes Top
        // Stories, A, B, C, and Live Blog then goes to index 2, giving Top Stories, A, Live Blog,
        // B, C.
        TabModels tabModels4 = new TabModels("312", "मुख्य समाचार", "Top Stories", "https://api.dailynews.example/category_json_gz/category3121.json.gz", "Top Stories");
        tabModelList.add(0, tabModels4);
        if (SharedPreferenceUtils.getInstance(getContext()).getStringValue("Live_blog", "n").equals("y")) {
            TabModels tabModels5 = new TabModels("315", "Live Blog", "Live Blog", "https://api.dailynews.example/category_json_gz/toponeliveblog.json.gz", "Live Blog");
            tabModelList.add(Math.min(2, tabModelList.size()), tabModels5);
        }
        collectionPagerAdapter.setdata(tabModelList);

        // Runs after setdata because the tab layout rebuilds its tabs on the adapter change, which
        // would drop any custom views set before it. On Android 6.0 and earlier each tab gets a
        // view inflated from custom_tab without attaching it to parent.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TextView tv = (TextView) LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.custom_tab, parent, false);

                Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(tv);

            }

        }
    }
}
