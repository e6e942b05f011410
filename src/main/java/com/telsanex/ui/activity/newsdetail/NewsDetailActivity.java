/*
 * Shows news articles in a swipeable pager, choosing how to seed NewsViewModel from the intent's
 * TITLE extra: a notification list, a single id fetched through dtlsapicall, or the list held in
 * MyApplication. The view model publishes an article list and a start position through live data.
 * The list observer hands the list to CollectionPagerAdapter and mirrors it into allNews. The
 * position observer selects the page after a 500 ms delay, fills the title, logs analytics, swaps
 * the shimmer placeholder for the pager and may start interstitial timing. Bottom-bar buttons act
 * on the article at the pager's current index, and text-to-speech reads that article as plain
 * text, with speechplay and rocketAnimation kept in step with the engine.
 */
package com.telsanex.ui.activity.newsdetail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.activeandroid.query.Select;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.jsoup.Jsoup;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the category name used when the shown article has no categories; it is
     * also passed on to every NewsDetailFragment.
     */
    public static final String ARG_CATENGLSIHANME = "englishcatname";
    /**
     * Root view inflated from the bottomview stub in onCreate; it stays GONE until the first
     * position event arrives.
     */
    View bottominflated;
    ViewStub bottomview;
    /**
     * Plain text of the article being read aloud, cut to at most 4000 characters before speaking.
     */
    String voicestring;
    /**
     * Assigned in onClick from the play button's drawable, so it is null until the button is first
     * pressed; the stop calls elsewhere run only while speechplay is true, which needs that press
     * first.
     */
    private AnimationDrawable rocketAnimation;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Reused list that every "current article" lookup indexes by viewPager.getCurrentItem(); the
     * list observer clears and refills it on each emission.
     */
    private final ArrayList<AllNews> allNews = new ArrayList<>();
    private CollectionPagerAdapter collectionPagerAdapter;
    private ViewPager viewPager;
    private ImageView pagenext, pagepre;
    private ImageView sharebtn, savebtn, fontbtn, commentbtn, btnback;
    private FloatingActionButton btnplayvoice;
    private TextView texttitle;
    /**
     * Stays "NA" until the first position event, then holds the shown article's first category or
     * the ARG_CATENGLSIHANME extra; comment and save actions pass it on.
     */
    String categoryname = "NA";
    /**
     * Counts page selections since the last story-paper interstitial was shown; it is reset to 1
     * after one is shown.
     */
    public int inads = 0;
    /**
     * True while an article is being spoken; the play button toggles on it, and page changes,
     * pause, destroy, completion and errors clear it.
     */
    public boolean speechplay = false;
    NewsViewModel newsViewModel;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Acts only when both the new intent and the one that started the activity carry TITLE
        // "Notifications"; getIntent() still returns the starting intent here, and the article is
        // reloaded with the new NEWSID. Both intents must carry a TITLE extra.
        if (intent.getStringExtra("TITLE").equals("Notifications"))
            if (getIntent().getStringExtra("TITLE").equals("Notifications"))
                newsViewModel.dtlsapicall(intent.getStringExtra("NEWSID"));
    }
    /**
     * elapsedRealtime in milliseconds of the last accepted click, used by the 1500 ms debounce in
     * onClick.
     */
    private long mLastClickTime = 0;

    /**
     * Used only on the SDK-below-15 branch of playvoicecall; it reacts only to utterance id "END",
     * the id speakOut gives every utterance.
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

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TITLE must be present, since a String switch dereferences it. "Notification" converts
        // the stored notification list, "Notifications" and "News" build a "firebase" model from
        // the id alone, and every other title, including "Saved News", uses the stored article
        // list.
        String name = getIntent().getStringExtra("TITLE");
        switch (name) {
            case "Notification":
                newsViewModel = new NewsViewModel(NewsDetailActivity.this, "n", getIntent().getIntExtra("POSITION", 0), NotiNews.toAllNews(MyApplication.getInstance().getPassnlist()), getIntent().getStringExtra("NEWSID"));
                break;
            case "Notifications":
            case "News":
                newsViewModel = new NewsViewModel(NewsDetailActivity.this, "firebase", getIntent().getStringExtra("NEWSID"));
                break;
            default:
                newsViewModel = new NewsViewModel(NewsDetailActivity.this, "y", (ArrayList<AllNews>) MyApplication.getInstance().getPasslist(), getIntent().getStringExtra("NEWSID"));
                break;
        }
        // The freshly built instance acts only as the factory; ViewModelProvider returns the
        // instance already kept for this activity when one exists, as after a rotation.
        newsViewModel = new ViewModelProvider(this, newsViewModel).get(NewsViewModel.class);
        // The data load runs on the instance the provider returned, so it repeats on every create,
        // including recreation.
        String name1 = getIntent().getStringExtra("TITLE");
        switch (name1) {
            case "Notification":
                newsViewModel.setdatanoti(NotiNews.toAllNews(MyApplication.getInstance().getPassnlist()), getIntent().getIntExtra("POSITION", 0));
                break;
            case "Notifications":
            case "News":
                // In id-only mode nothing is fetched without NEWSID, so the shimmer stays up.
                if (getIntent().getStringExtra("NEWSID") != null)
                    newsViewModel.dtlsapicall(getIntent().getStringExtra("NEWSID"));
                break;
            default:
                newsViewModel.setdata((ArrayList<AllNews>) MyApplication.getInstance().getPasslist(), getIntent().getStringExtra("NEWSID"));
                break;
        }

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        // A failure while starting the shimmer is only printed, so the rest of the setup still
        // runs.
        try {
            mShimmerViewContainer.startShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager = findViewById(R.id.pager);
        // The pager stays hidden until the first position event reveals it.
        viewPager.setVisibility(View.GONE);
        texttitle = findViewById(R.id.text_title);
        // The adapter starts with the still-empty allNews and gets texttitle so getItem can write
        // fixed titles.
        collectionPagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), allNews, texttitle);
        viewPager.setAdapter(collectionPagerAdapter);
        bottomview = findViewById(R.id.view_bottom);
        savebtn = findViewById(R.id.btn_save);
        btnback = findViewById(R.id.btn_back);

        // The layout must be set before inflate(), and a ViewStub can be inflated only once.
        bottomview.setLayoutResource(R.layout.bottom_news_view);

        bottominflated = bottomview.inflate();
        bottominflated.setVisibility(View.GONE);

        pagepre = bottominflated.findViewById(R.id.page_back);
        pagenext = bottominflated.findViewById(R.id.page_next);
        sharebtn = bottominflated.findViewById(R.id.news_share);
        // The save button comes from the activity layout, not from the inflated bottom bar.
        savebtn.setVisibility(View.GONE);
        fontbtn = bottominflated.findViewById(R.id.text_size);
        commentbtn = bottominflated.findViewById(R.id.news_comment);
        FrameLayout bottom_ads = findViewById(R.id.bottom_ads);

        btnplayvoice = findViewById(R.id.btn_play_voice);
        btnplayvoice.setVisibility(View.GONE);

        // The adapter keeps the emitted list itself, while allNews gets a copy of its elements, so
        // both show the same articles even though they can be different list objects.
        newsViewModel.getMutableLiveData().observe(NewsDetailActivity.this, news -> {
            collectionPagerAdapter.setdata(news);
            allNews.clear();
            allNews.addAll(news);
        });
        // Each emitted position posts a task delayed 500 ms through a Handler on the main looper.
        // For example, position 2 among 10 articles under TITLE "Sports" shows "Sports (3/10)",
        // while the four fixed titles are shown alone.
        newsViewModel.getMutableLiveposition().observe(NewsDetailActivity.this, integer -> new Handler().postDelayed(() -> {
            viewPager.setCurrentItem(integer);
            if (getIntent().getStringExtra("TITLE").equals("Saved News") || getIntent().getStringExtra("TITLE").equals("Notification") || getIntent().getStringExtra("TITLE").equals("Notifications") || getIntent().getStringExtra("TITLE").equals("News")) {
                texttitle.setText(getIntent().getStringExtra("TITLE"));
            } else {
                texttitle.setText(getIntent().getStringExtra("TITLE") + " (" + (integer + 1) + "/" + allNews.size() + ")");
            }
            // Takes the first category of the shown article; a null or empty category list falls
            // back to the intent extra.
            if (allNews.get(integer).categories != null && allNews.get(integer).categories.size() != 0)
                categoryname = (allNews.get(integer).categories.get(0)).toString();
            else
                categoryname = getIntent().getStringExtra(ARG_CATENGLSIHANME);

            // Published through a static field on MyApplication for code that runs later.
            MyApplication.sharecatagory = categoryname;


            // Logs an "Article Click" analytics event built from the fields of the shown article.
            FirebaseHelper.clickarticle(this, "Article Click", "Title", allNews.get(integer).eng_headline, allNews.get(integer).auth_name, categoryname, allNews.get(integer).crtdDate, allNews.get(integer).newsId, allNews.get(integer).dtls, allNews.get(integer).tagsKeys, "TEXT", String.valueOf(allNews.get(integer).authorId), allNews.get(integer).estimated_reading_time, "Story", "Article_title");


            // The placeholder is swapped for the real content only now, after the first position
            // is known.
            viewPager.setVisibility(View.VISIBLE);
            mShimmerViewContainer.setVisibility(View.GONE);
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.hideShimmer();
            savebtn.setVisibility(View.VISIBLE);
            bottominflated.setVisibility(View.VISIBLE);
            btnplayvoice.setVisibility(View.VISIBLE);

            // The interstitial runs only when the global flag is on and the
            // "story_interstitial_show" preference is "y"; the timer restarts with
            // "interstitial_ads_time", which defaults to "25000" and is passed as a string.
            if (MyApplication.INTERSTITIAL_ADS)
                if (SharedPreferenceUtils.getInstance(context).getStringValue("story_interstitial_show", "y").equals("y")) {
                    cancelTimer();
                    startTimer(SharedPreferenceUtils.getInstance(context).getStringValue("interstitial_ads_time", "25000"));
                    interstitialAd("story");
                }

        }, 500));

        setClickListener();
        // The banner is loaded only while the "banner_ads_show" preference is "y".
        if (SharedPreferenceUtils.getInstance(NewsDetailActivity.this).getStringValue("banner_ads_show", "y").equals("y"))
            bottomads(bottom_ads);
        // The single listener held by setOnPageChangeListener is kept apart from those added with
        // addOnPageChangeListener, and ViewPager calls both, so every selection runs this one and
        // the timer-cancelling one below.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                              @Override
                                              public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                              }


                                              @Override
                                              public void onPageSelected(int position) {
                                                  if (getIntent().getStringExtra("TITLE").equals("Saved News") || getIntent().getStringExtra("TITLE").equals("Notification") || getIntent().getStringExtra("TITLE").equals("Notifications") || getIntent().getStringExtra("TITLE").equals("News")) {
                                                      texttitle.setText(getIntent().getStringExtra("TITLE"));
                                                  } else {
                                                      texttitle.setText(getIntent().getStringExtra("TITLE") + " (" + (position + 1) + "/" + Objects.requireNonNull(viewPager.getAdapter()).getCount() + ")");
                                                  }
                                                  // With the default screen_count of 8 the threshold
                                                  // is 7, so the seventh selection tries an ad. After
                                                  // a shown ad, inads is 1, so the next try comes six
                                                  // selections later. If no ad is returned, inads
                                                  // keeps growing and every later selection tries
                                                  // again.
                                                  inads++;
                                                  if (SharedPreferenceUtils.getInstance(context).getStringValue("story_paper_interstitial_show", "y").equals("y")) {
                                                      if (inads >= SharedPreferenceUtils.getInstance(getBaseContext()).getIntValue("screen_count", 8) - 1) {
                                                          // A new AdManager is made on every try, and getAd is
                                                          // read right after createAd, so an ad shows only if
                                                          // one is returned at once.
                                                          AdManager adManager = new AdManager(context);
                                                          adManager.createAd();
                                                          InterstitialAd ad = adManager.getAd();
                                                          if (ad != null) {
                                                              ad.show(NewsDetailActivity.this);
                                                              adManager.call = false;
                                                              inads = 1;
                                                          }
                                                      }
                                                  }
                                                  // The cache is cleared when landing on positions 0,
                                                  // 5, 10 and so on.
                                                  if (position % 5 == 0)
                                                      deleteCache(NewsDetailActivity.this);

                                                  // Speech for the previous article stops when the
                                                  // page changes, and the icon goes back to mute.
                                                  if (speechplay) {
                                                      tts.stop();
                                                      rocketAnimation.stop();
                                                      speechplay = false;
                                                      btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
                                                  }
                                              }

                                              @Override
                                              public void onPageScrollStateChanged(int state) {

                                              }

                                          }
        );
        // Every page selection cancels the interstitial timer that the position observer started.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                cancelTimer();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // An event on the view model's video position stops any speech in progress.
        newsViewModel.getVediocallposition().observe(this, pos -> {
            if (speechplay) {
                tts.stop();
                rocketAnimation.stop();
                speechplay = false;
                btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));

            }
        });

        // In "Notification" mode both arrow icons are tinted light grey.
        if (getIntent().getStringExtra("TITLE").equals("Notification")) {
            ImageViewCompat.setImageTintList(pagepre, ColorStateList.valueOf(getResources().getColor(R.color.colorlightgray)));
            ImageViewCompat.setImageTintList(pagenext, ColorStateList.valueOf(getResources().getColor(R.color.colorlightgray)));
        }
    }

    @Override
    protected void onDestroy() {
        // The cache is cleared before super.onDestroy, and the timer and speech are stopped after
        // it.
        deleteCache(NewsDetailActivity.this);
        super.onDestroy();
        cancelTimer();
        if (speechplay) {
            tts.stop();
            rocketAnimation.stop();
            speechplay = false;
            btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always ends speech and resets the play icon.
        if (speechplay) {
            tts.stop();
            rocketAnimation.stop();
            speechplay = false;
            btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
        }
    }

    private void setClickListener() {
        // Every button routes to onClick below, which tells them apart by identity.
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
    public void onClick(View v) {
        // One 1500 ms debounce covers all buttons together; a tap on next 1000 ms after a share
        // tap is dropped.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // The play button toggles: playvoicecall starts speech when speechplay is false and stops
        // it otherwise. The speaker drawable must be an AnimationDrawable for the cast to succeed.
        if (v == btnplayvoice) {
            btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.speaker, null));
            rocketAnimation = (AnimationDrawable) btnplayvoice.getDrawable();
            AllNews newsItem = allNews.get(viewPager.getCurrentItem());
            playvoicecall(newsItem.dtls);
            newsViewModel.voicecall("btnplayvoice");
        }
        // ViewPager clamps the index to 0..count-1, so "previous" on the first page and "next" on
        // the last do nothing.
        if (v == pagepre)
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        if (v == pagenext)
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        if (v == commentbtn) {
            AllNews newsItem = allNews.get(viewPager.getCurrentItem());
            coomentcall(categoryname, "COMMENT", "COMMENT", newsItem);
        }
        if (v == sharebtn) {
            AllNews newsItem = allNews.get(viewPager.getCurrentItem());
            newsshare(newsItem);
        }
        if (v == fontbtn) {
            FontSizeDialog dialog = new FontSizeDialog(collectionPagerAdapter, NewsDetailActivity.this, allNews, 1);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
            dialog.show();
        }
        // Looks up a locally saved MyNews row with the shown article's id. If one exists, a delete
        // dialog opens, in "MDetele" mode under "Saved News" and "Delete" mode otherwise; if none
        // exists, the article is saved first and a "Save" dialog confirms it.
        if (v == savebtn) {
            List<MyNews> loadAll = new Select().from(MyNews.class).where("news_id = ?", allNews.get(viewPager.getCurrentItem()).newsId).execute();
            if (loadAll.size() != 0) {
                DeleteSaveNewsDialog deleteSaveNewsDialog;
                if (getIntent().getStringExtra("TITLE").equals("Saved News"))
                    deleteSaveNewsDialog = new DeleteSaveNewsDialog(NewsDetailActivity.this, categoryname, allNews.get(viewPager.getCurrentItem()), "MDetele");
                else
                    deleteSaveNewsDialog = new DeleteSaveNewsDialog(NewsDetailActivity.this, categoryname, allNews.get(viewPager.getCurrentItem()), "Delete");

                deleteSaveNewsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
                deleteSaveNewsDialog.setCanceledOnTouchOutside(false);
                deleteSaveNewsDialog.show();
            } else {
                newssave(categoryname, allNews.get(viewPager.getCurrentItem()));
                DeleteSaveNewsDialog deleteSaveNewsDialog1 = new DeleteSaveNewsDialog(NewsDetailActivity.this, categoryname, allNews.get(viewPager.getCurrentItem()), "Save");
                deleteSaveNewsDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
                deleteSaveNewsDialog1.setCanceledOnTouchOutside(false);
                deleteSaveNewsDialog1.show();
            }
        }
        if (v == btnback)
            finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 112 is handled as a share result; the item comes from the shared static
        // MyApplication.shareitem, replacing the AllNews built just before.
        if (requestCode == 112) {
            AllNews item = new AllNews();
            item = MyApplication.shareitem;

            // The share event is logged only when an application name was recorded for the share.
            if (MyApplication.getInstance().getShareapplicationName() != null)
                FirebaseHelper.clickarticle(NewsDetailActivity.this, "Social Share", MyApplication.getInstance().getShareapplicationName(), " Screen", item.auth_name, item.tagsKeys, item.crtdDate, item.newsId, item.dtls, item.tagsKeys, "TEXT", String.valueOf(item.authorId), item.estimated_reading_time, " Screen", "Article_share");

        }
    }

    /**
     * Builds one NewsDetailFragment per article. getItemPosition returns POSITION_NONE, so each
     * notifyDataSetChanged rebuilds every live page.
     */
    public class CollectionPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps page position to the fragment tag seen in instantiateItem; entries are only added
         * or overwritten, never removed.
         */
        private final Map<Integer, String> mFragmentTags;
        private List<AllNews> allNewsList;
        private final TextView texttitle;

        public CollectionPagerAdapter(FragmentManager fm, List<AllNews> allNewsList, TextView texttitle) {
            super(fm);
            this.texttitle = texttitle;
            this.allNewsList = allNewsList;
            mFragmentTags = new HashMap<>();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses a restored fragment when the superclass has one, so its tag is recorded
            // whether the fragment was new or restored.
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
            // Fixed titles are written here as well, since page building can run before the
            // delayed position task.
            if (getIntent().getStringExtra("TITLE").equals("Saved News") || getIntent().getStringExtra("TITLE").equals("Notification") || getIntent().getStringExtra("TITLE").equals("Notifications") || getIntent().getStringExtra("TITLE").equals("News")) {
                texttitle.setText(getIntent().getStringExtra("TITLE"));
            }
            // A null slot in the list gets a LoadingFragment with empty arguments.
            if (allNewsList.get(i) == null) {
                Fragment f = new LoadingFragment();
                f.setArguments(args);
                return f;
            }
            // For each of the six publisher managers, any ad it returns is destroyed, and createAd
            // runs when getAd then returns null or an ad that is not loading.
            PublisherManager publisherManager = new PublisherManager(NewsDetailActivity.this);
            if (publisherManager.getAd() != null)
                publisherManager.getAd().destroy();
            if (publisherManager.getAd() == null || !publisherManager.getAd().isLoading())
                publisherManager.createAd();

            PublisherManager0 publisherManager0 = new PublisherManager0(NewsDetailActivity.this);
            if (publisherManager0.getAd() != null)
                publisherManager0.getAd().destroy();
            if (publisherManager0.getAd() == null || !publisherManager0.getAd().isLoading())
                publisherManager0.createAd();

            PublisherManager1 publisherManager1 = new PublisherManager1(NewsDetailActivity.this);
            if (publisherManager1.getAd() != null)
                publisherManager1.getAd().destroy();
            if (publisherManager1.getAd() == null || !publisherManager1.getAd().isLoading())
                publisherManager1.createAd();

            PublisherManager2 publisherManager2 = new PublisherManager2(NewsDetailActivity.this);
            if (publisherManager2.getAd() != null)
                publisherManager2.getAd().destroy();
            if (publisherManager2.getAd() == null || !publisherManager2.getAd().isLoading())
                publisherManager2.createAd();

            PublisherManager3 publisherManager3 = new PublisherManager3(NewsDetailActivity.this);
            if (publisherManager3.getAd() != null)
                publisherManager3.getAd().destroy();
            if (publisherManager3.getAd() == null || !publisherManager3.getAd().isLoading())
                publisherManager3.createAd();

            PublisherManager4 publisherManager4 = new PublisherManager4(NewsDetailActivity.this);
            if (publisherManager4.getAd() != null)
                publisherManager4.getAd().destroy();
            if (publisherManager4.getAd() == null || !publisherManager4.getAd().isLoading())
                publisherManager4.createAd();

            // An interstitial is requested only when this new AdManager returns none.
            AdManager adManager = new AdManager(context);
            InterstitialAd ad = adManager.getAd();
            if (ad == null) {
                adManager.createAd();
            }


            // The fragment gets its index, the whole list, both intent extras and the shared view
            // model.
            return NewsDetailFragment.newInstance(i, allNewsList, getIntent().getStringExtra("TITLE"), getIntent().getStringExtra(ARG_CATENGLSIHANME), newsViewModel);
        }

        @Override
        public int getCount() {
            // Counts the list most recently set, so null loading slots count as pages.
            return allNewsList.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // A null slot is titled "loading..."; any other slot uses its author name.
            if (allNewsList.get(position) == null) {
                return "loading...";
            } else {
                return allNewsList.get(position).auth_name;
            }
        }

        public void setdata(List<AllNews> allNewslist) {
            // Replaces the list reference rather than copying it, then makes every page rebuild.
            this.allNewsList = allNewslist;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    public static String html2text(String html) {
        // Jsoup parses the HTML and returns its combined text, with tags dropped and whitespace
        // normalised.
        return Jsoup.parse(html).text();
    }

    private void playvoicecall(String dtls) {
        // A 5200-character text, for example, is cut to its first 4000 characters before speaking.
        voicestring = html2text(dtls);
        if (voicestring.length() > 4000)
            voicestring = voicestring.substring(0, 4000);
        // Called from onClick on the main thread, this block runs at once, so speaking starts
        // before setLanguage below runs.
        runOnUiThread(() -> {
            if (!speechplay) {
                speechplay = true;
                speakOut(voicestring);
                // From SDK 15 onward the progress listener is used; it is attached just after
                // speak has been called.
                if (Build.VERSION.SDK_INT >= 15)
                    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String s) {
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            // The progress callback does not arrive on the main thread, so the
                            // view changes are posted to it. Both branches leave speech stopped;
                            // only the "END" branch limits the icon reset to SDK 21 and up.
                            runOnUiThread(() -> {
                                if (utteranceId.equals("END")) {
                                    if (Build.VERSION.SDK_INT >= 21)
                                        btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
                                    rocketAnimation.stop();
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
                            // Any synthesis error stops the engine and resets the flag, the
                            // animation and the icon.
                            tts.stop();
                            rocketAnimation.stop();
                            speechplay = false;
                            btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
                        }
                    });
                else
                    tts.setOnUtteranceCompletedListener(utteranceCompletedListener);
                // The icon animation starts right after speech starts, whichever listener was
                // attached.
                rocketAnimation.start();
            } else {
                speechplay = false;
                speakstop();
                rocketAnimation.stop();
                btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
            }
        });
        // When the engine lacks data for this locale or does not support it, speech stops and the
        // engine's install-data screen opens; if no activity handles it, the error is only
        // printed.
        int result = tts.setLanguage(new Locale("hin"));
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            speakstop();
            try {
                Intent dialogIntent = new Intent();
                dialogIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(dialogIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null checks let this run even before text-to-speech or the animation exist; the state reset
     * is posted to the main thread.
     */
    public void speakstop() {
        runOnUiThread(() -> {
            if (tts != null)
                tts.stop();
            if (rocketAnimation != null)
                rocketAnimation.stop();

            speechplay = false;
            btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
        });
    }

    public void speakOut(String newsdetaillist) {
        // The params give the music stream and the utterance id "END", which both completion
        // listeners check. Queue mode 0 is QUEUE_FLUSH, so any pending speech is dropped.
        HashMap<String, String> hashtemp = new HashMap<>();
        hashtemp.put("streamType", String.valueOf(AudioManager.STREAM_MUSIC));
        hashtemp.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "END");
        tts.speak(newsdetaillist, 0, hashtemp);
    }
}
