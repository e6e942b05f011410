/*
 * Loads each home-screen feed on request and hands it to that feed's LiveData, while failures
 * share the single error LiveData. Rx loads (news lists, city news, live blog) run on the io
 * scheduler, use postValue and are held in disposables. Call loads use setValue in their
 * callbacks, so those callbacks must arrive on the main thread. The oil cards report to
 * getOilerror() instead, and a good price list is offered again each second until canceloilapi()
 * or cancelmyoilapi() stops it. onCleared() disposes the Rx work and stops both oil cards.
 */
package com.telsanex.ui.home;

import android.content.Context;
import android.location.Address;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telsanex.HomeViewModel;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.model.CurrencyModels;
import com.telsanex.model.LiveBlogModel;
import com.telsanex.model.NotiNews;
import com.telsanex.model.Pollution.PollutionModel;
import com.telsanex.model.Tvmodel.TvVideomodel;
import com.telsanex.model.epapermodel.SubeditionlistModel;
import com.telsanex.model.epapermodel.VerifyModel;
import com.telsanex.model.oilmodel.OilModel;
import com.telsanex.model.photomodel.Photomodel;
import com.telsanex.model.topstoriesmodel.MyCityStoriesModel;
import com.telsanex.model.topstoriesmodel.TopStoriesModel;
import com.telsanex.model.weathermodel.WeatherModel;
import com.telsanex.util.Config;
import com.telsanex.util.SharedPreferenceUtils;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The feeds of the home screens: news lists, city news, TV, live blog, photos, notifications,
 * e-paper editions, the subscription check, and the weather, air, oil and currency cards. A failed
 * load posts one string to getErrorstring(): "INTERNET" when the server cannot be reached, else the
 * kind's own error ("NEWS ERROR", "TV ERROR", "LIVE ERROR", "ERROR" for photos, "EMPTY" for
 * e-paper); notifications use "NOTIFICATIONINTERNET" and "NOTIFICATIONERROR ERROR". The weather
 * and air cards, served by other hosts, always post "WEATHER ERROR" and "POLLUTION ERROR", so a
 * card's failure never stands for the news server's.
 */
public class ObjectFragmentViewModel extends ViewModel {
    private final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
    /**
     * A second Retrofit for the weather host: it shares ApiClient's HTTP client and delivers
     * callbacks on ApiClient.MAIN_THREAD, where weatherapicall() may call setValue.
     */
    private final ApiInterface weatherInterface = new Retrofit.Builder().baseUrl(Config.WEATHER_URL)
            .client(ApiClient.getHttpClient()).callbackExecutor(ApiClient.MAIN_THREAD)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
    /**
     * Reads the re-serialized bodies; final, transient and static fields of the models are left
     * unfilled.
     */
    private final Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Each card's current oil request, kept so that the next request or a cancel can stop it.
     */
    private Call<Object> oilCall;
    private Call<Object> myOilCall;

    private final MutableLiveData<List<TopStoriesModel>> objectLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<MyCityStoriesModel>> mycityobjectLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<TvVideomodel>> tvLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<LiveBlogModel>> liveblogMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Photomodel>> photoobjectLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<NotiNews>> notiobjectLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<SubeditionlistModel>> subeditionLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<VerifyModel>> verifyModelMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<WeatherModel>> weatherMutableLiveData = new MutableLiveData<>();
    /**
     * weatherapicall() sets the same one-element list here and in weatherMutableLiveData, so two
     * observers can each take it.
     */
    private final MutableLiveData<List<WeatherModel>> weatherMutableLiveDataview = new MutableLiveData<>();
    private final MutableLiveData<List<PollutionModel>> pollutionLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<OilModel>> oilListMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<OilModel>> oilListMutableLiveDatamy = new MutableLiveData<>();
    private final MutableLiveData<String> oilerror = new MutableLiveData<>();
    private final MutableLiveData<List<CurrencyModels>> hashMapMutableLiveData = new MutableLiveData<>();
    /**
     * One channel for all feeds: a later error replaces an earlier one, and an observer that
     * subscribes late receives only the latest.
     */
    private final MutableLiveData<String> errorstring = new MutableLiveData<>();

    /** The error to post for a failure: "INTERNET" when the server could not be reached. */
    private static String failure(Throwable t, String internet, String other) {
        // A timeout or an unknown host is an IOException and gives internet; any other throwable
        // gives other.
        return t instanceof IOException ? internet : other;
    }

    /**
     * The body arrives as generic JSON values, so it is written back to JSON and read as the
     * wanted list type. A null body becomes the text null and then an empty list, not a failure; a
     * body of another shape throws and gives null.
     */
    private <T> List<T> parseList(Object body, Type type) {
        try {
            List<T> list = gson.fromJson(new Gson().toJson(body), type);
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Calls the server and hands the parsed list on, or posts the error. */
    private <T> void enqueueList(Call<Object> call, Type type, MutableLiveData<List<T>> target, String internet, String error) {
        // An HTTP error status or an unreadable body posts error, not internet, and a successful
        // empty body still reaches target as an empty list. Calls stopped by cancel post nothing.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                List<T> list = response.isSuccessful() ? parseList(response.body(), type) : null;
                if (list == null) {
                    errorstring.setValue(error);
                } else {
                    target.setValue(list);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (!call.isCanceled()) {
                    errorstring.setValue(failure(t, internet, error));
                }
            }
        });
    }

    public void apilistcall(String url, Context context) {
        // postValue is needed because the subscriber runs on an io thread; the whole model is
        // wrapped as a one-element list.
        disposables.add(apiInterface.getnewslist(url).subscribeOn(Schedulers.io()).subscribe(model -> {
            // A model with no stories counts as an error, so the screen never receives an empty
            // page.
            if (model.allNews == null || model.allNews.isEmpty()) {
                errorstring.postValue("NEWS ERROR");
            } else {
                objectLiveData.postValue(Collections.singletonList(model));
            }
        }, t -> errorstring.postValue(failure(t, "INTERNET", "NEWS ERROR"))));
    }

    public void apilistcallmycity(String url) {
        // Same handling as apilistcall(), applied to the city model.
        disposables.add(apiInterface.getnewslistmycity(url).subscribeOn(Schedulers.io()).subscribe(model -> {
            if (model.allNews == null || model.allNews.isEmpty()) {
                errorstring.postValue("NEWS ERROR");
            } else {
                mycityobjectLiveData.postValue(Collections.singletonList(model));
            }
        }, t -> errorstring.postValue(failure(t, "INTERNET", "NEWS ERROR"))));
    }

    public void apitvlistcall(String url) {
        enqueueList(apiInterface.gettvnewslist(url), new TypeToken<ArrayList<TvVideomodel>>() {
        }.getType(), tvLiveData, "INTERNET", "TV ERROR");
    }

    public void apiliveblogcall(String url) {
        Type type = new TypeToken<ArrayList<LiveBlogModel>>() {
        }.getType();
        disposables.add(apiInterface.getlivebloglist(url).subscribeOn(Schedulers.io()).subscribe(body -> {
            List<LiveBlogModel> list = parseList(body, type);
            // Unlike enqueueList(), an empty list counts as an error here, as does an unreadable
            // one.
            if (list == null || list.isEmpty()) {
                errorstring.postValue("LIVE ERROR");
            } else {
                liveblogMutableLiveData.postValue(list);
            }
        }, t -> errorstring.postValue(failure(t, "INTERNET", "LIVE ERROR"))));
    }

    public void apilistphotocallmain() {
        // Both photo loads share photoobjectLiveData, so whichever finishes last is shown.
        enqueueList(apiInterface.getphotolistmain(), new TypeToken<ArrayList<Photomodel>>() {
        }.getType(), photoobjectLiveData, "INTERNET", "ERROR");
    }

    public void apilistphotocall(String url) {
        enqueueList(apiInterface.getphotolist(url), new TypeToken<ArrayList<Photomodel>>() {
        }.getType(), photoobjectLiveData, "INTERNET", "ERROR");
    }

    /** Notifications of a category ("0" all, "-4" the city's, else that category id). */
    public void apinotificationlistcall(String catid, String city) {
        // Both values are URL-encoded, so a city name with spaces stays one parameter.
        String url = Config.NOTIFICATION_URL + "?cat_id=" + Uri.encode(catid) + "&city=" + Uri.encode(city);
        enqueueList(apiInterface.getnotificationlist(url), new TypeToken<ArrayList<NotiNews>>() {
        }.getType(), notiobjectLiveData, "NOTIFICATIONINTERNET", "NOTIFICATIONERROR ERROR");
    }

    /** The editions of an e-paper: the latest ones, or those of a date (yyyy-MM-dd). */
    public void apiepaperediterlistdata(String id, String type) {
        // type chooses the endpoint: four digits, a dash, one or two digits, a dash, then one or
        // two digits counts as a date; anything else, null included, asks for the latest editions.
        Call<Object> call = type != null && type.matches("\\d{4}-\\d{1,2}-\\d{1,2}")
                ? apiInterface.getsubeditorepaperlistdate(id, type, "subedition", Config.ORG_ID, Config.API_KEY)
                : apiInterface.getsubeditorepaperlist(id, type, "subedition", Config.ORG_ID, Config.API_KEY);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Any reply without a readable non-empty list posts "EMPTY", an error status
                // included, since its body is then null.
                List<SubeditionlistModel> list = parseList(response.body(), new TypeToken<ArrayList<SubeditionlistModel>>() {
                }.getType());
                if (list == null || list.isEmpty()) {
                    errorstring.setValue("EMPTY");
                } else {
                    subeditionLiveData.setValue(list);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                errorstring.setValue(failure(t, "INTERNET", "EMPTY"));
            }
        });
    }

    /** The user's subscription status; null when there is no answer. */
    public void verifyapi(String userid) {
        HomeViewModel.verify(apiInterface, userid, verifyModelMutableLiveData);
    }

    /**
     * The week's forecast when the card is on (flag "y"): by coordinates, or by city name when
     * they are "Empty" or unknown.
     */
    public void weatherapicall(String flag, String city, String lat, String lon) {
        // Any flag other than "y", null included, skips the request and posts nothing.
        if (!"y".equals(flag)) {
            return;
        }
        // For example, lat "Empty" or the text "null" sends the query by city name; only two real
        // values send coordinates.
        boolean byName = lat == null || lon == null || "Empty".equals(lat) || "Empty".equals(lon) || "null".equals(lat) || "null".equals(lon);
        Call<WeatherModel> call = byName
                ? weatherInterface.weathercity(city, "metric", Config.WEATHER_APP_ID, "7")
                : weatherInterface.weather(lat, lon, "metric", Config.WEATHER_APP_ID, "7");
        call.enqueue(new Callback<WeatherModel>() {
            @Override
            public void onResponse(Call<WeatherModel> call, Response<WeatherModel> response) {
                // This call is typed, so its body is already a WeatherModel and needs no second
                // parse.
                WeatherModel model = response.body();
                if (model == null || model.getList() == null || model.getList().isEmpty()) {
                    errorstring.setValue("WEATHER ERROR");
                    return;
                }
                // The city passed in replaces the name in the reply, so the card shows the name
                // the screen asked for.
                if (city != null && !city.isEmpty() && model.getCity() != null) {
                    model.getCity().setname(city);
                }
                List<WeatherModel> list = Collections.singletonList(model);
                weatherMutableLiveData.setValue(list);
                weatherMutableLiveDataview.setValue(list);
            }

            @Override
            public void onFailure(Call<WeatherModel> call, Throwable t) {
                errorstring.setValue("WEATHER ERROR");
            }
        });
    }

    /** Air quality at the chosen city's coordinates (prefs my_city_state and my_city_country). */
    public void airapicall(String flag, Context context) {
        // As with the weather card, only flag "y" sends a request.
        if (!"y".equals(flag)) {
            return;
        }
        // Missing preferences read as the text "null", which is sent as it is.
        String lat = SharedPreferenceUtils.getInstance(context).getStringValue("my_city_state", "null");
        String lon = SharedPreferenceUtils.getInstance(context).getStringValue("my_city_country", "null");
        String url = Config.AIR_URL + "?lat=" + Uri.encode(lat) + "&lon=" + Uri.encode(lon) + "&key=" + Config.AIR_KEY;
        apiInterface.getair(url).enqueue(new Callback<PollutionModel>() {
            @Override
            public void onResponse(Call<PollutionModel> call, Response<PollutionModel> response) {
                // A reply without data counts as a failure, so observers only receive models that
                // have data.
                if (response.body() == null || response.body().data == null) {
                    errorstring.setValue("POLLUTION ERROR");
                } else {
                    pollutionLiveData.setValue(Collections.singletonList(response.body()));
                }
            }

            @Override
            public void onFailure(Call<PollutionModel> call, Throwable t) {
                errorstring.setValue("POLLUTION ERROR");
            }
        });
    }

    /**
     * Runs the oil repetition on the main thread. Each card's runnable is posted with that card's
     * LiveData as its token, so one card can be stopped without the other.
     */
    private final Handler repeat = new Handler(Looper.getMainLooper());

    public void oilapi(List<Address> addresses) {
        // Stops this card's previous request and repetition first, so two price loops never feed
        // the same LiveData.
        canceloilapi();
        oilCall = oilcall(addresses, oilListMutableLiveData);
    }

    public void oilapimy(List<Address> addresses) {
        cancelmyoilapi();
        myOilCall = oilcall(addresses, oilListMutableLiveDatamy);
    }

    /** Today's fuel prices of the address's district; an unknown place posts to getOilerror(). */
    private Call<Object> oilcall(List<Address> addresses, MutableLiveData<List<OilModel>> target) {
        String district = null;
        // Only the first address is used: its sub-admin area comes first, and its locality is the
        // fallback.
        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);
            district = address.getSubAdminArea() != null ? address.getSubAdminArea() : address.getLocality();
        }
        // No district means no request, so oilCall or myOilCall becomes null, which the cancel
        // methods accept.
        if (district == null) {
            oilerror.setValue("NO DISTRICT");
            return null;
        }
        Call<Object> call = apiInterface.oilapi(Config.OIL_URL + "?district=" + Uri.encode(district));
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                OilModel model = null;
                try {
                    // The same re-serialize-and-read step as parseList(), but for a single object;
                    // a null body gives null.
                    model = gson.fromJson(new Gson().toJson(response.body()), OilModel.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // A reply that cannot be read or lists no products posts "OIL ERROR" instead of
                // prices.
                if (model == null || model.getProducts() == null || model.getProducts().isEmpty()) {
                    oilerror.setValue("OIL ERROR");
                } else {
                    List<OilModel> prices = Collections.singletonList(model);
                    // The screen places its card once its list is long enough and then cancels:
                    // until then the prices are offered again each second.
                    new Runnable() {
                        @Override
                        public void run() {
                            // The next run is posted before setValue, with target as its token, so
                            // it repeats in one-second steps: a run at t, again near t+1000, then
                            // t+2000, until removeCallbacksAndMessages(target) in a cancel method.
                            repeat.postAtTime(this, target, SystemClock.uptimeMillis() + 1000);
                            target.setValue(prices);
                        }
                    }.run();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A cancelled call stays silent, so replacing a request does not show an error.
                if (!call.isCanceled()) {
                    oilerror.setValue("OIL ERROR");
                }
            }
        });
        return call;
    }

    public void canceloilapi() {
        repeat.removeCallbacksAndMessages(oilListMutableLiveData);
        if (oilCall != null) {
            oilCall.cancel();
            oilCall = null;
        }
    }

    public void cancelmyoilapi() {
        repeat.removeCallbacksAndMessages(oilListMutableLiveDatamy);
        if (myOilCall != null) {
            myOilCall.cancel();
            myOilCall = null;
        }
    }

    /** Rupee rates of the main currencies, for the currency card. */
    public void apiclistcall() {
        // Failures and empty replies post nothing, so hashMapMutableLiveData keeps its previous
        // value.
        apiInterface.getcurrencylist(Config.CURRENCY_URL).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                List<CurrencyModels> list = parseList(response.body(), new TypeToken<ArrayList<CurrencyModels>>() {
                }.getType());
                if (list != null && !list.isEmpty()) {
                    hashMapMutableLiveData.setValue(list);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onCleared() {
        // Stops the Rx loads, the two oil requests and their repetitions.
        disposables.clear();
        canceloilapi();
        cancelmyoilapi();
    }

    public MutableLiveData<List<TopStoriesModel>> getObjectLiveData() {
        return objectLiveData;
    }

    public MutableLiveData<List<MyCityStoriesModel>> getMycityobjectLiveData() {
        return mycityobjectLiveData;
    }

    public MutableLiveData<List<TvVideomodel>> getTvLiveData() {
        return tvLiveData;
    }

    public MutableLiveData<List<LiveBlogModel>> getLiveblogMutableLiveData() {
        return liveblogMutableLiveData;
    }

    public MutableLiveData<List<Photomodel>> getPhotoobjectLiveData() {
        return photoobjectLiveData;
    }

    public MutableLiveData<List<NotiNews>> getNotiobjectLiveData() {
        return notiobjectLiveData;
    }

    public MutableLiveData<List<SubeditionlistModel>> getSubeditionLiveData() {
        return subeditionLiveData;
    }

    public MutableLiveData<List<VerifyModel>> getVerifyModelMutableLiveData() {
        return verifyModelMutableLiveData;
    }

    public MutableLiveData<List<WeatherModel>> getWeatherMutableLiveData() {
        return weatherMutableLiveData;
    }

    public MutableLiveData<List<WeatherModel>> getWeatherMutableLiveDataview() {
        return weatherMutableLiveDataview;
    }

    public MutableLiveData<List<PollutionModel>> getPollutionLiveData() {
        return pollutionLiveData;
    }

    public MutableLiveData<List<OilModel>> getOilListMutableLiveData() {
        return oilListMutableLiveData;
    }

    public MutableLiveData<List<OilModel>> getOilListMutableLiveDatamy() {
        return oilListMutableLiveDatamy;
    }

    public MutableLiveData<String> getOilerror() {
        return oilerror;
    }

    public MutableLiveData<List<CurrencyModels>> getHashMapMutableLiveData() {
        return hashMapMutableLiveData;
    }

    public MutableLiveData<String> getErrorstring() {
        return errorstring;
    }
}
