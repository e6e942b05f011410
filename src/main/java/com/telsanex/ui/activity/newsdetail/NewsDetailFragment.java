/*
 * Shows one news article inside a paging screen: the TYPE argument picks an image, HLS video,
 * YouTube or Facebook layout, and the shared top and bottom stubs are inflated into it.
 * onSubmittedStateChanged builds the views, loads the body into a WebView after a delay, and wires
 * the recommended and related lists. dfpadscall, run through myRunnable, attaches ad views and
 * registers the LiveData observers that fill the lists and the ad rows. setUserVisibleHint starts
 * and stops players and data loads as the page is shown or hidden. When it fires before the view
 * exists, the viewnull flag defers that work to onSubmittedStateChanged. The static newsViewModels
 * links all pages: playback start reports "play" to it, and its voice-call LiveData pauses every
 * player.
 */
package com.telsanex.ui.activity.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.telsanex.Adapter.RecommendListAdapter;
import com.telsanex.Adapter.RelatedListAdapter;
import com.telsanex.R;
import com.telsanex.model.photomodel.GalleryImage;
import com.telsanex.model.recomm.Rec;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.model.topstoriesmodel.MyNews;
import com.telsanex.ui.activity.imageview.ImageViewActivity;
import com.telsanex.util.BasicFragment;
import com.telsanex.util.FacebookPlayer;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.PublisherManager;
import com.telsanex.util.PublisherManager0;
import com.telsanex.util.PublisherManager1;
import com.telsanex.util.PublisherManager4;
import com.telsanex.util.SharedPreferenceUtils;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.Item;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as its own click listener for the share icons and the main image, and as the YouTube player
 * listener, so every YouTube callback below comes from the view set up in initializeYoutplayer.
 */
public class NewsDetailFragment extends BasicFragment implements View.OnClickListener, YouTubePlayerListener {
    public static final String ARG_OBJECT = "OBJECT";
    public static final String ARG_TITLE = "TITLE";
    /**
     * Bundle key for the English category name, which serves as the category whenever the article
     * has no categories of its own.
     */
    public static final String ARG_CATENGLSIHANME = "englishcatname";
    private static final String AppName = "newsportal.example";
    /**
     * Article being shown, read from the arguments in provideYourFragmentView; nearly every method
     * reads it, so none of them may run before that assignment.
     */
    public AllNews object;
    /**
     * List title from the arguments; printDifference uses it to choose the date format, and
     * webviewdata uses it to pick the saved-article path.
     */
    public String title;
    /**
     * Static, so every instance shares one reference; each newInstance call overwrites it with the
     * model passed last.
     */
    static NewsViewModel newsViewModels;
    NewsDetailViewModel newsDetailViewModel;
    /**
     * Backing list handed to the recommended adapter; new data reaches the adapter through
     * setpostitem, not through this list.
     */
    private final List<Rec> recList = new ArrayList<>();
    /**
     * Backing list for the related adapter, updated the same way through setpostitem.
     */
    private final List<AllNews> relateddata = new ArrayList<>();
    private ImageView itemimage;
    private ImageView signalshare;
    private ImageView facebookshare;
    private ImageView whatsappshare;
    private ImageView twittershare;
    private ImageView telegramshare, authimage;
    private TextView authname, authtype, authdes;
    private WebView detailtxt;
    /**
     * Root container and the ad slots; dfpadscall adds publisher ad views to midads, bottomads and
     * bottomimageads.
     */
    private FrameLayout mContainer, midads, bottomads, bottomimageads;
    private FrameLayout bannartopads;
    private Context context;
    private ImageView mediaCoverImage, volumeControl;
    private PlayerView videoSurfaceView;
    private ProgressBar progressBar;
    private AspectRatioFrameLayout mediaContainer;
    private RequestManager requestManager;
    /**
     * ExoPlayer for the "dukrs" type; created by init, set back to null by releasePlayer, so
     * callers check it for null first.
     */
    private SimpleExoPlayer videoPlayer;
    private VolumeState volumeState;
    private RecommendListAdapter recommendListAdapter;
    private RelatedListAdapter relatedListAdapter;
    private TextView recommendedtxt, relateddtxt;
    TextView fromaroundweb;


    ShimmerFrameLayout shimmerFrameLayout;
    TextView titletxt;
    /**
     * Views produced by inflating the three stubs below; each stub can be inflated only once, so
     * they are looked up again from a fresh layout on every build.
     */
    View topinflated,bottominflated,loaderinflated;
    ViewStub topview,bottomview,loaderview;
    DividerItemDecoration dividerItemDecorationa;
    /**
     * isVideoViewAdded is true while videoSurfaceView sits inside mediaContainer. viewnull is set
     * when the page becomes visible before its view exists, and tells onSubmittedStateChanged to
     * do the visible-time work itself.
     */
    private boolean isVideoViewAdded,viewnull=false;
    /**
     * Set when a new YouTube view is added; onReady loads the video only while this is true and
     * then clears it, so each added view loads its video once.
     */
    private boolean isVideoViewAddedyou;
    private YouTubePlayer youtubePlayer;
    YouTubePlayerView youTubePlayerViews;
    FacebookPlayer fbPlayerView;
    RelativeLayout columbiarecomendtxt;
    /**
     * Time of the last accepted click on the elapsedRealtime clock, used by the two-second
     * debounce in onClick.
     */
    private long mLastClickTime = 0L;



    /**
     * Volume state recorded by setVolumeControl and read by animateVolumeControl.
     */
    private enum VolumeState {ON, OFF}

    /**
     * Stores the model in the shared static field, then packs the article at position, its
     * videoObj as "TYPE", the title, the English category and the position. position must be a
     * valid index; with position 2 the third article and "POSITION" 2 are stored.
     */
    static NewsDetailFragment newInstance(int position, List<AllNews> galleryImageList, String title, String englishcatname, NewsViewModel newsViewModels) {
        NewsDetailFragment.newsViewModels = newsViewModels;
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_OBJECT, galleryImageList.get(position));
        args.putString("TYPE", (galleryImageList.get(position).videoObj));
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CATENGLSIHANME, englishcatname);
        args.putInt("POSITION", position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        context = getContext();
        newsDetailViewModel = new NewsDetailViewModel(getContext());
        newsDetailViewModel = new ViewModelProvider(this, newsDetailViewModel).get(NewsDetailViewModel.class);
        mContainer = (FrameLayout) inflater.inflate(R.layout.fragment_framelayout, parent, false);
        object = (AllNews) getArguments().getSerializable(ARG_OBJECT);
        title = getArguments().getString(ARG_TITLE);
        onSubmittedStateChanged(getArguments().getString("TYPE"));


        return mContainer;
    }


    /**
     * Builds the full page for one content type and can be called again, because it clears the
     * container first. The order matters: the variant layout must exist before its stubs are
     * inflated, and the views must be found before the adapters, text and players use them.
     */
    public void onSubmittedStateChanged(String type) {
        // Initialize a new instance of LayoutInflater service
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clearing first keeps a repeated call from stacking a second layout on top of the first.
        mContainer.removeAllViews();
        // The "close" broadcast goes out only for the three video types, before their layout is
        // inflated; the image type sends nothing.
        Intent intents = new Intent("close");
        // Chooses the variant by type: "youtube" inflates news_detail_youtube, and any value not
        // listed, for example an image type, falls to news_detail_image.
        switch (type) {
            case "dukrs":
                requireActivity().sendBroadcast(intents);
                inflater.inflate(R.layout.news_detail_dukrs, mContainer);
                break;
            case "youtube" :
                requireActivity().sendBroadcast(intents);
                inflater.inflate(R.layout.news_detail_youtube, mContainer);
                break;

            case "facebook" :
                requireActivity().sendBroadcast(intents);
                inflater.inflate(R.layout.news_detail_favebook, mContainer);
                break;
            default:
                inflater.inflate(R.layout.news_detail_image, mContainer);
                break;
        }

        // Every variant layout must contain both view_item_top and view_item_bottom stubs;
        // setLayoutResource must be called before inflate, and inflate swaps the stub for the real
        // view.
        topview =  mContainer.findViewById(R.id.view_item_top);
        topview.setLayoutResource(R.layout.fragment_news_detail);
        topinflated=topview.inflate();
        bottomview =  mContainer.findViewById(R.id.view_item_bottom);
        bottomview.setLayoutResource(R.layout.fragment_news_detail_bottom);
        bottominflated=bottomview.inflate();

        titletxt=topinflated.findViewById(R.id.txt_news_headline);
        bannartopads=topinflated.findViewById(R.id.bannar_top_ads);
        TextView lastdate = topinflated.findViewById(R.id.txt_news_date);
        detailtxt=bottominflated.findViewById(R.id.detail_txt);
        facebookshare=bottominflated.findViewById(R.id.facebook_share);
        signalshare=bottominflated.findViewById(R.id.signal_share);
        twittershare=bottominflated.findViewById(R.id.twitter_share);
        whatsappshare=bottominflated.findViewById(R.id.whatsapp_share);
        telegramshare=bottominflated.findViewById(R.id.telegram_share);
        // The loader stub lives inside the bottom section, so it can only be found after the
        // bottom stub has been inflated.
        loaderview=bottominflated.findViewById(R.id.view_loader);
        loaderview.setLayoutResource(R.layout.news_loader);

        bottomimageads=bottominflated.findViewById(R.id.bottom_image_ads);
        bottomads=bottominflated.findViewById(R.id.bottom_ads);
        midads = bottominflated.findViewById(R.id.colbiads);

        recommendedtxt=bottominflated.findViewById(R.id.recommended_txt);
        relateddtxt=bottominflated.findViewById(R.id.related_txt);
        RecyclerView recommendedlist=bottominflated.findViewById(R.id.recommended_list);
        RecyclerView relatedList=bottominflated.findViewById(R.id.related_list);
        // Each RecyclerView needs its own LayoutManager instance, so two are created.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        LinearLayoutManager layoutManagers = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        fromaroundweb = bottominflated.findViewById(R.id.fromaroundweb);


        columbiarecomendtxt = bottominflated.findViewById(R.id.columbiarecomend_txt);
        authtype = bottominflated.findViewById(R.id.auth_type);
        authimage = bottominflated.findViewById(R.id.auth_image);
        authname = bottominflated.findViewById(R.id.auth_name);
        authdes = bottominflated.findViewById(R.id.auth_des_txt);


        // The inflated loader is kept so that webviewdata can hide it once the body is loaded.
        loaderinflated=loaderview.inflate();
        shimmerFrameLayout=loaderinflated.findViewById(R.id.shimmer_view_container);
        //start shimmer
        try {
            shimmerFrameLayout.startShimmer();
        } catch(Exception e) {
            e.printStackTrace();
        }
        // JavaScript and automatic window opening are enabled for the article body WebView.
        detailtxt.getSettings().setJavaScriptEnabled(true);
        detailtxt.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        detailtxt.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);



        // These ids may be missing from some variants, and findViewById then returns null; later
        // code touches each view only on the path for its type, and progressBar is null-checked.
        itemimage=mContainer.findViewById(R.id.item_image);


        mediaCoverImage = mContainer.findViewById(R.id.ivMediaCoverImage);
        // progress bar user to give indication that the next media item is loading/buffering
        progressBar = mContainer.findViewById(R.id.progressBar);
        // volume control, on/off
        volumeControl = mContainer.findViewById(R.id.ivVolumeControl);
        requestManager = initGlide();


        mediaContainer = mContainer.findViewById(R.id.mediaContainer);


        // The headline comes straight from the article.
        titletxt.setText(object.headLine);
        // One divider decoration is shared by both lists.
        dividerItemDecorationa = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecorationa.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider_dbe, null)));
        recommendedlist.addItemDecoration(dividerItemDecorationa);
        // A tap on a recommended item opens NotificationNewsDetailActivity with the article id,
        // headline, image and a 1-based list position, so adapterPosition 0 is sent as "1".
        recommendListAdapter = new RecommendListAdapter(getContext(), recList, (dataModel, pos, adapterPosition) -> {
            String emailcat;
            if (object.categories != null && object.categories.size() != 0) {
                emailcat = object.categories.get(0).toString();
            } else {
                emailcat = getArguments().getString(ARG_CATENGLSIHANME);
            }
            Log.d("gfgf", "onSubmittedStateChanged: "+dataModel.getArticleId());
            Intent i = new Intent(getLifecycleActivity(), NotificationNewsDetailActivity.class);
            i.putExtra("ALLNEWS", "");
            i.putExtra("TITLE", "Recommended");
            i.putExtra("POSITION", 0);
            i.putExtra("NEWSID", String.valueOf(dataModel.getArticleId()));
            i.putExtra("HEADLINE", dataModel.getHtitle());
            i.putExtra("TIME", "");
            i.putExtra("IMAGEURL", dataModel.getImage());
            i.putExtra("LISTPOSITION",String.valueOf(adapterPosition+1));
            startActivity(i);

        });
        recommendedlist.setAdapter(recommendListAdapter);
        recommendedlist.setLayoutManager(mLayoutManager);
        recommendedlist.setItemAnimator(new DefaultItemAnimator());

        relatedList.addItemDecoration(dividerItemDecorationa);
        // A tap on a related item logs an analytics event first. The category is the article's
        // first category, or the English category argument when the article has none. It then
        // opens the same detail activity with the related article's id, headline and image.
        relatedListAdapter = new RelatedListAdapter(getContext(), relateddata, (dataModel, pos, adapterPosition) -> {
            String emailcat;
            if (object.categories != null && object.categories.size() != 0) {
                emailcat = object.categories.get(0).toString();
            } else {
                emailcat = getArguments().getString(ARG_CATENGLSIHANME);
            }
            FirebaseHelper.clicklistrecommand_may(context,"Related News",String.valueOf(adapterPosition+1),dataModel.getEng_headline(),dataModel.getAuth_name(),emailcat,dataModel.getCrtdDate(),dataModel.getNewsId(),dataModel.getDtls(),dataModel.getTagsKeys(),"TEXT",String.valueOf(dataModel.getAuthorId()),dataModel.getEstimated_reading_time(),dataModel.getEng_headline(),"Related_News");

            Intent i = new Intent(getLifecycleActivity(), NotificationNewsDetailActivity.class);
            i.putExtra("ALLNEWS", "");
            i.putExtra("TITLE", "Related News");
            i.putExtra("POSITION", 0);
            i.putExtra("NEWSID", String.valueOf(dataModel.getNewsId()));
            i.putExtra("HEADLINE", dataModel.getHeadLine());
            i.putExtra("TIME","");
            i.putExtra("IMAGEURL", dataModel.getImgname());
            startActivity(i);
        });
        relatedList.setAdapter(relatedListAdapter);

        relatedList.setLayoutManager(layoutManagers);
        relatedList.setItemAnimator(new DefaultItemAnimator());
        // Only schedules the body load; the WebView is filled about one second later.
        webviewdata();
        // When the date cannot be parsed, printDifference returns null and the label shows the
        // prefix string alone. Otherwise the formatted date follows the prefix, with " (IST)"
        // appended.
        if (object.crtdDate != null) {
            String last = printDifference(object.crtdDate);
            if (last == null) {
                lastdate.setText(getResources().getString(R.string.telsanex_in));
            } else {
                lastdate.setText(getResources().getString(R.string.telsanex_in)+(last)+ " (IST)");
            }
        }
        // This block catches up on work that setUserVisibleHint skipped because the view did not
        // yet exist. It fetches the cards whose preference flags are "y" and requests the ad
        // items. Position 0 is sent as 1, so POSITION 0 gives colcall(1) and POSITION 3 gives
        // colcall(3).
        if (viewnull) {
            if (SharedPreferenceUtils.getInstance(context).getStringValue("Recommendation_card", "y").equals("y")) {
                newsDetailViewModel.recommandedapi(object.newsId);
            }
            if (SharedPreferenceUtils.getInstance(context).getStringValue("Related_card", "y").equals("y")) {
                newsDetailViewModel.relatedapi(object.newsId, object.subcategoryId);
            }
            if (getArguments().getInt("POSITION") == 0) {
                newsDetailViewModel.colcall(1);
            } else {
                newsDetailViewModel.colcall(getArguments().getInt("POSITION"));
            }
            // Queues myRunnable, which runs dfpadscall to attach the ad views and register the
            // list observers.
            myHandler.post(myRunnable);
        }
        // The cover image goes to itemimage for the image type and to mediaCoverImage for "dukrs";
        // "youtube" loads no cover here, and "facebook" loads one only in its branch below.
        if (!(type.equals("youtube") || type.equals("dukrs") || type.equals("facebook"))) {
            newsDetailViewModel.imageload(object.imgname, itemimage);
        } else if (type.equals("dukrs")) {
            newsDetailViewModel.imageload(object.imgname, mediaCoverImage);
        }

         // Players start here only on the deferred path. For "dukrs" and "youtube" the flag is
         // cleared, so the player is started only once for this build.
         if (viewnull && type.equals("dukrs")) {
             viewnull = false;
             // bind the player to the view.
            init();

         }
        else if (viewnull && type.equals("youtube")) {
            viewnull = false;
            initializeYoutplayer();
        }
        else  if (viewnull && type.equals("facebook")) {
            newsDetailViewModel.imageload(object.imgname, itemimage);
            fbPlayerView = mContainer.findViewById(R.id.fbPlayerView);
            fbPlayerView.setAutoPlay(true);
            // The listener hides the cover image once Facebook playback starts or is paused; the
            // other callbacks do nothing.
            fbPlayerView.initialize("YOUR_FACEBOOK_APP_ID", object.videoid, new FacebookPlayer.FacebookListener() {
                @Override
                public void onStartPlaying() {
                    itemimage.setVisibility(View.GONE);
                }

                @Override
                public void onStartBuffer() {

                }

                @Override
                public void onFinishBuffering() {

                }

                @Override
                public void onPaused() {
                    itemimage.setVisibility(View.GONE);

                }

                @Override
                public void onFinishPlaying() {

                }

                @Override
                public void onError() {

                }
            });
        }
        // The author block and the click listeners are set last, after every view field has been
        // assigned.
        setauthdata();
        setonclick(type);
    }

    /**
     * All five share icons route to onClick. The main image is clickable only for the image type,
     * because the video types use itemimage as a cover, or not at all.
     */
    private void setonclick(String type) {
        /** Set on click ***/
        signalshare.setOnClickListener(this);
        facebookshare.setOnClickListener(this);
        whatsappshare.setOnClickListener(this);
        twittershare.setOnClickListener(this);
        telegramshare.setOnClickListener(this);
        if (!(type.equals("youtube") || type.equals("dukrs") || type.equals("facebook"))) {
            itemimage.setOnClickListener(this);
        }
    }

    /**
     * Fills the author card from the article's author name, heading and role, and loads the author
     * image through the view model.
     */
    private void setauthdata() {

        authname.setText(object.auth_name);
        authtype.setText(object.auth_heading);
        authdes.setText(object.auth_role);
        newsDetailViewModel.imageloaduser(object.auth_img, authimage);
    }

    /**
     * Posts the body load with a 1000 ms delay on a Handler for the calling thread's looper. For
     * "Saved News" the gallery list is read from the local MyNews table by news id, and its
     * comma-separated gallimgss splits into a list, so "a.jpg,b.jpg" becomes two entries. When no
     * row matches, the body is not set, but the loader is still hidden.
     */
    private void webviewdata() {
        new Handler().postDelayed(() -> {
            if (title.equals("Saved News")) {
                List<String> gallimage = new ArrayList<>();
                List<MyNews> myNews = new Select().from(MyNews.class).where("news_id = ?", object.newsId).execute();
                List<String> emptyList = new ArrayList<>();
                if (myNews != null && myNews.size() != 0) {


                    if (myNews.get(0).getGallimgss() != null) {
                        // Arrays.asList returns a fixed-size list, so the receiver cannot add to
                        // or remove from it.
                        gallimage = Arrays.asList(myNews.get(0).getGallimgss().split(","));
                    } else {
                        gallimage = emptyList;
                    }
                    newsDetailViewModel.setdetailview(object.headLine, gallimage, object.dtls, detailtxt);
                }
            } else {
                newsDetailViewModel.setdetailview(object.headLine, object.gallImgs, object.dtls, detailtxt);
            }
            loaderinflated.setVisibility(View.GONE);
        }, 1000);

    }

    /**
     * Adds up to four publisher ad views, one per slot; each slot is shown unless its preference
     * is set to a value other than "y". It then registers the observers that fill the ad rows and
     * the recommended and related lists, and that pause playback on voice-call events.
     */
    private void dfpadscall() {
        if (SharedPreferenceUtils.getInstance(getContext()).getStringValue("dfp_story_below_image_show", "y").equals("y")) {
            PublisherManager publisherManager = new PublisherManager(getLifecycleActivity());
            if (publisherManager.getAd() != null) {
                // A View can have only one parent, and addView throws IllegalStateException when
                // it already has one, so the ad is first detached from any earlier page it was
                // added to.
                if (publisherManager.getAd().getParent() != null) {
                    ((ViewGroup) publisherManager.getAd().getParent()).removeView(publisherManager.getAd());
                }
                bottomimageads.addView(publisherManager.getAd());
                publisherManager.getAd().setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        Log.d("dffdfd", "onAdLoaded: ");
                        super.onAdLoaded();

                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        Log.d("dffdfd", "onAdFailedToLoad: " + adError);
                    }
                });
            }
        }
        if (SharedPreferenceUtils.getInstance(getContext()).getStringValue("dfp_story_mid_show", "y").equals("y")) {
            PublisherManager0 publisherManager = new PublisherManager0(getLifecycleActivity());
            if (publisherManager.getAd() != null) {
                if (publisherManager.getAd().getParent() != null) {
                    ((ViewGroup) publisherManager.getAd().getParent()).removeView(publisherManager.getAd());
                }
                midads.addView(publisherManager.getAd());
                publisherManager.getAd().setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        super.onAdLoaded();

                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                    }
                });
            }
        }
        if (SharedPreferenceUtils.getInstance(getContext()).getStringValue("dfp_story_bottom_show", "y").equals("y")) {
            PublisherManager1 publisherManager = new PublisherManager1(getLifecycleActivity());
            if (publisherManager.getAd() != null) {
                if (publisherManager.getAd().getParent() != null) {
                    ((ViewGroup) publisherManager.getAd().getParent()).removeView(publisherManager.getAd());
                }
                bottomads.addView(publisherManager.getAd());
                publisherManager.getAd().setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        super.onAdLoaded();
                    }
                });
            }
        }

        if (SharedPreferenceUtils.getInstance(getContext()).getStringValue("SHOW_DFP_STORY_PAGE_TITLE_TOP", "y").equals("y")) {

            PublisherManager4 publisherManager = new PublisherManager4(getLifecycleActivity());
            if (publisherManager.getAd() != null) {
                if (publisherManager.getAd().getParent() != null) {
                    ((ViewGroup) publisherManager.getAd().getParent()).removeView(publisherManager.getAd());
                }
                bannartopads.addView(publisherManager.getAd());
                publisherManager.getAd().setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        super.onAdLoaded();
                    }
                });
            }

        }
        // dfpadscall runs on every build and every time the page becomes visible, so the old
        // observers on this LiveData are removed first to keep rows from being built twice.
        newsDetailViewModel.getListMutableLiveData().removeObservers(this);
        newsDetailViewModel.getListMutableLiveData().observe(this, list -> {
            LinearLayout parentLayout;
            // With FIRST_AD_POSITION 1, show is true only at index 1 + 2 = 3, the fourth row.
            int FIRST_AD_POSITION = 1;
            ViewGroup adslistview = bottominflated.findViewById(R.id.col_listads);
            LayoutInflater adInflater = getLayoutInflater();
            LinearLayout mainlayout = new LinearLayout(getContext());
            FrameLayout.LayoutParams mainlayouparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            mainlayouparams.setMargins(0, 4, 0, 4);
            mainlayout.setLayoutParams(mainlayouparams);
            mainlayout.setOrientation(LinearLayout.VERTICAL);

            if (list != null) {
                // Exactly four items are read, so a non-null list must hold at least four;
                // list.get would otherwise throw IndexOutOfBoundsException.
                for (int index = 0; index < 4; index++) {
                    parentLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    parentLayout.setOrientation(LinearLayout.HORIZONTAL);
                    parentLayout.setLayoutParams(adParams);

                    final Item item = list.get(index);
                    boolean show = false;
                    if (index == FIRST_AD_POSITION + 2) {
                        show = true;
                    }
                    // APP and CONTENT items use the same layout and differ only in the boolean
                    // passed to populateContentAdView, true for APP; other item types leave their
                    // row empty.
                    switch (item.getItemType()) {
                        case APP:
                            AdView appAdView = (AdView) adInflater.inflate(R.layout.cl_ads_detail_instream, parentLayout, false);
                            LinearLayout.LayoutParams adContentsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            adContentsParams.weight = 1;
                            appAdView.setLayoutParams(adContentsParams);
                            parentLayout.addView(appAdView);
                            populateContentAdView(item, appAdView, show, true, newsDetailViewModel);
                            break;

                        case CONTENT:
                            AdView contentAdView = (AdView) adInflater.inflate(R.layout.cl_ads_detail_instream, parentLayout, false);
                            LinearLayout.LayoutParams adContentsParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            adContentsParam.weight = 1;
                            contentAdView.setLayoutParams(adContentsParam);
                            parentLayout.addView(contentAdView);
                            populateContentAdView(item, contentAdView, show, false, newsDetailViewModel);
                            break;

                        default:
                            break;
                    }
                    mainlayout.addView(parentLayout);
                }

                // Replacing the earlier children keeps only the latest set of rows in the slot.
                adslistview.removeAllViews();
                adslistview.addView(mainlayout);
            }

            // Both headers are shown after each emission, even when the list is null and no rows
            // were built.
            columbiarecomendtxt.setVisibility(View.VISIBLE);
            fromaroundweb.setVisibility(View.VISIBLE);
        });
        newsDetailViewModel.getRecommendationMutableLiveData().observe(this, allNews -> {
            // Only the first element's recs are shown, so a non-null result is expected to hold at
            // least one element. The header stays hidden when there are no recs.
            if (allNews != null && allNews.get(0).getRecs() != null && allNews.get(0).getRecs().size() != 0) {
                recommendedtxt.setVisibility(View.VISIBLE);
                recommendListAdapter.setpostitem(allNews.get(0).getRecs());
            }
        });

        // The related header appears only for a non-empty list, which replaces the adapter's
        // items.
        newsDetailViewModel.getRelatednews().observe(this, allNews -> {
            if (allNews != null && allNews.size() != 0) {
                relateddtxt.setVisibility(View.VISIBLE);
                relatedListAdapter.setpostitem(allNews);
            }
        });
        // Any emission from the shared model pauses the YouTube and Facebook players without
        // removing their views, since "0" is passed, and stops the ExoPlayer while keeping its
        // position.
        if (newsViewModels != null) {
            newsViewModels.getVoicecallposition().observe(this, integerString -> {
                releaseyoutubeVideo("0");
                if (videoPlayer != null) {
                    videoPlayer.setPlayWhenReady(false);
                }
            });
        }
    }

    /**
     * Glide.with(this) ties image loads to this fragment's lifecycle; the default options add
     * nothing beyond Glide's own defaults.
     */
    private RequestManager initGlide() {
        RequestOptions options = new RequestOptions();
        return Glide.with(this)
                .setDefaultRequestOptions(options);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }



    /**
     * Formats the article date for display. Notification lists and saved "dukrs" articles use the
     * month/day/year 12-hour pattern; all others use the ISO-style pattern without a zone. If the
     * first parse fails, the month/day/year pattern is tried again. It returns null when both
     * fail, and the output text uses the device's default locale.
     */
    public String printDifference(String date1) {
        SimpleDateFormat inputFormat;
        if (title.equals("Notification") || title.equals("Notifications") || title.equals("NEWS")) {
            inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
        } else if (title.equals("Saved News") && object.videoObj.equals("dukrs")) {
            inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
        } else {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        }

        String outputPattern = "EEEE, MMM dd, yyyy - hh:mm a";
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        String str = null;

        try {
            str = outputFormat.format(inputFormat.parse(date1));
        } catch (ParseException e) {
            SimpleDateFormat inputFormatexception = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
            try {
                str = outputFormat.format(inputFormatexception.parse(date1));

            } catch (ParseException ex) {
                ex.printStackTrace();
            }

        }
        return str;


    }
    /**
     * Swaps in a fresh YouTube view: any previous view is unregistered from the lifecycle and
     * released, and the old player reference is cleared. The new view is registered as a lifecycle
     * observer and reports to this fragment. The flag set here lets onReady load the video.
     */
    private void initializeYoutplayer() {
        FrameLayout youtubePlayerView = mContainer.findViewById(R.id.youtube_player_view1);

        if (youTubePlayerViews != null) {
            getLifecycle().removeObserver(youTubePlayerViews);
            youTubePlayerViews.release();
            youtubePlayer = null;
        }
        youTubePlayerViews = new YouTubePlayerView(context);
        youtubePlayerView.addView( youTubePlayerViews);

        isVideoViewAddedyou = true;

        youTubePlayerViews.requestFocus();
        getLifecycle().addObserver( youTubePlayerViews);


        youTubePlayerViews.addYouTubePlayerListener(this);
    }

    /**
     * Creates a new PlayerView and ExoPlayer with adaptive track selection. videoSurfaceView must
     * be assigned before playVideo, which returns early when it is null. The listener is added
     * after playback was requested, and its READY case attaches the view.
     */
    private void init() {
        // Create a player instance.
        videoSurfaceView = new PlayerView(context);
        videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        videoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);

        videoSurfaceView.setUseController(true);
        videoSurfaceView.setPlayer(videoPlayer);


        setVolumeControl(VolumeState.ON);

        playVideo();


        videoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // BUFFERING shows the progress bar; ENDED seeks back to the start. READY hides the
                // progress bar, attaches the video view if it is not yet shown, and reports "play"
                // to the shared model while playback is wanted.
                switch (playbackState) {

                    case Player.STATE_BUFFERING:
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        break;
                    case Player.STATE_ENDED:
                        videoPlayer.seekTo(0);
                        break;
                    case Player.STATE_IDLE:

                        break;
                    case Player.STATE_READY:
                        // hide the progress bar
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }

                        if (!isVideoViewAdded) {
                            addVideoView();
                        }
                        if (playWhenReady && newsViewModels != null) {
                            newsViewModels.videocall("play");
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onSeekProcessed() {
            }
        });
    }

    /**
     * Detaches the video views, then releases the ExoPlayer, so no player stays alive after the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        resetVideoView();
        releasePlayer();
    }

    /**
     * The view is hidden and detached here, and addVideoView puts it back on the first READY
     * state, so the cover image stays visible until frames are ready. Only HLS sources are built;
     * when videoUrl is null, nothing is prepared and the view stays detached.
     */
    public void playVideo() {
        if (videoSurfaceView == null) {
            return;
        }


        videoSurfaceView.setVisibility(View.INVISIBLE);
        removeVideoView(videoSurfaceView);

        videoSurfaceView.setPlayer(videoPlayer);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, AppName));


        if (object.videoUrl != null) {
            HlsMediaSource videoSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(object.videoUrl));
            videoPlayer.prepare(videoSource);
            videoPlayer.setPlayWhenReady(true);

        }

    }

    /**
     * Does nothing when the view has no parent. isVideoViewAdded is cleared only when the view was
     * actually found and removed.
     */
    private void removeVideoView(PlayerView videoSurfaceView) {
        ViewGroup parent = (ViewGroup) videoSurfaceView.getParent();
        if (parent == null) {
            return;
        }

        int index = parent.indexOfChild(videoSurfaceView);
        if (index >= 0) {
            parent.removeViewAt(index);
            isVideoViewAdded = false;

        }
    }

    /**
     * The view must have no parent at this point, which playVideo ensures through removeVideoView.
     * Showing the view also hides the cover image.
     */
    private void addVideoView() {
        mediaContainer.addView(videoSurfaceView);

        isVideoViewAdded = true;
        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(View.VISIBLE);
        videoSurfaceView.setAlpha(1);
        mediaCoverImage.setVisibility(View.GONE);
    }

    /**
     * Puts the cover image back when the ExoPlayer view was attached, and detaches the YouTube
     * view when one was added.
     */
    private void resetVideoView() {
        if (isVideoViewAdded) {
            removeVideoView(videoSurfaceView);
            videoSurfaceView.setVisibility(View.INVISIBLE);
            mediaCoverImage.setVisibility(View.VISIBLE);
        }
        if(isVideoViewAddedyou){
            releaseyoutubeVideo("1");

        }
    }
    /**
     * Always pauses the YouTube and Facebook players when they exist. The argument "1" also
     * detaches the YouTube view, while "0" only pauses. When the view has no parent, the method
     * returns early and the flag stays as it was.
     */
    private void releaseyoutubeVideo(String youtubeconstantSlider){
        if (youtubePlayer != null) {
            youtubePlayer.pause();

        }
        if (fbPlayerView != null) {
            fbPlayerView.pause();

        }
        if(youtubeconstantSlider.equals("1")) {

            if( youTubePlayerViews != null) {

                ViewGroup parent = (ViewGroup) youTubePlayerViews.getParent();
                if (parent == null) {
                    return;
                }

                int index = parent.indexOfChild( youTubePlayerViews);
                if (index >= 0) {
                    parent.removeViewAt(index);
                    isVideoViewAddedyou = false;

                }

            }
        }

    }

    /**
     * Releasing and nulling the player lets later null checks skip it, and lets init build a new
     * one.
     */
    public void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);


    }

    /**
     * Records the state, sets the player volume to 1, which is full volume, and flashes the
     * indicator. videoPlayer must be non-null when this is called.
     */
    private void setVolumeControl(VolumeState state) {
        volumeState = state;
        if (state == VolumeState.OFF) {

            videoPlayer.setVolume(1f);
            animateVolumeControl();
        } else if (state == VolumeState.ON) {

            videoPlayer.setVolume(1f);
            animateVolumeControl();
        }
    }

    /**
     * Cancels any running fade, sets the icon fully visible, then fades it to transparent over 600
     * ms after a 1000 ms delay.
     */
    private void animateVolumeControl() {
        if (volumeControl != null) {
            volumeControl.bringToFront();
            if (volumeState == VolumeState.OFF) {

                requestManager.load(R.drawable.survey_progress_drawable)
                        .into(volumeControl);
            } else if (volumeState == VolumeState.ON) {

                requestManager.load(R.drawable.survey_progress_drawable)
                        .into(volumeControl);
            }
            volumeControl.animate().cancel();

            volumeControl.setAlpha(1f);
            volumeControl.animate()
                    .alpha(0f)
                    .setDuration(600).setStartDelay(1000);
        }
    }

    /**
     * Clicks within 2000 ms of the last accepted one are ignored. With an accepted click at 1000
     * ms, a click at 2500 ms is dropped because 1500 < 2000. Each share icon passes its app's
     * package name and a label.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) return;
        mLastClickTime = SystemClock.elapsedRealtime();
        if (v == facebookshare) {
            socialappshare(getArguments().getString(ARG_CATENGLSIHANME), object, "com.facebook.katana", "FACEBOOK");
        }
        if (v == signalshare) {
            socialappshare(getArguments().getString(ARG_CATENGLSIHANME), object, "org.thoughtcrime.securesms", "SIGNAL");
        }
        if (v == twittershare) {
            socialappshare(getArguments().getString(ARG_CATENGLSIHANME), object, "com.twitter.android", "TWITTER");
        }
        if (v == whatsappshare) {
            socialappshare(getArguments().getString(ARG_CATENGLSIHANME), object, "com.whatsapp", "WHATSAPP");
        }
        if (v == telegramshare) {
            socialappshare(getArguments().getString(ARG_CATENGLSIHANME), object, "org.telegram.messenger", "TELEGRAM");
        }
        // The viewer receives the main image first, then every gallery image. The list is
        // serialized with Gson, keeping only fields marked @Expose that are not final, transient
        // or static, and the viewer starts at position "0".
        if (v == itemimage) {
            List<GalleryImage> imagelist = new ArrayList<>();
            imagelist.add(new GalleryImage(0, object.imgname, object.headLine, ""));
            if (object.gallImgs != null) {
                for (int i = 0; i < object.gallImgs.size(); i++) {
                    imagelist.add(new GalleryImage(i, object.gallImgs.get(i), object.headLine, ""));
                }
            }
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            String post = gson.toJson(imagelist);
            Intent i = new Intent(getLifecycleActivity(), ImageViewActivity.class);
            i.putExtra("PHOTO", post);
            i.putExtra("TITLE", object.headLine);
            i.putExtra("POSITION", "0");
            startActivity(i);
        }
    }

    /**
     * Loads the article's video from 0 seconds only while the flag from initializeYoutplayer is
     * set, then clears it. The player is kept so that releaseyoutubeVideo can pause it.
     */
    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        if(isVideoViewAddedyou) {
            isVideoViewAddedyou = false;
            String videoId = object.videoid;
             try {
                 youTubePlayer.loadVideo(videoId, 0);
                } catch (Exception e) {
                 e.printStackTrace();
            }
            youtubePlayer = youTubePlayer;
        }
        
    }

    /**
     * Compares the state's string form with "PLAYING" and reports "play" to the shared model, as
     * the ExoPlayer READY case does.
     */
    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState playerState) {
        String stateId = playerState.toString();
        if (stateId.equals("PLAYING") && newsViewModels != null) {


            newsViewModels.videocall("play");
        }
    }

    @Override
    public void onApiChange(YouTubePlayer youTubePlayer) {

    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float v) {

    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError playerError) {

    }

    @Override
    public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {

    }

    @Override
    public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {

    }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float v) {

    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String s) {

    }

    @Override
    public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float v) {

    }




    /**
     * Resumes only the "dukrs" ExoPlayer; the "TYPE" argument must be non-null here and in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getArguments().getString("TYPE").equals("dukrs")) {
            if (videoPlayer != null) {
                videoPlayer.setPlayWhenReady(true);


            }
        }
    }

    /**
     * Stops ExoPlayer playback while keeping its position, so onResume can continue from there.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (getArguments().getString("TYPE").equals("dukrs")) {
            if (videoPlayer != null) {
                videoPlayer.setPlayWhenReady(false);

            }
        }

    }

    /**
     * Drives the page by visibility. Hidden pages drop their players, cancel the queued ad work
     * and pause the WebView. Visible pages with a built view restart the player for their type,
     * log the article view, and reload the ad items and lists. Visible pages without a view set
     * viewnull instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            resetVideoView();
            releasePlayer();
            releaseyoutubeVideo("1");
            if (myHandler != null) {
                myHandler.removeCallbacks(myRunnable);
            }
            // Pauses the WebView through reflection. Method.invoke throws NullPointerException
            // when detailtxt is still null, and that case is caught with the reflection
            // exceptions.
            try {
                Class.forName("android.webkit.WebView")
                        .getMethod("onPause", (Class[]) null)
                        .invoke(detailtxt, (Object[]) null);
            } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException | NullPointerException e) {
                e.printStackTrace();
            }
        } else if (isVisibleToUser && mContainer != null) {
            try {
                Class.forName("android.webkit.WebView")
                        .getMethod("onResume", (Class[]) null)
                        .invoke(detailtxt, (Object[]) null);
            } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException | NullPointerException e) {
                e.printStackTrace();
            }

            // Creates a fresh player for "dukrs" and "youtube". For "facebook" an existing player
            // is resumed, and a new one is set up only the first time.
            switch (requireArguments().getString("TYPE")) {
                case "dukrs":
                    init();
                    break;
                case "youtube":
                    initializeYoutplayer();
                    break;
                case "facebook":
                    newsDetailViewModel.imageload(object.imgname, itemimage);
                    if(fbPlayerView == null){
                        fbPlayerView = mContainer.findViewById(R.id.fbPlayerView);
                        fbPlayerView.setAutoPlay(true);
                        fbPlayerView.initialize("YOUR_FACEBOOK_APP_ID", object.videoid, new FacebookPlayer.FacebookListener() {
                            @Override
                            public void onStartPlaying() {
                                itemimage.setVisibility(View.GONE);
                            }
                            @Override
                            public void onStartBuffer() {

                            }

                            @Override
                            public void onFinishBuffering() {

                            }

                            @Override
                            public void onPaused() {
                                itemimage.setVisibility(View.GONE);

                            }
                            @Override
                            public void onFinishPlaying() {

                            }

                            @Override
                            public void onError() {

                            }
                        });
                    }else{
                        fbPlayerView.play();
                    }
                    break;
            }
            // Category for analytics: the article's first category, or the English category
            // argument when it has none.
            String emailcat;
            if (object.categories != null && object.categories.size() != 0) {
                emailcat = object.categories.get(0).toString();
            } else {
                emailcat = getArguments().getString(ARG_CATENGLSIHANME);
            }
            FirebaseHelper.clickarticle(getLifecycleActivity(), "Article Click", "Title", object.eng_headline, object.auth_name, emailcat, object.crtdDate, object.newsId, object.dtls, object.tagsKeys, "TEXT", String.valueOf(object.authorId), object.estimated_reading_time, "Story", "Article_title");
            // Unlike the deferred path in onSubmittedStateChanged, the raw position is sent here,
            // so position 0 goes through as 0.
            newsDetailViewModel.colcall(getArguments().getInt("POSITION"));
            if (SharedPreferenceUtils.getInstance(context).getStringValue("Recommendation_card", "y").equals("y")) {
                newsDetailViewModel.recommandedapi(object.newsId);
            }
            if (SharedPreferenceUtils.getInstance(context).getStringValue("Related_card", "y").equals("y")) {
                newsDetailViewModel.relatedapi(object.newsId, object.subcategoryId);
            }

            if (myHandler != null) {
                // Posting at the front of the queue runs the ad work before other pending
                // messages.
                myHandler.postAtFrontOfQueue(myRunnable);
            }

        }
        if (isVisibleToUser && mContainer == null && getArguments().getString("TYPE").equals("dukrs")) {

                viewnull = true;

        }
        if (isVisibleToUser && mContainer == null && getArguments().getString("TYPE").equals("youtube")) {

                viewnull = true;

        }
        // Any type that becomes visible before its view exists sets viewnull, so
        // onSubmittedStateChanged fetches data and starts playback when it builds the page.
        if (isVisibleToUser && mContainer == null) {

                viewnull = true;

        }
    }

    /**
     * Runs dfpadscall and catches NullPointerException, for example when a slot or its ad view is
     * missing, so a failed ad setup does not crash the page.
     */
    private final Runnable myRunnable = () -> {
        try {
            dfpadscall();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    };
}
