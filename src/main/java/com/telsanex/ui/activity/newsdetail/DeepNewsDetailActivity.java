/*
 * Shows news stories reached through a Firebase dynamic link in a swipeable pager, with a bottom
 * bar of actions and text-to-speech playback. onCreate builds the view model, starts resolving the
 * link and shows a shimmer placeholder while the pager and bottom bar stay hidden. When the link
 * resolves, its "story" query parameter goes to the view model's dtlsapicall. The observed list
 * fills both the adapter and allNews, and the observed position selects a page, logs the click and
 * reveals the content. Bottom bar clicks act on the story at the pager's current index, speech
 * toggles through the shared speechplay flag and rocketAnimation, and a link that fails to resolve
 * sends the user to HomeActivity.
 */
package com.telsanex.ui.activity.newsdetail;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.activeandroid.query.Select;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.telsanex.HomeActivity;
import com.telsanex.R;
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

/**
 * A single onClick serves every bar button by comparing the clicked view with each stored
 * reference.
 */
public class DeepNewsDetailActivity extends BaseActivity implements View.OnClickListener{

    private ShimmerFrameLayout mShimmerViewContainer;
    private CollectionPagerAdapter collectionPagerAdapter;
    private ViewPager viewPager;
    private FloatingActionButton btnplayvoice;
    /**
     * Holds the elapsedRealtime of the last accepted click; starting at 0 lets the first click
     * through once the device has been up for more than two seconds.
     */
    private long mLastClickTime = 0;
    /**
     * Filled by the data observer and indexed by pager position in onClick and in the position
     * observer; the adapter starts out with this same list object.
     */
    private final ArrayList<AllNews> allNews = new ArrayList<>();
    /**
     * Stays "NA" until a position is observed, and is passed to the comment, save and delete
     * actions.
     */
    String categoryname="NA";
    ViewStub bottomview;
    View bottominflated;
    private ImageView savebtn, pagenext, pagepre, sharebtn, fontbtn, commentbtn, btnback;
    NewsViewModel newsViewModel;
    DeepNewsDetailActivity deepNewsDetailActivity;
    Context context;
    public static final String ARG_CATENGLSIHANME = "englishcatname";
    ProgressDialog dialog;
    Uri deepLink = null;
    private AnimationDrawable rocketAnimation;
    /**
     * True while an utterance is playing; set in playvoicecall and cleared by the utterance
     * listeners, speakstop and onDestroy.
     */
    public boolean speechplay = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
       if (intent!=null){
            handleDeepLink(intent);
       }
    }

    private void handleDeepLink(Intent intent) {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.getLink();
                        // The "story" value is passed as it stands, and is null when the link has
                        // no such parameter.
                        newsViewModel.dtlsapicall(deepLink.getQueryParameter("story"));

                        // The observed list goes to the adapter and also replaces allNews, which
                        // the click handlers index by pager position, so both must stay aligned.
                        newsViewModel.getMutableLiveData().removeObservers(deepNewsDetailActivity);
                        newsViewModel.getMutableLiveposition().removeObservers(deepNewsDetailActivity);
                        newsViewModel.getMutableLiveData().observe(deepNewsDetailActivity, allNews1 -> {
                           collectionPagerAdapter.setdata(allNews1);
                            allNews.clear();
                            allNews.addAll(allNews1);
                            // Both settings default when unset: "y" turns the notification
                            // interstitial on and "25000" is the delay string given to startTimer;
                            // cdtads is reset and the old timer cancelled before the new one
                            // starts.
                            if (SharedPreferenceUtils.getInstance(context).getStringValue("noti_interstitial_show", "y").equals("y")) {
                                        cdtads = false;
                                        cancelTimer();
                                        startTimer(SharedPreferenceUtils.getInstance(context).getStringValue("noti_interstitial_time", "25000"));
                                        interstitialAd("notistory");
                                    }

                        });
                        newsViewModel.getMutableLiveposition().observe(deepNewsDetailActivity, position -> {
                            // After 500 ms the pager jumps to the observed index, which is read
                            // from allNews, so it must fall within the list filled by the data
                            // observer.
                            new Handler().postDelayed(() -> {
                                viewPager.setCurrentItem(position);
                                if (allNews.get(position).categories!=null&&allNews.get(position).categories.size() != 0) {
                                    // For example, categories ["Sports", "World"] give "Sports"; a
                                    // null or empty list gives "NEWS".
                                    categoryname=allNews.get(position).categories.get(0).toString();
                                }else{
                                    categoryname="NEWS";
                                }
                                // Stored in a static field on MyApplication so that code outside
                                // this activity can read the current category.
                                MyApplication.sharecatagory=categoryname;
                                FirebaseHelper.clickarticle(this, "Article Click", "Title", allNews.get(position).eng_headline, allNews.get(position).auth_name, categoryname, allNews.get(position).crtdDate, allNews.get(position).newsId, allNews.get(position).dtls, allNews.get(position).tagsKeys, "TEXT", String.valueOf(allNews.get(position).authorId), allNews.get(position).estimated_reading_time, "Story", "Article_title");

                                // Reverses the hiding done in onCreate: pager on, shimmer off and
                                // stopped, then the save button and bottom bar on.
                                viewPager.setVisibility(View.VISIBLE);
                                mShimmerViewContainer.setVisibility(View.GONE);
                                mShimmerViewContainer.stopShimmer();
                                mShimmerViewContainer.hideShimmer();
                                savebtn.setVisibility(View.VISIBLE);
                                bottominflated.setVisibility(View.VISIBLE);
                            }, 500);
                        });
                        }
                })
                .addOnFailureListener(this, e -> {
                    // If the link can't be resolved, the user goes home and this activity
                    // finishes, so back does not return to an empty screen.
                    Intent homeIntent = new Intent(this, HomeActivity.class);
                    startActivity(homeIntent);
                    finish();
                });

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the integer stored under key "0" (0 when unset), subtracts one and writes it back;
        // for example 3 becomes 2 and an unset value becomes -1.
        int deepdetailvalue = SharedPreferenceUtils.getInstance(this).getIntValue(String.valueOf(0), 0)-1;
        SharedPreferenceUtils.getInstance(this).setValue(String.valueOf(0),deepdetailvalue);
        context = this;

        deepNewsDetailActivity = this;
        newsViewModel = new NewsViewModel(context,"firebase",null);
        // The instance built above acts as the factory; the provider returns a NewsViewModel
        // already kept for this owner if one exists, and otherwise whatever the factory creates.
        newsViewModel = new ViewModelProvider(deepNewsDetailActivity, newsViewModel).get(NewsViewModel.class);

        Intent intent = getIntent();
        if(intent!=null){
            // Link resolution starts here but finishes through listeners; those listeners use the
            // pager, adapter and bottom bar set up below.
            handleDeepLink(intent);
        }

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        // Any exception from startShimmer is only printed, so setup goes on.
        try {
            mShimmerViewContainer.startShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager = findViewById(R.id.pager);

        // The pager stays hidden until the position observer makes it visible.
        viewPager.setVisibility(View.GONE);

        // The adapter takes the allNews object itself; after setdata it holds the observed list
        // instead.
        collectionPagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), allNews);
        viewPager.setAdapter(collectionPagerAdapter);

        bottomview = findViewById(R.id.view_bottom);
        savebtn = findViewById(R.id.btn_save);
        savebtn.setVisibility(View.GONE);
     btnback = findViewById(R.id.btn_back);


        // A ViewStub inflates only once and is replaced by its layout, so the bar's buttons must
        // be found through bottominflated.
        bottomview.setLayoutResource(R.layout.bottom_news_view);
        bottominflated = bottomview.inflate();
        bottominflated.setVisibility(View.GONE);

        pagepre = bottominflated.findViewById(R.id.page_back);
        pagenext = bottominflated.findViewById(R.id.page_next);


        // Both page arrows are tinted light gray through the compat helper so the tint also
        // applies on older API levels.
        ImageViewCompat.setImageTintList(pagepre, ColorStateList.valueOf(getResources().getColor(R.color.colorlightgray)));
        ImageViewCompat.setImageTintList(pagenext, ColorStateList.valueOf(getResources().getColor(R.color.colorlightgray)));

        sharebtn = bottominflated.findViewById(R.id.news_share);
        fontbtn = bottominflated.findViewById(R.id.text_size);
        commentbtn = bottominflated.findViewById(R.id.news_comment);
        FrameLayout layout = findViewById(R.id.bottom_ads);
        btnplayvoice = findViewById(R.id.btn_play_voice);
        // The play button starts hidden; its listener is still registered in setClickListener.
        btnplayvoice.setVisibility(View.GONE);

        setClickListener();
        // The banner is loaded only when the "banner_ads_show" setting is "y", which is also its
        // default.
        if (SharedPreferenceUtils.getInstance(this).getStringValue("banner_ads_show", "y").equals("y")) {
            bottomads(layout);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled on every destroy, and speech and its animation are stopped only
        // when speechplay shows they are running.
        cancelTimer();
        if(speechplay) {
            tts.stop();
            rocketAnimation.stop();
            speechplay=false;
            btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));

        }
        // Dismisses the progress dialog that the back button may have opened, so it is not left
        // attached to a destroyed window.
        if (dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void setClickListener() {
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
        // Ignore clicks that follow the previous one within 2 seconds
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        // The time is updated only for accepted clicks; with clicks at 0 s, 1.5 s and 2.1 s, the
        // second is dropped and the third passes because it is measured from 0 s.
        mLastClickTime = SystemClock.elapsedRealtime();
        if (view==btnplayvoice) {
            // The speaker drawable is cast to AnimationDrawable, so it must be an animation-list
            // resource; the animation is the one that playvoicecall starts and stops.
            btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.speaker, null));
            rocketAnimation = (AnimationDrawable) btnplayvoice.getDrawable();
            playvoicecall(allNews.get(viewPager.getCurrentItem()).dtls);

        }

        if(view==pagepre){
            // ViewPager clamps the index, so "previous" on the first page and "next" on the last
            // page leave the page unchanged.
            viewPager.setCurrentItem(viewPager.getCurrentItem()-1);

        }
        if(view==pagenext){
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1);

        }
        if (view==commentbtn){
            coomentcall(categoryname,"COMMENT","COMMENT",allNews.get(viewPager.getCurrentItem()));
        }
        if (view==sharebtn){
            newsshare(allNews.get(viewPager.getCurrentItem()));
        }
        if(view==fontbtn){
            // The dialog gets the adapter and the story list so it can apply its change to the
            // pages; the value 3 is passed as it stands.
            FontSizeDialog cdd = new FontSizeDialog(collectionPagerAdapter,this, allNews, 3);
            cdd.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
            cdd.show();
        }
        if(view==savebtn) {
            // Runs an ActiveAndroid query for saved MyNews rows with the current story's id: no
            // rows means save it and show the "Save" dialog, otherwise show the "Delete" dialog
            // without saving.
            List<MyNews> todolist= new Select().from(MyNews.class).where("news_id = ?", allNews.get(viewPager.getCurrentItem()).newsId).execute();
            if (todolist.size()==0) {
                newssave(categoryname,allNews.get(viewPager.getCurrentItem()));
                DeleteSaveNewsDialog cdd = new DeleteSaveNewsDialog(this,categoryname, allNews.get(viewPager.getCurrentItem()),"Save");
                cdd.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
                // Both dialogs ignore taps outside their window, so they close only through their
                // own controls.
                cdd.setCanceledOnTouchOutside(false);
                cdd.show();
            } else {
                DeleteSaveNewsDialog cdd = new DeleteSaveNewsDialog(this,categoryname, allNews.get(viewPager.getCurrentItem()),"Delete");
                cdd.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
                cdd.setCanceledOnTouchOutside(false);
                cdd.show();
            }
        }
        if(view==btnback){
            // The progress dialog is created before navigating and dismissed in onDestroy after
            // finish.
            dialog=new ProgressDialog(this);
            dialog.setMessage("Wait...");
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            Intent intent=new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; HomeActivity is then started, so back always
        // lands on the home screen.
        super.onBackPressed();
            Intent intent=new Intent(this, HomeActivity.class);
            startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 112, the story in MyApplication.shareitem replaces the placeholder
        // object, and a share event is logged only when a sharing app name was recorded.
        if (requestCode == 112) {
            AllNews allNews = new AllNews();
            allNews = MyApplication.shareitem;
            if (MyApplication.getInstance().getShareapplicationName() != null) {
                FirebaseHelper.clickarticle(this, "Social Share", MyApplication.getInstance().getShareapplicationName(), " Screen", allNews.auth_name, allNews.tagsKeys, allNews.crtdDate, allNews.newsId, allNews.dtls, allNews.tagsKeys, "TEXT", String.valueOf(allNews.authorId), allNews.estimated_reading_time, " Screen", "Article_share");
            }
        }
    }
    @SuppressWarnings("deprecation")
    private void playvoicecall(String description) {
        description  = description.replaceAll("<br>", "");
        description  = description.replaceAll("<br />", "");
        if (description.length() > 4000) {
            description = description.substring(0, 4000);
        }
        Spanned textString=Html.fromHtml(description);

        // Toggles on the UI thread: when idle it sets the flag, speaks, attaches a listener and
        // starts the animation; when playing it stops everything and restores the mute icon.
        runOnUiThread(() -> {
            if (!speechplay) {
                speechplay = true;

                speakOut(String.valueOf(textString));
                // API 15 and later get an UtteranceProgressListener; older versions fall back to
                // the deprecated completion listener declared below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {

                        }

                        @Override
                        public void onDone(String utteranceId) {
                            runOnUiThread(() -> {
                            // speakOut always uses the utterance id "END", so normal completion
                            // takes this branch, and the icon is reset here only on API 21 and
                            // later.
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
                            runOnUiThread(() -> {
                            // On an engine error, playback stops, the animation halts and the
                            // button returns to its mute state.
                            tts.stop();
                            rocketAnimation.stop();
                            speechplay = false;
                            btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
                            });
                        }
                    });
                else  tts.setOnUtteranceCompletedListener(utteranceCompletedListener);
                rocketAnimation.start();
            } else {
                speechplay=false;
                speakstop();
                rocketAnimation.stop();
                btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
            }

        });

        // The language is set after the toggle has been posted; the three-letter code "hin" goes
        // into a Locale, and missing or unsupported data stops speech and opens the engine's
        // install screen.
        int result = tts.setLanguage(new Locale("hin"));
        if (result == TextToSpeech.LANG_MISSING_DATA || result
                == TextToSpeech.LANG_NOT_SUPPORTED) {
            // Language data is missing or unsupported: offer to install TTS data
            speakstop();
            try {
                Intent intent = new Intent();
                intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(intent);
            }catch (ActivityNotFoundException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Registered only below API 15; it resets the animation and icon when the "END" utterance
     * finishes.
     */
    TextToSpeech.OnUtteranceCompletedListener utteranceCompletedListener = utteranceId -> {
        if (utteranceId.equals("END")) {
            rocketAnimation.stop();
            btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));
        }
    };
    /**
     * Null checks let this run before any speech or animation exists; the work is posted to the UI
     * thread because the icon change touches a view.
     */
    public void speakstop() {
        runOnUiThread(() -> {
            if (tts != null) {
                tts.stop();
            }
            if (rocketAnimation != null) {
                rocketAnimation.stop();
            }
            speechplay = false;
            btnplayvoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mute1, null));

        });
    }

    // Speak out the text
    @SuppressWarnings("deprecation")
    public void speakOut(String bodyStr) {

        // Uses the legacy HashMap form of speak: audio goes to the music stream and the fixed
        // "END" id lets the listeners recognize completion.
        HashMap<String, String> options = new HashMap<>();
        options.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
        options.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "END");
        // QUEUE_FLUSH drops anything still queued, so each call starts reading from the beginning
        // of the new text.
        tts.speak(bodyStr, TextToSpeech.QUEUE_FLUSH, options);
    }

    /**
     * Builds one page per story; FragmentStatePagerAdapter destroys pages that leave the window
     * and keeps only their saved state.
     */
    public class CollectionPagerAdapter extends FragmentStatePagerAdapter {
        private List<AllNews> allNewsList;

        public CollectionPagerAdapter(@NonNull FragmentManager fm, List<AllNews> allNewsList) {
            super(fm);
            this.allNewsList = allNewsList;
            mFragmentTags = new HashMap<>();
        }

        private final Map<Integer, String> mFragmentTags;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Records the tag of each fragment the superclass returns, keyed by position, and
            // overwrites the entry when that position is instantiated again.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                mFragmentTags.put(position, tag);
            }

            return obj;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            Bundle args = new Bundle();
            // A null entry in the list shows a LoadingFragment with empty arguments in place of a
            // story.
            if (allNewsList.get(position) == null) {
                fragment = new LoadingFragment();
                fragment.setArguments(args);
            } else {

                // This block runs every time a story page is built: each of the six publisher
                // managers has its current ad destroyed and a new one created when there is no ad
                // or it is not loading, and AdManager creates an ad only when it has none.
                PublisherManager publisherManager = new PublisherManager(DeepNewsDetailActivity.this);
                if (publisherManager.getAd() != null)
                    publisherManager.getAd().destroy();
                if (publisherManager.getAd() == null || !publisherManager.getAd().isLoading())
                    publisherManager.createAd();

                PublisherManager1 publisherManager1 = new PublisherManager1(DeepNewsDetailActivity.this);
                if (publisherManager1.getAd() != null)
                    publisherManager1.getAd().destroy();
                if (publisherManager1.getAd() == null || !publisherManager1.getAd().isLoading())
                    publisherManager1.createAd();

                PublisherManager0 publisherManager0 = new PublisherManager0(DeepNewsDetailActivity.this);
                if (publisherManager0.getAd() != null)
                    publisherManager0.getAd().destroy();
                if (publisherManager0.getAd() == null || !publisherManager0.getAd().isLoading())
                    publisherManager0.createAd();

                PublisherManager2 publisherManager2 = new PublisherManager2(DeepNewsDetailActivity.this);
                if (publisherManager2.getAd() != null)
                    publisherManager2.getAd().destroy();
                if (publisherManager2.getAd() == null || !publisherManager2.getAd().isLoading())
                    publisherManager2.createAd();

                PublisherManager3 publisherManager3 = new PublisherManager3(DeepNewsDetailActivity.this);
                if (publisherManager3.getAd() != null)
                    publisherManager3.getAd().destroy();
                if (publisherManager3.getAd() == null || !publisherManager3.getAd().isLoading())
                    publisherManager3.createAd();

                PublisherManager4 publisherManager4 = new PublisherManager4(DeepNewsDetailActivity.this);
                if (publisherManager4.getAd() != null)
                    publisherManager4.getAd().destroy();
                if (publisherManager4.getAd() == null || !publisherManager4.getAd().isLoading())
                    publisherManager4.createAd();

                AdManager adManager = new AdManager(context);
                if (adManager.getAd() == null)
                    adManager.createAd();


                fragment = new NewsDetailFragment();

                // The story is passed whole as a Serializable, with its videoObj as "TYPE" and its
                // index as "POSITION"; the title and category keys are always "NEWS".
                args.putSerializable("OBJECT", allNewsList.get(position));
                args.putString("TYPE", allNewsList.get(position).videoObj);
                args.putString("TITLE", "NEWS");
                args.putString(ARG_CATENGLSIHANME, "NEWS");
                args.putInt("POSITION", position);
                fragment.setArguments(args);

            }
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting POSITION_NONE makes notifyDataSetChanged rebuild every page, so pages
            // already on screen show the new list after setdata.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // The page count follows the list the adapter currently holds, which setdata can swap.
            return allNewsList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Placeholder entries are titled "loading..." and stories use their author name.
            if (allNewsList.get(position) == null)
                return "loading...";
            else
                return allNewsList.get(position).auth_name;
        }
        public void setdata(List<AllNews> allNewsList2){
                // The empty list is replaced at once; the adapter then holds the passed list
                // itself, and notifyDataSetChanged rebuilds the pages through getItemPosition.
                this.allNewsList = new ArrayList<>();
                this.allNewsList = allNewsList2;
                notifyDataSetChanged();
        }
    }
}
