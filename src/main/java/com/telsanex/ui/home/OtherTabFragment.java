/*
 * Hosts a tab strip and ViewPager for one category, chosen by the "catid" argument. "-2" shows TV
 * sub-channels, "-3" photo tabs, "-4" notification categories and "-7" e-paper editions; any other
 * id shows a subcategory list, which for "-8" is filled from briefs. Each special category starts
 * its adapter with one null entry, shown as a "loading..." page. The ViewModel's LiveData
 * observers in setdata then replace it with the fetched list, or with a one-item "INTERNET" list
 * on failure. Child pages ask for a retry through the "requestKey" fragment result, which adds the
 * loading entry back and fetches again. Notification tabs are rebuilt from the local database plus
 * fixed entries, both at start and after the settings screen returns.
 */
package com.telsanex.ui.home;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.android.material.tabs.TabLayout;
import com.telsanex.HomeActivity;
import com.telsanex.R;
import com.telsanex.model.BriefsTab;
import com.telsanex.model.CategaryModel.NotificatioIDModels;
import com.telsanex.model.CategaryModel.SubcategoryModel;
import com.telsanex.model.Tvmodel.Subchannelid;
import com.telsanex.model.epapermodel.EpaperTabModel;
import com.telsanex.model.photomodel.Phototab;
import com.telsanex.ui.activity.NotificationSettingActivity;
import com.telsanex.util.BasicFragment;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Only the adapter that matches catid is created in provideYourFragmentView, so the other four
 * adapter fields stay null for this instance.
 */
public class OtherTabFragment extends BasicFragment {


    /**
     * Starts every fetch and exposes one LiveData per category plus an error LiveData; setdata
     * observes all of them.
     */
    private OtherTabFragmentViewModel otherTabFragmentViewModel;
    private OtherPagerAdapter otherPagerAdapter;
    private NotificationPagerAdapter notificationPagerAdapter;
    private TVPagerAdapter tvPagerAdapter;
    private PhotoPagerAdapter photoPagerAdapter;
    private EpaperPagerAdapter epaperPagerAdapter;
    /**
     * Container passed to provideYourFragmentView, kept as the inflate root (attachToRoot false)
     * for custom tab views inflated later.
     */
    public ViewGroup parent;
    /**
     * Starts as the "object" argument list; the observers swap in new lists, and the default
     * tab-analytics branch reads it by tab position.
     */
    private List<SubcategoryModel> tabModelList = new ArrayList<>();
    /**
     * The TV, photo, notification and e-paper lists below each receive a null entry that stands
     * for the loading tab until real data replaces the list.
     */
    private List<Subchannelid> subtabtvModelList = new ArrayList<>();
    private List<Phototab> tabphotoModelList = new ArrayList<>();
    private List<BriefsTab> tabbriefModelList = new ArrayList<>();
    private List<NotificatioIDModels> notificatioIDModels = new ArrayList<>();
    private List<EpaperTabModel> tabepaperModelList = new ArrayList<>();
    private ProgressBar loaderprogress;
    private TabLayout tabLayout;
    /**
     * Copy of the "catid" argument; the tab-selected listener switches on it to pick its analytics
     * call.
     */
    public String catid;
    private ImageView addtab;
    /**
     * "latest" until a date is picked, then "year-month-day" without zero padding;
     * EpaperPagerAdapter copies the current value into every page it builds.
     */
    private String epapertype = "latest";
    /**
     * A new dialog is created on each date pick; either the e-paper observer or the error observer
     * dismisses it.
     */
    ProgressDialog progress;
    /**
     * 0 means no date has been picked yet, so the next picker opening seeds day, month and year
     * from today.
     */
    int day = 0;
    /**
     * month is 0-based when seeded from Calendar and 1-based after a pick, because the date
     * callback stores month + 1.
     */
    int month, year;

    @Nullable
    @Override
    public View provideYourFragmentView(LayoutInflater inflater, @Nullable ViewGroup parent, Bundle savedInstanceState) {
        // The arguments must hold a serializable list under "object" and a string under "catid"; a
        // missing "catid" throws when equals is called on it below.
        Bundle bundle = this.getArguments();
        this.parent = parent;
        ViewPager primaryTabViewPager;
        tabModelList = (List<SubcategoryModel>) bundle.getSerializable("object");
        otherTabFragmentViewModel = new OtherTabFragmentViewModel(tabModelList, bundle.getString("catid"));
        // The instance built above is passed as the factory; get returns the ViewModel stored for
        // this fragment and creates it through that factory only if none exists yet.
        otherTabFragmentViewModel = new ViewModelProvider(this, otherTabFragmentViewModel).get(OtherTabFragmentViewModel.class);
        // Results arrive through LiveData observed in setdata; LiveData hands its latest value to
        // an observer added later, so data posted before setdata runs is still delivered.
        otherTabFragmentViewModel.apicall(tabModelList, bundle.getString("catid"));
        View view = inflater.inflate(R.layout.fragment_home, parent, false);
        tabLayout = view.findViewById(R.id.tab_layout);

        loaderprogress = view.findViewById(R.id.loader_progress);
        // Briefs ("-8") show the spinner from the start; the briefs observer and the briefs error
        // branch hide it.
        if (bundle.getString("catid").equals("-8")) loaderprogress.setVisibility(View.VISIBLE);
        addtab = view.findViewById(R.id.add_tab);
        tabLayout.setPadding(0, 0, 0, 0);

        primaryTabViewPager = view.findViewById(R.id.pager);
        catid = bundle.getString("catid");

        // Each special branch binds the adapter and the TabLayout to the same list, adds one null,
        // and notifies, so the strip shows a single "loading..." tab until the observer swaps the
        // list.
        switch (bundle.getString("catid")) {
            case "-2":
                primaryTabViewPager.setAdapter(tvPagerAdapter = new TVPagerAdapter(getChildFragmentManager(), subtabtvModelList));
                tabLayout.setupWithViewPager(primaryTabViewPager);
                subtabtvModelList.add(null);
                tvPagerAdapter.notifyDataSetChanged();
                break;
            case "-3":
                primaryTabViewPager.setAdapter(photoPagerAdapter = new PhotoPagerAdapter(getChildFragmentManager(), tabphotoModelList));
                tabLayout.setupWithViewPager(primaryTabViewPager);
                tabphotoModelList.add(null);
                photoPagerAdapter.notifyDataSetChanged();
                break;
            case "-4":
                // The notification strip gets a white indicator, 120 px of right padding and the
                // visible add-tab image; the settings result callback applies the same styling
                // again.
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_white));
                tabLayout.setPadding(0, 0, 120, 0);

                addtab.setVisibility(View.VISIBLE);
                primaryTabViewPager.setAdapter(notificationPagerAdapter = new NotificationPagerAdapter(getChildFragmentManager(), notificatioIDModels));
                tabLayout.setupWithViewPager(primaryTabViewPager);
                notificatioIDModels.add(null);
                notificationPagerAdapter.notifyDataSetChanged();

                // Stored rows with catid 312 are deleted before all remaining rows are read, so
                // the Top Story entry added below appears only once.
                new Delete().from(NotificatioIDModels.class).where("catid = ?", 312).execute();
                // This replaces the field with a fresh query result; the adapter still holds the
                // list that got the null, until setdata below gives it the new one.
                notificatioIDModels = (List<NotificatioIDModels>) new Select().from(NotificatioIDModels.class).execute();

                // Runs the rebuild 100 ms later on the main looper, which is the thread this
                // method runs on.
                new Handler().postDelayed(() -> {
                    // The size check keeps get from running on an empty list; a trailing null
                    // placeholder is dropped if present.
                    if (notificatioIDModels.size() != 0)
                        if (notificatioIDModels.get(notificatioIDModels.size() - 1) == null)
                            notificatioIDModels.remove(notificatioIDModels.size() - 1);

                    // Each fixed entry is inserted at index 0, so the last insert ends up first.
                    // The final order is All, then the city (if set), then Top Story, then the
                    // stored rows; for example, two stored rows and a city give five tabs.
                    NotificatioIDModels notificatioIDModels2 = new NotificatioIDModels();
                    notificatioIDModels2.catid = 312;
                    notificatioIDModels2.catname = "मुख्य समाचार";
                    notificatioIDModels2.englishcatname = "Top Story";
                    notificatioIDModels.add(0, notificatioIDModels2);
                    NotificatioIDModels notificatioIDModels1 = new NotificatioIDModels();
                    // The two different defaults make this true only when a stored value exists
                    // that is neither the string "null" nor "PERMISSION_GRANTED"; the city entry
                    // gets catid -4 and no English name.
                    if (!SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("notification_city", "null").equals("null") && !SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("notification_city", "PERMISSION_GRANTED").equals("PERMISSION_GRANTED")) {
                        notificatioIDModels1.catname = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("notification_city", "null");
                        notificatioIDModels1.catid = -4;
                        notificatioIDModels.add(0, notificatioIDModels1);
                    }
                    NotificatioIDModels model = new NotificatioIDModels();
                    model.catid = 0;
                    model.catname = "All";
                    model.englishcatname = "All";
                    notificatioIDModels.add(0, model);


                    // setdata calls notifyDataSetChanged, so the TabLayout rebuilds one tab per
                    // list entry before the loop below reads notificatioIDModels by the same
                    // index.
                    notificationPagerAdapter.setdata(notificatioIDModels);


                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        // Skips inflating custom tabs if the fragment has lost its activity during
                        // the 100 ms delay.
                        if (getLifecycleActivity() != null) {
                            View tab = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.custom_tab_noti, parent, false);
                            TextView tabTextView = tab.findViewById(R.id.text1);
                            tabTextView.setText(notificatioIDModels.get(i).catname);

                            Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(tab);
                        }
                    }
                }, 100);
                break;
            case "-7":
                // The e-paper adapter is an inner class, so each page it builds picks up the
                // current epapertype.
                primaryTabViewPager.setAdapter(epaperPagerAdapter = new EpaperPagerAdapter(getChildFragmentManager(), tabepaperModelList));
                tabLayout.setupWithViewPager(primaryTabViewPager);
                tabepaperModelList.add(null);
                epaperPagerAdapter.notifyDataSetChanged();
                break;
            default:
                // No placeholder is used here; tabs come straight from the argument list until the
                // ViewModel's tab LiveData replaces it.
                primaryTabViewPager.setAdapter(otherPagerAdapter = new OtherPagerAdapter(getChildFragmentManager(), tabModelList));
                tabLayout.setupWithViewPager(primaryTabViewPager);

                break;
        }

        // setdata needs tabLayout and the adapter built above, so it runs after the switch.
        setdata();
        // The settings screen is opened through the launcher, whose callback rebuilds the
        // notification tabs whatever result comes back.
        addtab.setOnClickListener(v -> {
            Intent intent = new Intent(getLifecycleActivity(), NotificationSettingActivity.class);
            intent.putExtra("TYPE", "setting");
            notifcationActivityResultLauncher.launch(intent);
        });
        // timebtn is static on HomeActivity, so only the e-paper fragment ("-7"), which has the
        // e-paper adapter, takes its date picks; other tabs created later leave them to it.
        if (catid.equals("-7")) HomeActivity.timebtn.setOnClickListener(v -> {
            // DatePickerDialog reports month 0-based. Picking day 5 of the third month gives month
            // 2, so this.month becomes 3 and epapertype becomes "year-3-5".
            final DatePickerDialog.OnDateSetListener dateCallback = (view1, year, month, dayOfMonth) -> {
                // The non-cancelable dialog stays up until the e-paper observer or the error
                // observer dismisses it.
                progress = new ProgressDialog(getLifecycleActivity());
                progress.setTitle("Loading");
                progress.setMessage("Wait while loading...");
                progress.setCancelable(false);
                progress.show();
                this.year = year;
                day = dayOfMonth;
                this.month = month + 1;

                epapertype = year + "-" + (month + 1) + "-" + dayOfMonth;
                HomeActivity.timetext.setText(epapertype);
                // Refetches the e-paper tabs for the picked date; the observer then calls setdata,
                // which recreates the pages with the new epapertype.
                otherTabFragmentViewModel.apitabepapercall(year + "-" + (month + 1) + "-" + dayOfMonth);

                FirebaseHelper.clickopenscreendate(getLifecycleActivity(), "E-Paper", "Date Change", epapertype, "E-Paper Screen", "epaper_date_change");

            };
            Calendar calendar = Calendar.getInstance();
            // Only the first opening seeds from today; later openings reuse the last picked
            // values.
            if (day == 0) {
                day = calendar.get(Calendar.DAY_OF_MONTH);
                month = calendar.get(Calendar.MONTH);
                year = calendar.get(Calendar.YEAR);
            }

            DatePickerDialog datePickerDialog = new DatePickerDialog(getLifecycleActivity(), dateCallback, year, month, day);
            // With a device zone id of Asia/Kolkata or Asia/Calcutta, the latest selectable date
            // is now; any other zone gets 86,400,000 ms (24 hours) more.
            if (calendar.getTimeZone().getID().toLowerCase().equals("asia/kolkata") || calendar.getTimeZone().getID().toLowerCase().equals("asia/calcutta")) {
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            } else {
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 86400000L);

            }
            // After a pick the label no longer equals the Today string, so the picker is moved to
            // the stored date, with the 1-based month converted back to 0-based.
            if (!HomeActivity.timetext.getText().toString().equals(requireContext().getResources().getString(R.string.Today)))
                datePickerDialog.updateDate(year, month - 1, day);

            datePickerDialog.show();

        });

        return view;
    }

    /**
     * Registers every listener and observer with this fragment as owner, so each stops when the
     * fragment is destroyed; it is called once from provideYourFragmentView.
     */
    private void setdata() {

        // Child pages post a string under "bundleKey"; the handled values match the "object"
        // strings the adapters give InternetFragment, plus "-8" from the briefs error tab.
        getChildFragmentManager().setFragmentResultListener("requestKey", this, (requestKey, bundle1) -> {
            String result = bundle1.getString("bundleKey");
            if (result != null) {
                switch (result) {
                    case "-8":
                        loaderprogress.setVisibility(View.VISIBLE);
                        // An empty list clears every briefs page while the spinner shows; the
                        // briefs observer or the error observer fills it again.
                        otherPagerAdapter.setdata(tabModelList = new ArrayList<>());
                        otherTabFragmentViewModel.apitabbriefscall();
                        break;
                    case "TV":
                        // Each retry adds the null placeholder to the list the adapter holds, so a
                        // "loading..." tab shows until the refetch posts a new list.
                        subtabtvModelList.add(null);
                        tvPagerAdapter.notifyDataSetChanged();
                        otherTabFragmentViewModel.apitabTvcall();

                        break;
                    case "PHOTO":
                        tabphotoModelList.add(null);
                        photoPagerAdapter.notifyDataSetChanged();
                        otherTabFragmentViewModel.apitabphotocall();

                        break;
                    case "EPAPER":
                        tabepaperModelList.add(null);
                        epaperPagerAdapter.notifyDataSetChanged();
                        Log.d("fdfffffff", "apitabepapercall: 2222");
                        // An e-paper retry puts the label back to the Today string and asks for
                        // "latest" again.
                        HomeActivity.timetext.setText(requireContext().getResources().getString(R.string.Today));
                        otherTabFragmentViewModel.apitabepapercall("latest");
                        break;
                }
            }
        });
        // Rebuilds the briefs tabs from scratch each time, so a repeated post replaces the old
        // tabs rather than adding to them.
        otherTabFragmentViewModel.getTabbriefsMutableLiveData().observe(this, detailsModel -> {
            tabModelList = new ArrayList<>();
            tabbriefModelList = new ArrayList<>();
            tabbriefModelList.addAll(detailsModel);
            for (int i = 0; i < tabbriefModelList.size(); i++) {
                // Each brief becomes an "InShot" subcategory whose URL comes from the brief's cat
                // URL, so OtherPagerAdapter builds a page with catid "-8"; getCatId must parse as
                // an integer.
                SubcategoryModel data = new SubcategoryModel(Integer.valueOf(tabbriefModelList.get(i).getCatId()), tabbriefModelList.get(i).getCatName(), tabbriefModelList.get(i).getCatUrl(), tabbriefModelList.get(i).getDescrip(), "InShot", tabbriefModelList.get(i).getCatUrl(), "", tabbriefModelList.get(i).getCatName());
                tabModelList.add(data);
            }
            otherPagerAdapter.setdata(tabModelList);
            // On API 23 and lower, every tab gets the custom_tab view inflated again after each
            // data change.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TextView tabcustom = (TextView) LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.custom_tab, parent, false);
                    Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(tabcustom);
                }
            }

            // Hides the spinner shown at start or by a "-8" retry.
            loaderprogress.setVisibility(View.GONE);
        });
        // Replaces the default subcategory tabs with the fetched list; the argument list shown at
        // start is dropped.
        otherTabFragmentViewModel.getTabMutableLiveData().observe(this, detailsModel -> {
            tabModelList = new ArrayList<>();
            tabModelList.addAll(detailsModel);
            otherPagerAdapter.setdata(tabModelList);

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TextView tabcustom = (TextView) LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.custom_tab, parent, false);
                    Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(tabcustom);
                }
            }
        });
        // Flattens the sub-channels of every channel into one tab list, so two channels with 3 and
        // 2 sub-channels give 5 tabs in channel order.
        otherTabFragmentViewModel.getTabtvMutableLiveData().observe(this, detailsModel -> {
            subtabtvModelList = new ArrayList<>();
            for (int i = 0; i < detailsModel.size(); i++) {
                subtabtvModelList.addAll(detailsModel.get(i).subchannelid);
            }

            tvPagerAdapter.setdata(subtabtvModelList);

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TextView tabcustom = (TextView) LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.custom_tab, parent, false);
                    Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(tabcustom);
                }
            }
        });
        // Replaces the loading entry with the fetched photo tabs.
        otherTabFragmentViewModel.getTabphotoMutableLiveData().observe(this, detailsModel -> {
            tabphotoModelList = new ArrayList<>();
            tabphotoModelList.addAll(detailsModel);
            photoPagerAdapter.setdata(tabphotoModelList);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TextView tabcustom = (TextView) LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.custom_tab, parent, false);
                    Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(tabcustom);
                }
            }
        });
        // Replaces the e-paper tabs and closes the date-pick dialog if one was shown.
        otherTabFragmentViewModel.getTabepaperLiveData().observe(this, detailsModel -> {
            tabepaperModelList = new ArrayList<>();
            tabepaperModelList.addAll(detailsModel);
            epaperPagerAdapter.setdata(tabepaperModelList);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TextView tabcustom = (TextView) LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.custom_tab, parent, false);
                    Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(tabcustom);
                }
            }
            if (progress != null) progress.dismiss();
        });
        // Only sends analytics on selection; paging is handled by setupWithViewPager.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (catid) {
                    case "-2":
                        // The caught NullPointerException covers a tab whose entry is still the
                        // null loading placeholder.
                        try {
                            FirebaseHelper.clickopenscreen(getLifecycleActivity(), "Top Navigation Menu", "News TV", subtabtvModelList.get(tab.getPosition()).getSubenglishname(), "Navigation_Menu");
                        } catch (NullPointerException nullPointerException) {
                            nullPointerException.printStackTrace();

                        }
                        break;
                    case "-3":
                        try {
                            FirebaseHelper.clickopenscreen(getContext(), "Top Navigation Menu", tabphotoModelList.get(tab.getPosition()).descrip, tabphotoModelList.get(tab.getPosition()).descrip, "Navigation_Menu");
                        } catch (NullPointerException nullPointerException) {
                            nullPointerException.printStackTrace();

                        }
                        break;
                    case "-4":
                        // Every notification tab logs the same hub event, whatever its position.
                        FirebaseHelper.clickopenscreen(getContext(), "Top Navigation Menu", "Notification Hub", "Notification Hub", "Navigation_Menu");
                        break;
                    case "-7":
                        try {
                            FirebaseHelper.clickopenscreendate(getContext(), "E-Paper", "Top Navigation", tabepaperModelList.get(tab.getPosition()).getTitle(), "E-Paper Screen", "epaper_nav_city_click");
                        } catch (NullPointerException nullPointerException) {
                            nullPointerException.printStackTrace();

                        }
                        break;
                    default:
                        try {
                            FirebaseHelper.clickopenscreen(getContext(), "Top Navigation Menu", tabModelList.get(tab.getPosition()).englishsubcatname, tabModelList.get(tab.getPosition()).englishsubcatname, "Navigation_Menu");
                        } catch (NullPointerException nullPointerException) {
                            nullPointerException.printStackTrace();

                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The error string names the category and cause; the progress dialog is dismissed first,
        // whichever branch runs.
        otherTabFragmentViewModel.getErrorMutableLiveData().observe(this, aBoolean -> {
            if (progress != null) progress.dismiss();
            switch (aBoolean) {
                case "BriefINTERNET":
                case "BriefERROR":
                    tabModelList = new ArrayList<>();
                    // Id -8 and type "INTERNET" make OtherPagerAdapter build an InternetFragment
                    // with object "-8", the value the result listener handles by reloading briefs.
                    SubcategoryModel model = new SubcategoryModel(-8, "INTERNET", "", "", "INTERNET", "", "", "");

                    tabModelList.add(model);
                    otherPagerAdapter.setdata(tabModelList);
                    loaderprogress.setVisibility(View.GONE);

                    break;
                case "EPAPERINTERNET":
                // A single entry titled "INTERNET" makes the e-paper adapter show its retry page
                // with an empty tab title.
                case "EPAPERERROR": {
                    tabepaperModelList = new ArrayList<>();
                    EpaperTabModel phototabModel = new EpaperTabModel();
                    phototabModel.setTitle("INTERNET");

                    tabepaperModelList.add(phototabModel);
                    epaperPagerAdapter.setdata(tabepaperModelList);

                    break;
                }
                case "PHOTOINTERNET":
                case "PHOTOERROR":
                    // Same sentinel pattern for photos: one "INTERNET" tab that maps to an
                    // InternetFragment with object "PHOTO".
                    tabphotoModelList = new ArrayList<>();
                    Phototab phototab = new Phototab();
                    phototab.setCatName("INTERNET");
                    phototab.setDescrip("INTERNET");

                    tabphotoModelList.add(phototab);
                    photoPagerAdapter.setdata(tabphotoModelList);

                    break;
                default:
                    // Any error string not matched above is handled as a TV failure: one
                    // "INTERNET" sub-channel replaces the TV tabs.
                    subtabtvModelList = new ArrayList<>();
                    Subchannelid subchannelid = new Subchannelid();
                    subchannelid.setSubchannelname("INTERNET");

                    subtabtvModelList.add(subchannelid);
                    tvPagerAdapter.setdata(subtabtvModelList);
                    break;
            }
        });
    }

    /**
     * Registered as a field initializer, so registration happens when the fragment is constructed,
     * before it is started, as the Activity Result API requires. The callback ignores the result
     * code and runs the same rebuild as the "-4" start-up branch.
     */
    ActivityResultLauncher<Intent> notifcationActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Shows the loading tab while the list is read again from the database.
        notificatioIDModels.add(null);
        notificationPagerAdapter.notifyDataSetChanged();

        new Delete().from(NotificatioIDModels.class).where("catid = ?", 312).execute();
        notificatioIDModels = (List<NotificatioIDModels>) new Select().from(NotificatioIDModels.class).execute();

        // The same 100 ms rebuild as at start-up, with the same order: All, the optional city, Top
        // Story, then the stored rows.
        new Handler().postDelayed(() -> {
            if (notificatioIDModels.size() != 0)
                if (notificatioIDModels.get(notificatioIDModels.size() - 1) == null)
                    notificatioIDModels.remove(notificatioIDModels.size() - 1);

            NotificatioIDModels notificatioIDModels2 = new NotificatioIDModels();
            notificatioIDModels2.catid = 312;
            notificatioIDModels2.catname = "मुख्य समाचार";
            notificatioIDModels2.englishcatname = "Top Story";
            notificatioIDModels.add(0, notificatioIDModels2);
            NotificatioIDModels notificatioIDModels1 = new NotificatioIDModels();
            if (!SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("notification_city", "null").equals("null") && !SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("notification_city", "PERMISSION_GRANTED").equals("PERMISSION_GRANTED")) {
                notificatioIDModels1.catname = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("notification_city", "null");
                notificatioIDModels1.catid = -4;
                notificatioIDModels.add(0, notificatioIDModels1);
            }
            NotificatioIDModels model = new NotificatioIDModels();
            model.catid = 0;
            model.catname = "All";
            model.englishcatname = "All";
            notificatioIDModels.add(0, model);


            notificationPagerAdapter.setdata(notificatioIDModels);


            // Styling is applied again here along with the rebuilt tabs.
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_white));
            tabLayout.setPadding(0, 0, 120, 0);

            addtab.setVisibility(View.VISIBLE);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // Uses requireActivity, which throws if the fragment has lost its activity by the
                // time the delayed block runs.
                View tab = LayoutInflater.from(requireActivity()).inflate(R.layout.custom_tab_noti, parent, false);
                TextView tabTextView = tab.findViewById(R.id.text1);
                tabTextView.setText(notificatioIDModels.get(i).catname);

                Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(tab);
            }
            // Moves the selection back to the first tab ("All") whenever more than one tab exists.
            if (tabLayout.getTabCount() > 1) {
                Objects.requireNonNull(tabLayout.getTabAt(0)).select();
            }
        }, 100);
    });

    /**
     * Maps each photo tab to a page: null gives LoadingFragment, the "INTERNET" entry gives a
     * retry page, and any other entry gives an ObjectFragment keyed by its catId.
     */
    public static class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        private List<Phototab> phototabModelList;

        public PhotoPagerAdapter(FragmentManager fm, List<Phototab> phototabModelList) {
            // With this behavior only the visible page is resumed; the neighbouring pages the
            // pager keeps are capped at STARTED.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.phototabModelList = phototabModelList;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // The null check must come first, because the next branch calls getCatName on the
            // entry.
            if (phototabModelList.get(position) == null) {
                LoadingFragment loadingfragment = new LoadingFragment();
                loadingfragment.setArguments(bundle);
                return loadingfragment;
            } else if (phototabModelList.get(position).getCatName().equals("INTERNET")) {
                Fragment fragment = new InternetFragment();
                bundle.putString("object", "PHOTO");
                fragment.setArguments(bundle);
                return fragment;
            } else {
                Fragment fragment = new ObjectFragment();
                // The photo page receives catId as "object" and fixed catid "-3", with descrip
                // passed as the English name.
                bundle.putString("object", phototabModelList.get(position).catId);
                bundle.putString("catid", "-3");
                bundle.putString("catname", phototabModelList.get(position).catName);
                bundle.putString("englishcatname", phototabModelList.get(position).descrip);
                fragment.setArguments(bundle);
                return fragment;
            }


        }

        @Override
        public int getCount() {
            // The tab count follows the current list, so one null entry gives exactly one
            // "loading..." tab.
            return phototabModelList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (phototabModelList.get(position) == null) {
                return "loading...";

            } else if (phototabModelList.get(position).getCatName().equals("INTERNET")) {
                return "";
            } else {
                return phototabModelList.get(position).catName;
            }
        }


        /**
         * Swaps in the list by reference and notifies, which (with POSITION_NONE below) recreates
         * every page.
         */
        public void setdata(List<Phototab> phototabModelList) {
            this.phototabModelList = phototabModelList;
            notifyDataSetChanged();
        }

        /**
         * Returning POSITION_NONE makes the pager drop and rebuild every page on each
         * notifyDataSetChanged, so a swapped list never leaves stale pages at the old positions.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Non-static because getItem reads the outer epapertype field; the other adapters are static.
     */
    public class EpaperPagerAdapter extends FragmentStatePagerAdapter {

        private List<EpaperTabModel> epaperTabModelList;

        public EpaperPagerAdapter(FragmentManager fm, List<EpaperTabModel> epaperTabModelList) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.epaperTabModelList = epaperTabModelList;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            if (epaperTabModelList.get(position) == null) {
                LoadingFragment loadingfragment = new LoadingFragment();
                loadingfragment.setArguments(bundle);
                return loadingfragment;
            } else if (epaperTabModelList.get(position).getTitle().equals("INTERNET")) {
                Fragment fragment = new InternetFragment();
                bundle.putString("object", "EPAPER");

                fragment.setArguments(bundle);
                return fragment;
            } else {
                Fragment fragment = new ObjectFragment();
                // The numeric edition id is passed as a string under "object", with fixed catid
                // "-7" and the title used as both names.
                bundle.putString("object", String.valueOf(epaperTabModelList.get(position).getId()));
                bundle.putString("catid", "-7");
                bundle.putString("catname", epaperTabModelList.get(position).getTitle());
                bundle.putString("englishcatname", epaperTabModelList.get(position).getTitle());
                // Only pages created after a date pick see the new date; POSITION_NONE forces that
                // rebuild when setdata runs.
                bundle.putString("epapertype", epapertype);

                fragment.setArguments(bundle);
                return fragment;
            }


        }

        @Override
        public int getCount() {
            return epaperTabModelList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (epaperTabModelList.get(position) == null) {
                return "loading...";

            } else if (epaperTabModelList.get(position).getTitle().equals("INTERNET")) {
                return "";
            } else {
                return epaperTabModelList.get(position).getTitle();
            }
        }


        public void setdata(List<EpaperTabModel> epaperTabModelList) {
            this.epaperTabModelList = epaperTabModelList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Same loading, retry and content pattern as the photo adapter; a sub-channel's feed URL
     * becomes the page's "object".
     */
    public static class TVPagerAdapter extends FragmentStatePagerAdapter {

        private List<Subchannelid> tvtabModelList;

        public TVPagerAdapter(FragmentManager fm, List<Subchannelid> tvtabModelList) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.tvtabModelList = tvtabModelList;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            if (tvtabModelList.get(position) == null) {
                LoadingFragment loadingfragment = new LoadingFragment();
                loadingfragment.setArguments(bundle);
                return loadingfragment;
            } else if (tvtabModelList.get(position).getSubchannelname().equals("INTERNET")) {
                Fragment fragment = new InternetFragment();
                bundle.putString("object", "TV");
                fragment.setArguments(bundle);
                return fragment;
            } else {
                Fragment fragment = new ObjectFragment();
                // The content page gets the sub-channel feed URL, fixed catid "-2" and both names.
                bundle.putString("object", tvtabModelList.get(position).getSubjsonfeedUrl());
                bundle.putString("catid", "-2");
                bundle.putString("catname", tvtabModelList.get(position).getSubchannelname());
                bundle.putString("englishcatname", tvtabModelList.get(position).getSubenglishname());

                fragment.setArguments(bundle);
                return fragment;
            }


        }

        @Override
        public int getCount() {
            return tvtabModelList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (tvtabModelList.get(position) == null) {
                return "loading...";

            } else if (tvtabModelList.get(position).getSubchannelname().equals("INTERNET")) {
                return "";
            } else {
                return tvtabModelList.get(position).getSubchannelname();
            }
        }


        public void setdata(List<Subchannelid> tvtabModelList) {
            this.tvtabModelList = tvtabModelList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Builds subcategory pages by subCategoryType: "INTERNET" gives a retry page; "native",
     * "InShot" and any other type give ObjectFragment; "web" gives WebFragment. No null
     * placeholder is used with this adapter.
     */
    public static class OtherPagerAdapter extends FragmentStatePagerAdapter {

        private List<SubcategoryModel> tabModelList;

        public OtherPagerAdapter(FragmentManager fm, List<SubcategoryModel> tabModelList) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.tabModelList = tabModelList;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            Fragment fragment;
            // Every branch checks subCategoryType for null first, so a null type falls through to
            // the final else.
            if (tabModelList.get(position).subCategoryType != null && tabModelList.get(position).subCategoryType.equals("INTERNET")) {
                fragment = new InternetFragment();
                // The retry page gets the subcategory id as its "object"; the briefs error entry
                // has id -8, which the result listener handles.
                bundle.putString("object", String.valueOf(tabModelList.get(position).subCategoryId));
                fragment.setArguments(bundle);
            } else if (tabModelList.get(position).subCategoryType != null && tabModelList.get(position).subCategoryType.equals("native")) {
                fragment = new ObjectFragment();
                // For "native", only an empty URL is replaced with the built feed URL; a null URL
                // is passed on as null.
                if (tabModelList.get(position).subCategoryUrl != null && tabModelList.get(position).subCategoryUrl.equals("")) {
                    // The fallback joins the fixed base with the id and "1.json.gz", so id 45
                    // gives a URL ending in "category451.json.gz".
                    bundle.putString("object", "http://api.dailynews.example/category_json_gz/category".concat("" + tabModelList.get(position).subCategoryId).concat("1.json.gz"));
                } else {
                    bundle.putString("object", tabModelList.get(position).subCategoryUrl);

                }
                bundle.putString("catid", String.valueOf(tabModelList.get(position).subCategoryId));
                bundle.putString("catname", tabModelList.get(position).subCategoryname);
                bundle.putString("englishcatname", tabModelList.get(position).englishsubcatname);
                fragment.setArguments(bundle);
            } else if (tabModelList.get(position).subCategoryType != null && tabModelList.get(position).subCategoryType.equals("web")) {
                // Web pages get the URL from getCaturl rather than subCategoryUrl.
                fragment = new WebFragment();
                bundle.putString("object", tabModelList.get(position).getCaturl());
                bundle.putString("catid", String.valueOf(tabModelList.get(position).subCategoryId));
                bundle.putString("catname", tabModelList.get(position).subCategoryname);
                bundle.putString("englishcatname", tabModelList.get(position).englishsubcatname);
                fragment.setArguments(bundle);
            } else if (tabModelList.get(position).subCategoryType != null && tabModelList.get(position).subCategoryType.equals("InShot")) {
                fragment = new ObjectFragment();
                Log.d("callllllll", "getItem: " + tabModelList.get(position).subCategoryUrl + tabModelList.get(position).subCategoryname);
                // For "InShot", a null or an empty URL both get the built fallback.
                if (tabModelList.get(position).subCategoryUrl == null) {
                    bundle.putString("object", "http://api.dailynews.example/category_json_gz/category".concat("" + tabModelList.get(position).subCategoryId).concat("1.json.gz"));
                } else if (tabModelList.get(position).subCategoryUrl.equals("")) {
                    bundle.putString("object", "http://api.dailynews.example/category_json_gz/category".concat("" + tabModelList.get(position).subCategoryId).concat("1.json.gz"));
                } else {
                    bundle.putString("object", tabModelList.get(position).subCategoryUrl);

                }
                // Every "InShot" page gets catid "-8" whatever its own subCategoryId.
                bundle.putString("catid", "-8");
                bundle.putString("catname", tabModelList.get(position).subCategoryname);
                bundle.putString("englishcatname", tabModelList.get(position).englishsubcatname);

                fragment.setArguments(bundle);
            } else {
                // Covers both a null type and any type not listed above; URL handling matches the
                // "InShot" branch, but the page keeps its own id as catid.
                fragment = new ObjectFragment();
                if (tabModelList.get(position).subCategoryUrl == null) {
                    bundle.putString("object", "http://api.dailynews.example/category_json_gz/category".concat("" + tabModelList.get(position).subCategoryId).concat("1.json.gz"));
                } else if (tabModelList.get(position).subCategoryUrl.equals("")) {
                    bundle.putString("object", "http://api.dailynews.example/category_json_gz/category".concat("" + tabModelList.get(position).subCategoryId).concat("1.json.gz"));
                } else {
                    bundle.putString("object", tabModelList.get(position).subCategoryUrl);

                }
                bundle.putString("catid", String.valueOf(tabModelList.get(position).subCategoryId));
                bundle.putString("catname", tabModelList.get(position).subCategoryname);
                bundle.putString("englishcatname", tabModelList.get(position).englishsubcatname);
                fragment.setArguments(bundle);
            }


            return fragment;
        }

        @Override
        public int getCount() {
            return tabModelList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // subCategoryname must be non-null for every entry, since equals is called on it
            // directly.
            if (tabModelList.get(position).subCategoryname.equals("INTERNET")) {
                return "";
            } else {
                return tabModelList.get(position).subCategoryname;
            }
        }


        public void setdata(List<SubcategoryModel> tabModelList) {
            this.tabModelList = tabModelList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Maps notification categories to pages; a null entry gives LoadingFragment, and no "INTERNET"
     * sentinel is handled here.
     */
    public static class NotificationPagerAdapter extends FragmentStatePagerAdapter {

        private List<NotificatioIDModels> categoryModels;

        public NotificationPagerAdapter(FragmentManager fm, List<NotificatioIDModels> categoryModels) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.categoryModels = categoryModels;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            Fragment fragment;

            // A null entry is the loading placeholder added before a database reload.
            if (categoryModels.get(position) == null) {
                fragment = new LoadingFragment();
            } else {
                fragment = new ObjectFragment();
                // The category id (0 for All, -4 for the city, 312 for Top Story) is sent as the
                // "object" string, with fixed catid "-4".
                bundle.putString("object", String.valueOf(categoryModels.get(position).catid));

                bundle.putString("catid", "-4");
                bundle.putString("catname", categoryModels.get(position).catname);
                bundle.putString("englishcatname", categoryModels.get(position).catname);
            }
            // Arguments are set in both branches, so LoadingFragment gets an empty bundle.
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            return categoryModels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (categoryModels.get(position) == null) {
                return "loading...";
            } else {
                return categoryModels.get(position).catname;
            }
        }


        public void setdata(List<NotificatioIDModels> categoryModels) {
            this.categoryModels = categoryModels;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }


}
