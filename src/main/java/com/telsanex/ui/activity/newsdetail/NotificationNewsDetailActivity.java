/*
 * Shows news stories in a swipeable pager for stories opened from a notification, a
 * recommendation, a related link or a list. The intent's "TITLE" extra decides how NewsViewModel
 * is built and how it starts loading. onCreate shows a shimmer placeholder and then observes two
 * LiveData streams. The list stream feeds both the adapter and the shared allNews list. The
 * position stream moves the pager 500 ms later and reveals the pager, bottom bar and voice button.
 * Click handlers and text-to-speech read allNews at the pager's current item, so they need a list
 * to have arrived first. onNewIntent reloads a new story into this same activity.
 */
package com.telsanex.ui.activity.newsdetail;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.activeandroid.query.Select;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsanex.HomeActivity;
import com.telsanex.R;
import com.telsanex.model.NotiNews;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.model.topstoriesmodel.MyNews;
import com.telsanex.ui.dialog.DeleteSaveNewsDialog;
import com.telsanex.ui.dialog.FontSizeDialog;
import com.telsanex.ui.home.LoadingFragment;
import com.telsanex.util.AdManager;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.MyApplication;
import com.telsanex.util.PublisherManager;
import com.telsanex.util.PublisherManager0;
import com.telsanex.util.PublisherManager1;
import com.telsanex.util.PublisherManager2;
import com.telsanex.util.PublisherManager3;
import com.telsanex.util.PublisherManager4;
import com.telsanex.util.SharedPreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NotificationNewsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key holding the English category name, used as the fallback category when a
     * story carries none.
     */
    public static final String ARG_CATENGLSIHANME = "englishcatname";
    /**
     * Filled by the list observer. The adapter starts with this same list object, but after the
     * first emission both hold the emitted items in separate lists.
     */
    private final ArrayList<AllNews> allNews = new ArrayList<>();
    /**
     * Stays "NA" until the position observer runs; the comment and save actions pass whatever
     * value it holds at that point.
     */
    String categoryname = "NA";
    /**
     * True while speech is playing; playvoicecall toggles on it, and onPause and onDestroy stop
     * speech only when it is set.
     */
    public boolean speechplay = false;
    View bottominflated;
    /**
     * Taken from the intent and used to fill in the first story when its details come back with an
     * empty headline.
     */
    String headline, imageurl;
    private ShimmerFrameLayout mShimmerViewContainer;
    private CollectionPagerAdapter collectionPagerAdapter;
    private ViewPager viewPager;
    private ImageView sharebtn, savebtn, btnback, fontbtn, commentbtn;
    private ImageView pagenext, pagepre;
    private TextView texttitle;
    private FloatingActionButton btnplayvoice;
    /**
     * Assigned only by the voice-button click. speechplay becomes true only after that click, so
     * the stop() calls guarded by speechplay always see it set.
     */
    private AnimationDrawable rocketAnimation;
    ViewStub bottomview;
    /**
     * First holds an instance built from the intent. onCreate then replaces it with the instance
     * the ViewModelProvider returns.
     */
    NewsViewModel newsViewModel;
    private LinearLayout logo;
    @Override
    protected int getLayoutResourceId() {
        // Every opening mode shares this one layout.
        return R.layout.activity_news_detail;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needs the TITLE extra; an absent TITLE makes equals throw a NullPointerException. Only
        // the "Notifications" branch swaps the title text for the logo and logs the open event.
        if (intent.getStringExtra("TITLE").equals("Notifications")) {
            // The interstitial is on unless the "noti_interstitial_show" preference is something
            // other than "y". The delay comes from "noti_interstitial_time", which defaults to the
            // string "25000".
            if (SharedPreferenceUtils.getInstance(context).getStringValue("noti_interstitial_show", "y").equals("y")){
                // Clears the inherited cdtads flag and restarts the timer, so the countdown begins
                // fresh for the newly opened story.
                cdtads = false;
                cancelTimer();
                startTimer(SharedPreferenceUtils.getInstance(context).getStringValue("noti_interstitial_time", "25000"));
                interstitialAd("notistory");
            }
            headline = intent.getStringExtra("HEADLINE");
            imageurl = intent.getStringExtra("IMAGEURL");
            // Requests the new story's details; the list observer receives the result.
            newsViewModel.dtlsapicall(intent.getStringExtra("NEWSID"));
            // Decrements the counter stored under the key "0" on each open. Nothing clamps it, so
            // a stored 0 becomes -1.
            int count = SharedPreferenceUtils.getInstance(this).getIntValue(String.valueOf(0), 0) - 1;
            SharedPreferenceUtils.getInstance(this).setValue(String.valueOf(0), count);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id is NEWSID parsed as an int, so a non-numeric id throws
            // NumberFormatException.
            nm.cancel(Integer.parseInt(getIntent().getStringExtra("NEWSID")));
            // The title is hidden, but its text is still set so it is ready if the view is shown
            // again.
            texttitle.setVisibility(View.GONE);
            logo.setVisibility(View.VISIBLE);
            texttitle.setText(getResources().getString(R.string.Notification));
            FirebaseHelper.notification_call(getApplicationContext(), "Notifications", "Notification Open", intent.getStringExtra("HEADLINE"), intent.getStringExtra("HEADLINE"), intent.getStringExtra("TIME"),intent.getStringExtra("NEWSID"),intent.getStringExtra("HEADLINE"),intent.getStringExtra("TITLE"),intent.getStringExtra("Type"),"notification_open_manual");
        }
        // The same steps as the "Notifications" branch, but without the logo swap or the open
        // event; only the title text differs.
        if (intent.getStringExtra("TITLE").equals("Recommended")) {
            if (SharedPreferenceUtils.getInstance(context).getStringValue("noti_interstitial_show", "y").equals("y")){
                cdtads = false;
                cancelTimer();
                startTimer(SharedPreferenceUtils.getInstance(context).getStringValue("noti_interstitial_time", "25000"));
                interstitialAd("notistory");
            }
            headline = intent.getStringExtra("HEADLINE");
            imageurl = intent.getStringExtra("IMAGEURL");
            newsViewModel.dtlsapicall(intent.getStringExtra("NEWSID"));
            int count = SharedPreferenceUtils.getInstance(this).getIntValue(String.valueOf(0), 0) - 1;
            SharedPreferenceUtils.getInstance(this).setValue(String.valueOf(0), count);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(Integer.parseInt(getIntent().getStringExtra("NEWSID")));
            texttitle.setText(getResources().getString(R.string.Recommended));
        }
        if (intent.getStringExtra("TITLE").equals("Related News")) {
            if (SharedPreferenceUtils.getInstance(context).getStringValue("noti_interstitial_show", "y").equals("y")){
                cdtads = false;
                cancelTimer();
                startTimer(SharedPreferenceUtils.getInstance(context).getStringValue("noti_interstitial_time", "25000"));
                interstitialAd("notistory");
            }
            headline = intent.getStringExtra("HEADLINE");
            imageurl = intent.getStringExtra("IMAGEURL");
            newsViewModel.dtlsapicall(intent.getStringExtra("NEWSID"));
            int count = SharedPreferenceUtils.getInstance(this).getIntValue(String.valueOf(0), 0) - 1;
            SharedPreferenceUtils.getInstance(this).setValue(String.valueOf(0), count);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(Integer.parseInt(getIntent().getStringExtra("NEWSID")));
            texttitle.setText(getResources().getString(R.string.Related_News));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every creation, whatever the TITLE, using the same key-"0" counter that
        // onNewIntent decrements.
        int count = SharedPreferenceUtils.getInstance(this).getIntValue(String.valueOf(0), 0) - 1;
        SharedPreferenceUtils.getInstance(this).setValue(String.valueOf(0), count);

        // This first switch only picks the constructor arguments. "firebase" mode takes just
        // NEWSID, "n" also takes POSITION and the ALLNEWS list, and the default "y" mode takes
        // ALLNEWS. Switching on a null TITLE throws a NullPointerException.
        switch (getIntent().getStringExtra("TITLE")) {
            case "Notifications":
                newsViewModel = new NewsViewModel(this, "firebase", getIntent().getStringExtra("NEWSID"));
                headline = getIntent().getStringExtra("HEADLINE");
                imageurl = getIntent().getStringExtra("IMAGEURL");
                // Only "Notifications", "Recommended" and "Related News" cancel the system
                // notification; "News" opens without touching it.
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancel(Integer.parseInt(getIntent().getStringExtra("NEWSID")));
                FirebaseHelper.notification_call(getApplicationContext(), "Notifications", "Notification Open", getIntent().getStringExtra("HEADLINE"), getIntent().getStringExtra("HEADLINE"), getIntent().getStringExtra("TIME"),getIntent().getStringExtra("NEWSID"),getIntent().getStringExtra("HEADLINE"),getIntent().getStringExtra("TITLE"),getIntent().getStringExtra("Type"),"notification_open_manual");
                break;
            case "Notification":
                newsViewModel = new NewsViewModel(this, "n", getIntent().getIntExtra("POSITION", 0), (ArrayList<AllNews>) getIntent().getSerializableExtra("ALLNEWS"), getIntent().getStringExtra("NEWSID"));
                break;
            case "News":
                newsViewModel = new NewsViewModel(this, "firebase", getIntent().getStringExtra("NEWSID"));
                break;
            case "Recommended":
            case "Related News":
                newsViewModel = new NewsViewModel(this, "firebase", getIntent().getStringExtra("NEWSID"));
                NotificationManager nm1 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                nm1.cancel(Integer.parseInt(getIntent().getStringExtra("NEWSID")));
                break;
            default:
                newsViewModel = new NewsViewModel(this, "y", (ArrayList<AllNews>) getIntent().getSerializableExtra("ALLNEWS"), getIntent().getStringExtra("NEWSID"));
                break;
        }
        // The instance built above is passed as the provider's factory. The field then points at
        // whatever the provider returns, and every later call goes to that instance.
        newsViewModel = new ViewModelProvider(this, newsViewModel).get(NewsViewModel.class);


        // This second switch starts loading. NEWSID modes fetch details only when the id is
        // non-null. "Notification" converts the list held by MyApplication and jumps to POSITION.
        // Any other title hands over MyApplication's pass list and NEWSID.
        switch (getIntent().getStringExtra("TITLE")){
            case "Notifications":
                if (getIntent().getStringExtra("NEWSID")!=null) {
                    newsViewModel.dtlsapicall(getIntent().getStringExtra("NEWSID"));
                }
                headline = getIntent().getStringExtra("HEADLINE");
                imageurl = getIntent().getStringExtra("IMAGEURL");
                break;
            case "Related News":
            case "Recommended":
                Log.d("calllll1", "onCreate: ");
                if (getIntent().getStringExtra("NEWSID")!=null) {
                    newsViewModel.dtlsapicall(getIntent().getStringExtra("NEWSID"));
                }
                Log.d("calllll1", "onCreate: 2");
                break;
            case "News":
                if (getIntent().getStringExtra("NEWSID")!=null){
                    newsViewModel.dtlsapicall(getIntent().getStringExtra("NEWSID"));
                }
                break;
            case "Notification":
                newsViewModel.setdatanoti(NotiNews.toAllNews(MyApplication.getInstance().getPassnlist()),getIntent().getIntExtra("POSITION", 0));
                break;
            default:
                newsViewModel.setdata((ArrayList<AllNews>)MyApplication.getInstance().getPasslist(),getIntent().getStringExtra("NEWSID"));
                break;
        }

        // The shimmer stays visible until the delayed position callback hides it; any failure from
        // startShimmer is only printed.
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        try {
            mShimmerViewContainer.startShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pager stays hidden until a position arrives, so the user never sees an empty pager.
        viewPager = findViewById(R.id.pager);
        viewPager.setVisibility(View.GONE);
        texttitle = findViewById(R.id.text_title);
        logo = findViewById(R.id.logo);
        if (getIntent().getStringExtra("TITLE").equals("Notifications")) {
            texttitle.setVisibility(View.GONE);
            logo.setVisibility(View.VISIBLE);
        }
        // The adapter starts with the still-empty allNews, so it reports zero pages until setdata
        // is called.
        collectionPagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), allNews, texttitle);
        viewPager.setAdapter(collectionPagerAdapter);



        bottomview = (ViewStub) findViewById(R.id.view_bottom);
        savebtn = findViewById(R.id.btn_save);
        savebtn.setVisibility(View.GONE);
        btnback = findViewById(R.id.btn_back);

        bottomview.setLayoutResource(R.layout.bottom_news_view);
        // The stub is inflated once here. All bottom-bar buttons are looked up in the inflated
        // view, not in the activity root.
        bottominflated = bottomview.inflate();
        bottominflated.setVisibility(View.GONE);

        pagepre = bottominflated.findViewById(R.id.page_back);
        pagenext = bottominflated.findViewById(R.id.page_next);
        // Both page arrows get the same light-gray tint.
        ImageViewCompat.setImageTintList(pagepre, ColorStateList.valueOf(getResources().getColor(R.color.colorlightgray)));
        ImageViewCompat.setImageTintList(pagenext, ColorStateList.valueOf(getResources().getColor(R.color.colorlightgray)));
        sharebtn = bottominflated.findViewById(R.id.news_share);
        fontbtn = bottominflated.findViewById(R.id.text_size);
        commentbtn = bottominflated.findViewById(R.id.news_comment);
        FrameLayout frameLayout = findViewById(R.id.bottom_ads);
        btnplayvoice = findViewById(R.id.btn_play_voice);
        btnplayvoice.setVisibility(View.GONE);
        // Each emitted list replaces what the pager shows and restarts the interstitial timer.
        newsViewModel.getMutableLiveData().observe(this, new Observer<List<AllNews>>() {
            @Override
            public void onChanged(List<AllNews> list) {
                // A null list is ignored. A non-null list must hold at least one story, because
                // get(0) is read without a size check.
                if (list != null) {
                    if (list.get(0).getHeadLine() != null) {
                        // Only an empty-string headline, not a null one, triggers the fallback to
                        // the intent's headline and image with the fixed author name.
                        if (list.get(0).getHeadLine().equals("")) {
                            list.get(0).setHeadLine(headline);
                            list.get(0).setImgname(imageurl);
                            list.get(0).setAuth_name("Newsroom Desk");
                        }
                    }
                    // Only the null check on printDifference's result is used, not the formatted
                    // text. A date that fails to parse is replaced by the intent's TIME extra.
                    if (printDifference(list.get(0).crtdDate) == null) {
                        list.get(0).setCrtdDate(getIntent().getStringExtra("TIME"));
                    }
                    // The adapter gets the list before allNews is refilled. Both happen in this
                    // same callback, before any click can read allNews.
                    collectionPagerAdapter.setdata(list);
                    // allNews is replaced, not appended to. Click handlers index it by the pager's
                    // current item.
                    allNews.clear();
                    allNews.addAll(list);
                    if (SharedPreferenceUtils.getInstance(context).getStringValue("noti_interstitial_show", "y").equals("y")){
                        cdtads = false;
                        cancelTimer();
                        startTimer(SharedPreferenceUtils.getInstance(context).getStringValue("noti_interstitial_time", "25000"));
                        interstitialAd("notistory");
                    }
                }
            }
        });
        newsViewModel.getMutableLiveposition().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The pager move and all UI reveals run 500 ms later on the main thread, using
                // allNews as it stands at that moment.
                new Handler().postDelayed(() -> {
                    viewPager.setCurrentItem(integer);
                    // Only titles outside the six fixed ones get a counter. For example, position
                    // 3 with 11 stories shows "TITLE (3/10 )", since the denominator is size minus
                    // one.
                    if (!getIntent().getStringExtra("TITLE").equals("Saved News") && !getIntent().getStringExtra("TITLE").equals("Notification") && !getIntent().getStringExtra("TITLE").equals("Notifications") && !getIntent().getStringExtra("TITLE").equals("Recommended") && !getIntent().getStringExtra("TITLE").equals("Related News") && !getIntent().getStringExtra("TITLE").equals("News")) {
                        texttitle.setText(getIntent().getStringExtra("TITLE") + " (" + integer + "/" + (allNews.size() - 1) + " )");
                    } else {
                        texttitle.setText(getIntent().getStringExtra("TITLE"));
                    }
                    // The category is the first entry of the story's category list. When the list
                    // is null or empty, it falls back to the ARG_CATENGLSIHANME extra.
                    if (allNews.get(integer).categories == null || allNews.get(integer).categories.size() == 0) {
                        categoryname = getIntent().getStringExtra(ARG_CATENGLSIHANME);
                    } else {
                        categoryname = allNews.get(integer).categories.get(0).toString();
                    }
                    // Published through a static field so code outside this activity can read the
                    // category for sharing.
                    MyApplication.sharecatagory = categoryname;
                    // Article clicks are logged for every title except "Notifications", which logs
                    // its own open event in onCreate and onNewIntent.
                    if (getIntent() != null && !getIntent().getStringExtra("TITLE").equals("Notifications")) {
                        FirebaseHelper.clickarticle(NotificationNewsDetailActivity.this, "Article Click", "Title", allNews.get(integer).eng_headline, allNews.get(integer).auth_name, categoryname, allNews.get(integer).crtdDate, allNews.get(integer).newsId, allNews.get(integer).dtls, allNews.get(integer).tagsKeys, "TEXT", String.valueOf(allNews.get(integer).authorId), allNews.get(integer).estimated_reading_time, "Story", "Article_title");
                    }

                    // "Recommended" also logs a recommendation event that carries the LISTPOSITION
                    // extra from the intent.
                    if (getIntent() != null && getIntent().getStringExtra("TITLE").equals("Recommended")) {
                        FirebaseHelper.clickrecommscreen(context,"CRE-W", getIntent().getStringExtra("LISTPOSITION"), allNews.get(integer).eng_headline, allNews.get(integer).auth_name, categoryname, allNews.get(integer).crtdDate, allNews.get(integer).newsId, allNews.get(integer).dtls, allNews.get(integer).tagsKeys, "TEXT", String.valueOf(allNews.get(integer).authorId), allNews.get(integer).estimated_reading_time, allNews.get(integer).eng_headline, categoryname, "tvc_CRE");
                    }

                    // The pager, save button, bottom bar and voice button appear together, and
                    // only after the first position arrives.
                    viewPager.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.hideShimmer();
                    savebtn.setVisibility(View.VISIBLE);
                    bottominflated.setVisibility(View.VISIBLE);
                    btnplayvoice.setVisibility(View.VISIBLE);
                }, 500);
            }
        });
        // Runs after every button has been looked up, so no listener is set on a null view.
        setClickListener();

        // The banner is shown unless the "banner_ads_show" preference is something other than "y".
        if (SharedPreferenceUtils.getInstance(NotificationNewsDetailActivity.this).getStringValue("banner_ads_show", "y").equals("y")) {
            bottomads(frameLayout);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops speech and resets the icon, so a later tap starts playback
        // again instead of stopping it.
        if (speechplay) {
            tts.stop();
            rocketAnimation.stop();
            speechplay = false;
            btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial timer is cancelled whatever the speech state.
        cancelTimer();
        if (speechplay) {
            tts.stop();
            rocketAnimation.stop();
            speechplay = false;
            btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
        }

    }

    private void setClickListener() {
        // All eight buttons route to onClick, which tells them apart by view identity.
        pagenext.setOnClickListener(this);
        pagepre.setOnClickListener(this);
        fontbtn.setOnClickListener(this);
        commentbtn.setOnClickListener(this);
        sharebtn.setOnClickListener(this);
        savebtn.setOnClickListener(this);
        btnback.setOnClickListener(this);
        btnplayvoice.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Swaps in the speaker drawable and casts it to AnimationDrawable, so that resource must
        // be an animation list. playvoicecall then toggles: a first tap starts speech and a second
        // tap stops it.
        if (view == btnplayvoice) {
            Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.speaker, null);
            btnplayvoice.setImageDrawable(icon);
            rocketAnimation = (AnimationDrawable) btnplayvoice.getDrawable();
            playvoicecall(allNews.get(viewPager.getCurrentItem()).dtls);
        }
        if (view == pagepre) {
            // ViewPager clamps the index to the page range, so tapping back on the first page or
            // next on the last does nothing.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
        if (view == pagenext) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
        if (view == commentbtn) {
            coomentcall(categoryname, "COMMENT", "COMMENT", allNews.get(viewPager.getCurrentItem()));
        }
        if (view == sharebtn) {
            newsshare(allNews.get(viewPager.getCurrentItem()));
        }
        if (view == fontbtn) {
            // The dialog receives the adapter and the full allNews list, with 0 as its last
            // argument.
            FontSizeDialog networkSettingDialog = new FontSizeDialog(collectionPagerAdapter, this, allNews, 0);
            networkSettingDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
            networkSettingDialog.show();

        }
        if (view == savebtn) {
            // Looks up the current story by news_id in the local table. If it is already saved,
            // the dialog offers deletion; otherwise the story is saved first and the dialog
            // confirms it.
            List<MyNews> favList = new Select().from(MyNews.class).where("news_id = ?", allNews.get(viewPager.getCurrentItem()).newsId).execute();
            if (favList.size() != 0) {
                final DeleteSaveNewsDialog networkSettingDialog = new DeleteSaveNewsDialog(NotificationNewsDetailActivity.this, categoryname, allNews.get(viewPager.getCurrentItem()), "Delete");
                networkSettingDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
                networkSettingDialog.setCanceledOnTouchOutside(false);
                networkSettingDialog.show();
            } else {
                newssave(categoryname, allNews.get(viewPager.getCurrentItem()));
                final DeleteSaveNewsDialog networkSettingDialog = new DeleteSaveNewsDialog(NotificationNewsDetailActivity.this, categoryname, allNews.get(viewPager.getCurrentItem()), "Save");
                networkSettingDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
                networkSettingDialog.setCanceledOnTouchOutside(false);
                networkSettingDialog.show();
            }

        }
        if (view == btnback) {
            // The homeactivity flag on MyApplication decides whether finishing returns to an
            // existing home screen or must start HomeActivity first.
            if (MyApplication.getInstance().homeactivity) {
                finish();
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handles back first. The same home check as the back button then runs.
        super.onBackPressed();
        if (MyApplication.getInstance().homeactivity) {
            finish();
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 112 handles a share result. The shared story is read from
        // MyApplication.shareitem, and the local variable hides the allNews field.
        if (requestCode == 112) {
            AllNews allNews = new AllNews();
            allNews = MyApplication.shareitem;
            // The social-share event is logged only when an app name was recorded for the share.
            if (MyApplication.getInstance().getShareapplicationName() != null) {
                FirebaseHelper.clickarticle(NotificationNewsDetailActivity.this, "Social Share", MyApplication.getInstance().getShareapplicationName(), " Screen", allNews.auth_name, allNews.tagsKeys, allNews.crtdDate, allNews.newsId, allNews.dtls, allNews.tagsKeys, "TEXT", String.valueOf(allNews.authorId), allNews.estimated_reading_time, " Screen", "Article_share");
            }
        }

    }

    /**
     * Pages stories as NewsDetailFragment instances and uses a LoadingFragment for null entries.
     * It also records each position's fragment tag in a map.
     */
    public class CollectionPagerAdapter extends FragmentStatePagerAdapter {

        private final TextView texttitle;
        /**
         * Maps a page position to the tag of the fragment instantiated there; entries are
         * overwritten when a position is rebuilt.
         */
        private final Map<Integer, String> mFragmentTags;
        private List<AllNews> allNewsList;

        public CollectionPagerAdapter(FragmentManager fm, List<AllNews> allNews, TextView texttitle) {
            super(fm);
            this.texttitle = texttitle;
            allNewsList = allNews;
            mFragmentTags = new HashMap<>();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Records the tag for every page the superclass creates or restores.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                // record the fragment tag here.
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public Fragment getItem(int i) {
            Bundle args = new Bundle();
            // Building a page also rewrites the title, using the same counter rule as the position
            // observer.
            if (getIntent().getStringExtra("TITLE").equals("Saved News") || getIntent().getStringExtra("TITLE").equals("Notification") || getIntent().getStringExtra("TITLE").equals("Notifications") || getIntent().getStringExtra("TITLE").equals("Recommended") || getIntent().getStringExtra("TITLE").equals("Related News") || getIntent().getStringExtra("TITLE").equals("News")) {
                texttitle.setText(getIntent().getStringExtra("TITLE"));
            } else {
                texttitle.setText(getIntent().getStringExtra("TITLE") + " (" + i + "/" + (allNewsList.size() - 1) + " )");
            }
            // A null entry in the list shows a LoadingFragment instead of a story.
            if (allNewsList.get(i) == null) {
                Fragment fragment = new LoadingFragment();
                fragment.setArguments(args);
                return fragment;
            } else {
                PublisherManager publisherManager = new PublisherManager(NotificationNewsDetailActivity.this);
                // For each of the six publisher managers, any ad it reports is destroyed, then
                // createAd runs when getAd is null or not loading. This happens every time a story
                // page is built.
                if (publisherManager.getAd() != null) publisherManager.getAd().destroy();
                if (publisherManager.getAd() == null || !publisherManager.getAd().isLoading())
                    publisherManager.createAd();

                PublisherManager1 publisherManager1 = new PublisherManager1(NotificationNewsDetailActivity.this);
                if (publisherManager1.getAd() != null) publisherManager1.getAd().destroy();
                if (publisherManager1.getAd() == null || !publisherManager1.getAd().isLoading())
                    publisherManager1.createAd();

                PublisherManager0 publisherManager0 = new PublisherManager0(NotificationNewsDetailActivity.this);
                if (publisherManager0.getAd() != null) publisherManager0.getAd().destroy();
                if (publisherManager0.getAd() == null || !publisherManager0.getAd().isLoading())
                    publisherManager0.createAd();

                PublisherManager2 publisherManager2 = new PublisherManager2(NotificationNewsDetailActivity.this);
                if (publisherManager2.getAd() != null) publisherManager2.getAd().destroy();
                if (publisherManager2.getAd() == null || !publisherManager2.getAd().isLoading())
                    publisherManager2.createAd();

                PublisherManager3 publisherManager3 = new PublisherManager3(NotificationNewsDetailActivity.this);
                if (publisherManager3.getAd() != null) publisherManager3.getAd().destroy();
                if (publisherManager3.getAd() == null || !publisherManager3.getAd().isLoading())
                    publisherManager3.createAd();

                PublisherManager4 publisherManager4 = new PublisherManager4(NotificationNewsDetailActivity.this);
                if (publisherManager4.getAd() != null) publisherManager4.getAd().destroy();
                if (publisherManager4.getAd() == null || !publisherManager4.getAd().isLoading())
                    publisherManager4.createAd();

                AdManager adManager = new AdManager(context);
                // Unlike the publisher managers, AdManager only creates an ad when it has none.
                if (adManager.getAd() == null) adManager.createAd();
                // Each fragment gets its position, the whole list, the title, the category extra
                // and the shared view model.
                return NewsDetailFragment.newInstance(i, allNewsList, getIntent().getStringExtra("TITLE"), getIntent().getStringExtra(ARG_CATENGLSIHANME), newsViewModel);
            }
        }

        @Override
        public int getCount() {
            // Zero until the first setdata call, because the adapter starts with the empty
            // allNews.
            return allNewsList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Null entries are titled "loading..."; other pages use the author name.
            if (allNewsList.get(position) == null) {
                return "loading...";
            } else {
                return allNewsList.get(position).auth_name;
            }
        }

        public void setdata(List<AllNews> list) {
            // Replaces the list reference rather than copying it, then asks the pager to rebuild.
            allNewsList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so new data
            // never appears in a stale fragment.
            return POSITION_NONE;
        }
    }

    // Reformats a "MM/dd/yyyy hh:mm:ss aa" date for display; null if it can't be parsed.
    public String printDifference(String date1String) {
        // The input is parsed with English month and AM/PM names. The output uses the device's
        // default locale, so day and month names follow the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMM dd, yyyy - hh:mm a");
        String endDate = null;
        try {
            Date date1 = simpleDateFormat.parse(date1String);
            endDate = dateFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endDate;
    }

    /**
     * Used only below API 15. Only the "END" utterance, the single id speakOut sets, stops the
     * animation and resets the icon.
     */
    TextToSpeech.OnUtteranceCompletedListener utteranceCompletedListener = new TextToSpeech.OnUtteranceCompletedListener() {
        @Override
        public void onUtteranceCompleted(String utteranceId) {
            if (utteranceId.equals("END")) {
                rocketAnimation.stop();
                btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
            }
        }
    };

    private void playvoicecall(String content) {
        // Line-break tags are dropped before parsing, so they add no pause or text to the spoken
        // string.
        content = content.replaceAll("<br>", "");
        content = content.replaceAll("<br />", "");
        String conplay;
        // The cut is taken on the HTML. For example, 5000 characters of markup keep the first
        // 4000, and the plain text after fromHtml is never longer than that.
        if (content.length() > 4000) {
            conplay = content.substring(0, 4000);
        } else {
            conplay = content;
        }
        Spanned finalDetails;
        finalDetails = Html.fromHtml(conplay);
        // onClick already runs on the UI thread, so this toggle runs at once, before the language
        // check below.
        NotificationNewsDetailActivity.this.runOnUiThread(() -> {
            if (!speechplay) {
                speechplay = true;
                // Speech is started before the listener is attached, and the animation starts
                // last.
                speakOut(String.valueOf(finalDetails));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

                    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {

                        }

                        @Override
                        public void onDone(String utteranceId) {

                            runOnUiThread(() -> {
                            // For the "END" id, the flag is cleared, and the icon is reset on API
                            // 21 and up; any other id also stops the animation.
                            if (utteranceId.equals("END")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
                                }
                                speechplay = false;
                            } else {
                                rocketAnimation.stop();
                                speechplay = false;
                                btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
                            }
                            });

                        }

                        @Override
                        public void onError(String utteranceId) {
                            // On an error, speech stops, the animation stops and the button
                            // returns to its idle icon.
                            runOnUiThread(() -> {
                            tts.stop();
                            rocketAnimation.stop();
                            speechplay = false;
                            btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
                            });
                        }

                    });
                } else {
                    tts.setOnUtteranceCompletedListener(utteranceCompletedListener);
                }
                rocketAnimation.start();
            } else {
                // A tap while speaking stops everything through speakstop and resets the icon.
                speechplay = false;
                speakstop();
                rocketAnimation.stop();
                btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));

            }
        });

        // If the engine reports missing data or an unsupported language, playback stops and the
        // system's TTS data install screen opens. A device with no such screen only prints the
        // exception.
        int result = tts.setLanguage(new Locale("hin"));
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            speakstop();
            try {
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    public void speakstop() {
        // Posted to the UI thread and null-guarded, so it can be called before any playback has
        // set up tts or the animation.
        runOnUiThread(() -> {
            if (tts != null) tts.stop();
            if (rocketAnimation != null) rocketAnimation.stop();
            speechplay = false;
            btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
        });
    }

    public void speakOut(String details) {

        HashMap<String, String> map = new HashMap<>();
        // QUEUE_FLUSH discards any speech still queued. The utterance id "END" is the value both
        // completion listeners match on, and audio goes to the music stream.
        map.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "END");
        tts.speak(details, TextToSpeech.QUEUE_FLUSH, map);
    }
}
