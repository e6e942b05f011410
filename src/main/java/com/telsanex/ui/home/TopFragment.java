/*
 * Shows a news feed whose first two pages come from one category URL and whose later pages each
 * append the first page of the next saved category tab, under a header row. One list,
 * newsArrayList, backs the adapter and holds news rows, null loading placeholders and tagged card
 * rows (banner, weather, currency, crypto, oil, error). Scroll, pull-to-refresh and retry taps
 * send requests through ObjectFragmentViewModel, and LiveData observers apply the answers. The
 * apicall flag and the pagenumber counter are shared between the listeners and the observers. The
 * adapter and every observer are created only in setlistdata, which onViewCreated calls only when
 * the category argument is "312".
 */
package com.telsanex.ui.home;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.telsanex.Adapter.NewsListAdapter;
import com.telsanex.R;
import com.telsanex.model.TabListModel;
import com.telsanex.model.oilmodel.OilModel;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.model.weathermodel.WeatherModel;
import com.telsanex.ui.activity.newsdetail.NewsDetailActivity;
import com.telsanex.ui.activity.tabview.EditTabActivity;
import com.telsanex.util.AdManager;
import com.telsanex.util.BasicFragment;
import com.telsanex.util.EventListener;
import com.telsanex.util.MyApplication;
import com.telsanex.util.PaginationListener;
import com.telsanex.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TopFragment extends BasicFragment implements EventListener {
    /**
     * Argument keys: ARG_OBJECT carries the first-page URL, ARG_CATID the category id compared
     * below, and ARG_CATNAME the title passed to the detail screen.
     */
    public static final String ARG_OBJECT = "object";
    public static final String ARG_CATID = "catid";
    public static final String ARG_CATNAME = "catname";
    public static final String ARG_CATENGLSIHANME = "englishcatname";

    Bundle args;
    private SwipeRefreshLayout swipecontainer;
    private RecyclerView newsrecycler;
    /**
     * Rows with a null entry are loading placeholders; other non-news rows are AllNews objects
     * told apart by their videoObj tag.
     */
    private List<AllNews> newsArrayList = new ArrayList<>();
    private ObjectFragmentViewModel objectFragmentViewModel;
    /**
     * Current request URL; a page number is put in by replacing its "1.json.gz" suffix.
     */
    private String apiurl;
    private String catid;
    private String catname;
    private boolean apicall;
    /**
     * Index into tabModelList of the next tab that loadMoreItems will append.
     */
    private int othercatid = 0;
    private NewsListAdapter newsListAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Number of the next page to request, raised by one on each news response and never on an
     * error.
     */
    private int pagenumber = 1;
    /**
     * Value of pagenumber at the last scroll-triggered load, compared against pagenumber to detect
     * that no response has been counted since.
     */
    private int prepagenumber = 1;
    /**
     * Once pagenumber passes 10, loadMoreItems stops adding rows and the news observer sets
     * isLastPage.
     */
    private final int totalPage = 10;
    private List<TabListModel> tabModelList = new ArrayList<>();
    int scrollings;
    boolean Loading = false;
    /**
     * isLastPage and isLoading are handed to PaginationListener through the two overrides below.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /**
     * Time of the last accepted adapter tap; taps within 1500 ms of it are dropped.
     */
    private long mLastClickTime = 0;
    /**
     * Category URLs are built as this base plus the category id plus the page number plus
     * ".json.gz", e.g. id "312" at page 1 gives base + "3121.json.gz".
     */
    public String apistring = "https://api.newsapp.example/category_json_gz/category";


    /**
     * When EditTabActivity returns, the tab list is read again from the database whatever the
     * result code, so later scroll loads follow the edited tabs.
     */
    ActivityResultLauncher<Intent> editActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                tabModelList = new ArrayList<>();
                tabModelList = new Select().from(TabListModel.class).execute();
            });

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so its LiveData lives as long as the fragment
        // does.
        objectFragmentViewModel = new ViewModelProvider(this).get(ObjectFragmentViewModel.class);
        View rootView = inflater.inflate(R.layout.fragment_top, parent, false);
        swipecontainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        newsrecycler = (RecyclerView) rootView.findViewById(R.id.news_recycler);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
        // requireNonNull throws at once if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider_dbe, null)));
        newsrecycler.addItemDecoration(dividerItemDecoration);
        // Saved category tabs, read once here and again after the tab editor closes; loadMoreItems
        // walks them by othercatid.
        tabModelList =
                new Select().from(TabListModel.class).execute();

        newsrecycler.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // apicall allows one request at a time. It is set when a request is sent and
                // cleared only by the news, error and oil observers.
                if (apicall) return;

                // For category "44" scrolling adds nothing.
                if (catid.equals("44")) {
                } else {
                    if (pagenumber <= totalPage) {
                        // loading placeholder row
                        newsArrayList.add(null);
                        newsListAdapter.notifyItemInserted(newsArrayList.size() - 1);

                        // Equal values mean no response has been counted since the last load, for
                        // example after an error or a scroll before the first page arrives, so the
                        // placeholder just added is taken away and no request is sent.
                        if (prepagenumber == pagenumber) {
                            newsArrayList.remove(newsArrayList.size() - 1);
                            newsListAdapter.notifyItemRemoved(newsArrayList.size());
                        } else {
                            // Pages 1 and 2 of "312" share one URL with the page swapped in; since
                            // the first page already raised pagenumber, this branch loads page 2,
                            // e.g. "...3121.json.gz" becomes "...3122.json.gz".
                            if (catid.equals("312") && pagenumber <= 2) {
                                objectFragmentViewModel.apilistcall(apiurl.replace("1.json.gz", pagenumber + ".json.gz"), getContext());
                                apicall = true;
                            } else if (tabModelList != null && tabModelList.size() > othercatid && !(othercatid == tabModelList.size() - 1 && tabModelList.get(othercatid).cat_id.equals("-3"))) {
                                // continue with the next category tab, skipping "-3"
                                if (tabModelList.get(othercatid).cat_id.equals("-3")) {
                                    othercatid++;
                                }
                                // Only the first page of each tab is ever requested, because
                                // pagenumber is not put into this URL.
                                apiurl = apistring + tabModelList.get(othercatid).cat_id + "1.json.gz";
                                // The news observer uses catname as the header title for this
                                // tab's rows.
                                catname = tabModelList.get(othercatid).cat_name;
                                othercatid++;
                                objectFragmentViewModel.apilistcall(apiurl, getContext());
                                apicall = true;
                            } else {
                                // No tabs left: the placeholder is removed and no request is sent.
                                newsArrayList.remove(newsArrayList.size() - 1);
                                int scrollPosition = newsArrayList.size();
                                newsListAdapter.notifyItemRemoved(scrollPosition);
                            }
                            Loading = true;
                        }
                        prepagenumber = pagenumber;
                        isLoading = true;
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


        // Ignored while a request is in flight; otherwise paging state is reset, any pending oil
        // request is cancelled and page 1 of the "312" URL is requested again. Replacing with page
        // 1 leaves the URL unchanged.
        swipecontainer.setOnRefreshListener(() -> {
            if (apicall) return;

            objectFragmentViewModel.canceloilapi();
            apicall = true;
            isLastPage = false;
            isLoading = false;
            Loading = false;
            othercatid = 0;
            pagenumber = 1;
            prepagenumber = 1;
            // A fresh list is started; the news observer later passes it to the adapter through
            // setpostitem.
            newsArrayList = new ArrayList<>();
            apiurl = apistring + "3121.json.gz";
            objectFragmentViewModel.apilistcall(apiurl.replace("1.json.gz", pagenumber + ".json.gz"), getContext());
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The category id is dereferenced directly, so the arguments bundle and ARG_CATID must be
        // present.
        args = getArguments();
        apiurl = args.getString(ARG_OBJECT);
        catid = args.getString(ARG_CATID);
        if (args.getString(ARG_CATID).equals("312")) {
            setlistdata(apiurl);
        }
    }

    /**
     * Builds the adapter with its tap handler, shows a loading placeholder, requests apiurl and
     * registers every observer; all other methods rely on what this sets up.
     */
    private void setlistdata(String apiurl) {
        newsListAdapter = new NewsListAdapter(257098L, Glide.with(this), getContext(), newsArrayList, (allNews, action, pos) ->
        {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            switch (action) {

                // Restarts the feed at page 1 with a single placeholder; for ids "-2", "-3" and
                // "-4" no request is made.
                case "RE_TRY":
                    if (apicall) return;
                    apicall = true;

                    isLastPage = false;
                    isLoading = false;
                    pagenumber = 1;
                    newsArrayList.clear();
                    newsArrayList.add(null);
                    newsListAdapter.setAllNewsList(newsArrayList);
                    if (catid.equals("-2") || catid.equals("-3") || catid.equals("-4")) {

                    } else {
                        // The URL is rebuilt from catid, so a retry reloads the fragment's own
                        // category even after tabs were appended.
                        this.apiurl = apistring + catid + "1.json.gz";
                        objectFragmentViewModel.apilistcall(this.apiurl.replace("1.json.gz", pagenumber + ".json.gz"), getContext());
                    }
                    break;
                case "SETTING_LOCATION":
                case "Location_recall":
                    displayLocationSettingsRequest(getContext());
                    break;
                case "Weather_ERROR":
                    String loc = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("geo_city", "null");
                    if (!loc.equals("")) {
                        // Removes the error card before the weather request is sent again.
                        // The default "null" also passes this check.
                        newsArrayList.remove(0);
                        swipecontainer.setRefreshing(true);
                        // Passes the weather_card setting and the stored city, state and country
                        // to the weather request.
                        objectFragmentViewModel.weatherapicall((SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("weather_card", "y")), loc, SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("geo_city_state", "null"), SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("geo_city_country", "null"));
                    } else {
                        displayLocationSettingsRequest(getLifecycleActivity());
                    }
                    break;
                // Opens the tab editor; its result is handled by editActivityResultLauncher.
                case "CATTAB":
                    Intent intent = new Intent(getLifecycleActivity(), EditTabActivity.class);
                    intent.putExtra("TYPE", "CATTAB");
                    editActivityResultLauncher.launch(intent);
                    break;

                default:
                    // Any action not matched above opens the tapped article after creating an ad.
                    AdManager adMan = new AdManager(getLifecycleActivity());
                    adMan.createAd();
                    Intent intent1 = new Intent(getLifecycleActivity(), NewsDetailActivity.class);
                    // A shallow copy of the whole feed, card and placeholder rows included, is
                    // stored in MyApplication, and the tapped position and news id are passed
                    // alongside it.
                    ArrayList<AllNews> itemList = new ArrayList<>(newsArrayList);
                    MyApplication.getInstance().setPasslist(itemList);
                    intent1.putExtra("ALLNEWS", "");
                    intent1.putExtra("TITLE", args.getString(ARG_CATNAME));
                    intent1.putExtra("POSITION", pos);
                    intent1.putExtra("NEWSID", allNews.newsId);
                    startActivity(intent1);
                    break;
            }
        });
        newsrecycler.setAdapter(newsListAdapter);
        newsrecycler.setLayoutManager(layoutManager);
        newsrecycler.setItemAnimator(new DefaultItemAnimator());
        newsrecycler.setNestedScrollingEnabled(false);
        // Placeholder shown while the first page loads; the news observer removes it.
        newsArrayList.add(null);
        newsListAdapter.notifyItemInserted(newsArrayList.size() - 1);
        objectFragmentViewModel.apilistcall(apiurl, getContext());
        // Each response is applied 500 ms later on a Handler tied to the current thread's looper.
        objectFragmentViewModel.getObjectLiveData().observe(getViewLifecycleOwner(), allNews -> {
            new Handler().postDelayed(() -> {

                if (newsArrayList != null) {
                    // drop the loading placeholder row
                    if (newsArrayList.size() != 0) {
                        if (newsArrayList.get(newsArrayList.size() - 1) == null) {
                            newsArrayList.remove(newsArrayList.size() - 1);
                        }
                    }
                    int scrollPosition = newsArrayList.size();
                    // Notifies a removal at the index the placeholder had, i.e. the new list size.
                    newsListAdapter.notifyItemRemoved(scrollPosition);
                    // The first two responses (the "312" pages) are appended as they are; later
                    // ones belong to appended tabs.
                    if (pagenumber <= 2) {
                        newsArrayList.addAll(allNews.get(0).allNews);
                    } else {
                        // section header for the next category
                        AllNews allNews1 = new AllNews();
                        allNews1.setVideoObj("ABCD");
                        // Header id is the index just before the header; with 40 rows it gets id
                        // "39" and sits at index 40.
                        allNews1.setNewsId(String.valueOf(newsArrayList.size() - 1));
                        allNews1.setHeadLine(catname);
                        newsArrayList.add(allNews1);
                        newsListAdapter.notifyItemInserted(newsArrayList.size() - 1);
                        List<AllNews> itemList = new ArrayList<>(allNews.get(0).allNews);
                        newsArrayList.addAll(itemList);
                    }
                    scrollings = newsArrayList.size();
                    newsListAdapter.setpostitem(newsArrayList);

                    Loading = false;
                }
                // Counted for every response, whether it came from the "312" pages or from a tab.
                pagenumber++;

                if (swipecontainer.isRefreshing()) {
                    swipecontainer.setRefreshing(false);
                }
                // After ten responses pagenumber is 11, so paging stops.
                if (pagenumber > totalPage) {
                    isLastPage = true;
                }

                isLoading = false;

                // A list still empty after a response also ends paging and keeps isLoading set.
                if (newsArrayList.size() == 0) {
                    isLastPage = true;
                    isLoading = true;
                }
                apicall = false;
                // pagenumber equals 2 only right after the first response since the start or a
                // refresh, so the top cards, the price request and the crypto card are added once
                // per load.
                if (pagenumber == 2) {
                    setweatherdata();
                }
                if (pagenumber == 2) {
                    if (SharedPreferenceUtils.getInstance(getContext()).getStringValue("price_card", "y").equals("y")) {
                        objectFragmentViewModel.apiclistcall();

                    }
                }

                if (pagenumber == 2) {
                    if (SharedPreferenceUtils.getInstance(getContext()).getStringValue("crypto_card", "y").equals("y")) {
                        AllNews allNews1 = new AllNews();
                        allNews1.setVideoObj("CryptoCurrency");
                        allNews1.setNewsId("-1");
                        allNews1.setHeadLine("CryptoCurrency");
                        if (newsArrayList != null) {
                            if (newsArrayList.size() != 0) {
                                // The crypto card goes at index 7 when more than six rows exist,
                                // else at the end.
                                if (newsArrayList.size() > 6) {
                                    newsArrayList.add(7, allNews1);
                                } else {
                                    newsArrayList.add(allNews1);
                                }
                            } else {
                                newsArrayList.add(allNews1);
                            }
                        }
                        newsListAdapter.setCryptoCurrencydata("");
                    }
                }
            }, 500);
        });

        objectFragmentViewModel.getHashMapMutableLiveData().observe(getViewLifecycleOwner(), currencyModels -> {
            // A currency card is added only for a non-empty result, at index 5 when more than six
            // rows exist, else at the end.
            if (currencyModels != null && currencyModels.size() != 0) {
                AllNews allNews = new AllNews();
                allNews.setVideoObj("Currency");
                allNews.setNewsId("-1");
                allNews.setHeadLine("Currency");
                if (newsArrayList != null) {
                    if (newsArrayList.size() != 0) {
                        if (newsArrayList.size() > 6) {
                            newsArrayList.add(5, allNews);
                        } else {
                            newsArrayList.add(allNews);
                        }
                    } else {
                        newsArrayList.add(allNews);
                    }
                }
                newsListAdapter.setcurrencydata(currencyModels);
            }
        });

        objectFragmentViewModel.getErrorstring().observe(getViewLifecycleOwner(), s -> {
            if (newsArrayList != null) {
                if (newsArrayList.size() != 0) {
                    // Outside a refresh, the last row is removed when it is the loading
                    // placeholder.
                    if (!swipecontainer.isRefreshing() && newsArrayList.get(newsArrayList.size() - 1) == null) {
                        newsArrayList.remove(newsArrayList.size() - 1);
                    }
                }
            }
            // Any error ends the refresh spinner.
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }
            switch (s) {
                // An EMPTY row is shown; when the first page failed, pagenumber is still 1 and the
                // top cards are still built.
                case "NEWS ERROR":
                    AllNews allNews = new AllNews();
                    allNews.setVideoObj("EMPTY");
                    newsArrayList.add(allNews);
                    newsListAdapter.setpostitem(newsArrayList);
                    if (pagenumber == 1) {
                        setweatherdata();
                    }
                    break;
                case "INTERNET":
                    AllNews allNews1 = new AllNews();
                    allNews1.setVideoObj("INTERNET");
                    newsArrayList.add(allNews1);
                    newsListAdapter.setpostitem(newsArrayList);
                    break;
                // The weather error card is added only when weather_card is "y" and row 0 is not
                // already one; row 0 is read, so the list must not be empty here.
                case "WEATHER ERROR":
                    AllNews allNews2 = new AllNews();
                    allNews2.setVideoObj("WEATHERERROR");
                    allNews2.setNewsId("-1");
                    allNews2.setHeadLine("error");
                    if ((SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("weather_card", "y")).equals("y")) {
                        if (newsArrayList != null) {
                            if (!newsArrayList.get(0).videoObj.equals("WEATHERERROR")) {
                                newsArrayList.add(0, allNews2);
                            }
                        }
                        newsListAdapter.notifyItemInserted(0);
                    }
                    break;
            }
            // Every error string clears apicall, so the next scroll or refresh may send again.
            apicall = false;
        });
        // Caching the models in MyApplication lets setweatherdata reuse them later without a new
        // request; the WEATHER card goes to row 0, titled with the city name.
        objectFragmentViewModel.getWeatherMutableLiveData().observe(getViewLifecycleOwner(), weatherModels -> {
            MyApplication.getInstance().setWeatherModelList(weatherModels);
            AllNews allNews = new AllNews();
            allNews.setVideoObj("WEATHER");
            allNews.setNewsId("-1");
            allNews.setHeadLine(weatherModels.get(0).getCity().getName());
            newsArrayList.add(0, allNews);
            newsListAdapter.notifyItemChanged(0);
            newsListAdapter.setweatherdata(weatherModels.get(0).getList());
        });
        objectFragmentViewModel.getOilListMutableLiveData().observe(getViewLifecycleOwner(), oilmodel -> {
            if (oilmodel != null) {
                // The oil card goes at index 3, so it needs more than three rows; apicall is
                // cleared and the oil request cancelled only in that case.
                if (newsArrayList != null && newsArrayList.size() > 3) {
                    AllNews allNews = new AllNews();

                    allNews.setVideoObj("Oil");
                    allNews.setNewsId("-1");
                    allNews.setHeadLine(oilmodel.get(0).getDistrict());

                    // With oil_card other than "y" nothing is shown, but the request is still
                    // ended below.
                    if ((SharedPreferenceUtils.getInstance(getContext()).getStringValue("oil_card", "y")).equals("y")) {
                        newsArrayList.add(3, allNews);
                        newsListAdapter.notifyItemChanged(3);
                        newsListAdapter.setoildata(oilmodel);
                    }
                    apicall = false;
                    objectFragmentViewModel.canceloilapi();
                }
            }
        });
        // A failed oil request releases apicall.
        objectFragmentViewModel.getOilerror().observe(getViewLifecycleOwner(), event -> {
            apicall = false;
        });
    }

    /**
     * Builds the top cards. BannerTop is inserted at row 0 and a cached weather card is then
     * inserted above it, leaving weather at row 0 and the banner at row 1. Without cached weather
     * it adds a placeholder card or requests weather. It then adds the oil card at row 3 from the
     * cache, or geocodes the stored city and requests oil data.
     */
    private void setweatherdata() {
        AllNews allNews = new AllNews();
        allNews.setVideoObj("BannerTop");
        allNews.setNewsId("-1");
        allNews.setHeadLine("BannerTop");
        if (newsArrayList != null) {
            newsArrayList.add(0, allNews);
        }
        newsListAdapter.setCryptoCurrencydata("");
        if (MyApplication.getInstance().getWeatherModelList() != null && MyApplication.getInstance().getWeatherModelList().size() != 0) {
            List<com.telsanex.model.weathermodel.List> weatherModelslist = MyApplication.getInstance().getWeatherModelList().get(0).getList();
            AllNews allNews1 = new AllNews();
            allNews1.setVideoObj("WEATHER");
            allNews1.setNewsId("-1");
            allNews1.setHeadLine(MyApplication.getInstance().getWeatherModelList().get(0).getCity().getName());
            if ((SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("weather_card", "y")).equals("y")) {
                newsArrayList.add(0, allNews1);
                newsListAdapter.notifyItemChanged(0);
                newsListAdapter.setweatherdata(weatherModelslist);
            }
        } else {
            String loc = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("geo_city", "null");
            String loc_state = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("geo_city_state", "null");
            String loc_country = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("geo_city_country", "null");
            // "null" is the stored default and "PERMISSION_GRANTED" is kept when no city was
            // saved; either becomes the card's tag and title.
            if (loc.equals("null") || loc.equals("PERMISSION_GRANTED")) {
                // no usable city yet: show a placeholder card keyed by the stored state
                AllNews allNews1 = new AllNews();

                allNews1.setVideoObj(loc);
                allNews1.setNewsId("-1");
                allNews1.setHeadLine(loc);
                newsArrayList.add(0, allNews1);
                newsListAdapter.notifyItemChanged(0);
            } else {
                objectFragmentViewModel.weatherapicall((SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("weather_card", "y")), loc, loc_state, loc_country);
            }
        }


        if (SharedPreferenceUtils.getInstance(getContext()).getStringValue("oil_card", "y").equals("y")) {
            if (MyApplication.getInstance().getOilModelList() != null && MyApplication.getInstance().getOilModelList().size() != 0) {
                // Index 3 needs more than three rows; with fewer, the cached oil card is not
                // shown.
                if (newsArrayList != null && newsArrayList.size() > 3) {
                    AllNews allNews1 = new AllNews();
                    allNews1.setVideoObj("Oil");
                    allNews1.setNewsId("-1");
                    allNews1.setHeadLine(((OilModel) MyApplication.getInstance().getOilModelList().get(0)).getDistrict());
                    newsArrayList.add(3, allNews1);

                    newsListAdapter.notifyItemChanged(3);
                    newsListAdapter.setoildata(MyApplication.getInstance().getOilModelList());
                    apicall = false;
                }

            } else {
                String place = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("geo_city", "null");
                // Geocoding runs only for a real stored city; exceptions are printed and dropped,
                // and oilapi is called only with a non-null address list.
                if (!place.equals("null") && !place.equals("PERMISSION_GRANTED")) {
                    List<Address> loadLocationAddress = null;
                    try {
                        loadLocationAddress = get_geocode();
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (loadLocationAddress != null) {
                        try {
                            objectFragmentViewModel.oilapi(loadLocationAddress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void sendDataToActivity(String cityState) {
        if (!cityState.equals("")) {
            AllNews allNews = new AllNews();
            allNews.setVideoObj("WEATHER");
            allNews.setNewsId("-1");
            allNews.setHeadLine(cityState);
            newsArrayList.add(0, allNews);
        }
    }
}
