/*
 * Hosts the app's main news screen: a navigation drawer, a bottom tab bar and a toolbar frame one
 * content fragment inside R.id.content_frame, and each drawer entry, tab or toolbar button swaps
 * that fragment. The drawer list comes from HomeViewModel as LiveData, gets app-defined entries
 * added by numeric category id, and is handed to NavigationAdapter. Every change of screen calls
 * selecteditem and tabcolorchange, which read the adapter's selected entry to set the toolbar and
 * tab colours. Sign-in state is read from the local SigninModel and Users tables and refreshed
 * through two activity-result launchers and the legacy onActivityResult, and the subscription
 * check result is cached in MyApplication.
 */
package com.telsanex;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telsanex.Adapter.NavigationAdapter;
import com.telsanex.model.CategaryModel.CategoryModelss;
import com.telsanex.model.CategaryModel.SubcategoryModel;
import com.telsanex.model.loginmodel.SigninModel;
import com.telsanex.model.loginmodel.Users;
import com.telsanex.ui.activity.NotificationSettingActivity;
import com.telsanex.ui.activity.authentication.ProfileActivity;
import com.telsanex.ui.activity.authentication.SignInActivity;
import com.telsanex.ui.activity.epaper.epaperpay.SubscribeActivity;
import com.telsanex.ui.activity.newsdetail.DeepNewsDetailActivity;
import com.telsanex.ui.activity.search.SearchActivity;
import com.telsanex.ui.dialog.ExitAppDialog;
import com.telsanex.ui.home.HomeFragment;
import com.telsanex.ui.home.MyCityFragment;
import com.telsanex.ui.home.ObjectFragment;
import com.telsanex.ui.home.OtherTabFragment;
import com.telsanex.ui.home.SettingFragment;
import com.telsanex.ui.home.SubscribeFragment;
import com.telsanex.ui.home.WebFragment;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.MyApplication;
import com.telsanex.util.SharedPreferenceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Activity that owns the drawer, tab bar and toolbar and decides which fragment fills the content
 * frame. It also acts as SubscribeFragment's data callback, so that fragment can open the epaper
 * screen through sendData.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, SubscribeFragment.DatasubscribeFragment {

    /**
     * Set to true together with the inherited payment flag the first time onResume sees payment as
     * false; nothing in this class clears it again.
     */
    public static boolean paymentHandled;
    private DrawerLayout drawer;
    private RecyclerView mnavitgationlist;
    private ImageView userimage, refresh;
    private TextView titletxt, txtemail;
    private RelativeLayout epaperbtn, tvbtn, searchbtn;
    /**
     * Static so other classes can set the drawer header name without a reference to this activity;
     * it holds the view from the most recent onCreate.
     */
    public static TextView txtname;
    public TextView txtnoti;
    /**
     * Static toolbar button, shown only while the Epaper entry is selected and hidden by every
     * call to selecteditem before that check.
     */
    public static RelativeLayout timebtn;
    /**
     * Static badge next to the user name in the drawer header, shown only when the cached
     * subscription check succeeds and dateverify accepts its end date and today date.
     */
    public static ImageView imgverify;
    private LinearLayout brieftab;
    private ImageView logo;
    private NavigationAdapter navigationAdapter;
    /**
     * Rows of the local Users table; only the first row is read, for the header name, email,
     * picture and id.
     */
    List<Users> userList = new ArrayList<>();
    private TextView btnsign;
    private LinearLayout profilelayout, userlayout, allbtnlay;
    /**
     * Static label of the epaper date button; epaperflow resets it to the "Today" string each time
     * the epaper screen opens.
     */
    public static TextView timetext;
    private FrameLayout bottomads;
    public Context context;

    /**
     * Drawer entries in display order, which the category observer builds from the server list
     * plus added entries. The refresh button and the Re-Try entry replace it with a new empty list
     * before a new fetch.
     */
    private List<CategoryModelss> navigationlist = new ArrayList<>();
    /**
     * Fragment most recently put into content_frame; onKeyDown casts it to WebFragment, so it has
     * to track what is actually shown.
     */
    private Fragment fragment = null;
    private HomeViewModel homeViewModel;
    private LinearLayout alltabs, hometab,
            mycitytab, settingtab, notibtntab;
    TextView txttabmycity, txttabhome, txttabbrief, txttabnoti, txttabsetting;
    AppCompatImageView ictabhome, ictabsetting, ictabbrief, ictabnoti, ictabmycity;
    /**
     * Static toolbar subscribe button, visible only while the premium entry is selected and the
     * cached subscription check passes.
     */
    public static RelativeLayout subbtn;

    /**
     * Layout that the inherited setup inflates; onCreate can use findViewById straight after
     * super.onCreate.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_home;
    }

    /**
     * Builds the screen in a fixed order: it reads the sign-in state, binds the views, fills the
     * drawer header, sets up the menu list, starts the category fetch and click handling, and then
     * handles a deep link. getdata has to run before anything that touches navigationAdapter,
     * because it creates the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = HomeActivity.this;

        // With no stored value the default "yes" applies, so the notification settings activity
        // opens with request code 103 and its result comes back through onActivityResult. Nothing
        // here writes the key.
        String first_time = SharedPreferenceUtils.getInstance(this)
                .getStringValue("first_time", "yes");
        if (first_time.equals("yes")) {
            Intent intent1 = new Intent(context, NotificationSettingActivity.class);
            intent1.putExtra("TYPE", "home");
            startActivityForResult(intent1, 103);
        }

        // Records in the application singleton that the home activity has been created.
        MyApplication.getInstance().setHomeactivity(true);

        // A non-empty SigninModel table marks a signed-in user; userid stays null for guests, and
        // later code uses that null to tell the two apart.
        userdata = new Select().from(SigninModel.class).execute();
        if (userdata != null && userdata.size() != 0) {
            userList = new Select().from(Users.class).execute();
            userid = String.valueOf(userList.get(0).getIds());
        }

        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        alltabs = findViewById(R.id.tab);

        ictabmycity = findViewById(R.id.tab_mycity_ic);
        ictabhome = findViewById(R.id.tab_home_ic);
        ictabbrief = findViewById(R.id.tab_brief_ic);
        ictabnoti = findViewById(R.id.tab_noti_ic);
        ictabsetting = findViewById(R.id.tab_setting_ic);

        txttabmycity = findViewById(R.id.tab_mycity_txt);
        txttabhome = findViewById(R.id.tab_home_txt);
        txttabbrief = findViewById(R.id.tab_brief_txt);
        txttabnoti = findViewById(R.id.tab_noti_txt);
        txttabsetting = findViewById(R.id.tab_setting_txt);

        mycitytab = findViewById(R.id.mycity_tab);
        hometab = findViewById(R.id.home_tab);
        notibtntab = findViewById(R.id.noti_btn_tab);
        settingtab = findViewById(R.id.setting_tab);

        brieftab = findViewById(R.id.inshot_tab);
        timebtn = findViewById(R.id.time_btn);
        timetext = findViewById(R.id.time_img);
        txtnoti = findViewById(R.id.txt_noti);
        epaperbtn = findViewById(R.id.epaper_btn);
        subbtn = findViewById(R.id.sub_btn);
        searchbtn = findViewById(R.id.search_btn);
        tvbtn = findViewById(R.id.tv_btn);
        Toolbar toolbar = findViewById(R.id.toolbar);
        drawer = findViewById(R.id.drawer_layout);

        bottomads = findViewById(R.id.bottom_ads);

        allbtnlay = findViewById(R.id.abc);
        // Toolbar buttons stay hidden until the category observer receives a list and shows them.
        allbtnlay.setVisibility(View.GONE);

        refresh = findViewById(R.id.refresh);
        // The refresh button appears only when the error observer reports a failed category fetch.
        refresh.setVisibility(View.GONE);

        // Links the drawer to the toolbar's hamburger icon; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        mnavitgationlist = findViewById(R.id.menu_list);

        userlayout = findViewById(R.id.layout_1);


        // Sign-in button, profile area, name, email, picture and badge all come from the included
        // drawer header, not the activity root.
        View headerview = findViewById(R.id.sign_header);
        btnsign = headerview.findViewById(R.id.sign_btn);
        profilelayout = headerview.findViewById(R.id.layout_1);

        txtname = headerview.findViewById(R.id.user_name);
        txtemail = headerview.findViewById(R.id.email);

        userimage = headerview.findViewById(R.id.user_image);

        imgverify = headerview.findViewById(R.id.img_verify);
        // The badge gets its circle background here but stays hidden until a passing subscription
        // check shows it.
        imgverify.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.svg_circle, null));
        imgverify.setVisibility(View.GONE);

        // The same placeholder covers the time while loading and a failed load, so a user with no
        // picture URL still gets an avatar.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.user_placeholder);
        requestOptions.error(R.drawable.user_placeholder);

        // Signed-in branch: the button switches to the sign-out label, which onClick later reads
        // to decide between signing out and signing in.
        if (userid != null && userList != null) {
            btnsign.setText(getResources().getString(R.string.sign_out));

            if (userList.get(0).getFullName() != null) {
                txtname.setText(userList.get(0).getFullName());
            } else {
                // A missing full name falls back to the generic user-name string.
                txtname.setText(getResources().getString(R.string.USER_NAME));
            }

            txtemail.setText(userList.get(0).getEmail());

            Glide.with(this)
                    .setDefaultRequestOptions(requestOptions)
                    .load(Uri.decode(userList.get(0).getProfilePicture()))
                    .apply(RequestOptions.circleCropTransform())
                    .into(userimage);


            // After 100 ms it checks the cached check result from MyApplication. It calls
            // verifyapi when the cache is null or empty, when its first entry is not a success, or
            // when dateverify rejects its end date against today. Only a cached first entry that
            // succeeds and passes dateverify shows the badge without a network call.
            new Handler().postDelayed(() -> {
                if (MyApplication.getInstance().getVerifyModelList() == null || MyApplication.getInstance().getVerifyModelList().size() == 0 ||
                        !MyApplication.getInstance().getVerifyModelList().get(0).getSuccess() ||
                        !dateverify(MyApplication.getInstance().getVerifyModelList().get(0).getEnd_date(),
                                MyApplication.getInstance().getVerifyModelList().get(0).getTodaydate())) {
                    homeViewModel.verifyapi(userid);
                } else {
                    imgverify.setVisibility(View.VISIBLE);
                }

            }, 100);
        }

        titletxt = findViewById(R.id.title_txt);
        titletxt.setVisibility(View.GONE);
        logo = findViewById(R.id.logo);

        // Vertical, non-reversed list for the drawer menu, with the line_divider drawable drawn
        // between rows.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mnavitgationlist.setLayoutManager(llm);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider, null);
        itemDecorator.setDrawable(Objects.requireNonNull(drawable));
        mnavitgationlist.addItemDecoration(itemDecorator);

        // Creates navigationAdapter and registers the LiveData observers. It must come before
        // setonclcik and any click, since selecteditem and the observers read the adapter.
        getdata();

        // Attaches click listeners and commits HomeFragment as the first content.
        setonclcik();


        // Red circle behind the unread-notification count, which onResume fills in.
        txtnoti.setBackground(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.svg_circle_red, null)));

        /* Enable Crashlytics collection */
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Each check response replaces the cached list in MyApplication, so the startup check,
        // selecteditem and the sign-in paths all reuse the latest result. The badge is shown only
        // for a successful first entry whose dates pass dateverify.
        homeViewModel.getVerifyModelMutableLiveData().observe(HomeActivity.this, verifyModels -> {
            MyApplication.getInstance().setVerifyModelList(verifyModels);

            if (verifyModels != null) {
                if (verifyModels.get(0).getSuccess() && dateverify(verifyModels.get(0).getEnd_date(), verifyModels.get(0).getTodaydate())) {
                    imgverify.setVisibility(View.VISIBLE);
                }
            }
        });

        // A launch with a data URI forwards that URI to DeepNewsDetailActivity, which opens on top
        // of the home screen.
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            Intent i = new Intent(HomeActivity.this, DeepNewsDetailActivity.class);
            i.setData(data);
            startActivity(i);
        }


    }

    /**
     * The unread count is stored as an int under the key "0". If it is positive and the title is
     * not "Notification Hub", the badge shows it, with counts above 99 shown as the nineplus
     * string. For example, 7 shows "7" and 150 shows the capped text. A count of 0 leaves the
     * badge as it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SharedPreferenceUtils.getInstance(this).getIntValue(String.valueOf(0), 0) > 0) {
            if (!titletxt.getText().toString().equals("Notification Hub")) {
                if (SharedPreferenceUtils.getInstance(this).getIntValue(String.valueOf(0), 0) > 99) {
                    txtnoti.setText(getResources().getString(R.string.nineplus));
                } else {
                    txtnoti.setText(String.valueOf(SharedPreferenceUtils.getInstance(this).getIntValue(String.valueOf(0), 0)));
                }
                txtnoti.setVisibility(View.VISIBLE);
            } else {
                txtnoti.setVisibility(View.GONE);
            }
        }


        // The first resume after payment was false flips both flags to true, so this runs only
        // once until the inherited payment flag is reset.
        if (!payment) {
            payment = true;
            paymentHandled = true;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Sends every tab, toolbar button and header control to onClick, then replaces content_frame
     * with a new HomeFragment as the starting screen.
     */
    private void setonclcik() {
        mycitytab.setOnClickListener(this);
        hometab.setOnClickListener(this);
        settingtab.setOnClickListener(this);
        notibtntab.setOnClickListener(this);

        brieftab.setOnClickListener(this);
        searchbtn.setOnClickListener(this);

        btnsign.setOnClickListener(this);
        profilelayout.setOnClickListener(this);

        epaperbtn.setOnClickListener(this);
        subbtn.setOnClickListener(this);
        tvbtn.setOnClickListener(this);
        timebtn.setOnClickListener(this);

        fragment = new HomeFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.commit();


    }

    /**
     * Sets up the drawer adapter and its selection callback. It then registers three HomeViewModel
     * observers: categories loaded, selected position changed, and fetch failed. Finally it adds
     * the bottom banner when the remote flag allows it.
     */
    private void getdata() {


        // Manual retry: it hides the button, starts a new empty list and calls apicall again, and
        // the category observer refills that list.
        refresh.setOnClickListener(view -> {
            refresh.setVisibility(View.GONE);
            navigationlist = new ArrayList<>();

            homeViewModel.apicall();
        });
        // Drawer selection callback. It acts only while the drawer is open: it closes the drawer
        // and waits 300 ms before swapping content, and taps made while the drawer is closed do
        // nothing.
        navigationAdapter = new NavigationAdapter(HomeActivity.this, navigationlist, modelss -> {
            cancelTimer();
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);

                drawer.postDelayed(() -> {
                    // The analytics event name replaces spaces with underscores, so "Saved News"
                    // becomes "hamburger_Saved_News".
                    FirebaseHelper.clickopenscreen(HomeActivity.this, "Top Hamburger Menu", modelss.englishcatname, modelss.englishcatname, "hamburger_" + modelss.englishcatname.replace(" ", "_"));

                    // Chooses the screen by category id, in order. The subcategory test (more than
                    // one subcategory goes to OtherTabFragment) comes before the -55 and type
                    // checks. So an entry with two or more subcategories opens OtherTabFragment
                    // even if its type is "native" or "web".
                    if (modelss.categoryId == -7) {
                        // The epaper entry commits its own OtherTabFragment inside epaperflow and
                        // stores it in the fragment field.
                        epaperflow();
                    } else if (modelss.categoryId == -6) {
                        fragment = new SettingFragment();
                    } else if (modelss.categoryId == -1) {
                        fragment = new HomeFragment();
                    } else if (modelss.categoryId == 33) {
                        // The My City entry (id 33) gets an empty object plus its id, display name
                        // and English name.
                        fragment = new MyCityFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("object", "");
                        bundle.putString("catid", String.valueOf(modelss.categoryId));
                        bundle.putString("catname", modelss.category);
                        bundle.putString("englishcatname", modelss.englishcatname);
                        fragment.setArguments(bundle);
                    } else if (modelss.categoryId == -2) {
                        fragment = new OtherTabFragment();
                        Bundle bundle = new Bundle();
                        // The entry's subcategory list travels as one Serializable argument under
                        // "object".
                        bundle.putSerializable("object", (Serializable) modelss.subcategoryId);
                        bundle.putString("catid", String.valueOf(modelss.categoryId));
                        fragment.setArguments(bundle);
                    } else if (modelss.categoryId == -8) {
                        // The Briefs entry (id -8) gets a new empty subcategory list and catid
                        // "-8", the same arguments the briefs tab builds in onClick.
                        ArrayList<SubcategoryModel> subcategoryId = new ArrayList<>();
                        fragment = new OtherTabFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("object", (Serializable) subcategoryId);
                        bundle.putString("catid", "-8");
                        fragment.setArguments(bundle);
                    } else if (modelss.categoryId == -3) {
                        fragment = new OtherTabFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("object", (Serializable) modelss.subcategoryId);
                        bundle.putString("catid", String.valueOf(modelss.categoryId));
                        fragment.setArguments(bundle);
                    } else if (modelss.categoryId == -4) {
                        fragment = new OtherTabFragment();

                        Bundle bundle = new Bundle();
                        // The notification screen (id -4) gets a null object; only catid "-4"
                        // tells OtherTabFragment what to show.
                        bundle.putSerializable("object", null);
                        bundle.putString("catid", "-4");
                        fragment.setArguments(bundle);
                        // Moves the adapter selection to the "-4" entry through HomeViewModel,
                        // whose position observer in getdata calls setposition.
                        homeViewModel.getposition(navigationlist, "-4");

                        txtnoti.setVisibility(View.GONE);
                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        // Opening the notification screen clears the badge and removes every
                        // notification this app has posted.
                        notificationManager.cancelAll();

                    } else if (modelss.categoryId == -33) {

                        // The Re-Try entry (id -33) swaps no fragment; it resets the list and
                        // fetches again, and the category observer refills the menu.
                        refresh.setVisibility(View.GONE);
                        navigationlist = new ArrayList<>();

                        homeViewModel.apicall();

                    } else if (modelss.subcategoryId != null && modelss.subcategoryId.size() > 1) {
                        fragment = new OtherTabFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("object", (Serializable) modelss.subcategoryId);
                        bundle.putString("catid", String.valueOf(modelss.categoryId));
                        fragment.setArguments(bundle);
                    } else if (modelss.categoryId == -55) {
                        fragment = new SubscribeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("object", (Serializable) modelss.subcategoryId);
                        bundle.putString("catid", String.valueOf(modelss.categoryId));
                        fragment.setArguments(bundle);
                    } else if (modelss.type != null && modelss.type.equals("native")) {
                        // Native entries pass mobUrl, while web entries below pass cat_url to
                        // WebFragment; both also carry id, name and English name.
                        fragment = new ObjectFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("object", modelss.mobUrl);
                        bundle.putString("catid", String.valueOf(modelss.categoryId));
                        bundle.putString("catname", modelss.category);
                        bundle.putString("englishcatname", modelss.englishcatname);
                        fragment.setArguments(bundle);
                    } else if (modelss.type != null && modelss.type.equals("web")) {
                        fragment = new WebFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("object", modelss.cat_url);
                        bundle.putString("catid", String.valueOf(modelss.categoryId));
                        bundle.putString("catname", modelss.category);
                        bundle.putString("englishcatname", modelss.englishcatname);
                        fragment.setArguments(bundle);
                    }

                    // Commits whatever the fragment field holds after the chain above. Entries
                    // that match no branch leave the previous fragment in the field.
                    if (fragment != null) {
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.content_frame, fragment);
                        fragmentTransaction.commit();
                    }
                    // The toolbar is updated from the adapter's selection first, then the tab bar
                    // is coloured from the tapped entry's id.
                    selecteditem();
                    tabcolorchange(modelss.categoryId);
                }, 300);

            }

        });
        mnavitgationlist.setAdapter(navigationAdapter);
        // Fills the menu from the server list and adds fixed entries. With server entries [A, B,
        // C] and the premium flag "y", the result is [A, Premium(-55), Briefs(-8), My City(33), B,
        // C, Saved News(44)]. With the flag off it is [A, Briefs, My City, B, C, Saved News]. The
        // insert at index 1 needs at least one server entry.
        homeViewModel.getCateMutableLiveData().observe(this, categoryModelss -> {
            // One empty subcategory list object is shared by every entry added in this call.
            ArrayList<SubcategoryModel> subcategoryId = new ArrayList<>();
            navigationlist.addAll(categoryModelss);

            // A missing premium flag defaults to "y", so the premium entry is added unless the
            // flag is stored as something else.
            if (SharedPreferenceUtils.getInstance(context).getStringValue("Punjab_Kesari_Premium", "y").equals("y")) {
                CategoryModelss premium = new CategoryModelss("", "Punjab Kesari Premium",
                        "", -55, "native", "",
                        "Punjab Kesari Premium", 0, subcategoryId);
                navigationlist.add(1, premium);


                CategoryModelss brief = new CategoryModelss("", "Briefs",
                        "", -8, "native", "",
                        "Briefs", 0, subcategoryId);
                navigationlist.add(2, brief);

                CategoryModelss mycity = new CategoryModelss("", "मेरा शहर",
                        "", 33, "native", "",
                        "My City", 0, subcategoryId);
                navigationlist.add(3, mycity);

                CategoryModelss savednews = new CategoryModelss("", "Saved News",
                        "", 44, "native", "",
                        "Saved News", 0, subcategoryId);
                // Adding at size() appends, so Saved News always ends the list.
                navigationlist.add(navigationlist.size(), savednews);
            } else {
                CategoryModelss brief = new CategoryModelss("", "Briefs",
                        "", -8, "native", "",
                        "Briefs", 0, subcategoryId);
                navigationlist.add(1, brief);

                CategoryModelss mycity = new CategoryModelss("", "मेरा शहर",
                        "", 33, "native", "",
                        "My City", 0, subcategoryId);
                navigationlist.add(2, mycity);


                CategoryModelss savednews = new CategoryModelss("", "Saved News",
                        "", 44, "native", "",
                        "Saved News", 0, subcategoryId);
                navigationlist.add(navigationlist.size(), savednews);
            }


            // Gives the rebuilt list to the adapter, then shows the toolbar buttons and hides
            // refresh now that the data has arrived.
            navigationAdapter.setmenu(navigationlist);
            userlayout.requestFocusFromTouch();

            allbtnlay.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);

        });

        // The view model emits a position; the adapter selects it, and the tabs are coloured from
        // the newly selected entry's id.
        homeViewModel.getMutableLiveData().observe(this, aBoolean -> {
            navigationAdapter.setposition(aBoolean);
            tabcolorchange(navigationAdapter.getSelected().categoryId);
        });
        // A failed fetch puts a Re-Try entry (id -33) at the top of the current list, hides the
        // toolbar buttons and shows refresh. Choosing Re-Try or refresh starts a new fetch.
        homeViewModel.getStringMutableLiveData().observe(this, s -> {
            ArrayList<SubcategoryModel> subcategoryId = new ArrayList<>();
            CategoryModelss categoryModelss = new CategoryModelss("", "Re-Try",
                    "", -33, "native", "",
                    "Re-Try", 0, subcategoryId);
            navigationlist.add(0, categoryModelss);
            navigationAdapter.setmenu(navigationlist);

            allbtnlay.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        });


        // The banner goes into bottom_ads unless the remote flag "banner_ads_show" is set to
        // something other than "y".
        if (SharedPreferenceUtils.getInstance(this)
                .getStringValue("banner_ads_show", "y").equals("y")) {
            bottomads(bottomads);
        }
    }

    /**
     * Sets toolbar buttons, title and logo for the adapter's selected entry, and does nothing
     * while the menu is empty. Title and logo change at once, while button visibility changes
     * after 100 ms, so the adapter selection posted by getposition is read after it lands.
     */
    private void selecteditem() {

        if (navigationlist != null && navigationlist.size() != 0) {
            // The subscribe button is hidden for every entry except the premium one, which may
            // show it again in the delayed block.
            if (!navigationAdapter.getSelected().category.equals("Punjab Kesari Premium")) {
                subbtn.setVisibility(View.GONE);
            }
            timebtn.setVisibility(View.GONE);
            new Handler().postDelayed(() -> {

                if (navigationAdapter.getSelected().category.equals("Punjab Kesari TV")) {
                    tvbtn.setVisibility(View.GONE);
                    epaperbtn.setVisibility(View.VISIBLE);
                } else if (navigationAdapter.getSelected().categoryId == -4) {
                    // Selecting the notification entry (id -4) resets the stored unread count
                    // under key "0" to zero and cancels all posted notifications.
                    SharedPreferenceUtils.getInstance(getParent()).setValue(String.valueOf(0), 0);
                    txtnoti.setVisibility(View.GONE);
                    tvbtn.setVisibility(View.VISIBLE);
                    epaperbtn.setVisibility(View.VISIBLE);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancelAll();
                } else if (navigationAdapter.getSelected().category.equals("Epaper")) {
                    timebtn.setVisibility(View.VISIBLE);
                    epaperbtn.setVisibility(View.GONE);
                    tvbtn.setVisibility(View.GONE);

                    txtnoti.setVisibility(View.GONE);
                    searchbtn.setVisibility(View.GONE);
                    titletxt.setText(navigationAdapter.getSelected().category);
                    logo.setVisibility(View.GONE);
                    titletxt.setVisibility(View.VISIBLE);
                } else if (navigationAdapter.getSelected().category.equals("Punjab Kesari Premium")) {
                    tvbtn.setVisibility(View.GONE);
                    txtnoti.setVisibility(View.GONE);
                    searchbtn.setVisibility(View.GONE);
                    epaperbtn.setVisibility(View.GONE);
                    // This local list shadows the userdata field; the premium subscribe button is
                    // considered only for a signed-in user whose cached check passes dateverify.
                    List<SigninModel> userdata = new Select().from(SigninModel.class).execute();
                    if (userdata != null && userdata.size() != 0) {
                        if (MyApplication.getInstance().getVerifyModelList() != null && MyApplication.getInstance().getVerifyModelList().size() != 0 &&
                                MyApplication.getInstance().getVerifyModelList().get(0).getSuccess() &&
                                dateverify(MyApplication.getInstance().getVerifyModelList().get(0).getEnd_date(),
                                        MyApplication.getInstance().getVerifyModelList().get(0).getTodaydate())) {
                            Log.d("sgdfgdfgfd", "selecteditem:2222 " + navigationAdapter.getSelected().category);
                            subbtn.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Every other entry brings back the TV, search and epaper buttons.
                    tvbtn.setVisibility(View.VISIBLE);
                    searchbtn.setVisibility(View.VISIBLE);
                    epaperbtn.setVisibility(View.VISIBLE);
                }
            }, 100);

            // The home entry (id -1) shows the logo; other entries replace it with their category
            // name as title.
            if (navigationAdapter.getSelected().categoryId == -1) {
                logo.setVisibility(View.VISIBLE);
                titletxt.setVisibility(View.GONE);
            } else if (navigationAdapter.getSelected().category.equals("Epaper")) {
                // Epaper with no signed-in user keeps the logo, shows TV and search, and hides the
                // epaper button.
                if (userid != null) {
                    titletxt.setText(navigationAdapter.getSelected().category);
                    logo.setVisibility(View.GONE);
                    titletxt.setVisibility(View.VISIBLE);
                } else {
                    tvbtn.setVisibility(View.VISIBLE);
                    searchbtn.setVisibility(View.VISIBLE);
                    epaperbtn.setVisibility(View.GONE);
                }

            } else {
                titletxt.setText(navigationAdapter.getSelected().category);
                logo.setVisibility(View.GONE);
                titletxt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Colours one bottom tab with the accent and the other four gray, and places the banner. Home
     * -1, briefs -8, notification -4, settings -6 and My City 33 each highlight their tab and keep
     * the banner above the tab bar. Any other id, for example -7, greys every tab, hides the bar
     * and pins the banner to the bottom.
     */
    private void tabcolorchange(int categoryId) {
        RelativeLayout.LayoutParams params;

        // New parameters each call replace the banner's earlier rules, so the ABOVE rule from a
        // tab id is dropped when a non-tab id follows.
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        if (categoryId == -1) { //home
            ictabhome.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ictabbrief.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabnoti.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabsetting.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabmycity.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);

            txttabhome.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            txttabbrief.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabnoti.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabsetting.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabmycity.setTextColor(ContextCompat.getColor(context, R.color.colorgray));

            params.addRule(RelativeLayout.ABOVE, alltabs.getId());
            alltabs.setVisibility(View.VISIBLE);

        } else if (categoryId == -8) { //briefs
            ictabbrief.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ictabhome.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabnoti.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabsetting.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabmycity.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);

            txttabbrief.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            txttabhome.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabnoti.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabsetting.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabmycity.setTextColor(ContextCompat.getColor(context, R.color.colorgray));

            params.addRule(RelativeLayout.ABOVE, alltabs.getId());
            alltabs.setVisibility(View.VISIBLE);

        } else if (categoryId == -4) { //notification
            ictabnoti.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ictabbrief.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabhome.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabsetting.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabmycity.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);

            txttabnoti.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            txttabbrief.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabhome.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabsetting.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabmycity.setTextColor(ContextCompat.getColor(context, R.color.colorgray));

            params.addRule(RelativeLayout.ABOVE, alltabs.getId());
            alltabs.setVisibility(View.VISIBLE);

        } else if (categoryId == -6) { //setting
            ictabsetting.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ictabbrief.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabnoti.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabhome.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabmycity.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);

            txttabsetting.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            txttabbrief.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabnoti.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabhome.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabmycity.setTextColor(ContextCompat.getColor(context, R.color.colorgray));

            params.addRule(RelativeLayout.ABOVE, alltabs.getId());
            alltabs.setVisibility(View.VISIBLE);

        } else if (categoryId == 33) { //mycity
            ictabmycity.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ictabbrief.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabnoti.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabhome.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabsetting.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);

            txttabmycity.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            txttabbrief.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabnoti.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabhome.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabsetting.setTextColor(ContextCompat.getColor(context, R.color.colorgray));

            params.addRule(RelativeLayout.ABOVE, alltabs.getId());
            alltabs.setVisibility(View.VISIBLE);

        } else {
            ictabhome.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabbrief.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabnoti.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabsetting.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);
            ictabmycity.setColorFilter(ContextCompat.getColor(context, R.color.colorgray), PorterDuff.Mode.SRC_IN);

            txttabhome.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabbrief.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabnoti.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabsetting.setTextColor(ContextCompat.getColor(context, R.color.colorgray));
            txttabmycity.setTextColor(ContextCompat.getColor(context, R.color.colorgray));

            alltabs.setVisibility(View.GONE);
            // Boolean RelativeLayout rules treat any non-zero value as set, so the banner's id
            // here acts as true for ALIGN_PARENT_BOTTOM.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, bottomads.getId());
        }

        bottomads.setLayoutParams(params);

    }

    /**
     * Inflates the home menu into the toolbar and returns true so it is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    /**
     * Stops the inherited timer whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        cancelTimer();
    }

    /**
     * Cancels the inherited timer, then runs independent checks against the clicked view. Every
     * click except the subscribe button ends with selecteditem, so the toolbar follows the
     * selection each handler posts through getposition.
     */
    @Override
    public void onClick(View v) {
        cancelTimer();

        if (v == searchbtn) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
        }

        // Briefs tab: the same empty-list arguments and catid "-8" as the drawer's Briefs entry.
        // The title replaces the logo after 100 ms.
        if (v == brieftab) {

            ArrayList<SubcategoryModel> subcategoryId = new ArrayList<>();
            fragment = new OtherTabFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("object", (Serializable) subcategoryId);
            bundle.putString("catid", "-8");
            fragment.setArguments(bundle);


            if (fragment != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, fragment);
                fragmentTransaction.commit();
            }

            new Handler().postDelayed(() -> {
                logo.setVisibility(View.GONE);
                titletxt.setVisibility(View.VISIBLE);

            }, 100);
            homeViewModel.getposition(navigationlist, "-8");

        }

        // My City tab: the drawer's id 33 arguments, with the fixed name "My City" instead of the
        // entry's text.
        if (v == mycitytab) {

            fragment = new MyCityFragment();
            Bundle bundle = new Bundle();
            bundle.putString("object", "");
            bundle.putString("catid", "33");
            bundle.putString("catname", "My City");
            bundle.putString("englishcatname", "My City");
            fragment.setArguments(bundle);


            if (fragment != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, fragment);
                fragmentTransaction.commit();
            }

            homeViewModel.getposition(navigationlist, "33");

        }


        // Home tab: a new HomeFragment and the logo shown again after 100 ms, with the "-1" entry
        // selected.
        if (v == hometab) {

            fragment = new HomeFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.commit();

            new Handler().postDelayed(() -> {
                logo.setVisibility(View.VISIBLE);
                titletxt.setVisibility(View.GONE);

            }, 100);
            homeViewModel.getposition(navigationlist, "-1");

        }

        if (v == settingtab) {

            fragment = new SettingFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.commit();

            new Handler().postDelayed(() -> {
                logo.setVisibility(View.GONE);
                titletxt.setVisibility(View.VISIBLE);

            }, 100);
            homeViewModel.getposition(navigationlist, "-6");

        }

        // Notification tab: it opens the "-4" screen, zeroes the stored count, hides the badge and
        // cancels posted notifications. When the remote flag allows, it starts the timer from
        // "btn_noti_interstitial_time" (a string, default "25000") and requests an interstitial.
        if (v == notibtntab) {
            fragment = new OtherTabFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("object", null);
            bundle.putString("catid", "-4");
            fragment.setArguments(bundle);
            homeViewModel.getposition(navigationlist, "-4");

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.commit();
            homeViewModel.getposition(navigationlist, "-4");

            FirebaseHelper.clickopenscreen(HomeActivity.this, "Logo Section", "Notifcation", "Notifcation", "notification_click");

            SharedPreferenceUtils.getInstance(this).setValue(String.valueOf(0), 0);
            txtnoti.setVisibility(View.GONE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            if (SharedPreferenceUtils.getInstance(context).getStringValue("btn_noti_interstitial_show", "y").equals("y")) {
                cancelTimer();
                startTimer(SharedPreferenceUtils.getInstance(context).getStringValue("btn_noti_interstitial_time", "25000"));
                interstitialAd("btnnoti");
            }
        }

        // The epaper and TV buttons reuse epaperflow and btntvcall, the same paths as the drawer
        // and SubscribeFragment.
        if (v == epaperbtn) {
            epaperflow();
        }


        if (v == tvbtn) {
            btntvcall();

        }

        // The button label decides the action: the sign-out label means signed in. Signing out
        // clears the cached check, userid, userdata and both local tables. It resets the header to
        // guest, logs out of Facebook and Google sign-in, and returns to home with position 0 and
        // the home tab coloured.
        if (v == btnsign) {

            if (getResources().getString(R.string.sign_out).equals(btnsign.getText().toString())) {
                imgverify.setVisibility(View.GONE);

                MyApplication.getInstance().setVerifyModelList(null);
                userid = null;
                userdata = null;
                new Delete().from(Users.class).execute();
                new Delete().from(SigninModel.class).execute();

                btnsign.setText("साइन इन करें");
                txtname.setText(getResources().getString(R.string.WELCOME_GUEST));

                txtemail.setText(getResources().getString(R.string.Currently_browsing_as_guest));

                userimage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.user_placeholder, null));

                // Clears the Facebook login and its current access token, then signs out the
                // Google client built with default options.
                LoginManager.getInstance().logOut();
                AccessToken.setCurrentAccessToken(null);

                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                GoogleSignIn.getClient(context, gso).signOut();
                fragment = new HomeFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, fragment);
                fragmentTransaction.commit();
                navigationAdapter.setposition(0);
                tabcolorchange(-1);
            } else {
                // Guests go to SignInActivity; its result is handled by
                // signinActivityResultLauncher.
                Intent intent = new Intent(HomeActivity.this, SignInActivity.class);
                signinActivityResultLauncher.launch(intent);
            }
        }

        // The profile screen opens only for a signed-in user, judged by the same button label.
        if (v == profilelayout) {
            if (getResources().getString(R.string.sign_out).equals(btnsign.getText().toString())) {
                Intent intent = new Intent(HomeActivity.this, ProfileActivity.class);
                profileActivityResultLauncher.launch(intent);
            }
        }
        // The subscribe button only starts SubscribeActivity and leaves the toolbar state as it
        // is.
        if (v != subbtn) {
            selecteditem();
        }

        if (v == subbtn) {
            startActivity(new Intent(HomeActivity.this, SubscribeActivity.class));

        }


    }

    /**
     * Opens the TV screen as OtherTabFragment with a null object and catid "-2", selects the "-2"
     * entry and logs the click. It also starts the interstitial timer and ad unless
     * "btn_tv_interstitial_show" is set to something other than "y".
     */
    public void btntvcall() {


        fragment = new OtherTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", null);
        bundle.putString("catid", "-2");
        fragment.setArguments(bundle);


        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.commit();
        }

        homeViewModel.getposition(navigationlist, "-2");
        FirebaseHelper.clickopenscreen(HomeActivity.this, "Logo Section", "telsanex Tv", "Tv", "telsanex_TV_click");
        if (SharedPreferenceUtils.getInstance(context).getStringValue("btn_tv_interstitial_show", "y").equals("y")) {
            startTimer(SharedPreferenceUtils.getInstance(context).getStringValue("btn_tv_interstitial_time", "25000"));
            interstitialAd("btntv");
        }
    }


    /**
     * Runs after ProfileActivity returns with any result code and reloads name, email and picture
     * from the local tables. Leaving the tables empty leaves the header unchanged.
     */
    ActivityResultLauncher<Intent> profileActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    userdata = new Select().from(SigninModel.class).execute();
                    if (userdata != null && userdata.size() != 0) {
                        userList = new ArrayList<>();
                        userList = new Select().from(Users.class).execute();

                        txtname.setText(userList.get(0).getFullName());
                        txtemail.setText(userList.get(0).getEmail());

                        Glide.with(context)
                                .setDefaultRequestOptions(requestOptions)
                                .load(Uri.decode(userList.get(0).getProfilePicture()))
                                .apply(RequestOptions.circleCropTransform())
                                .into(userimage);
                    }
                }
            });

    /**
     * Acts only on RESULT_OK with a true "key" extra. It switches the button to sign out, reloads
     * the header from the tables, shows a new HomeFragment at position 0 and refreshes the
     * toolbar. It takes userid from the long extra "userid".
     */
    ActivityResultLauncher<Intent> signinActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {


                        if (result.getData() != null && result.getData().getExtras().getBoolean("key")) {
                            btnsign.setText(getResources().getString(R.string.sign_out));

                            userdata = new Select().from(SigninModel.class).execute();
                            if (userdata != null && userdata.size() != 0) {
                                userList = new Select().from(Users.class).execute();
                                txtname.setText(userList.get(0).getFullName());
                                txtemail.setText(userList.get(0).getEmail());

                                Glide.with(context)
                                        .setDefaultRequestOptions(requestOptions)
                                        .load(Uri.decode(userList.get(0).getProfilePicture()))
                                        .apply(RequestOptions.circleCropTransform())
                                        .into(userimage);

                                fragment = new HomeFragment();

                                if (fragment != null) {
                                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.content_frame, fragment);
                                    fragmentTransaction.commit();
                                }

                                navigationAdapter.setposition(0);
                                selecteditem();
                            }
                            // String.valueOf on a long always gives a non-null string, for example
                            // "0" when the extra is missing, so whether verifyapi runs depends
                            // only on the cache being null or empty.
                            userid = String.valueOf(result.getData().getExtras().getLong("userid"));
                            if (userid != null) {
                                if (MyApplication.getInstance().getVerifyModelList() == null || MyApplication.getInstance().getVerifyModelList().size() == 0) {
                                    homeViewModel.verifyapi(userid);
                                }
                            }
                        }
                    }
                }
            });


    /**
     * Handles results from startActivityForResult, for example request 103 from onCreate. Any
     * result with a true "key" extra refreshes the header and userid; exceptions in that part are
     * only printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            if (data != null && data.getExtras().getBoolean("key")) {

                btnsign.setText(getResources().getString(R.string.sign_out));
                userdata = new Select().from(SigninModel.class).execute();
                if (userdata != null && userdata.size() != 0) {
                    userList = new Select().from(Users.class).execute();
                    txtname.setText(userList.get(0).getFullName());
                    txtemail.setText(userList.get(0).getEmail());

                    Glide.with(this)
                            .setDefaultRequestOptions(requestOptions)
                            .load(Uri.decode(userList.get(0).getProfilePicture()))
                            .apply(RequestOptions.circleCropTransform())
                            .into(userimage);
                }
                userid = String.valueOf(data.getExtras().getLong("userid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 986 with a true "key" extra refreshes the header again. With user rows
        // present it opens the epaper screen at position 0; in every case it then selects the "-7"
        // entry and updates the toolbar.
        if (requestCode == 986 && data != null && data.getExtras().getBoolean("key")) {

            btnsign.setText(getResources().getString(R.string.sign_out));
            userdata = new Select().from(SigninModel.class).execute();
            if (userdata != null && userdata.size() != 0) {
                userList = new Select().from(Users.class).execute();
                txtname.setText(userList.get(0).getFullName());
                txtemail.setText(userList.get(0).getEmail());

                Glide.with(this)
                        .setDefaultRequestOptions(requestOptions)
                        .load(Uri.decode(userList.get(0).getProfilePicture()))
                        .apply(RequestOptions.circleCropTransform())
                        .into(userimage);

                epaperflow();
                navigationAdapter.setposition(0);
            }
            userid = String.valueOf(data.getExtras().getLong("userid"));
            homeViewModel.getposition(navigationlist, "-7");
            selecteditem();
        }

        // After any result, a signed-in user with no cached check triggers verifyapi; the check
        // observer then updates the badge and cache.
        if (userid != null) {
            if (MyApplication.getInstance().getVerifyModelList() == null || MyApplication.getInstance().getVerifyModelList().size() == 0) {
                homeViewModel.verifyapi(userid);
            }
        }

    }


    /**
     * Handles Back on key down. While WebFragment's static flag is set, Back goes to the current
     * fragment's myOnKeyDown; otherwise a non-cancelable-by-outside-touch exit dialog opens. Both
     * cases consume the event. Volume up and down are consumed too, so the system volume does not
     * change here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (WebFragment.WEB_FRAGMENT) {
                    // If the fragment field holds something other than a WebFragment, the cast
                    // fails and the exception is only printed, so Back does nothing.
                    try {
                        ((WebFragment) fragment).myOnKeyDown(keyCode, event);
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }

                } else {
                    ExitAppDialog exitAppDialog = new ExitAppDialog(this);
                    exitAppDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;

                    exitAppDialog.setCanceledOnTouchOutside(false);
                    exitAppDialog.show();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callback from SubscribeFragment: opens the epaper screen (catid "-7") with the epaper
     * interstitial settings. Unlike epaperflow, it neither resets the date label nor moves the
     * drawer selection.
     */
    @Override
    public void sendData(String message) {
        ArrayList<SubcategoryModel> subcategoryId = new ArrayList<>();
        fragment = new OtherTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", (Serializable) subcategoryId);
        bundle.putString("catid", "-7");
        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.commit();

        if (SharedPreferenceUtils.getInstance(context).getStringValue("epaper_interstitial_show", "y").equals("y")) {
            cancelTimer();
            startTimer(SharedPreferenceUtils.getInstance(context).getStringValue("epaper_interstitial_time", "25000"));
            interstitialAd("epaper");
        }

    }

    /**
     * Shared epaper entry point for the drawer, the toolbar button and request 986. It resets the
     * date label to today and commits OtherTabFragment with catid "-7". It may start the timer
     * from "epaper_interstitial_time" (default "25000") and an interstitial, then selects the "-7"
     * entry.
     */
    public void epaperflow() {
        timetext.setText(getResources().getString(R.string.Today));
        ArrayList<SubcategoryModel> subcategoryId = new ArrayList<>();
        fragment = new OtherTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", (Serializable) subcategoryId);
        bundle.putString("catid", "-7");
        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.commit();
        if (SharedPreferenceUtils.getInstance(context).getStringValue("epaper_interstitial_show", "y").equals("y")) {
            cancelTimer();
            startTimer(SharedPreferenceUtils.getInstance(context).getStringValue("epaper_interstitial_time", "25000"));
            interstitialAd("epaper");
        }
        homeViewModel.getposition(navigationlist, "-7");
    }


}
