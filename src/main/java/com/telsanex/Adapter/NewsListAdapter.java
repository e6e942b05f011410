/*
 * Turns one list of AllNews rows into a feed of mixed cards. getItemViewType picks a card kind for
 * each row, mostly from the row's videoObj marker string, with a null row marking the loading
 * shimmer. onCreateViewHolder then inflates the matching layout, and each holder's onBind reads
 * its row back from the shared allNewsList by position. Weather, air, oil and currency data arrive
 * through setters that store a list and redraw every row, and those cards read element 0 of their
 * list when bound. Banner holders request their ad once in the constructor, while article holders
 * format the row's age with printDifference and report taps to OnItemClickListener with an action
 * string.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.telsanex.R;
import com.telsanex.model.CurrencyModels;
import com.telsanex.model.Pollution.PollutionModel;
import com.telsanex.model.cryptomodel.Datum;
import com.telsanex.model.oilmodel.OilModel;
import com.telsanex.model.oilmodel.Product;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.model.weathermodel.Weather;
import com.telsanex.model.weathermodel.WeatherModel;
import com.telsanex.ui.activity.WeatherViewActivity;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.MyApplication;
import com.telsanex.util.SharedPreferenceUtils;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.ColombiaCarouselAdView;
import com.ixvevel.colombia.android.service.ColombiaNativeVideoAdView;
import com.ixvevel.colombia.android.service.ColombiaVideoView;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.PublisherAdRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every holder here reads the adapter's fields at bind time rather than copying them, so a setter
 * call followed by the redraw it triggers is enough to refresh each visible card.
 */
public class NewsListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    /**
     * Rows for the whole feed; getItemCount reads its size, so it must not be null once the
     * adapter is attached. The reference passed in is kept as is, so setdateclear empties the
     * caller's list object as well.
     */
    private List<AllNews> allNewsList;
    /**
     * Only element 0 is read, by WeatherViewHolder; when this is null or empty the weather card
     * keeps whatever text its layout or a recycled row left behind.
     */
    private List<com.telsanex.model.weathermodel.List> weatherModelList;
    /**
     * Handed unchanged to a new CurrencyAdapter on each currency card bind; stays null until
     * setcurrencydata is called.
     */
    private List<CurrencyModels> currencyModels ;
    /**
     * Only element 0 is read, and only its first two products, by Oiltype.
     */
    private List<OilModel> oilModelList ;
    /**
     * Only element 0's current AQI value is read, through pollutionModeldate.
     */
    private List<PollutionModel> pollutionModelList ;
    /**
     * Adapter-wide, not per row: each MultiViewHolder bind overwrites it with that row's gallImgs,
     * so it ends up holding the images of the multi-image row bound last.
     */
    private List<String> imageList;
    /**
     * Scratch result written by printDifference and returned from it; its content only reflects
     * the most recent call.
     */
    private String time;
    /**
     * First built directly and then replaced in the constructor by the activity-scoped instance
     * from ViewModelProvider, which every holder uses for image loading and crypto data.
     */
    NewsListViewModel newsListViewModel;
    RequestManager with;
    /**
     * Created anew by each ColubiaViewHolder constructor, so the holder built last owns the
     * manager that every such holder resets and requests through.
     */
    private ColombiaAdManager adManager;
    private final OnItemClickListener onItemClickListener;
    /**
     * Only its time zone ID is read, when article holders call printDifference; the zone is the
     * device default at the time the adapter was built.
     */
    public Calendar calendar;
    /**
     * Scratch drawable overwritten by each setimage call.
     */
    public Drawable drawable;
    /**
     * Chooses section_name in the constructor and is also sent with each native ad request as the
     * first argument of PublisherAdRequest.Builder.
     */
    final private long albumid;
    /**
     * Label sent with native ad requests; set once in the constructor from albumid.
     */
    public String section_name;
    /**
     * Shared by every weather card in this adapter, so the two-second tap guard applies across all
     * of them, not per card.
     */
    private long mLastClickTime = 0;
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; the values 0 to
     * 24 are all distinct, and any new id must stay distinct from them.
     */
    private static final int single_Type = 1;
    private static final int multi_Type = 2;
    private static final int video_Type = 3;
    private static final int video_typeLive = 4;
    private static final int load_more_Type = 5;
    private static final int Cat_Name_Type = 6;
    private static final int DFP1_ADS = 7;
    private static final int DFP2_ADS = 8;
    private static final int c_ADs = 9;
    private static final int weather_Type = 0;
    private static final int AIR_Type = 11;
    private static final int LOGIN_Type = 12;
    private static final int NATIVE_ADS = 10;
    private static final int ERROR_Type = 14;
    private static final int INTERNET_Type = 13;
    private static final int City_null = 15;
    private static final int Permission_granted = 16;
    private static final int weather_error_Type = 17;
    private static final int AIR_error_Type = 18;
    private static final int PK_TYPE = 19;
    private static final int type_d = 20;
    private static final int oil_Type = 21;
    private static final int currency_Type = 22;
    private static final int cryptocurrency_Type = 23;
    private static final int BannerTop_Type = 24;

    /**
     * The context must be a FragmentActivity, because it is cast for ViewModelProvider, and a
     * LifecycleOwner for crypto cards. The first NewsListViewModel serves as the provider's
     * factory, so NewsListViewModel must implement ViewModelProvider.Factory; the provider then
     * returns the instance stored for this activity, which other users of that activity and key
     * share.
     */
    public NewsListAdapter(long albumid, RequestManager with,Context context, List<AllNews> allNewsList,OnItemClickListener onItemClickListener) {
        this.albumid = albumid;
        this.context = context;
        this.with = with;
        this.allNewsList = allNewsList;
        this.onItemClickListener = onItemClickListener;
        newsListViewModel = new NewsListViewModel(context);
        calendar = Calendar.getInstance();
        newsListViewModel= new ViewModelProvider((FragmentActivity) context, newsListViewModel).get(NewsListViewModel.class);
        // Exactly 257098 selects the home label; any other albumid falls through to the
        // article-list label.
        if (albumid== 257098) {
            section_name = "Home Page";
        } else {
            section_name = "Article list Page";
        }
    }

    /**
     * Stores the given list by reference and redraws all rows; it has the same effect as
     * setAllNewsList.
     */
    public void setpostitem(List<AllNews> allNewsList) {
        this.allNewsList = allNewsList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the weather list and redraws every row, not just the weather card, since
     * notifyDataSetChanged rebinds all visible holders.
     */
    public void setweatherdata(List<com.telsanex.model.weathermodel.List> responseBodyLiveData) {
        this.weatherModelList = responseBodyLiveData;
        notifyDataSetChanged();
    }
    /**
     * Replaces the pollution list and redraws every row; the air card reads element 0 of it on its
     * next bind.
     */
    public void setairdata(List<PollutionModel> responseBodyLiveData) {
        this.pollutionModelList = responseBodyLiveData;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == single_Type) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false);
            return new SingleViewHolder(v);
        } else if (viewType == multi_Type) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_multi_image, parent, false);
            return new MultiViewHolder(v);
        } else if (viewType == video_typeLive) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_live, parent, false);
            return new VideoViewHolder(v);
        } else if (viewType == video_Type) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video, parent, false);
            return new VideoViewHolder(v);
        }
        else if (viewType == load_more_Type) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_loader_more, parent, false);
            return new LoadMoreHolder(v);
        } else if (viewType == Cat_Name_Type) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cat_name, parent, false);
            return new CatNameHolder(v);
        } else if (viewType == DFP1_ADS) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dfp1, parent, false);
            // DFP1ViewHolder loads its banner right here during creation, so creating a holder is
            // what issues the ad request.
            return new DFP1ViewHolder(v, parent.getContext());
        } else if (viewType == DFP2_ADS) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dfp2, parent, false);
            return new DFP2ViewHolder(v, parent.getContext());
        } else if (viewType == c_ADs) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_native, parent, false);
            return new NATIVEmidViewHolder(v, parent.getContext());
        } else if (viewType == NATIVE_ADS) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_native, parent, false);
            // Like the other banner holders, this one requests its ad during construction and
            // never again, so a recycled holder keeps its first ad.
            return new NATIVEViewHolder(v, parent.getContext());
        } else if (viewType == weather_Type) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_weather, parent, false);
            return new WeatherViewHolder(v);
        } else if (viewType == type_d) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_disable, parent, false);
            // type_d is returned for weather and air cards switched off by preference; the holder
            // binds nothing, so the row shows only the item_disable layout.
            return new DisableViewHolder(v);
        }  else if (viewType == weather_error_Type) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_weather_error, parent, false);
            return new WeatherErrorViewHolder(v);
        } else if (viewType == AIR_Type) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.air_row_items, parent, false);
            return new AirViewHolder(v);
        } else if (viewType == AIR_error_Type) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.air_error_row_items, parent, false);
            return new AirErrorViewHolder(v);
        } else if (viewType == LOGIN_Type) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.login_row_items, parent, false);
            return new LoginHolder(v);
        }
        else if (viewType == ERROR_Type) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_empty, parent, false);
            return new EmptyHolder(v);
        }
        else if (viewType == INTERNET_Type) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_internet, parent, false);
            return new InternetHolder(v);
        }
        else if (viewType == City_null) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_citynull, parent, false);
            return new CityNull(v);
        }
        else if (viewType == Permission_granted) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_permissiogranted, parent, false);
            return new Permissiogranted(v);
        }
        else if (viewType == PK_TYPE) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_jagbani, parent, false);
            return new Jagbanitype(v);
        }
        else if (viewType == oil_Type) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_oil, parent, false);
            return new Oiltype(v);
        }   else if (viewType == currency_Type) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_currency, parent, false);
            return new Currencytype(v);
        }
        else if (viewType == cryptocurrency_Type) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_currency, parent, false);
            // Creating this holder also starts a crypto fetch and registers a LiveData observer,
            // so each new crypto holder adds one more of both.
            return new CryptoCurrencytype(v);
        }
        else if (viewType == BannerTop_Type) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_native, parent, false);
            return new BannerTopViewHolder(v, parent.getContext());
        }
        else {
            // This fallback inflates with the adapter's own context, while every other branch uses
            // the parent's context.
            View v = LayoutInflater.from(context)
                .inflate(R.layout.item_news, parent, false);
            return new SingleViewHolder(v);
        }
    }

    public void setAllNewsList(List<AllNews> allNewsList) {
        this.allNewsList = allNewsList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder basecontroller, int pos) {
        basecontroller.onBind(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Throws if allNewsList is null; the constructor and setters store whatever list they
        // receive.
        return allNewsList.size();
    }

    @Override
    public int getItemViewType(int pos) {
        if (allNewsList.get(pos) == null) {
            return load_more_Type;
        } else if (allNewsList.get(pos).videoObj.equals("BannerTop")) {
            return BannerTop_Type;
        }
        else if (allNewsList.get(pos).videoObj.equals("null")) {
            return City_null;
        }
        else if (allNewsList.get(pos).videoObj.equals("PERMISSION_GRANTED")) {
            return Permission_granted;
        }
        else if (allNewsList.get(pos).videoObj.equals("EMPTY")) {
            return ERROR_Type;
        }
        else if (allNewsList.get(pos).videoObj.equals("INTERNET")) {
            return INTERNET_Type;
        }
        else if (allNewsList.get(pos).islive==1 && allNewsList.get(pos).videoObj.equals("youtube")) {
            return video_typeLive;
        }
        else if (allNewsList.get(pos).islive==1 && allNewsList.get(pos).videoObj.equals("dukrs")) {
            return video_typeLive;
        }
        else if (allNewsList.get(pos).islive==1 && allNewsList.get(pos).videoObj.equals("facebook")) {
            return video_typeLive;
        }
        else if (allNewsList.get(pos).videoObj.equals("youtube")) {
            return video_Type;
        }
        else if (allNewsList.get(pos).videoObj.equals("dukrs")) {
            return video_Type;
        }
        else if (allNewsList.get(pos).videoObj.equals("facebook")) {
            return video_Type;
        }
        else if (allNewsList.get(pos).videoObj.equals("ABCD")) {
            return Cat_Name_Type;
        } else if (allNewsList.get(pos).videoObj.equals("DFP1")) {
            return DFP1_ADS;
        } else if (allNewsList.get(pos).videoObj.equals("DFP2")) {
            return DFP2_ADS;
        } else if (allNewsList.get(pos).videoObj.equals("COLUMBIA")) {
            return c_ADs;
        } else if (allNewsList.get(pos).videoObj.equals("ADS")) {
            return NATIVE_ADS;
        } else if (allNewsList.get(pos).videoObj.equals("WEATHER")) {
            // The preference is read on every call, defaulting to "y"; any other stored value
            // turns both WEATHER and WEATHERERROR rows into empty type_d cards.
            if(SharedPreferenceUtils.getInstance(context).getStringValue("weather_card","y").equals("y")){
                return weather_Type;
            }
            else{
                return type_d;
            }

        } else if (allNewsList.get(pos).videoObj.equals("WEATHERERROR")) {
            if(SharedPreferenceUtils.getInstance(context).getStringValue("weather_card","y").equals("y")){
                return weather_error_Type;
            }
            else{
                return type_d;
            }

        }  else if (allNewsList.get(pos).videoObj.equals("AIR")) {
            // Air and air-error rows share the pollution_card preference the same way weather rows
            // share weather_card.
            if(SharedPreferenceUtils.getInstance(context).getStringValue("pollution_card","y").equals("y")){
            return AIR_Type;
            }
            else{
                return type_d;
            }
        } else if (allNewsList.get(pos).videoObj.equals("AIRERROR")) {
            if(SharedPreferenceUtils.getInstance(context).getStringValue("pollution_card","y").equals("y")){
                return AIR_error_Type;
            }
            else{
                return type_d;
            }
        }
        else if (allNewsList.get(pos).videoObj.equals("LOGIN")) {
            return LOGIN_Type;
        }
        else if (allNewsList.get(pos).gallImgs != null && allNewsList.get(pos).gallImgs.size() < 3) {
            return single_Type;
        } else if (allNewsList.get(pos).gallImgs != null && allNewsList.get(pos).gallImgs.size() >= 3) {
            return multi_Type;
        }
        else if (allNewsList.get(pos).videoObj.equals("PUNJABK")) {
            return PK_TYPE;
        }
        else if (allNewsList.get(pos).videoObj.equals("Oil")) {
            return oil_Type;
        }
        else if (allNewsList.get(pos).videoObj.equals("Currency")) {
            return currency_Type;
        }
        else if (allNewsList.get(pos).videoObj.equals("CryptoCurrency")) {
            return cryptocurrency_Type;
        }
        // Rows with null gallImgs and an unrecognised marker end up here as single news cards.
        return single_Type;
    }

    /**
     * Empties the stored list object in place, which is the caller's own list, and then redraws
     * the now empty adapter.
     */
    public void setdateclear() {
        if (!allNewsList.isEmpty())
            allNewsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Turns a "WIDTHXHEIGHT" preference string into an AdSize and starts a banner load into the
     * given frame.
     */
    public static void adscall(String adsunitid, String size_ads, FrameLayout adViewBanner, Context context) {
        AdSize ads_size = getAdSize(size_ads);
        initDfpAd(adsunitid, ads_size, adViewBanner,context);
    }

    /**
     * Each call builds a new AdManagerAdView that only enters adViewBanner once onAdLoaded fires,
     * so the frame stays empty until an ad arrives and also if loading fails. Nothing removes
     * earlier ad views from the frame here; each holder calls this once, from its constructor.
     */
    public static void initDfpAd(String adUnitId, AdSize size, FrameLayout adViewBanner,Context context) {
        AdManagerAdView mPublisherAdView = new AdManagerAdView(context);
        mPublisherAdView.setAdUnitId(adUnitId);
        mPublisherAdView.setAdSizes(size);
        AdManagerAdRequest.Builder adRequest = new AdManagerAdRequest.Builder();

        if (adRequest.build() != null) {
            mPublisherAdView.loadAd(adRequest.build());
        }
        mPublisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A view can have only one parent and addView throws if one is already set, so the
                // ad view is detached first.
                if (mPublisherAdView.getParent() != null) {
                    ((ViewGroup) mPublisherAdView.getParent()).removeView(mPublisherAdView);
                }
                // The layout listener removes itself on its first callback and does no other work.
                adViewBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver vto = adViewBanner.getViewTreeObserver();
                        if (vto.isAlive()) {
                            vto.removeOnGlobalLayoutListener(this);
                        }
                    }
                });
                adViewBanner.addView(mPublisherAdView);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }

    /**
     * Expects a capital X between the numbers. "336X280" gives 336x280. A blank string leaves
     * sizearray null, and "300" has no second part; both fail in the inner block and give 336x250.
     * Lowercase "336x280" does not split and also gives 336x250. A non-numeric part such as
     * "abcXdef" fails parseInt and a null input fails trim; both reach the outer catch and give
     * 320x100.
     */
    public static com.google.android.gms.ads.AdSize getAdSize(String size_idfp) {
        com.google.android.gms.ads.AdSize ads_size = new com.google.android.gms.ads.AdSize(320, 100);
        try {
            String sizearray[] = null;
            if (size_idfp.trim().length() > 0) {
                sizearray = size_idfp.split("X");
            }

            String width = null, height = null;
            try {
                width = sizearray[0];
                height = sizearray[1];
            } catch (Exception e) {
                width = "336";
                height = "250";
            }
            ads_size = new com.google.android.gms.ads.AdSize(Integer.parseInt(width), Integer.parseInt(height));
        } catch (Exception e) {
            ads_size = new com.google.android.gms.ads.AdSize(320, 100);
        }
        return ads_size;
    }

    /**
     * Reads element 0's AQI, so a null or empty list throws here; AirViewHolder catches that. The
     * number shown is cut toward zero by the int cast, e.g. 87.6 shows "87".
     */
    private void pollutionModeldate(List<PollutionModel> pollutionModelList,String city_name , RelativeLayout aqicolor, TextView aqititle,ImageView aqiimage,TextView city_aqi,TextView aqivalue ) {
        aqivalue.setText(String.valueOf((int)pollutionModelList.get(0).data.getCurrent().getPollution().getAqius()));
        city_aqi.setText(city_name);
        // Bands are upper-inclusive: up to 50, then 50 to 100, 100 to 150, 150 to 200, 200 to 300,
        // and above 300. For example 150.0 is "Unhealthy for sensitive" while 150.5 is
        // "Unhealthy". A NaN value matches no band, so colours, title and image keep their earlier
        // state.
        if (pollutionModelList.get(0).data.getCurrent().getPollution().getAqius() <= 50.0) {
            aqicolor.setBackgroundColor(context.getResources().getColor(R.color.good));
            aqititle.setText(context.getResources().getString(R.string.Good));
            aqiimage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),R.drawable.aqi_good,context.getTheme()));
            aqiimage.setBackgroundColor(context.getResources().getColor(R.color.img_good));
        } else if (pollutionModelList.get(0).data.getCurrent().getPollution().getAqius() > 50.0 && pollutionModelList.get(0).data.getCurrent().getPollution().getAqius() <= 100.0) {
            aqicolor.setBackgroundColor(context.getResources().getColor(R.color.moderate));
            aqititle.setText(context.getResources().getString(R.string.Moderate));
            aqiimage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),R.drawable.aqi_moderate,context.getTheme()));
            aqiimage.setBackgroundColor(context.getResources().getColor(R.color.img_moderate));
        } else if (pollutionModelList.get(0).data.getCurrent().getPollution().getAqius() > 100.0 && pollutionModelList.get(0).data.getCurrent().getPollution().getAqius() <= 150.0) {
            aqicolor.setBackgroundColor(context.getResources().getColor(R.color.unhealthy_for));
            aqititle.setText(context.getResources().getString(R.string.Unhealthy_Sensitive));
            aqiimage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),R.drawable.aqi_satisfactory,context.getTheme()));
            aqiimage.setBackgroundColor(context.getResources().getColor(R.color.img_unhealthy_for));
        } else if (pollutionModelList.get(0).data.getCurrent().getPollution().getAqius() > 150.0 && pollutionModelList.get(0).data.getCurrent().getPollution().getAqius() <= 200.0) {
            aqicolor.setBackgroundColor(context.getResources().getColor(R.color.unhealthy));
            aqititle.setText(context.getResources().getString(R.string.Unhealthy));
            aqiimage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),R.drawable.aqi_unhealthy,context.getTheme()));
            aqiimage.setBackgroundColor(context.getResources().getColor(R.color.img_unhealthy));
        } else if (pollutionModelList.get(0).data.getCurrent().getPollution().getAqius() > 200.0 && pollutionModelList.get(0).data.getCurrent().getPollution().getAqius() <= 300.0) {
            aqicolor.setBackgroundColor(context.getResources().getColor(R.color.very_unhealthy));
            aqititle.setText(context.getResources().getString(R.string.Very_Unhealthy));
            aqiimage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),R.drawable.aqi_very_unhealthy,context.getTheme()));
            aqiimage.setBackgroundColor(context.getResources().getColor(R.color.img_very_unhealthy));
        } else  if (pollutionModelList.get(0).data.getCurrent().getPollution().getAqius() > 300.0) {
            aqicolor.setBackgroundColor(context.getResources().getColor(R.color.hazardous));
            aqititle.setText(context.getResources().getString(R.string.Hazardous));
            aqiimage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),R.drawable.aqi_hazardous,context.getTheme()));
            aqiimage.setBackgroundColor(context.getResources().getColor(R.color.img_hazardous));
        }
    }
    /**
     * The SDK video ad view is inflated without being attached, given weighted full-width params,
     * and briefly parented by a throwaway horizontal LinearLayout. Its headline, video, advertiser
     * and attribution slots are wired to child ids before text is filled. It is then detached from
     * that layout, committed with the item, and placed alone in ad_frame.
     */
    public void populateContentAdViewVideo(Context context, Item obj, boolean ctaPresent, FrameLayout ad_frame) {
        LinearLayout linear_ad = new LinearLayout(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        linear_ad.setOrientation(LinearLayout.HORIZONTAL);
        linear_ad.setLayoutParams(layoutparams);
        View view = (ColombiaNativeVideoAdView) inflater.inflate(R.layout.cl_ads_detail_mid_video,
            linear_ad, false);
        layoutparams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.weight = 1;
        view.setLayoutParams(layoutparams);
        linear_ad.addView(view);
        ColombiaNativeVideoAdView adView = (ColombiaNativeVideoAdView) view;
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setVideoView((ColombiaVideoView) adView.findViewById(R.id.video_ad_view));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        adView.setAttributionTextView(adView.findViewById(R.id.adAttributionText));
        // When a call-to-action is wanted its text is cut to 12 characters plus "...", so
        // "Download Now!!!" (15 chars) becomes "Download Now...". Without a call-to-action the
        // button is hidden.
        if (ctaPresent) {
            adView.setCallToActionView(adView.findViewById(R.id.install_button));
            adView.findViewById(R.id.install_button).setVisibility(View.VISIBLE);
            if (obj.getCtaText() != null) {
                String ctaTxt = obj.getCtaText();
                if(obj.getCtaText().length() >12){
                    ctaTxt = obj.getCtaText().substring(0, 12) + "...";
                }
                ((TextView) adView.getCallToActionView()).setText(ctaTxt);
            }
        } else {
            adView.findViewById(R.id.install_button).setVisibility(View.GONE);
        }

        if (obj.getTitle() != null) {
            ((TextView) adView.getHeadlineView()).setText(obj.getTitle());
        }
        // Brand text longer than 25 characters is cut to 25 plus "...", so a 30-character brand
        // shows its first 25 characters and the dots.
        if (obj.getBrandText() != null) {
            String brandTxt = obj.getBrandText();
            try {
                if (brandTxt.length() > 25) {
                    brandTxt = obj.getBrandText().substring(0, 25) + "...";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) adView.getAdvertiserView()).setText(brandTxt);
        }
        if (obj.getAdAttributionText() != null) {
            ((TextView) adView.getAttributionTextView()).setText(obj.getAdAttributionText());
        }
        adView.getVideoView().autoPause();
        // ad_frame is cleared first so only this ad remains, and the ad view is detached from the
        // temporary LinearLayout because a view cannot have two parents.
        ad_frame.removeAllViews();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView.commitItem(obj);
        ad_frame.addView(adView);
    }

    /**
     * Follows the same steps as the video variant, but with the image ad layout. The icon slot is
     * wired only when iconPresent is true, and the creative image is loaded through the view
     * model's imageload when the item has a URL. Here the view is added to ad_frame before
     * commitItem is called, the reverse of the video method.
     */
    public void populateContentAdView(Context context, Item obj, boolean iconPresent, boolean ctaPresent, FrameLayout ad_frame) {

        LinearLayout linear_ad = new LinearLayout(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        linear_ad.setOrientation(LinearLayout.HORIZONTAL);
        linear_ad.setLayoutParams(layoutparams);
        View view = (AdView) inflater.inflate(R.layout.cl_ads_detail_mid, linear_ad, false);
        layoutparams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.weight = 1;
        view.setLayoutParams(layoutparams);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (linear_ad.getParent() != null) {
            ((ViewGroup) linear_ad.getParent()).removeView(linear_ad);
        }
        linear_ad.addView(view);
        AdView adView = (AdView) view;
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        adView.setAttributionTextView(adView.findViewById(R.id.adAttributionText));
        // Only the icon slot depends on iconPresent; the headline, image, advertiser and
        // attribution slots are always wired.
        if (iconPresent) {
            adView.setColombiaView((ImageView) adView.findViewById(R.id.nativeColomIcon));
        }
        // The same 12-character cut as in the video method applies to the button text.
        if (ctaPresent) {
            adView.setCallToActionView(adView.findViewById(R.id.install_button));
            adView.findViewById(R.id.install_button).setVisibility(View.VISIBLE);
            if (obj.getCtaText() != null) {
                String ctaTxt = obj.getCtaText();
                if(obj.getCtaText().length() >12){
                    ctaTxt = obj.getCtaText().substring(0, 12) + "...";
                }
                ((TextView) adView.getCallToActionView()).setText(ctaTxt);
            }
        } else {
            adView.findViewById(R.id.install_button).setVisibility(View.GONE);
        }

        if (obj.getTitle() != null) {
            ((TextView) adView.getHeadlineView()).setText(obj.getTitle());
        }
        // The same 25-character cut as in the video method applies to the brand text.
        if (obj.getBrandText() != null) {
            String brandTxt = obj.getBrandText();
            try {
                if (brandTxt.length() > 25) {
                    brandTxt = obj.getBrandText().substring(0, 25) + "...";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) adView.getAdvertiserView()).setText(brandTxt);
        }
        if (obj.getAdAttributionText() != null) {
            ((TextView) adView.getAttributionTextView()).setText(obj.getAdAttributionText());
        }
        // Without an image URL the image slot keeps whatever the inflated layout shows.
        if (obj.getImageUrl() != null) {
            newsListViewModel.imageload(obj.getImageUrl(), (ImageView) adView.getImageView());

        }

        // Clearing the frame before adding keeps one ad per frame even when a holder binds again.
        ad_frame.removeAllViews();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        ad_frame.addView(adView);
        adView.commitItem(obj);
    }

    /**
     * Card for a news row with a single image, or none, plus headline, first category and age
     * label.
     */
    public class SingleViewHolder extends BaseViewHolder
    {
        TextView txtnewstype, titletxt,txttime;
        ImageView itemimage;
        RequestOptions requestOptions;
        RelativeLayout muliclick;

        SingleViewHolder(View view) {
            super(view);
            txttime = view.findViewById(R.id.txt_time);
            txtnewstype = view.findViewById(R.id.txt_news_type);
            titletxt = view.findViewById(R.id.txt_headline);
            itemimage = view.findViewById(R.id.item_image);
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);
            muliclick = view.findViewById(R.id.muli_click);
        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            AllNews news_data = allNewsList.get(position);
            titletxt.setText(news_data.getHeadLine());
            // Both branches set visibility, since a recycled holder may have hidden the category
            // for an earlier row.
            if (news_data.getCategories() == null || news_data.getCategories().size()==0){
                txtnewstype.setVisibility(View.GONE);
            }
            else{
                txtnewstype.setVisibility(View.VISIBLE);
                txtnewstype.setText(news_data.getCategories().get(0).toString());
            }
            // When present, the optimized thumbnail is used with the literal text "120" appended
            // directly, with no separator; otherwise the plain imgname is loaded.
            if (news_data.optimizeThumbnail != null) {
                newsListViewModel.imageload(news_data.optimizeThumbnail.concat("120"), itemimage);
            } else {
                newsListViewModel.imageload(news_data.imgname, itemimage);
            }
            txttime.setText(printDifference(new Date(), news_data.crtdDate, calendar.getTimeZone().getID()));
            // The lambda captures the position at bind time, so if rows shift without a rebind the
            // listener reports the old position.
            muliclick.setOnClickListener(v -> onItemClickListener.onItemClick(news_data, "open", position));
        }
    }

    /**
     * Card for rows with three or more gallery images, shown in a horizontal RecyclerView inside
     * the card.
     */
    class MultiViewHolder extends BaseViewHolder {
        TextView txtnewstype, titletxt,txttime;
        RequestOptions requestOptions;
        RecyclerView multiimage;
        NewsImageListAdapter newsImageListAdapter;
        RecyclerView.LayoutManager linearLayoutManager;
        RelativeLayout muliclick;

        MultiViewHolder(View view) {
            super(view);
            txtnewstype = view.findViewById(R.id.txt_news_type);
            txttime = view.findViewById(R.id.txt_time);
            titletxt = view.findViewById(R.id.txt_headline);
            multiimage = view.findViewById(R.id.img_multi);
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            // Auto-measure is turned off on this layout manager for the inner image strip.
            linearLayoutManager.setAutoMeasureEnabled(false);

            multiimage.setLayoutManager(linearLayoutManager);
            // The inner adapter is built once per holder with imageList as it stands at that
            // moment, possibly null or another row's images; each bind replaces its contents
            // through setmenu.
            newsImageListAdapter = new NewsImageListAdapter(with, context, imageList, onItemClickListener);
            multiimage.setAdapter(newsImageListAdapter);
            muliclick = view.findViewById(R.id.muli_click);
        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            AllNews news_data = allNewsList.get(position);
            if (news_data.getCategories() == null || news_data.getCategories().size()==0 ){
                txtnewstype.setVisibility(View.GONE);
            }
            else{
                // The category text is made visible again here, because a recycled holder may have
                // hidden it.
                txtnewstype.setVisibility(View.VISIBLE);
                txtnewstype.setText(news_data.getCategories().get(0).toString());
            }
            txttime.setText(printDifference(new Date(), news_data.crtdDate, calendar.getTimeZone().getID()));
            titletxt.setText(news_data.getHeadLine());
            // Writes the adapter-wide imageList field as well as feeding this holder's inner
            // adapter.
            imageList = news_data.gallImgs;
            newsImageListAdapter.setmenu(imageList, news_data, position);
            // A new DefaultItemAnimator is created on every bind.
            multiimage.setItemAnimator(new DefaultItemAnimator());
            muliclick.setOnClickListener(v -> onItemClickListener.onItemClick(news_data, "open", position));
            // The same open action is set on both the card and the inner image strip.
            multiimage.setOnClickListener(v -> onItemClickListener.onItemClick(news_data, "open", position));
        }
    }

   /**
    * Shared by the live and non-live video layouts; both bind the same headline, image and age
    * fields.
    */
   class VideoViewHolder extends BaseViewHolder {
        TextView txttime,titletxt;
        ImageView itemimage;
        RequestOptions requestOptions;
        RelativeLayout muliclick;

        VideoViewHolder(View view) {
            super(view);
            txttime = view.findViewById(R.id.txt_time);
            titletxt = view.findViewById(R.id.txt_headline);
            itemimage = view.findViewById(R.id.item_image);
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);
            muliclick = view.findViewById(R.id.muli_click);
        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            AllNews news_data = allNewsList.get(position);
            titletxt.setText(news_data.getHeadLine());
            // Unlike the single card, this always loads imgname and ignores optimizeThumbnail.
            newsListViewModel.imageload(news_data.getImgname(), itemimage);
            txttime.setText(printDifference(new Date(), news_data.crtdDate, calendar.getTimeZone().getID()));
            muliclick.setOnClickListener(v -> onItemClickListener.onItemClick(news_data, "open", position));
        }
    }

    /**
     * Native ad card from the ad SDK; it reloads on every bind into its frame.
     */
    class ColubiaViewHolder extends BaseViewHolder {
        private final FrameLayout colomframe;
        ColombiaAdRequest adRequest;
        private Item item;

        ColubiaViewHolder(View view) {
            super(view);
            colomframe = view.findViewById(R.id.colom_frame);
            // This replaces the adapter-wide adManager each time one of these holders is created.
            adManager = ColombiaAdManager.create(context);

        }

        @Override
        protected void clear() { }

        /**
         * Each bind tags the frame with the position, resets the shared manager and sends a new
         * request carrying albumid, position and section_name. The listener fills the frame once
         * items return.
         */
        @Override
        public void onBind(int position) {
            colomframe.setTag(position);
            adManager.reset();
            adRequest = new ColombiaAdRequest.Builder(adManager)
                .addRequest(new PublisherAdRequest.Builder(albumid, position, section_name, new com.ixvevel.colombia.android.service.AdListener() {

                    @Override
                    public void onItemLoaded(ColombiaAdRequest adrequest, ItemResponse response) {
                        List<Item> itemList = null;
                        // Paid items are used when there are any, otherwise organic items.
                        if (response.getPaidItems() != null && response.getPaidItems().size() > 0) {
                            itemList = response.getPaidItems();
                        } else if (response.getOrganicItems() != null && response.getOrganicItems().size() > 0) {
                            itemList = response.getOrganicItems();
                        }
                        // A carousel response is rendered whole by a carousel view; otherwise only
                        // the first item is shown.
                        if (response.isCarousel()) {
                            ColombiaCarouselAdView carousel = new ColombiaCarouselAdView(context);
                            carousel.setAdResponse(response);
                            carousel.commit();
                            colomframe.removeAllViews();
                            if (carousel.getParent() != null) {
                                ((ViewGroup) carousel.getParent()).removeView(carousel);
                            }
                            colomframe.addView(carousel);
                        } else {
                            item = itemList.get(0);
                            // Content items get the icon and no button, video items get the video
                            // layout without a button, and any other type gets both icon and
                            // button.
                            if (item.getItemType() == ColombiaAdManager.ITEM_TYPE.CONTENT) {
                                populateContentAdView(context, item, true, false, colomframe);
                            } else if (item.getItemType() == ColombiaAdManager.ITEM_TYPE.VIDEO) {
                                populateContentAdViewVideo(context, item, false, colomframe);
                            } else {
                                populateContentAdView(context, item, true, true, colomframe);
                            }
                        }
                    }

                    @Override
                    public boolean onItemClick(Item item) {
                        return false;
                    }
                }).build())
                .addReferer("https://news-publisher.example").build();
            // getNativeAds declares the checked ColombiaException; on failure the trace is printed
            // and the frame keeps what it showed before.
            try {
                Colombia.getNativeAds(adRequest);
            } catch (ColombiaException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shimmer placeholder for null rows while more items load; startShimmer runs on each bind, and
     * nothing here stops it.
     */
    static class LoadMoreHolder extends BaseViewHolder {
        ShimmerFrameLayout mShimmerViewContainer;

        LoadMoreHolder(View view) {
            super(view);
            mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            try {
                mShimmerViewContainer.startShimmer();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Category header row: the row's headline is the text, and tapping it reports "CATTAB".
     */
    class CatNameHolder extends BaseViewHolder {
        TextView titletxt;
        CatNameHolder(View view) {
            super(view);
            titletxt = view.findViewById(R.id.txt_headline);
        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            AllNews news_data = allNewsList.get(position);
            titletxt.setText(news_data.getHeadLine());
            titletxt.setOnClickListener(v -> onItemClickListener.onItemClick(news_data, "CATTAB", position));
        }
    }

    /**
     * Action strings sent from this adapter are "open", "CATTAB", "RE_TRY", "Weather_ERROR",
     * "LOGIN", "Location_recall" and "SETTING_LOCATION". For "LOGIN" the AllNews argument is
     * always null.
     */
    public interface OnItemClickListener {
        void onItemClick(AllNews allNews, String type, int pos);
    }

   /**
    * The banner is requested in the constructor and onBind does nothing, so the ad belongs to the
    * holder, not the row; a recycled DFP1 holder shows its earlier ad at a new position.
    */
   public static class DFP1ViewHolder extends BaseViewHolder {
        FrameLayout adViewBanner;
        DFP1ViewHolder(View view, Context context) {
            super(view);
            adViewBanner = view.findViewById(R.id.adViewBanner);
            // The show flag defaults to "y" and the size defaults to "336X280", which getAdSize
            // turns into 336x280.
            if (SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_1_show", "y").equals("y")) {
                adscall(SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_1", "/00000000/home_ad_unit"), SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_1_size", "336X280"), adViewBanner,context);
            }
        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
        }
    }

    /**
     * Same pattern as DFP1ViewHolder, with second-slot preference keys and a default size of
     * "320X100".
     */
    public static class DFP2ViewHolder extends BaseViewHolder {
        FrameLayout adViewBanner;
        DFP2ViewHolder(View view, Context context) {
            super(view);
            adViewBanner = view.findViewById(R.id.adViewBanner);
            if (SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_2_show", "y").equals("y")) {
                adscall(SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_2","/00000000/home_ad_unit"), SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_2_size","320X100"), adViewBanner,context);
            }
        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
        }
    }

    /**
     * Used for the c_ADs view type; it loads a banner from the story-mid preference keys, default
     * size "336X280", and does not use the native ad SDK.
     */
    public static class NATIVEmidViewHolder extends BaseViewHolder {
        FrameLayout nativeads;
        NATIVEmidViewHolder(View view,Context context) {
            super(view);
            nativeads = view.findViewById(R.id.native_ads);

            if (SharedPreferenceUtils.getInstance(context).getStringValue("dfp_story_mid_show","y").equals("y")) {
                adscall(SharedPreferenceUtils.getInstance(context).getStringValue("dfp_story_page_mid","/00000000/mid_article_ad_unit"),SharedPreferenceUtils.getInstance(context).getStringValue("dfp_story_mid_size","336X280"),nativeads,context);
            }
        }


        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {

        }
    }

    /**
     * Used for "ADS" rows; it loads a banner from the list-news preference keys, default size
     * "336X280".
     */
    public static class NATIVEViewHolder extends BaseViewHolder {
        FrameLayout nativeads;
        NATIVEViewHolder(View view, Context context) {
            super(view);
            nativeads = view.findViewById(R.id.native_ads);

            if (SharedPreferenceUtils.getInstance(context).getStringValue("list_news_ads_show","y").equals("y")) {
                adscall(SharedPreferenceUtils.getInstance(context).getStringValue("list_news_ads","ca-app-pub-0000000000000000/0000000000"),SharedPreferenceUtils.getInstance(context).getStringValue("list_news_size","336X280"),nativeads,context);
            }
        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {

        }
    }

    /**
     * Used for "BannerTop" rows; its default size "336X50" becomes a 336x50 banner through
     * getAdSize.
     */
    public static class BannerTopViewHolder extends BaseViewHolder {
        FrameLayout nativeads;
        BannerTopViewHolder(View view, Context context) {
            super(view);
            nativeads = view.findViewById(R.id.native_ads);

            if (SharedPreferenceUtils.getInstance(context).getStringValue("SHOW_DFP_BANNER_TOP_LIST","y").equals("y")) {
                adscall(SharedPreferenceUtils.getInstance(context).getStringValue("BANNER_TOP_LIST","ca-app-pub-0000000000000000/0000000000"),SharedPreferenceUtils.getInstance(context).getStringValue("BANNER_TOP_LIST_SIZE","336X50"),nativeads,context);
            }
        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {

        }
    }

    /**
     * Weather card: city from the row headline, temperature, description and icon from element 0
     * of weatherModelList, and a tap that opens WeatherViewActivity.
     */
    class WeatherViewHolder extends BaseViewHolder {
        private final TextView cityname;
        private final TextView description;
        private final TextView maxtemp;
        private final TextView maxtemp1;
        private final ImageView weatherimg;
        double max;
        private final LinearLayout weatherclick;
        WeatherViewHolder(View view) {
            super(view);
            cityname = view.findViewById(R.id.city_txt);
            description = view.findViewById(R.id.description);
            maxtemp = view.findViewById(R.id.max_temp);
            maxtemp1 = view.findViewById(R.id.max_temp1);
            weatherimg = view.findViewById(R.id.weather_img);
            weatherclick = view.findViewById(R.id.weather_click);
        }
        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            AllNews news_data = allNewsList.get(position);
            cityname.setText(news_data.headLine);
            if (weatherModelList != null&& weatherModelList.size()!=0) {
                // The maximum goes through toString and parseDouble and is then cut toward zero,
                // so 31.8 shows "31°" and -2.7 shows "-2°", with "C" in its own view.
                max = Double.parseDouble(weatherModelList.get(0).getTemp().getMax().toString());
                maxtemp.setText((int) max + "°");
                maxtemp1.setText("C");

                // With no weather entries the description and icon are left as they were, so a
                // recycled card may show an earlier row's values.
                if (weatherModelList.get(0).getWeather() == null || weatherModelList.get(0).getWeather().size()==0){

                }
                else{
                    description.setText(weatherModelList.get(0).getWeather().get(0).getDescription());
                    setimage(weatherimg, weatherModelList.get(0).getWeather().get(0).getIcon());
                }
            }
            weatherclick.setOnClickListener(v -> {
                // ignore repeated taps within two seconds
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // TYPE is "0" only when the app-wide weather list is non-empty and its first city
                // name equals this card's headline; an empty list or a different name gives "1".
                // The comparison uses MyApplication's list, not this adapter's weatherModelList.
                String select="0";
                if(MyApplication.getInstance().getWeatherModelList().size()==0) {
                    select="1";
                }
                else if (news_data.headLine.equals(MyApplication.getInstance().getWeatherModelList().get(0).getCity().getName())){
                    select="0";
                }
                else{
                    select="1";
                }
                // FirebaseHelper.clickopenscreen is called with the weather labels and city before
                // the activity starts.
                FirebaseHelper.clickopenscreen(context, "Weather News", news_data.headLine, "Weather","weather_click");
                Intent intent = new Intent(context, WeatherViewActivity.class);
                // POSITION is always 0; the city travels in CITYNAME.
                intent.putExtra("POSITION", 0 );
                intent.putExtra("TYPE",  select);
                intent.putExtra("CITYNAME",  news_data.headLine);
                context.startActivity(intent);
            });
        }
    }

    /**
     * Replaces the oil list and redraws every row.
     */
    public void setoildata(List<OilModel> responseBodyLiveData) {
        this.oilModelList = responseBodyLiveData;
        notifyDataSetChanged();
    }
    /**
     * Replaces the currency list; each currency card passes it to a fresh CurrencyAdapter when
     * rebound by this redraw.
     */
    public void setcurrencydata(List<CurrencyModels> responseBodyLiveData) {
        this.currencyModels = responseBodyLiveData;
        notifyDataSetChanged();
    }
    /**
     * Only triggers a full redraw; the string argument is not stored. Crypto cards get their list
     * from the view model's LiveData instead.
     */
    public void setCryptoCurrencydata(String responseBodyLiveData) {
        notifyDataSetChanged();
    }

    /**
     * Holder for "PUNJABK" rows; it binds nothing, so the item_jagbani layout shows as inflated.
     */
    static class Jagbanitype extends BaseViewHolder {
        Jagbanitype(View view) {
            super(view);
        }
        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {

        }
    }
    /**
     * Fuel price card for "Oil" rows, filled from element 0 of oilModelList.
     */
    class Oiltype extends BaseViewHolder {
        private final TextView cityname;
        private final TextView petrol;
        private final TextView diesel;
        private final TextView petrolprice;
        private final TextView dieselprice;
        private final TextView pricetypep;
        private final TextView pricetyped;
        Oiltype(View view) {
            super(view);
            cityname = view.findViewById(R.id.cityname);
            petrol = view.findViewById(R.id.petrol);
            diesel = view.findViewById(R.id.diesel);
            petrolprice = view.findViewById(R.id.petrol_price);
            dieselprice = view.findViewById(R.id.diesel_price);
            pricetypep = view.findViewById(R.id.price_type_p);
            pricetyped = view.findViewById(R.id.price_type_d);
        }
        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            AllNews news_data = allNewsList.get(position);
            // The TODAY_FUEL_PRICE string and the city are joined with no separator, so any space
            // must be part of the string resource.
            cityname.setText(context.getResources().getString(R.string.TODAY_FUEL_PRICE).concat(news_data.headLine));
            if (oilModelList != null&& oilModelList.size()!=0) {
                // At least two products are needed; with zero or one the price views keep their
                // earlier text.
                if (oilModelList.get(0).getProducts().size() <= 1) {

                }
               else{
                   // Product 0 fills the petrol views and product 1 the diesel views. Each unit
                   // label is built as "(" + currency + "/L)", so "USD" shows "(USD/L)".
                   petrol.setText(oilModelList.get(0).getProducts().get(0).getProductName().toUpperCase());
                   petrolprice.setText(oilModelList.get(0).getProducts().get(0).getProductPrice());
                   pricetypep.setText("(".concat(oilModelList.get(0).getProducts().get(0).getProductCurrency()).concat("/L").concat(")"));
                   diesel.setText(oilModelList.get(0).getProducts().get(1).getProductName().toUpperCase());
                   pricetyped.setText("(".concat(oilModelList.get(0).getProducts().get(1).getProductCurrency()).concat("/L").concat(")"));
                   dieselprice.setText(oilModelList.get(0).getProducts().get(1).getProductPrice());
                }

            }
        }
    }
    /**
     * Air quality card for "AIR" rows; its views are coloured and labelled by pollutionModeldate.
     */
    class AirViewHolder extends BaseViewHolder {
        private final TextView aqititle;
        private final ImageView aqiimage;
        private final RelativeLayout aqiColor;
        private final TextView citynameaqi;
        private final TextView aqivalue;

        AirViewHolder(View view) {
            super(view);
            aqititle = view.findViewById(R.id.aqi_text);
            aqiimage = view.findViewById(R.id.aqi_image);
            aqiColor = view.findViewById(R.id.aqi_color);
            citynameaqi = view.findViewById(R.id.city_name_aqi);
            aqivalue =view.findViewById(R.id.aqi_value);
        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            // A null or empty pollution list throws inside pollutionModeldate; the catch prints
            // it, and the card keeps its layout or recycled state.
            try {
                AllNews news_data = allNewsList.get(position);
                pollutionModeldate(pollutionModelList,news_data.headLine, aqiColor, aqititle,aqiimage,citynameaqi,aqivalue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Card for "WEATHERERROR" rows; its button reports "RE_TRY" with the row.
     */
    class WeatherErrorViewHolder extends BaseViewHolder {
        TextView settingbtn;
        WeatherErrorViewHolder(View view) {
            super(view);
            settingbtn = view.findViewById(R.id.setting_btn);
        }
        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            AllNews news_data = allNewsList.get(position);
            settingbtn.setOnClickListener(v -> onItemClickListener.onItemClick(news_data, "RE_TRY", position));
        }
    }
    /**
     * Card for "AIRERROR" rows; its button reports the action string "Weather_ERROR".
     */
    class AirErrorViewHolder extends BaseViewHolder {
        private final TextView settingbtn;

        AirErrorViewHolder(View view) {
            super(view);
            settingbtn = view.findViewById(R.id.setting_btn);
        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            AllNews news_data = allNewsList.get(position);
            settingbtn.setOnClickListener(v -> onItemClickListener.onItemClick(news_data, "Weather_ERROR", position));
        }
    }
    /**
     * Sign-in prompt card for "LOGIN" rows.
     */
    class LoginHolder extends BaseViewHolder {
        private final LinearLayout signbtn;

        LoginHolder(View view) {
            super(view);
            signbtn = view.findViewById(R.id.sign_btn);
            // From API 21 only the background tint is set to white; on older versions the
            // background is replaced by a white ColorDrawable, which drops whatever background the
            // layout declared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                signbtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            } else {
                Drawable buttonDrawable = DrawableCompat.wrap(new ColorDrawable(Color.parseColor("#ffffff")));
                DrawableCompat.setTint(buttonDrawable, Color.parseColor("#ffffff"));
                signbtn.setBackground(buttonDrawable);
            }

        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            signbtn.setOnClickListener(v -> onItemClickListener.onItemClick(null, "LOGIN", position));
        }
    }

    /**
     * Card for "EMPTY" rows; its retry text reports "RE_TRY".
     */
    class EmptyHolder extends BaseViewHolder {

        private final TextView notryagain;

        EmptyHolder(View view) {
            super(view);
            notryagain = view.findViewById(R.id.no_try_again);

        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            AllNews news_data = allNewsList.get(position);
            notryagain.setOnClickListener(v -> onItemClickListener.onItemClick(news_data, "RE_TRY", position));
        }
    }

    /**
     * Card for "INTERNET" rows; it reports "RE_TRY" like the empty card, so the listener sees the
     * same action for both.
     */
    class InternetHolder extends BaseViewHolder {

        private final TextView notryagain;

        InternetHolder(View view) {
            super(view);
            notryagain = view.findViewById(R.id.no_try_again);

        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            AllNews news_data= allNewsList.get(position);
            notryagain.setOnClickListener(v -> onItemClickListener.onItemClick(news_data, "RE_TRY", position));
        }
    }


    /**
     * Blank card used when the weather or pollution card preference is not "y".
     */
    static class DisableViewHolder extends BaseViewHolder {

        DisableViewHolder(View view) {
            super(view);
        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
        }
    }
    /**
     * Card for rows whose videoObj is the literal text "null", not a Java null; its button reports
     * "Location_recall".
     */
    class CityNull extends BaseViewHolder {
        private final TextView locationbtn;

        CityNull(View view) {
            super(view);
            locationbtn = view.findViewById(R.id.location_btn);
        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            AllNews news_data= allNewsList.get(position);
            locationbtn.setOnClickListener(v -> onItemClickListener.onItemClick(news_data, "Location_recall", position));
        }
    }

    /**
     * Card for "PERMISSION_GRANTED" rows; its button reports "SETTING_LOCATION".
     */
    class Permissiogranted extends BaseViewHolder {
        private final TextView settingbtn;

        Permissiogranted(View view) {
            super(view);
            settingbtn = view.findViewById(R.id.setting_btn);
        }

        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            AllNews news_data= allNewsList.get(position);
            settingbtn.setOnClickListener(v -> onItemClickListener.onItemClick(news_data, "SETTING_LOCATION", position));
        }
    }
    /**
     * Horizontal crypto strip. Each new holder calls apicall and adds an observer tied to the
     * activity's lifecycle, so more holders mean more calls and observers. Each update copies the
     * emitted list into a new ArrayList before handing it to CryptoCurrencyAdapter.
     */
    class CryptoCurrencytype extends BaseViewHolder {
        RecyclerView Crecycler;
        CryptoCurrencyAdapter cryptoCurrencyAdapter;
        List<Datum> datumList = new ArrayList<>();
        CryptoCurrencytype(View view) {
            super(view);
            newsListViewModel.apicall();
            Crecycler = view.findViewById(R.id.c_recycler);
            Crecycler.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL, false));
            Crecycler.setHasFixedSize(true);
            Crecycler.setItemAnimator(new DefaultItemAnimator());
           cryptoCurrencyAdapter = new CryptoCurrencyAdapter(context, datumList, newsListViewModel);
            Crecycler.setAdapter(cryptoCurrencyAdapter);
            newsListViewModel.getCryptoMutableLiveData().observe((LifecycleOwner) context, cryptoModels -> {
                datumList = new ArrayList<>();
                datumList.addAll(cryptoModels);
                cryptoCurrencyAdapter.setdata(datumList);
            });
        }
        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {

        }
    }
    class Currencytype extends BaseViewHolder {
        RecyclerView Crecycler;
        CurrencyAdapter currencyAdapter;
        /**
         * Each bind hands the current currencyModels to a new CurrencyAdapter, so rates set by a
         * later setcurrencydata show on the next bind.
         */
        Currencytype(View view) {
            super(view);
            Crecycler = view.findViewById(R.id.c_recycler);
            Crecycler.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL, false));
            Crecycler.setHasFixedSize(true);
            Crecycler.setItemAnimator(new DefaultItemAnimator());
        }
        @Override
        protected void clear() { }

        @Override
        public void onBind(int position) {
            // Passes currencyModels as it is, which is null until setcurrencydata has run.
            currencyAdapter = new CurrencyAdapter(context, currencyModels);
            Crecycler.setAdapter(currencyAdapter);
        }
    }

    /**
     * Turns crtdDate into a relative label measured from startDate. The text is parsed in the
     * device's default time zone. For past dates the difference is negative, and Java's % keeps
     * that sign, so every unit comes out negative. The minus signs are stripped further down. If
     * parsing fails, an empty label is returned.
     */
    public String printDifference(Date startDate, String endDate, String timeZone) {
        // The pattern has no zone part, so the text is read in the device's default zone. A null
        // endDate makes parse throw; that is caught and leads to the empty label below.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        Date d2 = null;
        try {
            d2 = df.parse(endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (d2 != null) {
            // Positive for future dates; for a past date, for example 3 hr 20 min ago, this is
            // -12,000,000 ms, giving 0 days, -3 hours and -20 minutes.
            long different = d2.getTime() - startDate.getTime();
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;
            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;
            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;
            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;
            long elapsedSeconds = different / secondsInMilli;
            // Only the largest non-zero unit is kept, so 1 day 5 hr ago reads "1 day ago". Up to
            // 29 days counts in days; from 30 days it switches to whole months, so 45 days gives
            // 45/30 = 1, "1 month ago". A date 5 days ahead gives "5 day ago", since the sign is
            // stripped below.
            if (elapsedDays != 0L) {
                if (-elapsedDays <= 29) {
                    time = elapsedDays + " day ago";
                }
                else{
                    time = (int) (-elapsedDays / 30) + " month ago";
                }
            } else if (elapsedHours != 0L) {
                time = elapsedHours + " hr ago";
            } else if (elapsedMinutes != 0L) {
                time = elapsedMinutes + " min ago";
            } else if (elapsedSeconds != 0L) {
                time = elapsedSeconds + " sec ago";
            } else
                time = "0 sec";

            try {
                // Strips every minus sign, turning "-3 hr ago" into "3 hr ago".
                time = time.replace("-", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            time = "";
            return time;
        }
        // Outside the Kolkata/Calcutta zones the label gets " (IST)" and loses "ago". For example,
        // "2 hr ago" becomes "2 hr  (IST)" with a double space. This runs only after a successful
        // parse.
        if (!(timeZone.equalsIgnoreCase("asia/kolkata") || timeZone.equalsIgnoreCase("asia/calcutta"))) {
            time = time.concat(" (IST)");
            time = time.replace("ago","");

        }
        return time;
    }

    /**
     * Maps a two-digit icon code with a d or n suffix to its drawable. An unlisted code such as
     * "12d" keeps the ic_01d set first, and a null code throws in the switch.
     */
    private void setimage(ImageView imageView, String code) {
        drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_01d,null);
        switch (code) {
            case "01d":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_01d,null);
                break;
            case "01n":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_01n,null);
                break;
            case "02d":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_02d,null);
                break;
            case "02n":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_02n,null);
                break;
            case "03d":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_03d,null);
                break;
            case "03n":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_03n,null);
                break;
            case "04d":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_04d,null);
                break;
            case "04n":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_04n,null);
                break;
            case "09d":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_09d,null);
                break;
            case "10d":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_10d,null);
                break;
            case "10n":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_10n,null);
                break;
            case "09n":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_09n,null);
                break;
            case "11d":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_11d,null);
                break;
            case "11n":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_11n,null);
                break;
            case "13d":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_13d,null);
                break;
            case "13n":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_13n,null);
                break;
            case "50d":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_50d,null);
                break;
            case "50n":
                drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_50n,null);
                break;
        }
        // The drawable field is shared, so the icon set here is the one from this call only.
        imageView.setImageDrawable(drawable);
    }

}
