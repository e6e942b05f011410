/*
 * Builds a city news feed in one RecyclerView whose rows are held in newsArrayList. Index 0 holds
 * a weather card, index 1 an air-quality or LOGIN card, and an oil card may go in at index 4;
 * pages of news follow, and a null row acts as the loading footer. Loading runs as a chain of
 * LiveData observers on ObjectFragmentViewModel: setweatherdata asks for weather, the weather
 * observer rebuilds the list and, when SigninModel rows exist, asks for air data, the air observer
 * asks for news page 1, and each page that arrives raises pagenumber so a scroll can ask for the
 * next. The city comes from the my_city preference and becomes the request URL with spaces turned
 * into hyphens, lowercased, plus the page number. Pull-to-refresh, a city picked in
 * CityListActivity and the retry cards all reset paging and restart the chain.
 */
package com.telsanex.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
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
import com.telsanex.model.loginmodel.SigninModel;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.model.weathermodel.WeatherModel;
import com.telsanex.ui.activity.authentication.SignInActivity;
import com.telsanex.ui.activity.citylist.CityListActivity;
import com.telsanex.ui.activity.newsdetail.NewsDetailActivity;
import com.telsanex.util.BasicFragment;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.MyApplication;
import com.telsanex.util.PaginationListener;
import com.telsanex.util.SharedPreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class MyCityFragment extends BasicFragment {

    /**
     * Argument key whose value becomes the TITLE extra for NewsDetailActivity; onViewCreated keeps
     * the arguments Bundle in args for this lookup.
     */
    public static final String ARG_CATNAME = "catname";
    int scrollings;
    boolean Loading = false;
    private ObjectFragmentViewModel objectFragmentViewModel;
    private LinearLayoutManager layoutManager;
    private NewsListAdapter newsListAdapter;
    private LinearLayout l1;
    private final List<AllNews> newsArrayList = new ArrayList<>();
    private String apiurl;
    /**
     * Number of the next news page to load: starts at 1, rises by one each time a page arrives,
     * and goes back to 1 on a refresh, a new city or any error.
     */
    private int pagenumber = 1;
    /**
     * Page number of the last scroll-triggered request; loadMoreItems only sends a request when
     * this differs from pagenumber, so a page is asked for once even if the listener fires again
     * before it arrives.
     */
    private int prepagenumber = 1;
    /**
     * Once pagenumber passes this bound the news observer sets isLastPage, so at most ten pages
     * are fetched for one city before a reset.
     */
    private final int totalPage = 10;
    /**
     * isLastPage and isLoading are handed to PaginationListener through the overrides in
     * provideYourFragmentView.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    Bundle args;
    String cityName, cityapi;
    private RecyclerView newsrecycler;
    Drawable draw;
    private TextView citytxt;
    private SwipeRefreshLayout swipeContainer;
    /**
     * SigninModel rows from the local ActiveAndroid table, reloaded before each decision; a
     * non-empty list leads to the air and news requests, an empty one to the LOGIN card.
     */
    List<SigninModel> userlist = new ArrayList<>();
    /**
     * elapsedRealtime of the last accepted row click, used to drop clicks that come within one
     * second of it.
     */
    private long mLastClickTime = 0;


    /**
     * Inflates the layout and wires the list, pagination and pull-to-refresh; the adapter these
     * listeners call is only created later in setlistdata, run from onViewCreated.
     */
    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // Scoped to this fragment, so every observer and request below goes through the same
        // ViewModel instance.
        objectFragmentViewModel = new ViewModelProvider(MyCityFragment.this).get(ObjectFragmentViewModel.class);
        View v = inflater.inflate(R.layout.fragment_mycity, parent, false);
        swipeContainer = v.findViewById(R.id.swipe_container);
        newsrecycler = v.findViewById(R.id.news_recycler);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider_dbe, null);
        // Fails at once with a NullPointerException if the divider drawable cannot be loaded,
        // instead of handing null to setDrawable.
        Objects.requireNonNull(dividerDrawable);
        dividerItemDecoration.setDrawable(dividerDrawable);
        newsrecycler.addItemDecoration(dividerItemDecoration);
        l1 = v.findViewById(R.id.l1);

        citytxt = v.findViewById(R.id.city_txt);
        // Right-arrow drawable placed at the end of the city label and tinted white.
        draw = ResourcesCompat.getDrawable(getResources(), R.drawable.rightarrow, null);
        Objects.requireNonNull(draw);
        citytxt.setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
        TextViewCompat.setCompoundDrawableTintList(citytxt, ColorStateList.valueOf(Color.parseColor("#ffffff")));
        newsrecycler.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // No footer is added once pagenumber exceeds totalPage.
                if (pagenumber <= totalPage) {
                    // null item shows the loading footer
                    newsArrayList.add(null);
                    newsListAdapter.notifyItemInserted(newsArrayList.size() - 1);
                    // Worked case: page 1 arrives and the news observer raises pagenumber to 2
                    // while prepagenumber is still 1, so this call requests page 2 and sets
                    // prepagenumber to 2; another call before page 2 arrives sends nothing.
                    if (prepagenumber != pagenumber) {
                        // Spaces become hyphens and the URL lowercases the name: a stored city of
                        // "New Town" on page 2 gives category_json_gz/new-town2.json.gz.
                        cityName = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "NUll").replace(" ","-");
                        cityapi = cityName.replace(" ","-");
                        apiurl = "https://api.newsapp.example/category_json_gz/"+cityapi.toLowerCase()+pagenumber+".json.gz";
                        objectFragmentViewModel.apilistcallmycity(apiurl);
                        Loading = true;
                    }

                    prepagenumber = pagenumber;
                    // Stays true until the news observer or an error clears it, holding off
                    // further scroll loads.
                    isLoading = true;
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
        swipeContainer.setOnRefreshListener(() -> {
            // Only acts while the spinner shows: cancelmyoilapi stops a pending oil request,
            // paging restarts at page 1, and setweatherdata rebuilds the rows with the fresh
            // SigninModel list.
            if (swipeContainer.isRefreshing()) {
                objectFragmentViewModel.cancelmyoilapi();
                isLastPage = false;
                isLoading = false;
                Loading = false;
                pagenumber = 1;
                prepagenumber = 1;
                // cityName keeps its last read value, which may already be hyphenated; replacing
                // again leaves it unchanged.
                cityapi = cityName.replace(" ","-");
                apiurl = "https://api.newsapp.example/category_json_gz/"+cityapi.toLowerCase()+pagenumber+".json.gz";
                // The label shows the stored name as is, spaces included, unlike the URL.
                citytxt.setText(SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "null"));
                newsListAdapter.setdateclear();
                userlist = new ArrayList<>();
                userlist = new Select().from(SigninModel.class).execute();
                setweatherdata();
            }
            // With no city chosen the spinner is stopped at once rather than waiting for a result.
            if (cityName.equals("null") || cityName.equals("PERMISSION_GRANTED")) {
                if (swipeContainer.isRefreshing()) {
                    swipeContainer.setRefreshing(false);
                }
            }

        });
        return v;
    }

    /**
     * Reads the saved city, builds the page-1 URL, then creates the adapter and observers in
     * setlistdata, which also starts the first load.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        args = getArguments();
        cityName = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "null");
        cityapi = cityName.replace(" ","-");
        apiurl = "https://api.newsapp.example/category_json_gz/"+cityapi.toLowerCase()+pagenumber+".json.gz";
        setlistdata();
        citytxt.setText(cityName);
        // "null" is the default when my_city is absent; "PERMISSION_GRANTED" is treated the same,
        // as no city chosen, here and in the later checks; the prompt replaces the label only when
        // SigninModel rows exist.
        if (cityName.equals("null") || cityName.equals("PERMISSION_GRANTED")) {
            if (userlist != null && userlist.size() != 0) {
                l1.setVisibility(View.VISIBLE);
                citytxt.setText(requireActivity().getResources().getString(R.string.Please_Select_the_City));
            }
        }


        // The picker opens with TYPECALL MYCITY, and its answer comes back through
        // cityActivityResultLauncher.
        citytxt.setOnClickListener(view1 -> {
            Intent intent = new Intent(getLifecycleActivity(), CityListActivity.class);
            intent.putExtra("TYPECALL", "MYCITY");
            cityActivityResultLauncher.launch(intent);
        });
    }

    /**
     * Creates the adapter over newsArrayList itself, so each change to the list below is followed
     * by a notify call or setpostitem; then starts the weather load and registers the air, news
     * and error observers, all bound to the view lifecycle.
     */
    private void setlistdata() {
        userlist = new ArrayList<>();
        userlist = new Select().from(SigninModel.class).execute();
        // Row clicks return the row's tag: retry and location tags reload through locationallcall,
        // LOGIN opens sign-in, and any other tag opens the article.
        newsListAdapter = new NewsListAdapter(327772L, Glide.with(this), getContext(), newsArrayList, (news, tag, position) -> {
            // A tap 600 ms after the last accepted one is ignored; one at 1200 ms goes through and
            // becomes the new reference time.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }

            mLastClickTime = SystemClock.elapsedRealtime();
            switch (tag) {
                case "RE_TRY":
                case "Weather_ERROR":
                case "SETTING_LOCATION":
                case "Location_recall":
                    locationallcall();
                    break;

                case "LOGIN":
                    Intent intent = new Intent(getLifecycleActivity(), SignInActivity.class);
                    signinActivityResultLauncher.launch(intent);
                    break;
                default:
                    Intent intent1 = new Intent(getLifecycleActivity(), NewsDetailActivity.class);
                    // The detail screen receives a copy of the current rows through MyApplication
                    // plus the tapped index in POSITION, so it works on the same order the list
                    // showed.
                    ArrayList<AllNews> arrayList = new ArrayList<>(newsArrayList);
                    MyApplication.getInstance().setPasslist(arrayList);
                    intent1.putExtra("ALLNEWS", "");
                    intent1.putExtra("TITLE", args.getString(ARG_CATNAME));
                    intent1.putExtra("POSITION", position);
                    intent1.putExtra("NEWSID", news.newsId);
                    intent1.putExtra("CATID", news.subcategoryId);
                    startActivity(intent1);
                    break;
            }
        });
        newsrecycler.setAdapter(newsListAdapter);
        newsrecycler.setLayoutManager(layoutManager);
        newsrecycler.setItemAnimator(new DefaultItemAnimator());
        newsrecycler.setNestedScrollingEnabled(false);
        setweatherdata();
        // Air result: the footer left by the weather step is dropped, an AIR card goes to index 1
        // (index 0 on an empty list), a fresh footer is added and news is requested for the
        // current pagenumber.
        objectFragmentViewModel.getPollutionLiveData().observe(getViewLifecycleOwner(), airlist -> {
            AllNews news = new AllNews();

            userlist = new ArrayList<>();
            userlist = new Select().from(SigninModel.class).execute();
            // drop the loading footer
            if (newsArrayList != null && newsArrayList.size() != 0) {
                if (newsArrayList.get(newsArrayList.size() - 1) == null) {
                    newsArrayList.remove(newsArrayList.size() - 1);
                }
            }
            if (userlist != null && userlist.size() != 0) {
                l1.setVisibility(View.VISIBLE);

                news.setVideoObj("AIR");
                news.setNewsId("-2");
                news.setHeadLine(SharedPreferenceUtils.getInstance(getContext()).getStringValue("my_city", ""));
                // An AIR card already at index 1 is swapped for the new one, otherwise the card is
                // inserted there: [WEATHER, AIR, n1] becomes [WEATHER, AIR', n1], while [WEATHER,
                // n1] becomes [WEATHER, AIR, n1].
                if (newsArrayList != null && newsArrayList.size() > 0) {
                    if (newsArrayList.size() > 1) {
                        if (newsArrayList.get(newsArrayList.size() - 1) != null) {
                            if (newsArrayList.get(1).videoObj.equals("AIR")) {
                                newsArrayList.remove(1);
                                newsArrayList.add(1, news);
                            } else {
                                newsArrayList.add(1, news);
                                newsListAdapter.notifyItemInserted(1);

                            }
                        } else {
                            newsArrayList.add(1, news);
                            newsListAdapter.notifyItemInserted(1);
                        }
                    } else {
                        newsArrayList.add(1, news);
                        newsListAdapter.notifyItemInserted(1);
                    }

                } else {
                    newsArrayList.add(0, news);
                    newsListAdapter.notifyItemInserted(0);
                }
                // This footer stays until the news observer removes it when the page arrives.
                newsArrayList.add(null);
                newsListAdapter.notifyItemInserted(newsArrayList.size() - 1);

                newsListAdapter.setairdata(airlist);
                cityName = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "NUll").replace(" ","-");
                cityapi = cityName.replace(" ","-");
                apiurl = "https://api.newsapp.example/category_json_gz/"+cityapi.toLowerCase()+pagenumber+".json.gz";
                // This request starts news paging; its result goes to the getMycityobjectLiveData
                // observer, its failure to getErrorstring.
                objectFragmentViewModel.apilistcallmycity(apiurl);
            } else {
                // Without SigninModel rows, the city from the first air result heads a LOGIN card
                // at index 1 and no news is requested, so the spinner is stopped here.
                AllNews news2 = new AllNews();
                news2.setVideoObj("LOGIN");
                news2.setNewsId("-3");
                news2.setHeadLine(airlist.get(0).data.getCity());
                newsArrayList.add(1, news2);
                newsListAdapter.notifyItemInserted(1);

                newsListAdapter.setairdata(airlist);
                if (swipeContainer.isRefreshing()) {
                    swipeContainer.setRefreshing(false);
                }
            }
        });
        // Each page is applied 500 ms after delivery through a Handler on the current thread's
        // looper; only the first element of the result supplies the rows appended at the end.
        objectFragmentViewModel.getMycityobjectLiveData().observe(getViewLifecycleOwner(), mycitylist -> new Handler().postDelayed(() -> {

            if (newsArrayList != null) {

                if (newsArrayList.size() != 0) {
                    if (newsArrayList.get(newsArrayList.size() - 1) == null) {
                        newsArrayList.remove(newsArrayList.size() - 1);
                    }
                }
                // Worked case: 12 rows with the footer at index 11; after removal the size is 11,
                // so notifyItemRemoved(11) names the footer's old position.
                int scrollPosition = newsArrayList.size();

                newsListAdapter.notifyItemRemoved(scrollPosition);
                newsArrayList.addAll(mycitylist.get(0).allNews);
                scrollings = newsArrayList.size();

                newsListAdapter.setpostitem(newsArrayList);
                Loading = false;
            }

            // pagenumber counts pages received: after page 10 arrives it becomes 11, exceeds
            // totalPage and sets isLastPage.
            pagenumber++;
            if (swipeContainer.isRefreshing()) {
                swipeContainer.setRefreshing(false);
            }
            if (pagenumber > totalPage) {
                isLastPage = true;
            }
            isLoading = false;
            // An empty list after a page leaves nothing to scroll, so both flags are set and
            // scroll loads stop until a reset.
            if (newsArrayList.size() == 0) {
                isLastPage = true;
                isLoading = true;
            }
        }, 500));
        // Any error resets paging to page 1 and drops a trailing footer before adding the card for
        // its type; the spinner is stopped at the end in every case.
        objectFragmentViewModel.getErrorstring().observe(getViewLifecycleOwner(), strings -> {
            isLastPage = false;
            isLoading = false;
            Loading = false;
            pagenumber = 1;
            prepagenumber = 1;
            userlist = new ArrayList<>();
            userlist = new Select().from(SigninModel.class).execute();
            if (newsArrayList != null && newsArrayList.size() != 0) {
                if (newsArrayList.get(newsArrayList.size() - 1) == null) {
                    newsArrayList.remove(newsArrayList.size() - 1);
                }
            }
            switch (strings) {
                case "WEATHER ERROR":
                    // A weather error rebuilds the list from a WEATHERERROR card at index 0; with
                    // SigninModel rows, air data and news follow as on the success path, otherwise
                    // a LOGIN card goes to index 1.
                    if (!newsArrayList.isEmpty()) {
                        newsArrayList.clear();
                    }
                    AllNews news1 = new AllNews();
                    news1.setVideoObj("WEATHERERROR");
                    news1.setNewsId("-1");
                    news1.setHeadLine("error");
                    newsArrayList.add(0, news1);
                    newsListAdapter.notifyItemInserted(0);
                    if (userlist != null && userlist.size() != 0) {
                        l1.setVisibility(View.VISIBLE);
                        newsArrayList.add(null);
                        newsListAdapter.notifyItemInserted(newsArrayList.size() - 1);

                        newsListAdapter.setpostitem(newsArrayList);
                        objectFragmentViewModel.airapicall(SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("pollution_card", "y"), getLifecycleActivity());
                    } else {
                        AllNews news = new AllNews();
                        news.setVideoObj("LOGIN");
                        news.setNewsId("-3");
                        news.setHeadLine("");

                        if (newsArrayList != null && !newsArrayList.get(newsArrayList.size() - 1).videoObj.equals("LOGIN")) {
                            newsArrayList.add(1, news);
                        }
                        newsListAdapter.notifyItemInserted(1);

                        newsListAdapter.setpostitem(newsArrayList);

                        if (swipeContainer.isRefreshing()) {
                            swipeContainer.setRefreshing(false);
                        }
                    }
                    break;


                case "NEWS ERROR":
                    // An EMPTY card is appended only once; a list already ending in one is left
                    // alone.
                    if (newsArrayList != null && newsArrayList.size() > 0) {
                        if (!newsArrayList.get(newsArrayList.size() - 1).videoObj.equals("EMPTY")) {
                            if (pagenumber <= 1) {
                                AllNews Nonews = new AllNews();
                                Nonews.setVideoObj("EMPTY");
                                newsArrayList.add(Nonews);
                                newsListAdapter.setpostitem(newsArrayList);
                            } else {
                                newsListAdapter.notifyItemChanged(newsArrayList.size());
                            }

                        }
                    } else if (strings.equals("INTERNET")) {
                        if (!newsArrayList.get(newsArrayList.size() - 1).videoObj.equals("INTERNET")) {
                            AllNews nointernet = new AllNews();
                            nointernet.setVideoObj("INTERNET");
                            newsArrayList.add(nointernet);
                            newsListAdapter.setpostitem(newsArrayList);
                        }
                    }
                    // Both page counters are now 1, so a further scroll would add a footer that no
                    // request fills. Scrolling loads no more until news arrives again, or a
                    // refresh or a new city resets paging.
                    isLoading = true;
                    break;
                case "INTERNET":

                    // An INTERNET card is appended unless the list already ends in one, so
                    // repeated failures show a single card; the isEmpty test comes first so get is
                    // never called on an empty list.
                    if (newsArrayList.isEmpty() || !newsArrayList.get(newsArrayList.size() - 1).videoObj.equals("INTERNET")) {
                        AllNews nointernet = new AllNews();
                        nointernet.setVideoObj("INTERNET");
                        newsArrayList.add(nointernet);
                        newsListAdapter.setpostitem(newsArrayList);
                    }
                    // As for a news error; the row's retry starts again.
                    isLoading = true;
                    break;
                // An air failure still lets news load: an AIRERROR card goes to index 1 unless
                // that row's headline is already "error", then a footer is added and news page 1
                // is requested, as on the air success path.
                case "POLLUTION ERROR":
                    AllNews news22 = new AllNews();
                    news22.setVideoObj("AIRERROR");
                    news22.setNewsId("-2");
                    news22.setHeadLine("error");

                    if (newsArrayList != null && newsArrayList.size() > 1) {
                        if (!newsArrayList.get(1).getHeadLine().equals("error")) {
                            newsArrayList.add(1, news22);
                        }
                    } else {
                        newsArrayList.add(1, news22);
                    }
                    newsListAdapter.notifyItemInserted(1);
                    newsArrayList.add(null);

                    if (newsArrayList.size() != 0) {
                        newsListAdapter.notifyItemInserted(newsArrayList.size() - 1);

                    }
                    newsListAdapter.setpostitem(newsArrayList);
                    cityName = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "NUll").replace(" ","-");
                    cityapi = cityName.replace(" ","-");
                    apiurl = "https://api.newsapp.example/category_json_gz/"+cityapi.toLowerCase()+pagenumber+".json.gz";
                    objectFragmentViewModel.apilistcallmycity(apiurl);
                    break;

            }
            if (swipeContainer.isRefreshing()) {
                swipeContainer.setRefreshing(false);
            }
        });

    }

    /**
     * Retry path for the error and location cards: with no usable city it calls
     * displayLocationSettingsRequest; otherwise it clears the adapter data, shows the spinner and
     * asks again for weather for the stored city, state and country.
     */
    private void locationallcall() {
        // Each check's default makes a missing key count as no city, so an absent, empty, "null"
        // or "PERMISSION_GRANTED" value all lead to the location request.
        if (SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "").isEmpty() || SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "null").equals("null") || SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "PERMISSION_GRANTED").equals("PERMISSION_GRANTED")) {
            displayLocationSettingsRequest(getContext());
        } else {
            cityName = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "");
            String city_state = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city_state", "null");
            String city_country = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city_country", "null");
            newsListAdapter.setdateclear();
            swipeContainer.setRefreshing(true);
            weathercall(cityName, city_state, city_country);
        }
    }

    /**
     * Passes the weather_card preference (default "y") with the place; the answer is handled by
     * the weather observer registered in setweatherdata.
     */
    private void weathercall(String cityName, String city_state, String country) {
        objectFragmentViewModel.weatherapicall(SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("weather_card", "y"), cityName, city_state, country);
    }


    /**
     * Starts a load for the current city: a cached weather result whose city name equals my_city
     * is reused with no request; otherwise weather is requested, or a placeholder card is shown
     * when no city is set. It then replaces the weather and oil observers and, for a set city,
     * looks up an address for the oil request.
     */
    private void setweatherdata() {
        if (MyApplication.getInstance().getWeatherModelListmy() != null && MyApplication.getInstance().getWeatherModelListmy().size() != 0) {

            // On a cache hit the weather row is appended and the air request sent directly,
            // skipping the weather observer.
            if (MyApplication.getInstance().getWeatherModelListmy().get(0).getCity().getName().equals(SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "NUll"))) {
                List<com.telsanex.model.weathermodel.List> weatherlist = MyApplication.getInstance().getWeatherModelListmy().get(0).getList();
                AllNews weather = new AllNews();
                weather.setVideoObj("WEATHER");
                weather.setNewsId("-1");
                weather.setHeadLine(MyApplication.getInstance().getWeatherModelListmy().get(0).getCity().getName());
                newsArrayList.add(weather);
                newsListAdapter.notifyItemInserted(newsArrayList.size() - 1);
                newsListAdapter.setweatherdata(weatherlist);
                userlist = new ArrayList<>();
                userlist = new Select().from(SigninModel.class).execute();
                if (userlist != null && userlist.size() != 0) {
                    l1.setVisibility(View.VISIBLE);
                    newsArrayList.add(null);
                    newsListAdapter.notifyItemInserted(newsArrayList.size() - 1);
                    objectFragmentViewModel.airapicall(SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("pollution_card", "y"), getLifecycleActivity());
                } else {
                    AllNews news = new AllNews();
                    news.setVideoObj("LOGIN");
                    news.setNewsId("-3");
                    news.setHeadLine("");
                    newsArrayList.add(1, news);
                    newsListAdapter.notifyItemInserted(1);
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                }


            } else {
                String cityName = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "null");
                String city_state = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city_state", "null");
                String city_country = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city_country", "null");
                // The placeholder card carries the preference value itself as its videoObj and
                // headline; in this branch, when SigninModel rows exist, nothing further is
                // requested.
                if (cityName.equals("null") || cityName.equals("PERMISSION_GRANTED")) {
                    AllNews news = new AllNews();
                    news.setVideoObj(cityName);
                    news.setNewsId("-1");
                    news.setHeadLine(cityName);
                    newsArrayList.add(0, news);
                    newsListAdapter.notifyItemChanged(0);
                    userlist = new ArrayList<>();
                    userlist = new Select().from(SigninModel.class).execute();
                    if (userlist.size() == 0) {
                        l1.setVisibility(View.GONE);
                        AllNews news1 = new AllNews();
                        news1.setVideoObj("LOGIN");
                        news1.setNewsId("-3");
                        news1.setHeadLine("");
                        newsArrayList.add(1, news1);
                        newsListAdapter.notifyItemInserted(1);
                        if (swipeContainer.isRefreshing()) {
                            swipeContainer.setRefreshing(false);
                        }
                    }
                } else {
                    // The footer shows while weather loads; the weather observer clears every row,
                    // footer included, when the result arrives.
                    newsArrayList.add(null);
                    newsListAdapter.notifyItemInserted(newsArrayList.size() - 1);
                    weathercall(cityName, city_state, city_country);
                }
            }
        } else {
            String cityName = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "null");
            String city_state = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city_state", "null");
            String city_country = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city_country", "null");
            if (cityName.equals("null") || cityName.equals("PERMISSION_GRANTED")) {
                AllNews news = new AllNews();
                news.setVideoObj(cityName);
                news.setNewsId("-1");
                news.setHeadLine(cityName);
                newsArrayList.add(0, news);
                newsListAdapter.notifyItemChanged(0);
                userlist = new ArrayList<>();
                userlist = new Select().from(SigninModel.class).execute();
                if (userlist.size() == 0) {
                    l1.setVisibility(View.GONE);
                    AllNews news1 = new AllNews();
                    news1.setVideoObj("LOGIN");
                    news1.setNewsId("-3");
                    news1.setHeadLine("");
                    newsArrayList.add(1, news1);
                    newsListAdapter.notifyItemInserted(1);
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                } else {
                    // With SigninModel rows but no chosen city, weather is requested for the place
                    // saved under the geo_city keys instead.
                    String geo_city = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("geo_city", "null");
                    String geo_city_state = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("geo_city_state", "null");
                    String geo_city_country = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("geo_city_country", "null");
                    weathercall(geo_city, geo_city_state, geo_city_country);
                }

            } else {
                newsArrayList.add(null);
                newsListAdapter.notifyItemInserted(newsArrayList.size() - 1);
                weathercall(cityName, city_state, city_country);
            }
        }

        // Every weather result rebuilds the list from scratch. Rows are cleared and the weather
        // card goes to index 0. Signed-in users then get a footer and the air request; everyone
        // else gets a LOGIN card.
        // setweatherdata runs again on each city pick and refresh: its observers replace the
        // earlier ones, so each result is handled once.
        objectFragmentViewModel.getWeatherMutableLiveData().removeObservers(getViewLifecycleOwner());
        // A value already held when the observer is added was handled before and is skipped.
        final Object staleWeather = objectFragmentViewModel.getWeatherMutableLiveData().getValue();
        objectFragmentViewModel.getWeatherMutableLiveData().observe(getViewLifecycleOwner(), weatherlist -> {
            if (weatherlist != null && weatherlist == staleWeather) {
                return;
            }

            if (!newsArrayList.isEmpty()) {
                newsArrayList.clear();
            }
            /* weather here */
            MyApplication.getInstance().setWeatherModelListmy(weatherlist);
            AllNews weather = new AllNews();
            weather.setVideoObj("WEATHER");
            weather.setNewsId("-1");
            if (weatherlist != null && weatherlist.size() != 0) {


                // An empty stored city is filled from get_geocode: the first address's
                // SubAdminArea becomes the card headline, the label text and the saved my_city; an
                // empty address list throws inside the try and leaves city as "".
                if (SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "null").equals("")) {
                    List<Address> addresses = get_geocode();

                    String city = "";
                    if (addresses != null) {
                        try {

                            city = addresses.get(0).getSubAdminArea();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    weather.setHeadLine(city);
                    citytxt.setText(city);
                    SharedPreferenceUtils.getInstance(getLifecycleActivity()).setValue("my_city", city);
                } else {
                    weather.setHeadLine(SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "null"));
                }
                newsArrayList.add(0, weather);
                newsListAdapter.notifyItemChanged(0);
                if (!SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "null").equals("")) {
                    // Renames the city in the result to the stored my_city name, the name the
                    // cache check in setweatherdata compares against.
                    weatherlist.get(0).getCity().setname(SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "null"));
                }
                newsListAdapter.setweatherdata(weatherlist.get(0).getList());
            } else {
                weather.setHeadLine("");
            }
            userlist = new ArrayList<>();
            userlist = new Select().from(SigninModel.class).execute();
            if (userlist != null && userlist.size() != 0) {
                l1.setVisibility(View.VISIBLE);
                newsArrayList.add(null);
                newsListAdapter.notifyItemInserted(newsArrayList.size() - 1);
                objectFragmentViewModel.airapicall(SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("pollution_card", "y"), getLifecycleActivity());
            } else {
                AllNews news = new AllNews();
                news.setVideoObj("LOGIN");
                news.setNewsId("-3");
                news.setHeadLine("");
                newsArrayList.add(1, news);
                newsListAdapter.notifyItemInserted(1);
                if (swipeContainer.isRefreshing()) {
                    swipeContainer.setRefreshing(false);
                }
            }
        });


        // An oil result becomes a card at index 4 only when the list has more than four rows; with
        // six rows it goes in as the fifth, and cancelmyoilapi is called after the insert.
        objectFragmentViewModel.getOilListMutableLiveDatamy().removeObservers(getViewLifecycleOwner());
        objectFragmentViewModel.getOilListMutableLiveDatamy().observe(getViewLifecycleOwner(), oilmodel -> {
            if (oilmodel != null) {
                if (newsArrayList!=null && newsArrayList.size() > 4) {
                    AllNews news4 = new AllNews();
                    news4.setVideoObj("Oil");
                    news4.setNewsId("-1");
                    news4.setHeadLine(oilmodel.get(0).getDistrict());
                    Log.d("hgjhgjhgj", "onChanged:3 " + oilmodel.size() + "   " + newsArrayList.contains(news4));
                    newsArrayList.add(4, news4);
                    newsListAdapter.notifyItemChanged(4);
                    newsListAdapter.setoildata(oilmodel);
                    objectFragmentViewModel.cancelmyoilapi();
                }
            }
        });
        String cityName = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "null");
        String city_state = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city_state", "null");
        String city_country = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city_country", "null");
        List<Address> addresses = null;
        // For a set city, my_city_state and my_city_country are parsed as doubles and given to
        // Geocoder.getFromLocation as latitude and longitude, unless either is "Empty"; an
        // IOException is printed and leaves addresses null, which is passed on as is.
        if (!cityName.equals("null") && !cityName.equals("PERMISSION_GRANTED")) {
            Geocoder geocoder = new Geocoder(getLifecycleActivity(), Locale.getDefault());
            try {
                if (!city_state.equals("Empty") && !city_country.equals("Empty")) {
                    addresses = geocoder.getFromLocation(Double.parseDouble(city_state), Double.parseDouble(city_country), 1);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The oil request is sent only when the oil_card preference, default "y", is "y".
            if (SharedPreferenceUtils.getInstance(getContext()).getStringValue("oil_card", "y").equals("y")) {
                objectFragmentViewModel.oilapimy(addresses);
            }
        }
    }

    /**
     * After a sign-in returns RESULT_OK and SigninModel rows now exist, the city picker opens
     * straight away with TYPECALL MYCITYcall; other results change nothing.
     */
    ActivityResultLauncher<Intent> signinActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        userlist = new ArrayList<>();
                        userlist = new Select().from(SigninModel.class).execute();
                        if (userlist != null && userlist.size() != 0) {
                            l1.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(getLifecycleActivity(), CityListActivity.class);
                            intent.putExtra("TYPECALL", "MYCITYcall");
                            cityActivityResultLauncher.launch(intent);
                        }
                    }
                }
            });

    /**
     * A city result whose key extra is not BACK resets paging exactly as a refresh does, shows the
     * spinner and reloads through setweatherdata; a result without an Intent is ignored.
     */
    ActivityResultLauncher<Intent> cityActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() != null && !result.getData().getStringExtra("key").equals("BACK")) {
                            // "NUll" is the default here, so an absent key and
                            // "PERMISSION_GRANTED" both put the select-city prompt on the label.
                            if (SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "NUll").equals("NUll")) {
                                citytxt.setText(requireActivity().getResources().getString(R.string.Please_Select_the_City));
                            } else if (SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "NUll").equals("PERMISSION_GRANTED")) {
                                citytxt.setText(requireActivity().getResources().getString(R.string.Please_Select_the_City));
                            } else {
                                citytxt.setText(SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "NUll"));
                                cityapi = SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("my_city", "NUll");
                            }
                            newsListAdapter.setdateclear();
                            userlist = new ArrayList<>();
                            userlist = new Select().from(SigninModel.class).execute();
                            swipeContainer.setRefreshing(true);
                            isLastPage = false;
                            isLoading = false;
                            Loading = false;
                            pagenumber = 1;
                            prepagenumber = 1;
                            setweatherdata();
                        }
                    }
                }
            });

    /**
     * A result for request code 112 is logged as an article share through FirebaseHelper, using
     * the item MyApplication holds; nothing is logged when no share app name is stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 112 ) {
            AllNews news = new AllNews();
            news = MyApplication.shareitem;
            if (MyApplication.getInstance().getShareapplicationName() != null) {
                FirebaseHelper.clickarticle(
                        getLifecycleActivity(),
                        "Social Share",
                        MyApplication.getInstance().getShareapplicationName(),
                        " Screen",
                        news.auth_name,
                        news.tagsKeys,
                        news.crtdDate,
                        news.newsId,
                        news.dtls,
                        news.tagsKeys,
                        "TEXT",
                        String.valueOf(news.authorId),
                        news.estimated_reading_time,
                        " Screen",
                        "Article_share"
                );
            }
        }
    }
}
