/*
 * Process-wide application object that sets up the ad, database and security-provider libraries at
 * startup and then acts as a shared holder that screens use to hand lists and flags to one
 * another. onCreate stores the instance in a static field, so getInstance returns null until the
 * platform has run onCreate. Every list property is a plain reference: setters replace the list
 * object and getters return it as is, so all callers see one another's changes. The activity list
 * holds each registered activity once, in the order it was last added.
 */
package com.telsanex.util;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.activeandroid.ActiveAndroid;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.telsanex.model.NotiNews;
import com.telsanex.model.Tvmodel.TvVideomodel;
import com.telsanex.model.epapermodel.EpaperClip;
import com.telsanex.model.epapermodel.EpaperSubscribe;
import com.telsanex.model.epapermodel.SubscriptionOption;
import com.telsanex.model.epapermodel.VerifyModel;
import com.telsanex.model.oilmodel.OilModel;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.model.weathermodel.WeatherModel;
import com.ixvevel.colombia.android.service.Colombia;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

public class MyApplication extends MultiDexApplication {
    /**
     * Set in onCreate and returned by getInstance. It is null before the application has been
     * created.
     */
    private static MyApplication mDmcApplication;
    public static boolean OneCall = true;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public List<AllNews> getPasslist() {
        return passlist;
    }

    public void setPasslist(List<AllNews> passlist) {
        this.passlist = passlist;
    }

    public List<TvVideomodel> getTvnewsArrayList() {
        return tvnewsArrayList;
    }

    public void setTvnewsArrayList(List<TvVideomodel> tvnewsArrayList) {
        this.tvnewsArrayList = tvnewsArrayList;
    }

    public List<NotiNews> getPassnlist() {
        return passnlist;
    }

    public void setPassnlist(List<NotiNews> passnlist) {
        this.passnlist = passnlist;
    }

    /**
     * This field, like the other statics below, belongs to the process rather than to the
     * instance, and it is read and written without synchronization.
     */
    public static String sharecatagory;

    public void setShareapplicationName(String shareapplicationName) {
        this.shareapplicationName = shareapplicationName;
    }

    public String getShareapplicationName() {
        return shareapplicationName;
    }

    /**
     * Written by the share-chooser receiver with the label or package of the chosen app. It stays
     * null until the first share result arrives.
     */
    private String shareapplicationName;

    /**
     * These lists start empty, so the getters return null only after a caller passes null to a
     * setter.
     */
    public List<AllNews> passlist = new ArrayList<AllNews>();
    public List<TvVideomodel> tvnewsArrayList=new ArrayList<>();
    public List<NotiNews> passnlist = new ArrayList<NotiNews>();

    private List<WeatherModel>weatherModelList=new ArrayList<>();
    private List<WeatherModel>weatherModelListmy=new ArrayList<>();

    private List<OilModel>oilModelList=new ArrayList<>();
    private List<OilModel>oilModelListmy=new ArrayList<>();

    public void setOilModelList(List<OilModel> oilModelList) {
        this.oilModelList = oilModelList;
    }

    public List<OilModel> getOilModelList() {
        return oilModelList;
    }

    public void setOilModelListmy(List<OilModel> oilModelListmy) {
        this.oilModelListmy = oilModelListmy;
    }

    public List<OilModel> getOilModelListmy() {
        return oilModelListmy;
    }

    public void setWeatherModelList(List<WeatherModel> weatherModelList) {
        this.weatherModelList = weatherModelList;
    }

    public List<WeatherModel> getWeatherModelList() {
        return weatherModelList;
    }

    public void setWeatherModelListmy(List<WeatherModel> weatherModelListmy) {
        this.weatherModelListmy = weatherModelListmy;
    }

    public List<WeatherModel> getWeatherModelListmy() {
        return weatherModelListmy;
    }

    public static boolean INTERSTITIAL_ADS = true;
    public static AllNews shareitem = new AllNews();

    /**
     * Created in onCreate. Until then, addActivity and removeActivity do nothing because of their
     * null checks.
     */
    private List<Activity> activities;

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The libraries are initialized before mDmcApplication is set.
        AudienceNetworkAds.initialize(this);
        ActiveAndroid.initialize(this);
        Colombia.initialize(getApplicationContext());

        // A fresh list follows at once, so each onCreate starts with no registered activities.
        if (activities != null) {
            activities = null;
        }
        activities = new ArrayList<>();
        mDmcApplication = this;
        try {

            // If Google Play services cannot update the security provider, the exception is
            // printed and startup continues.
            ProviderInstaller.installIfNeeded(getApplicationContext());
            // Passing null to init selects the default key managers, trust managers and random
            // source. If TLSv1.2 is unavailable, the exception is printed and ignored.
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }


    /**
     * Removing before adding keeps at most one entry per activity and moves a re-added one to the
     * end. For example, adding A, B, then A again leaves [B, A].
     */
    public void addActivity(Activity activity) {
        if (activities != null) {
            if (activities.contains(activity)) {
                activities.remove(activity);
            }
            activities.add(activity);
        }
    }

    /**
     * The contains check makes removing an unregistered activity a no-op.
     */
    public void removeActivity(Activity activity) {
        if (activities != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public static MyApplication getInstance() {
        return mDmcApplication;
    }

    /**
     * Public field with a setter but no getter, so readers access it directly.
     */
    public boolean homeactivity = false;

    public void setHomeactivity(boolean homeactivity) {
        this.homeactivity = homeactivity;
    }

    public List<EpaperClip> getEpaperClipList() {
        return epaperClipList;
    }

    public void setEpaperClipList(List<EpaperClip> epaperClipList) {
        this.epaperClipList = epaperClipList;
    }

    List<EpaperClip> epaperClipList = new ArrayList<>();

    public void setEpaperSubscribe(EpaperSubscribe epaperSubscribe) {
        this.epaperSubscribe = epaperSubscribe;
    }

    /**
     * Null until setEpaperSubscribe is called.
     */
    public EpaperSubscribe epaperSubscribe;
    public List<VerifyModel> verifyModelList = new ArrayList<>();

    public void setVerifyModelList(List<VerifyModel> verifyModelList) {
        this.verifyModelList = verifyModelList;
    }

    public List<VerifyModel> getVerifyModelList() {
        return verifyModelList;
    }

    public void setSubscriptionOption(List<SubscriptionOption> subscriptionOption) {
        this.subscriptionOption = subscriptionOption;
    }

    public List<SubscriptionOption> getSubscriptionOption() {
        return subscriptionOption;
    }

    public List<SubscriptionOption> subscriptionOption = new ArrayList<>();


}
