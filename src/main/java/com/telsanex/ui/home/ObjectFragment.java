/*
 * Shows one category of content for the home screen: a news list, a flip-card brief list, videos,
 * photo albums, notifications, saved news, a live blog, or an e-paper edition grid. onViewCreated
 * reads the "catid" argument and calls one setup method for that mode. Each setup method builds an
 * adapter over a field list, adds a null row as a loading placeholder and asks the ViewModel for
 * data. It then observes the ViewModel's LiveData to swap that placeholder for results, or for a
 * marker row on error. The swipe-refresh, scroll and flip listeners share the paging fields
 * pagenumber, isLoading, isLastPage and apicall with those observers, and they read args and
 * catid, which are set only in onViewCreated.
 */
package com.telsanex.ui.home;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telsanex.Adapter.FlipAdapter;
import com.telsanex.Adapter.ImageListAdapter;
import com.telsanex.Adapter.LiveBlogListAdapter;
import com.telsanex.Adapter.MyNewsListAdapter;
import com.telsanex.Adapter.NewsListAdapter;
import com.telsanex.Adapter.NotificationListAdapter;
import com.telsanex.Adapter.SubEditionListAdapter;
import com.telsanex.Adapter.TvNewsListAdapter;
import com.telsanex.HomeActivity;
import com.telsanex.R;
import com.telsanex.model.LikeLiveBlogModel;
import com.telsanex.model.LiveBlogModel;
import com.telsanex.model.NotiNews;
import com.telsanex.model.Tvmodel.TvVideomodel;
import com.telsanex.model.epapermodel.SubeditionlistModel;
import com.telsanex.model.loginmodel.SigninModel;
import com.telsanex.model.photomodel.Photomodel;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.model.topstoriesmodel.MyNews;
import com.telsanex.ui.activity.WebViewActivity;
import com.telsanex.ui.activity.authentication.SignInActivity;
import com.telsanex.ui.activity.epaper.EpaperReadViewActivity;
import com.telsanex.ui.activity.epaper.epaperpay.SubscribeActivity;
import com.telsanex.ui.activity.imageview.ImageViewActivity;
import com.telsanex.ui.activity.newsdetail.NewsDetailActivity;
import com.telsanex.ui.activity.tvvideo.TvVideoActivity;
import com.telsanex.ui.dialog.PaymentStatusDialog;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.BasicFragment;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.MyApplication;
import com.telsanex.util.MyBroadcastReceivers;
import com.telsanex.util.PaginationListener;
import com.telsanex.util.SharedPreferenceUtils;
import com.telsanex.util.utility.LoadingDialog;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import se.emilsjolander.flipview.FlipView;
import se.emilsjolander.flipview.OverFlipMode;

public class ObjectFragment extends BasicFragment {

    /**
     * Bundle key for the first-page URL. onViewCreated copies it into apiurl, and paging builds
     * later page URLs from that value.
     */
    public static final String ARG_OBJECT = "object";
    public static final String ARG_CATNAME = "catname";
    public static final String ARG_CATID = "catid";
    /**
     * Holds the same text as the literal "englishcatname" that the click handlers read straight
     * from args, so changing this value would not change those reads.
     */
    public static final String ARG_CATENGLSIHANME = "englishcatname";
    /**
     * Backs both the RecyclerView news list and the FlipView brief list. A null as the last
     * element is the loading placeholder that every observer removes before it adds a page.
     */
    private final List<AllNews> newsArrayList = new ArrayList<>();
    private final List<TvVideomodel> tvnewsArrayList = new ArrayList<>();
    /**
     * Page cap. An observer raises pagenumber after each page, so once page 10 arrives pagenumber
     * becomes 11, which is greater than 10, and isLastPage stops further loads.
     */
    private final int totalPage = 10;
    FlipView flipView;
    FlipAdapter mAdapter;
    private ObjectFragmentViewModel objectFragmentViewModel;
    private RecyclerView newsrecycler;
    private NewsListAdapter newsListAdapter;
    private LinearLayoutManager layoutManager;
    private ImageListAdapter imageListAdapter;
    private TvNewsListAdapter tvnewsListAdapter;
    private LiveBlogListAdapter liveBlogListAdapter;
    /**
     * Number of the next page to request. Refresh and retry set it back to 1, and observers clear
     * the list when it is still 1, so page one replaces content and later pages append.
     */
    private int pagenumber = 1;
    /**
     * Returned to PaginationListener through isLastPage(), and checked by the flip listener, to
     * stop loading more once the cap is reached or a result is empty.
     */
    private boolean isLastPage = false;
    /**
     * Returned to PaginationListener through isLoading(). Observers reset it to false, except
     * after an empty result, where both flags are left true so scrolling stops asking for pages.
     */
    private boolean isLoading = false;
    Bundle args;
    private String catid;
    private String apiurl;
    private List<NotiNews> notiNews = new ArrayList<>();
    private NotificationListAdapter notificationListAdapter;
    List<MyNews> myNewsList = new ArrayList<>();
    private MyNewsListAdapter mynewsListAdapter;
    private List<LiveBlogModel> liveBlogModelArrayList = new ArrayList<>();
    private List<Photomodel> photomodelList = new ArrayList<>();
    /**
     * Passed unchanged as the first argument of NewsListAdapter in setlistdata.
     */
    long albumid = 327773;
    private SubEditionListAdapter subEditionListAdapter;
    /**
     * One debounce timestamp shared by every adapter's click handler: a click less than 1500 ms
     * after the last accepted one is ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Action name ("read", "open" or "RE_TRY") stored when an e-paper click must wait for
     * verification. The verify observer replays it once the result arrives.
     */
    private String resumetype;
    /**
     * Guard against overlapping requests. Listeners set it before they call the ViewModel, and
     * each data or error observer clears it. While it is true, refresh, scroll and flip triggers
     * do nothing.
     */
    private boolean apicall = false;
    private SwipeRefreshLayout swipecontainer;
    /**
     * A single decoration instance. The mode setup methods swap its drawable and call
     * invalidateItemDecorations instead of adding a second decoration.
     */
    DividerItemDecoration dividerItemDecoration;

    private List<SubeditionlistModel> subeditionlistModelList = new ArrayList<>();
    /**
     * E-paper items clicked while verification or subscription is pending. The verify observer
     * opens element 0 of this list.
     */
    private final List<SubeditionlistModel> resumesubeditionlistModelList = new ArrayList<>();

    /**
     * Inflates the layout, creates the ViewModel scoped to this fragment, and sets up a default
     * vertical list with a divider. Mode setup in onViewCreated may later replace the layout
     * manager or the divider drawable. The listeners installed here run only after onViewCreated
     * has filled args and catid.
     */
    @Nullable
    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        objectFragmentViewModel = new ViewModelProvider(this).get(ObjectFragmentViewModel.class);
        View rootView = inflater.inflate(R.layout.fragment_object, container, false);

        swipecontainer = rootView.findViewById(R.id.swipe_container);
        newsrecycler = rootView.findViewById(R.id.news_recycler);
        flipView = rootView.findViewById(R.id.flip_view);
        // Nested scrolling is turned off for the list, so it does not hand scroll events to a
        // scrolling parent.
        newsrecycler.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        newsrecycler.setLayoutManager(layoutManager);

        newsrecycler.setItemAnimator(new DefaultItemAnimator());
        dividerItemDecoration = new DividerItemDecoration(requireActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider_dbe, null)));
        newsrecycler.addItemDecoration(dividerItemDecoration);

        // The listener reads isLastPage() and isLoading() below. loadMoreItems chooses a request
        // by catid and rewrites the page-1 file name in apiurl into the current page.
        newsrecycler.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Skips the request while one is already in flight, so a fast scroll cannot fetch
                // the same page twice.
                if (!apicall) {
                    apicall = true;
                    isLoading = true;
                    // Video mode uses "1.json" instead of "1.json.gz". With pagenumber 2, a URL
                    // ending in "1.json" is requested as "2.json". The null row is inserted and
                    // announced to the adapter, so the spinner shows at the bottom.
                    if (catid.equals("-2")) {
                        tvnewsArrayList.add(null);
                        tvnewsListAdapter.notifyItemInserted(tvnewsArrayList.size() - 1);
                        objectFragmentViewModel.apitvlistcall(apiurl.replace("1.json", pagenumber + ".json"));
                    } else if (catid.equals("-4")) {
                        if (swipecontainer.isRefreshing()) {
                            swipecontainer.setRefreshing(false);
                        }
                        isLastPage = true;
                        isLoading = false;
                        apicall = false;
                    } else if (catid.equals("-3")) {
                        showtoast(getResources().getString(R.string.No_More));
                        isLastPage = true;
                        isLoading = false;
                        apicall = false;
                    } else if (catid.equals("44")) {
                        showtoast(getResources().getString(R.string.No_More));
                        isLastPage = true;
                        isLoading = false;
                        apicall = false;
                    } else if (args.getString("catid").equals("315")) {
                        objectFragmentViewModel.apiliveblogcall(args.getString("object").replace("1.json.gz", pagenumber + ".json.gz"));
                    } else if (args.getString("catid").equals("-8")) {
                        newsArrayList.add(null);
                        objectFragmentViewModel.apilistcall(apiurl.replace("1.json.gz", pagenumber + ".json.gz"), getContext());
                    } else {
                        newsArrayList.add(null);
                        newsListAdapter.notifyItemInserted(newsArrayList.size() - 1);
                        objectFragmentViewModel.apilistcall(apiurl.replace("1.json.gz", pagenumber + ".json.gz"), getContext());
                    }
                }
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });


        // Pull-to-refresh resets paging to page 1. Because pagenumber is 1 again, the matching
        // observer clears its list before adding the fresh results.
        swipecontainer.setOnRefreshListener(() -> {
            if (!apicall) {
                apicall = true;
                isLastPage = false;
                isLoading = false;
                pagenumber = 1;
                // These categories each have their own loader. Every other catid, including "-8"
                // and "44", falls to the else branch and reloads through apilistcall.
                if (catid.equals("315") || catid.equals("-2") || catid.equals("-3") || catid.equals("-4") || catid.equals("-7")) {
                    if (args.getString("catid").equals("-2")) {
                        objectFragmentViewModel.apitvlistcall(args.getString("object"));
                    } else if (catid.equals("-4")) {
                        objectFragmentViewModel.apinotificationlistcall(args.getString("object"), SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("notification_city", "null"));
                    } else if (args.getString("catid").equals("-3")) {
                        // The two fixed gallery addresses are loaded through apilistphotocallmain.
                        // Any other album URL is passed to apilistphotocall as is.
                        if (apiurl.equals("http://gallery.newsdesk.example") || apiurl.equals("http://api.newsdesk.example/category_json_gz/top20album.json.gz")) {
                            objectFragmentViewModel.apilistphotocallmain();
                        } else {
                            objectFragmentViewModel.apilistphotocall(apiurl);
                        }
                    } else if (args.getString("catid").equals("-7")) {
                        objectFragmentViewModel.apiepaperediterlistdata(args.getString("object"), args.getString("epapertype"));
                    } else if (args.getString("catid").equals("315")) {
                        objectFragmentViewModel.apiliveblogcall(args.getString("object"));
                    }
                } else {
                    // apiurl is reset from the arguments before the page-1 URL is built, so
                    // refresh always starts from the value the fragment was created with.
                    apiurl = args.getString("object");
                    objectFragmentViewModel.apilistcall(apiurl.replace("1.json.gz", pagenumber + ".json.gz"), getContext());
                }

                // Saved news registers no observer for the request made above, so the spinner is
                // stopped and apicall cleared here. Without this, apicall would stay true and
                // block every later refresh.
                if (catid.equals("44")) {
                    if (swipecontainer.isRefreshing()) {
                        swipecontainer.setRefreshing(false);
                    }
                    apicall = false;
                }


            }
        });
        return rootView;

    }

    /**
     * Shows the given text as a short toast using the fragment's context.
     */
    private void showtoast(String no_more) {
        Toast.makeText(getContext(), no_more, Toast.LENGTH_SHORT).show();
    }


    /**
     * Reads the arguments and dispatches to one setup method by catid. The listeners and onResume
     * depend on args and catid set here. A missing catid makes the string switch throw a
     * NullPointerException.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        args = getArguments();
        apiurl = args.getString(ARG_OBJECT);
        catid = args.getString(ARG_CATID);

        switch (args.getString(ARG_CATID)) {
            case "-2":
                setTvlistData(apiurl);
                break;
            case "-3":
                setimagedata();
                break;
            case "-4":
                setnotificationlistdata();
                break;
            case "44":
                setMySavedata();
                break;
            case "-7":
                setepaperediterlistdata(args.getString(ARG_OBJECT), args.getString("epapertype"));
                break;
            case "315":
                setliveblog(args.getString(ARG_OBJECT));
                break;
            case "-8":
                setbrieflistdata(apiurl);
                break;
            default:
                setlistdata(apiurl);
                break;
        }
    }

    /**
     * Sets up the live-blog list. A "Show" click opens the item's detail URL in WebViewActivity. A
     * "like" click toggles a local like record through likelb.
     */
    public void setliveblog(String apiurl) {
        liveBlogListAdapter = new LiveBlogListAdapter(getContext(), liveBlogModelArrayList, (model, y, position) -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            if (y.equals("Show")) {
                String webUrl = model.getDetail();
                Intent webIntent = new Intent(getContext(), WebViewActivity.class);
                webIntent.putExtra("URL", webUrl);
                webIntent.putExtra("title", "Live Blog");
                webIntent.putExtra("TYPE", "Live Blog");
                webIntent.putExtra("englishname", "Live Blog");
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(webIntent);
            } else if (y.equals("like")) {
                likelb(model.getLiveId());
            }
        });
        // The adapter is attached before the placeholder is inserted, so notifyItemInserted
        // reaches an attached adapter.
        newsrecycler.setAdapter(liveBlogListAdapter);
        liveBlogModelArrayList.add(null);
        liveBlogListAdapter.notifyItemInserted(liveBlogModelArrayList.size() - 1);
        objectFragmentViewModel.apiliveblogcall(apiurl);
        // Each result is handled 500 ms later on the Handler of the thread that observes it. The
        // trailing null is removed first, so scrollPosition is its old index: for [a, b, null],
        // removal leaves size 2 and notifyItemRemoved(2) points at the former spinner row.
        objectFragmentViewModel.getLiveblogMutableLiveData().observe(getViewLifecycleOwner(), callBackList -> new Handler().postDelayed(() -> {
            if (liveBlogModelArrayList.size() != 0
                    && liveBlogModelArrayList.get(liveBlogModelArrayList.size() - 1) == null) {
                liveBlogModelArrayList.remove(liveBlogModelArrayList.size() - 1);
            }
            int scrollPosition = liveBlogModelArrayList.size();
            liveBlogListAdapter.notifyItemRemoved(scrollPosition);
            // On page 1, earlier items are dropped so a refresh replaces the list instead of
            // appending to it.
            if (pagenumber == 1) {
                liveBlogModelArrayList.clear();
            }
            if (callBackList != null) {
                liveBlogModelArrayList.addAll(callBackList);
            }
            liveBlogListAdapter.setpostitem(liveBlogModelArrayList);
            pagenumber = pagenumber + 1;
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }
            // The flags are updated after pagenumber is raised, so the cap applies to the page
            // number that would be requested next.
            if (pagenumber > totalPage)
                isLastPage = true;
            isLoading = false;
            // An empty result sets both flags, so PaginationListener sees loading and last page
            // and stops calling loadMoreItems.
            if (liveBlogModelArrayList.size() == 0) {
                isLastPage = true;
                isLoading = true;
            }
            apicall = false;
        }, 500));
        // The error LiveData is shared by every mode, so only "LIVE ERROR" and "INTERNET" add a
        // marker row here: an item whose headline is "EMPTY" or "INTERNET" for the adapter to
        // draw. Any error string still clears apicall and the spinner.
        objectFragmentViewModel.getErrorstring().observe(getViewLifecycleOwner(), s -> {
            if (s.equals("LIVE ERROR")) {
                if (liveBlogModelArrayList != null && liveBlogModelArrayList.size() != 0
                        && liveBlogModelArrayList.get(liveBlogModelArrayList.size() - 1) == null) {
                    liveBlogModelArrayList.remove(liveBlogModelArrayList.size() - 1);
                }
                LiveBlogModel biest = new LiveBlogModel();
                biest.setHeadline("EMPTY");
                liveBlogModelArrayList.add(biest);
                liveBlogListAdapter.setpostitem(liveBlogModelArrayList);
            } else if (s.equals("INTERNET")) {
                if (liveBlogModelArrayList != null && liveBlogModelArrayList.size() != 0
                        && liveBlogModelArrayList.get(liveBlogModelArrayList.size() - 1) == null) {
                    liveBlogModelArrayList.remove(liveBlogModelArrayList.size() - 1);
                }
                LiveBlogModel biest = new LiveBlogModel();
                biest.setHeadline("INTERNET");
                liveBlogModelArrayList.add(biest);
                liveBlogListAdapter.setpostitem(liveBlogModelArrayList);
            }
            apicall = false;
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }

        });
    }

    /**
     * Toggles a like for a live-blog id in the local ActiveAndroid table. Before that it trims the
     * table: when more than 65 rows exist, it deletes the rows that share the id of the last row
     * the Select returned. Every database failure is printed and ignored; a failed Select leaves
     * an empty list, so the code takes the insert path.
     */
    private void likelb(Integer lbid) {
        List<LikeLiveBlogModel> like = new ArrayList<>();
        try {
            like = new Select().from(LikeLiveBlogModel.class).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (like.size() > 65) {
            try {
                new Delete().from(LikeLiveBlogModel.class).where("readlbid = ?", like.get(like.size() - 1).lb_id).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<LikeLiveBlogModel> liked = new ArrayList<>();
        try {
            // Looks up existing likes for this id. A non-empty result means the item is already
            // liked.
            liked = new Select().from(LikeLiveBlogModel.class).where("readlbid = ?", lbid).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes every row with this id, which unlikes it. Otherwise the next branch saves one
        // new row.
        if (liked.size() != 0 && liked != null) {
            try {
                new Delete().from(LikeLiveBlogModel.class).where("readlbid = ?", lbid).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LikeLiveBlogModel likeLiveBlogModel = new LikeLiveBlogModel();
            likeLiveBlogModel.lb_id = lbid;
            try {
                likeLiveBlogModel.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up the video list. Click types are "SHARE", "RE_TRY", or any other value to open the
     * player.
     */
    private void setTvlistData(String object) {
        // The same decoration instance is reused with a different drawable.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider, null)));
        newsrecycler.invalidateItemDecorations();
        // The adapter receives the tvnewsArrayList field itself, so changes made here and in the
        // observers appear after setpostitem or notify calls.
        tvnewsListAdapter = new TvNewsListAdapter(getContext(), tvnewsArrayList, (videomodel, y, position) -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            if (y.equals("SHARE")) {
                // Logs a share event to analytics before building the share intent.
                FirebaseHelper.video_call(getLifecycleActivity(), "Video Interactions", "Video Share Click", videomodel.urlheadline, videomodel.crtdDate, "Video", videomodel.urlheadline, "Video_Interactions_Social_Share");
                AllNews allNewss = new AllNews();
                allNewss.setHeadLine(videomodel.mediaHeadline);
                allNewss.setNewsUrl(videomodel.shareurl);
                allNewss.setCrtdDate(videomodel.crtdDate);
                allNewss.setEng_headline(videomodel.urlheadline);
                // The shared item is kept in a static field on MyApplication. That lets code
                // outside this handler, such as the share result callback, reach it after the
                // chooser returns.
                MyApplication.shareitem = new AllNews();
                MyApplication.shareitem = allNewss;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String sAux = "Newsdesk News:  " + allNewss.headLine + "\n" + allNewss.newsUrl + "\n" + getResources().getString(R.string.app_link_share);
                shareIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                // This broadcast intent is wrapped in a PendingIntent with request code 1212. The
                // chooser sends it when the user picks a target. FLAG_UPDATE_CURRENT replaces the
                // extras of an existing matching PendingIntent with this video's headline and
                // date.
                Intent intent = new Intent(getLifecycleActivity(), MyBroadcastReceivers.class);
                intent.putExtra("VIDEOLIST", "Telsanex");
                intent.putExtra("headLine", allNewss.eng_headline);
                intent.putExtra("crtdDate", allNewss.crtdDate);
                PendingIntent pendingIntent;
                // From Android 12, every PendingIntent must state mutability. FLAG_MUTABLE lets
                // the system add the chosen component to the broadcast.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(getLifecycleActivity(), 1212, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(getLifecycleActivity(), 1212, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // The createChooser overload that takes an IntentSender exists only from API 22.
                // On older versions the plain send intent is launched without the callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    shareIntent = Intent.createChooser(shareIntent, getResources().getString(R.string.share_using), pendingIntent.getIntentSender());
                }
                // Launches only if some activity can handle the intent, which avoids an
                // ActivityNotFoundException.
                if (shareIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                    shareActivityResultLauncher.launch(shareIntent);
                }
            } else if (y.equals("RE_TRY")) {
                // Retry resets paging, shows a list holding only the spinner row, and reloads the
                // first page from the original URL.
                if (!apicall) {
                    apicall = true;
                    isLastPage = false;
                    isLoading = false;
                    pagenumber = 1;
                    tvnewsArrayList.clear();
                    tvnewsArrayList.add(null);
                    tvnewsListAdapter.setpostitem(tvnewsArrayList);
                    objectFragmentViewModel.apitvlistcall(object);
                }
            } else {
                // Drops a trailing spinner row before the list is copied, so the player only gets
                // real videos. Positions do not change because the placeholder is always last.
                if (tvnewsArrayList.get(tvnewsArrayList.size() - 1) == null) {
                    tvnewsArrayList.remove(tvnewsArrayList.size() - 1);
                }
                FirebaseHelper.video_call(getLifecycleActivity(), "Video Click", args.getString("englishcatname"), videomodel.urlheadline, videomodel.crtdDate, "Video", videomodel.urlheadline, "Video_Click");
                // The video list goes to the player through the MyApplication singleton, not
                // through intent extras. The intent carries only the tapped position.
                ArrayList<TvVideomodel> passplist = new ArrayList<>(tvnewsArrayList);
                MyApplication.getInstance().setTvnewsArrayList(passplist);
                Intent intent = new Intent(getLifecycleActivity(), TvVideoActivity.class);
                intent.putExtra("VIDEOLIST", "");
                intent.putExtra("POSITION", position);
                intent.putExtra("englishcatname", args.getString("englishcatname"));
                startActivity(intent);
            }

        });
        newsrecycler.setAdapter(tvnewsListAdapter);
        tvnewsArrayList.add(null);
        tvnewsListAdapter.notifyItemInserted(tvnewsArrayList.size() - 1);
        objectFragmentViewModel.apitvlistcall(object);

        // Same update pattern as the live blog: remove the placeholder, clear on page 1, append
        // the page, raise pagenumber, then update the flags.
        objectFragmentViewModel.getTvLiveData().observe(getViewLifecycleOwner(), callBackList -> new Handler().postDelayed(() -> {
            if (tvnewsArrayList != null) {
                if (tvnewsArrayList.size() != 0 && tvnewsArrayList.get(tvnewsArrayList.size() - 1) == null) {
                    tvnewsArrayList.remove(tvnewsArrayList.size() - 1);
                }
                int scrollPosition = tvnewsArrayList.size();
                tvnewsListAdapter.notifyItemRemoved(scrollPosition);
                if (pagenumber == 1) {
                    tvnewsArrayList.clear();
                }

                if (callBackList != null) {
                    tvnewsArrayList.addAll(callBackList);
                }
                tvnewsListAdapter.setpostitem(tvnewsArrayList);
            }
            pagenumber = pagenumber + 1;
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }
            if (pagenumber > totalPage)
                isLastPage = true;
            isLoading = false;
            if (tvnewsArrayList.size() == 0) {
                isLastPage = true;
                isLoading = true;
            }
            apicall = false;
        }, 500));
        // A "TV ERROR" adds the "EMPTY" marker only on page 1. A failed later page just drops the
        // spinner row and keeps the videos already shown. "INTERNET" adds its marker on any page.
        objectFragmentViewModel.getErrorstring().observe(getViewLifecycleOwner(), s -> {
            if (s.equals("TV ERROR")) {
                if (tvnewsArrayList != null && tvnewsArrayList.size() != 0
                        && tvnewsArrayList.get(tvnewsArrayList.size() - 1) == null) {
                    tvnewsArrayList.remove(tvnewsArrayList.size() - 1);
                }
                if (pagenumber == 1) {
                    TvVideomodel biest = new TvVideomodel();
                    biest.setChannelname("EMPTY");
                    tvnewsArrayList.add(biest);
                    tvnewsListAdapter.setpostitem(tvnewsArrayList);
                }
            } else if (s.equals("INTERNET")) {
                if (tvnewsArrayList != null && tvnewsArrayList.size() != 0
                        && tvnewsArrayList.get(tvnewsArrayList.size() - 1) == null) {
                    tvnewsArrayList.remove(tvnewsArrayList.size() - 1);
                }
                TvVideomodel biest = new TvVideomodel();
                biest.setChannelname("INTERNET");
                tvnewsArrayList.add(biest);
                tvnewsListAdapter.setpostitem(tvnewsArrayList);
            }
            apicall = false;
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }

        });
    }

    /**
     * Sets up the photo-album list with a fresh vertical layout manager and a blank divider.
     * Albums load in one request, with no paging.
     */
    private void setimagedata() {
        newsrecycler.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.line_empty, null)));
        newsrecycler.invalidateItemDecorations();

        imageListAdapter = new ImageListAdapter(getContext(), photomodelList, (photomodel, y) -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            switch (y) {
                case "open":
                    // Opening an album serializes its gallery images to JSON, keeping only @Expose
                    // fields and skipping final, transient and static ones. The JSON goes as a
                    // String extra; POSITION is also passed as the String "0", not an int.
                    List<?> pasimgaelist = new ArrayList<>(photomodel.galleryImages);
                    Gson gali = new GsonBuilder().excludeFieldsWithModifiers
                            (Modifier.FINAL,
                                    Modifier.TRANSIENT,
                                    Modifier.STATIC)
                            .excludeFieldsWithoutExposeAnnotation()
                            .create();
                    String img = gali.toJson(pasimgaelist);
                    Intent intent = new Intent(getLifecycleActivity(), ImageViewActivity.class);
                    intent.putExtra("PHOTO", img);
                    intent.putExtra("TITLE", photomodel.title);
                    intent.putExtra("POSITION", "0");
                    startActivity(intent);
                    break;
                case "share":
                    photoshare(photomodel.link, photomodel.title);
                    break;
                // Retry shows the spinner row alone and requests the same source that the first
                // load used.
                case "RE_TRY":
                    photomodelList.clear();
                    photomodelList.add(null);
                    imageListAdapter.setphoto(photomodelList);
                    if (apiurl.equals("http://gallery.newsdesk.example") || apiurl.equals("http://api.newsdesk.example/category_json_gz/top20album.json.gz")) {
                        objectFragmentViewModel.apilistphotocallmain();
                    } else {
                        objectFragmentViewModel.apilistphotocall(apiurl);
                    }
                    break;
            }

        });
        // The placeholder is added before the adapter is attached, so the spinner row is present
        // when the adapter first binds.
        photomodelList.add(null);
        imageListAdapter.notifyItemInserted(photomodelList.size() - 1);
        newsrecycler.setAdapter(imageListAdapter);

        if (apiurl.equals("http://gallery.newsdesk.example") || apiurl.equals("http://api.newsdesk.example/category_json_gz/top20album.json.gz")) {
            objectFragmentViewModel.apilistphotocallmain();
        } else {
            objectFragmentViewModel.apilistphotocall(apiurl);
        }
        // Each result replaces photomodelList with a new list that holds only that result, and
        // setphoto passes it to the adapter. Photos are never appended and pagenumber is not
        // changed here.
        objectFragmentViewModel.getPhotoobjectLiveData().observe(getViewLifecycleOwner(), lists -> {
            photomodelList = new ArrayList<>();
            if (photomodelList.size() != 0) {
                if (photomodelList.get(photomodelList.size() - 1) == null) {
                    photomodelList.remove(photomodelList.size() - 1);
                }
            }
            photomodelList.addAll(lists);
            imageListAdapter.setphoto(photomodelList);
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }
            apicall = false;
        });
        // Removes the spinner row, then turns "ERROR" into an "EMPTY" title marker and "INTERNET"
        // into an "INTERNET" marker. Other strings from the shared error LiveData only reset the
        // flags.
        objectFragmentViewModel.getErrorstring().observe(getViewLifecycleOwner(), s -> {
            if (photomodelList != null && photomodelList.size() != 0
                    && photomodelList.get(photomodelList.size() - 1) == null) {
                photomodelList.remove(photomodelList.size() - 1);
            }
            if (s.equals("ERROR")) {
                Photomodel biest = new Photomodel();
                biest.setTitle("EMPTY");
                photomodelList.add(biest);
                imageListAdapter.setphoto(photomodelList);
            } else if (s.equals("INTERNET")) {
                Photomodel biest = new Photomodel();
                biest.setTitle("INTERNET");
                photomodelList.add(biest);
                imageListAdapter.setphoto(photomodelList);
            }
            apicall = false;
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }
        });
    }

    /**
     * Flip-card brief mode. The cache is cleared through deleteCache, a placeholder is queued and
     * page 1 is requested before any adapter exists. fliplaycall at the end creates mAdapter, and
     * the data observer posts its work 500 ms later.
     */
    private void setbrieflistdata(String object) {
        deleteCache(getLifecycleActivity());
        newsArrayList.add(null);
        objectFragmentViewModel.apilistcall(object, getContext());
        objectFragmentViewModel.getObjectLiveData().observe(getViewLifecycleOwner(), alllist -> new Handler().postDelayed(() -> {
            if (newsArrayList != null) {
                if (newsArrayList.size() != 0 && newsArrayList.get(newsArrayList.size() - 1) == null) {
                    newsArrayList.remove(newsArrayList.size() - 1);
                }
                if (pagenumber == 1) {
                    newsArrayList.clear();
                }
                // Takes the allNews list of the first element of the result, so a result with no
                // elements would throw here.
                newsArrayList.addAll(alllist.get(0).allNews);
                mAdapter.setpostitem(newsArrayList);
            }

            pagenumber = pagenumber + 1;
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }
            if (pagenumber > totalPage)
                isLastPage = true;
            isLoading = false;
            if (newsArrayList.size() == 0) {
                isLastPage = true;
                isLoading = true;
            }
            apicall = false;
        }, 500));
        // On page 1, the last element is removed (unless a refresh is running) and replaced with
        // an "EMPTY" or "INTERNET" marker. On later pages a different marker value is appended in
        // its place, and the adapter decides how to draw it.
        objectFragmentViewModel.getErrorstring().observe(getViewLifecycleOwner(), s -> {
            if (pagenumber == 1) {
                if (newsArrayList != null && newsArrayList.size() != 0 && !swipecontainer.isRefreshing()) {
                    newsArrayList.remove(newsArrayList.size() - 1);
                }
                if (s.equals("NEWS ERROR")) {
                    AllNews allNews = new AllNews();
                    allNews.setVideoObj("EMPTY");
                    newsArrayList.add(allNews);
                    mAdapter.setpostitem(newsArrayList);
                } else if (s.equals("INTERNET")) {
                    AllNews allNews = new AllNews();
                    allNews.setVideoObj("INTERNET");
                    newsArrayList.add(allNews);
                    mAdapter.setpostitem(newsArrayList);
                }
            } else {
                if (newsArrayList != null && newsArrayList.size() != 0 && !swipecontainer.isRefreshing()) {
                    newsArrayList.remove(newsArrayList.size() - 1);
                }
                AllNews allNews = new AllNews();
                allNews.setVideoObj("PUNJABK");
                newsArrayList.add(allNews);
                mAdapter.setpostitem(newsArrayList);
            }
            apicall = false;
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }
        });
        fliplaycall(newsArrayList);
    }

    /**
     * Hides the swipe container, including its RecyclerView, and shows FlipView instead, with a
     * FlipAdapter over the given list. The flip listener set here requests later pages. The list
     * is the same newsArrayList instance that the observers fill.
     */
    private void fliplaycall(List<AllNews> list) {
        swipecontainer.setVisibility(View.GONE);
        flipView.setVisibility(View.VISIBLE);
        mAdapter = new FlipAdapter(getContext(), list, (items, y, position) -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            if (y.equals("RE_TRY")) {
                if (!apicall) {
                    apicall = true;
                    isLastPage = false;
                    isLoading = false;
                    pagenumber = 1;
                    list.clear();
                    list.add(null);
                    mAdapter.setpostitem(list);
                    // In flip mode catid is "-8", so this check passes and page 1 is requested
                    // again.
                    if (!catid.equals("-2") && !catid.equals("-3") && !catid.equals("-4")) {
                        objectFragmentViewModel.apilistcall(apiurl.replace("1.json.gz", pagenumber + ".json.gz"), getContext());
                    }
                }
            } else if (y.equals("SHARE")) {
                newsshare(items);
            } else {
                // The whole list, including any trailing placeholder, is copied into MyApplication
                // for the detail screen. The tapped index and news id travel as extras.
                Intent intent = new Intent(getLifecycleActivity(), NewsDetailActivity.class);
                ArrayList<AllNews> passplist = new ArrayList<>(list);
                MyApplication.getInstance().setPasslist(passplist);
                intent.putExtra("ALLNEWS", "");
                intent.putExtra("TITLE", args.getString("catname"));
                intent.putExtra("englishcatname", args.getString("englishcatname"));
                intent.putExtra("POSITION", position);
                intent.putExtra("NEWSID", items.newsId);
                startActivity(intent);
            }
        });
        // Load the next page when the user flips close to the end
        FlipView.OnFlipListener onFlipListener = (view, position, id) -> {
            // Fires on the last two pages: with 20 pages loaded, the test 18 > 17 starts loading
            // at position 18. Only apicall and isLastPage are checked here, not isLoading.
            if (position > flipView.getPageCount() - 3 && !isLastPage) {
                if (!apicall) {
                    apicall = true;
                    isLoading = true;
                    if (args.getString("catid").equals("-8")) {
                        // The null is added so that the observer's trailing-null removal works the
                        // same way as in list mode.
                        list.add(null);
                        objectFragmentViewModel.apilistcall(apiurl.replace("1.json.gz", pagenumber + ".json.gz"), getContext());
                    }
                }
            }
        };

        // Lets the adapter ask the FlipView to animate to a given page index.
        mAdapter.setCallback(index -> {
            flipView.smoothFlipTo(index);
        });
        flipView.setAdapter(mAdapter);


        flipView.setOnFlipListener(onFlipListener);
        // Turns off peek previews of the next and previous pages, and sets rubber-band over-flip.
        // The over-flip listener does nothing.
        flipView.peakNext(false);
        flipView.peakPrevious(false);
        flipView.setOverFlipMode(OverFlipMode.RUBBER_BAND);
        flipView.setOnOverFlipListener((flipview, mode, rtl, overFlippingDistance, flippedDistance)
                -> {
        });
    }

    /**
     * Default news-list mode. Glide.with(this) ties image loading to this fragment's lifecycle. A
     * "RE_TRY" click reloads page 1; any other click opens the detail screen at the tapped
     * position.
     */
    private void setlistdata(String object) {
        deleteCache(getLifecycleActivity());
        newsListAdapter = new NewsListAdapter(albumid, Glide.with(this), getContext(), newsArrayList, (items, y, position) -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            if (y.equals("RE_TRY")) {
                if (!apicall) {
                    apicall = true;
                    isLastPage = false;
                    isLoading = false;
                    pagenumber = 1;
                    newsArrayList.clear();
                    newsArrayList.add(null);
                    newsListAdapter.setAllNewsList(newsArrayList);
                    // Categories "-2", "-3" and "-4" never reach this mode, so in practice the
                    // page-1 request always runs.
                    if (!catid.equals("-2") && !catid.equals("-3") && !catid.equals("-4")) {
                        objectFragmentViewModel.apilistcall(apiurl.replace("1.json.gz", pagenumber + ".json.gz"), getContext());
                    }
                }
            } else {
                Intent intent = new Intent(getLifecycleActivity(), NewsDetailActivity.class);
                ArrayList<AllNews> passplist = new ArrayList<>(newsArrayList);
                MyApplication.getInstance().setPasslist(passplist);
                // Unlike the other modes, this one puts the category id in the "ALLNEWS" extra
                // instead of an empty string.
                intent.putExtra("ALLNEWS", args.getString(ARG_CATID));
                intent.putExtra("TITLE", args.getString("catname"));
                intent.putExtra("englishcatname", args.getString("englishcatname"));
                intent.putExtra("POSITION", position);
                intent.putExtra("NEWSID", items.newsId);
                startActivity(intent);
            }
        });
        newsrecycler.setAdapter(newsListAdapter);
        newsArrayList.add(null);
        newsListAdapter.notifyItemInserted(newsArrayList.size() - 1);

        objectFragmentViewModel.apilistcall(object, getContext());
        // Removes the spinner, clears on page 1, appends the first element's allNews, and then
        // updates the paging flags the same way the other paged lists do.
        objectFragmentViewModel.getObjectLiveData().observe(getViewLifecycleOwner(), alllist -> new Handler().postDelayed(() -> {
            if (newsArrayList != null) {
                if (newsArrayList.size() != 0) {
                    if (newsArrayList.get(newsArrayList.size() - 1) == null) {
                        newsArrayList.remove(newsArrayList.size() - 1);
                    }
                }
                int scrollPosition = newsArrayList.size();
                newsListAdapter.notifyItemRemoved(scrollPosition);
                if (pagenumber == 1) {
                    newsArrayList.clear();
                }
                newsArrayList.addAll(alllist.get(0).allNews);
                newsListAdapter.setpostitem(newsArrayList);
            }
            pagenumber = pagenumber + 1;
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }
            if (pagenumber > totalPage)
                isLastPage = true;
            isLoading = false;
            if (newsArrayList.size() == 0) {
                isLastPage = true;
                isLoading = true;
            }
            apicall = false;
        }, 500));
        // Same error handling as the flip list: page-1 failures become "EMPTY" or "INTERNET"
        // markers, and later failures replace the spinner row with the other marker value. No row
        // is removed while a refresh is running.
        objectFragmentViewModel.getErrorstring().observe(getViewLifecycleOwner(), s -> {
            if (pagenumber == 1) {
                if (newsArrayList != null && newsArrayList.size() != 0 && !swipecontainer.isRefreshing()) {
                    newsArrayList.remove(newsArrayList.size() - 1);
                }
                if (s.equals("NEWS ERROR")) {
                    AllNews allNews = new AllNews();
                    allNews.setVideoObj("EMPTY");
                    newsArrayList.add(allNews);
                    newsListAdapter.setpostitem(newsArrayList);
                } else if (s.equals("INTERNET")) {
                    AllNews allNews = new AllNews();
                    allNews.setVideoObj("INTERNET");
                    newsArrayList.add(allNews);
                    newsListAdapter.setpostitem(newsArrayList);
                }
            } else {
                if (newsArrayList != null && newsArrayList.size() != 0 && !swipecontainer.isRefreshing()) {
                    newsArrayList.remove(newsArrayList.size() - 1);
                }
                AllNews allNews = new AllNews();
                allNews.setVideoObj("PUNJABK");
                newsArrayList.add(allNews);
                newsListAdapter.setpostitem(newsArrayList);
            }
            apicall = false;
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }
        });
    }

    /**
     * Notification list mode. The request passes the "notification_city" preference, or the text
     * "null" when it is not set. There is no paging.
     */
    private void setnotificationlistdata() {
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider, null)));
        newsrecycler.invalidateItemDecorations();
        notificationListAdapter = new NotificationListAdapter(Glide.with(this), getContext(), notiNews, (items, y, position) -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // This adapter sends "Re_Try" with this casing, unlike the "RE_TRY" used by the other
            // adapters.
            if (y.equals("Re_Try")) {
                notiNews = new ArrayList<>();
                notiNews.add(null);
                notificationListAdapter.setpostitem(notiNews);
                objectFragmentViewModel.apinotificationlistcall(args.getString("object"), SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("notification_city", "null"));
            } else {
                // The live notiNews list, not a copy, goes to MyApplication. The detail screen is
                // opened through notifcationActivityResultLauncher, so the list is redrawn when
                // the user returns.
                MyApplication.getInstance().setPassnlist(notiNews);
                Intent intent = new Intent(getLifecycleActivity(), NewsDetailActivity.class);
                intent.putExtra("ALLNEWS", "");
                intent.putExtra("TITLE", "Notification");
                intent.putExtra("englishcatname", "Notification");
                intent.putExtra("POSITION", position);
                intent.putExtra("NEWSID", items.newsId);
                notifcationActivityResultLauncher.launch(intent);
            }
        });
        newsrecycler.setAdapter(notificationListAdapter);
        notiNews.add(null);
        notificationListAdapter.notifyItemInserted(notiNews.size() - 1);
        objectFragmentViewModel.apinotificationlistcall(args.getString("object"), SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("notification_city", "null"));
        // Each result replaces notiNews with a new list. Zero notifications give a single "EMPTY"
        // marker; otherwise all of them are added. apicall and the spinner are then reset.
        objectFragmentViewModel.getNotiobjectLiveData().observe(getViewLifecycleOwner(), notilist -> new Handler().postDelayed(() -> {
            notiNews = new ArrayList<>();
            if (notiNews.size() != 0) {
                if (notiNews.get(notiNews.size() - 1) == null) {
                    notiNews.remove(notiNews.size() - 1);
                }
            }

            int scrollPosition = notiNews.size();
            notificationListAdapter.notifyItemRemoved(scrollPosition);

            if (notilist.size() == 0) {
                NotiNews allNews = new NotiNews();
                allNews.setVideoObj("EMPTY");
                notiNews.add(allNews);
            } else {
                notiNews.addAll(notilist);
            }
            notificationListAdapter.setpostitem(notiNews);
            apicall = false;
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }
        }, 500));
        // Notification errors use their own strings, "NOTIFICATIONERROR ERROR" and
        // "NOTIFICATIONINTERNET", so the generic "INTERNET" or "ERROR" values sent for other modes
        // add no marker here.
        objectFragmentViewModel.getErrorstring().observe(getViewLifecycleOwner(), s -> {
            if (notiNews != null && notiNews.size() != 0 && !swipecontainer.isRefreshing()) {
                notiNews.remove(notiNews.size() - 1);
            }
            if (s.equals("NOTIFICATIONERROR ERROR")) {
                NotiNews allNews = new NotiNews();
                allNews.setVideoObj("EMPTY");
                notiNews.add(allNews);
                notificationListAdapter.setpostitem(notiNews);
            } else if (s.equals("NOTIFICATIONINTERNET")) {
                NotiNews allNews = new NotiNews();
                allNews.setVideoObj("INTERNET");
                notiNews.add(allNews);
                notificationListAdapter.setpostitem(notiNews);
            }
            apicall = false;
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }
        });
    }

    /**
     * Loads saved news straight from the local ActiveAndroid table on the calling thread and
     * reverses the order the Select returns. No network request is made and no observer is
     * registered.
     */
    private void setMySavedata() {

        myNewsList = new Select().from(MyNews.class).execute();
        Collections.reverse(myNewsList);
        // A single null row gives the adapter something to draw when nothing has been saved.
        if (myNewsList.size() == 0) {
            myNewsList.add(null);
        }
        mynewsListAdapter = new MyNewsListAdapter(Glide.with(this), getContext(), myNewsList, (items, y, position) -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Convert the saved item into an AllNews list for the detail screen
            List<MyNews> listmynews = new ArrayList<>();
            // The saved item is written to JSON with only @Expose fields, then read back as a list
            // of AllNews. Fields are matched by their JSON names, so only names that both models
            // share carry over.
            listmynews.add(items);
            Gson gall = new GsonBuilder().excludeFieldsWithModifiers
                    (Modifier.FINAL,
                            Modifier.TRANSIENT,
                            Modifier.STATIC)
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            String mymynawsdata = gall.toJson(listmynews);
            Gson gson = new GsonBuilder().excludeFieldsWithModifiers
                    (Modifier.FINAL,
                            Modifier.TRANSIENT,
                            Modifier.STATIC)
                    .serializeNulls()
                    .create();
            Type type = new TypeToken<ArrayList<AllNews>>() {
            }.getType();
            List<AllNews> allNews = gson.fromJson(mymynawsdata, type);
            Intent intent = new Intent(getLifecycleActivity(), NewsDetailActivity.class);
            ArrayList<AllNews> passplist = new ArrayList<>(allNews);
            MyApplication.getInstance().setPasslist(passplist);
            intent.putExtra("ALLNEWS", "");
            intent.putExtra("TITLE", "Saved News");
            intent.putExtra("POSITION", position);
            intent.putExtra("englishcatname", "Saved News");
            intent.putExtra("NEWSID", items.newsId);
            // Opened through mynewsActivityResultLauncher, which reloads the saved list when the
            // detail screen returns.
            mynewsActivityResultLauncher.launch(intent);
        });
        newsrecycler.setAdapter(mynewsListAdapter);
    }

    /**
     * E-paper edition grid. It starts with one column so the spinner or a marker fills the width;
     * the data observer switches to two columns and the error observer back to one.
     */
    private void setepaperediterlistdata(String object, String type) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        swipecontainer.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        newsrecycler.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        newsrecycler.setLayoutManager(gridLayoutManager);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.line_empty, null)));
        newsrecycler.invalidateItemDecorations();
        // The lambda's resumetype parameter hides the field of the same name; this.resumetype is
        // the field. A click needs a signed-in user (any SigninModel row). When the premium
        // preference is "y", it also needs a cached successful verification whose dates pass
        // dateverify.
        subEditionListAdapter = new SubEditionListAdapter(getContext(), subeditionlistModelList, (model, resumetype) -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            List<SigninModel> articlelist = new ArrayList<>();
            articlelist = new Select().from(SigninModel.class).execute();
            // This analytics event is logged on every click before any check. It is logged again
            // only when an edition actually opens.
            FirebaseHelper.clickopenscreendate(getContext(), "E-Paper", "Read", model.getTitle(), "E-Paper Screen", "epaper_read");
            if (articlelist != null && articlelist.size() != 0) {
                if (SharedPreferenceUtils.getInstance(getContext()).getStringValue("Punjab_Kesari_Premium", "y").equals("y")) {
                    if (MyApplication.getInstance().getVerifyModelList() != null && MyApplication.getInstance().getVerifyModelList().size() != 0) {
                        if (MyApplication.getInstance().getVerifyModelList().get(0).getSuccess() && dateverify(
                                MyApplication.getInstance().getVerifyModelList().get(0).getEnd_date(),
                                MyApplication.getInstance().getVerifyModelList().get(0).getTodaydate())) {
                            switch (resumetype) {
                                case "read":
                                case "open":
                                    Intent intent = new Intent(getLifecycleActivity(), EpaperReadViewActivity.class);
                                    intent.putExtra("ID", String.valueOf(model.getId()));
                                    intent.putExtra("TITLE", model.getTitle());
                                    intent.putExtra("DATE", model.getDate());
                                    startActivity(intent);
                                    FirebaseHelper.clickopenscreendate(getContext(), "E-Paper", "Read", model.getTitle(), "E-Paper Screen", "epaper_read");
                                    break;
                                case "RE_TRY":
                                    subeditionlistModelList = new ArrayList<>();
                                    subeditionlistModelList.add(null);
                                    subEditionListAdapter.setphoto(subeditionlistModelList);
                                    objectFragmentViewModel.apiepaperediterlistdata(object, type);
                                    break;
                            }

                        } else {
                            // Verification failed or its dates did not pass, so the action and
                            // model are saved and SubscribeActivity is opened.
                            this.resumetype = resumetype;
                            resumesubeditionlistModelList.add(model);
                            Intent subscribeintent = new Intent(getLifecycleActivity(), SubscribeActivity.class);
                            startActivity(subscribeintent);
                        }
                    } else {
                        if (resumetype.equals("RE_TRY")) {
                            subeditionlistModelList = new ArrayList<>();
                            subeditionlistModelList.add(null);
                            subEditionListAdapter.setphoto(subeditionlistModelList);
                            objectFragmentViewModel.apiepaperediterlistdata(object, type);
                        } else {
                            // No cached verification yet. The action and model are saved, a
                            // loading dialog is shown, and verifyapi is called; the verify
                            // observer below finishes the click.
                            LoadingDialog.showLoadingDialog(getLifecycleActivity(), "Loading...");
                            this.resumetype = resumetype;
                            resumesubeditionlistModelList.add(model);
                            objectFragmentViewModel.verifyapi(BaseActivity.userid);
                        }
                    }

                } else {
                    // When the premium preference is not "y", editions open with no verification
                    // step.
                    switch (resumetype) {
                        case "read":
                        case "open":
                            Intent intent = new Intent(getLifecycleActivity(), EpaperReadViewActivity.class);
                            intent.putExtra("ID", String.valueOf(model.getId()));
                            intent.putExtra("TITLE", model.getTitle());
                            intent.putExtra("DATE", model.getDate());
                            startActivity(intent);
                            FirebaseHelper.clickopenscreendate(getContext(), "E-Paper", "Read", model.getTitle(), "E-Paper Screen", "epaper_read");
                            break;
                        case "RE_TRY":
                            subeditionlistModelList = new ArrayList<>();
                            subeditionlistModelList.add(null);
                            subEditionListAdapter.setphoto(subeditionlistModelList);
                            objectFragmentViewModel.apiepaperediterlistdata(object, type);
                            break;
                    }
                }
            } else {
                // With no signed-in user, SignInActivity is started with request code 986.
                startActivityForResult(
                        new Intent(getLifecycleActivity(), SignInActivity.class),
                        986);
            }
        });

        subeditionlistModelList.add(null);
        subEditionListAdapter.notifyItemInserted(subeditionlistModelList.size() - 1);

        newsrecycler.setAdapter(subEditionListAdapter);
        objectFragmentViewModel.apiepaperediterlistdata(object, type);
        // On data, the grid switches to two columns and the list is cleared, then refilled, so
        // each load replaces the editions.
        objectFragmentViewModel.getSubeditionLiveData().observe(getViewLifecycleOwner(), Lists -> {
            gridLayoutManager.setSpanCount(2);
            if (subeditionlistModelList != null && subeditionlistModelList.size() != 0) {
                if ((subeditionlistModelList.get(subeditionlistModelList.size() - 1)
                        == null)) {
                    subeditionlistModelList.remove(subeditionlistModelList.size() - 1);
                }

                subeditionlistModelList.clear();
            }
            subeditionlistModelList.addAll(Lists);
            subEditionListAdapter.setphoto(subeditionlistModelList);
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }
            apicall = false;
        });
        // On error, the grid goes back to one column, the spinner row is removed unless a refresh
        // is running, and an "EMPTY" or "INTERNET" marker is shown.
        objectFragmentViewModel.getErrorstring().observe(getViewLifecycleOwner(), s -> {
            gridLayoutManager.setSpanCount(1);
            if (subeditionlistModelList != null && subeditionlistModelList.size() != 0
                    && !swipecontainer.isRefreshing()) {
                subeditionlistModelList.remove(subeditionlistModelList.size() - 1);
            }
            if (s.equals("EMPTY")) {
                SubeditionlistModel epaper = new SubeditionlistModel();
                epaper.setTitle("EMPTY");
                subeditionlistModelList.add(epaper);
                subEditionListAdapter.setphoto(subeditionlistModelList);
            } else if (s.equals("INTERNET")) {
                SubeditionlistModel epaper = new SubeditionlistModel();
                epaper.setTitle("INTERNET");
                subeditionlistModelList.add(epaper);
                subEditionListAdapter.setphoto(subeditionlistModelList);
            }
            apicall = false;
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }
        });


        // Handles the verify result. The result is stored on MyApplication for later clicks, and
        // errors while closing the loading dialog are ignored. A successful result whose dates
        // pass dateverify hides HomeActivity.imgverify. The saved action is then replayed on
        // resumesubeditionlistModelList element 0; any other result opens SubscribeActivity.
        // epaperdata.get(0) requires a non-empty result.
        objectFragmentViewModel.getVerifyModelMutableLiveData().observe(getViewLifecycleOwner(), epaperdata -> {
            MyApplication.getInstance().setVerifyModelList(epaperdata);
            try {
                LoadingDialog.cancelLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Checks the fresh epaperdata, while the next condition reads the success flag from
            // the list just stored on MyApplication. Both come from the same result.
            if (epaperdata != null && epaperdata.get(0).getSuccess() && dateverify(epaperdata.get(0).getEnd_date(), epaperdata.get(0).getTodaydate())) {
                HomeActivity.imgverify.setVisibility(View.GONE);
            }

            if (epaperdata != null && MyApplication.getInstance().getVerifyModelList().get(0).getSuccess()) {
                if (dateverify(epaperdata.get(0).getEnd_date(), epaperdata.get(0).getTodaydate())) {
                    SubeditionlistModel model = new SubeditionlistModel();
                    model = resumesubeditionlistModelList.get(0);
                    switch (resumetype) {
                        case "read":
                        case "open":
                            Intent intent = new Intent(getLifecycleActivity(), EpaperReadViewActivity.class);
                            intent.putExtra("ID", String.valueOf(model.getId()));
                            intent.putExtra("TITLE", model.getTitle());
                            intent.putExtra("DATE", model.getDate());
                            startActivity(intent);
                            break;
                        case "RE_TRY":
                            subeditionlistModelList = new ArrayList<>();
                            subeditionlistModelList.add(null);
                            subEditionListAdapter.setphoto(subeditionlistModelList);
                            objectFragmentViewModel.apiepaperediterlistdata(object, type);
                            break;
                    }

                } else {
                    Intent intent = new Intent(getLifecycleActivity(), SubscribeActivity.class);

                    startActivity(intent);
                }

            } else {

                Intent intent = new Intent(getLifecycleActivity(), SubscribeActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * In e-paper mode only, shows the payment outcome once. The static paymentdone flag is cleared
     * before the dialog appears. On a "Success" status, dismissing the dialog runs verifyapi,
     * whose result goes to the verify observer registered in setepaperediterlistdata.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (args.getString("catid").equals("-7")) {
            if (BaseActivity.paymentdone) {
                BaseActivity.paymentdone = false;
                PaymentStatusDialog dialog = new PaymentStatusDialog(getLifecycleActivity(), BaseActivity.paymentstatus);
                // The animation style is set on the dialog's window attributes before show().
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialog.setOnDismissListener(dialog1 -> {
                    if (BaseActivity.paymentstatus.equals("Success")) {
                        LoadingDialog.showLoadingDialog(getLifecycleActivity(), "Verify...");
                        objectFragmentViewModel.verifyapi(BaseActivity.userid);
                    }
                });

            }
        }

    }

    /**
     * The result launchers are field initializers because registerForActivityResult must be called
     * before the fragment is started. This one redraws every notification row when the detail
     * screen returns.
     */
    ActivityResultLauncher<Intent> notifcationActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    notificationListAdapter.notifyDataSetChanged();
                }
            });
    /**
     * Reloads saved news in the same reversed order as setMySavedata, with a single null row when
     * nothing is left, and passes the new list to the adapter through setdata.
     */
    ActivityResultLauncher<Intent> mynewsActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    myNewsList = new ArrayList<>();
                    myNewsList = new Select().from(MyNews.class).execute();
                    Collections.reverse(myNewsList);
                    if (myNewsList.size() == 0) {
                        myNewsList.add(null);
                    }
                    mynewsListAdapter.setdata(myNewsList);
                }
            });

    /**
     * After the share chooser returns, any share application name stored on MyApplication is
     * cleared, so the next share starts without it.
     */
    ActivityResultLauncher<Intent> shareActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                AllNews allNews = new AllNews();
                allNews = MyApplication.shareitem;
                if (MyApplication.getInstance().getShareapplicationName() != null) {
                    MyApplication.getInstance().setShareapplicationName(null);
                }
            });

}
