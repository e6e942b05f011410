/*
 * Abstract base activity that gathers setup every screen shares: a screen wake lock, database and
 * ads startup, a Google API client for location, text-to-speech with a media player, and a version
 * check tied to a date from the view model. Location moves from the client's onConnected into
 * settingRequest, then through getLocation or onLocationChanged. Those store coordinates and a
 * reverse-geocoded city in SharedPreferenceUtils, subscribe to a messaging topic for that city and
 * hand it to a HomeFragment. The setting_f preference and the MyApplication.OneCall latch decide
 * whether a call runs the one-time settings check or requests location updates. Subclasses supply
 * the layout through getLayoutResourceId and call the helpers for sharing, saving articles,
 * comments, banners and timed interstitial ads.
 */
package com.telsanex.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.R;
import com.telsanex.model.loginmodel.SigninModel;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.model.topstoriesmodel.MyNews;
import com.telsanex.ui.activity.FbCommentsActivity;
import com.telsanex.ui.activity.NotificationSettingActivity;
import com.telsanex.ui.dialog.ErrorDialog;
import com.telsanex.ui.home.HomeFragment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity registers itself as the client's connection and failure callbacks, as the
 * FusedLocationApi listener and as the TextToSpeech init listener, so all of those callbacks
 * arrive on this same instance.
 */
public abstract class BaseActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, TextToSpeech.OnInitListener {
    /**
     * checkLocationPermission passes this code to requestPermissions, and
     * onRequestPermissionsResult handles it together with 999.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * This code and PIC_CROP below are matched in onActivityResult, where both cases only break.
     */
    public static final int AUTOCOMPLETE_REQUEST_CODE = 116;
    public static final int PIC_CROP = 115;
    public static String paymentstatus;
    public static boolean payment = true;
    public static boolean paymentdone = false;
    public Gson gson;
    /**
     * onActivityResult matches this request code, and its case only breaks.
     */
    public final static int SIGN_IN_EPAPER = 986;
    /**
     * Holds the uppercase hex digits, indexed by a nibble value from 0 to 15 in bytesToHexs.
     */
    private final static char[] hexArray = "0123456789ABCDEF".toCharArray();
    public static String userid = null;
    public static List<SigninModel> userdata = new ArrayList<>();
    /**
     * Holds the last loaded interstitial. The load callbacks in onCreate and interstitialAd set it
     * and clear it to null when a load fails, so callers check for null before show.
     */
    public  InterstitialAd mInterstitialAd;
    /**
     * Handshake between the countdown in startTimer and the ad load in interstitialAd. Whichever
     * finishes first sets it to true, and the one that then finds it true shows the ad.
     * cancelTimer and interstitialAd reset it to false.
     */
    public  boolean cdtads=false;
    /**
     * Countdown created by startTimer, kept so cancelTimer can stop it.
     */
    CountDownTimer cTimer = null;
    static {
        // Lets AppCompat inflate vector drawables from resources for the whole process. The static
        // block runs once when the class loads, before any subclass instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    ApiInterface apiInterface;
    /**
     * Created in onCreate. getLocation uses its coordinates first whenever its latitude is
     * non-zero.
     */
    GPSTracking gpsTracking;
    BaseViewModel baseViewModel;
    public Context context;
    public  RequestOptions requestOptions;
    /**
     * Version codes held as strings and compared in getCurrentVersion.
     */
    String currentVersion, latestVersion;
    AdView mAdView;
    /**
     * Progress dialog shown while newsshare builds a short link. It is created on the first share
     * and reused after that.
     */
    ProgressDialog dialog1;
    /**
     * onCreate creates the engine with this activity as init listener, and onInit passes it to
     * setTts once the language is set.
     */
    public TextToSpeech tts;
    /**
     * Created in onCreate and released in onDestroy. The utterance listener starts it after each
     * finished utterance.
     */
    public MediaPlayer mMediaPlayer;
    /**
     * Short link that the dynamic-link builder in newsshare returns, put into the shared text.
     */
    Uri dynamicLinkUri;

    /**
     * Stores the engine and registers a progress listener. Its onDone sets the player's stream
     * type and starts mMediaPlayer, so playback follows every finished utterance, while start and
     * error events are ignored. onInit calls this only after a usable language was set.
     */
    public void setTts(TextToSpeech tts) {
        this.tts = tts;

        this.tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(String utteranceId) {
                initializeMediaPlayer();
                playMediaPlayer(0);
            }

            @Override
            public void onError(String utteranceId) {

            }
        });
    }

    /**
     * Sets only the audio stream type, to music. mMediaPlayer must already exist, which onCreate
     * ensures.
     */
    public void initializeMediaPlayer() {
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    // 0 starts playback, 1 pauses it
    public void playMediaPlayer(int action) {
        // Any action other than 0 or 1 fails both tests and does nothing.
        if (action == 0) {
            mMediaPlayer.start();
        }
        if (action == 1) {
            mMediaPlayer.pause();
        }
    }

    /**
     * Undoes what onCreate set up. It leaves MyApplication's activity list, empties the cache
     * directory, releases the wake lock, stops and shuts down the speech engine and releases the
     * player, and only then calls super.
     */
    @Override
    protected void onDestroy() {
        MyApplication.getInstance().removeActivity(this);

        // Deletes the app's whole cache directory, which every screen shares, through deleteCache.
        BaseActivity.deleteCache(this);
        // The isHeld check is needed because releasing a reference-counted wake lock that is not
        // held throws a RuntimeException.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Layout resource each subclass supplies. onCreate passes it to setContentView.
     */
    protected abstract int getLayoutResourceId();

    /**
     * Screen-bright lock acquired in onCreate without a timeout and released in onDestroy, so the
     * screen stays on for the activity's whole life.
     */
    protected PowerManager.WakeLock mWakeLock;

    /**
     * Runs the shared setup in a fixed order: wake lock, ActiveAndroid and ads, view model,
     * layout, API and location clients, messaging topics, first interstitial, player and speech
     * engine, then the version-check observer. mGoogleApiClient is built before connect so that
     * onConnected can later call settingRequest on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();

        // ActiveAndroid must be initialized before newssave queries, saves or deletes MyNews rows.
        ActiveAndroid.initialize(this);
        // The completion callback is empty, and the ad loads below do not wait for it.
        MobileAds.initialize(this, initializationStatus -> {

        });

        // Mutes ad audio for the whole app.
        MobileAds.setAppMuted(true);
        // context points at this activity. Helpers and asynchronous callbacks below use it.
        context = this;

         // ViewModelProvider takes the instance as its factory argument, so BaseViewModel serves
         // as a factory. The field is then replaced by the provider's retained instance, and that
         // is the instance whose LiveData is observed below.
         baseViewModel = new BaseViewModel(this);

         baseViewModel=new ViewModelProvider(this,baseViewModel).get(BaseViewModel.class);
        setContentView(getLayoutResourceId());
        FirebaseAnalytics.getInstance(this);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        requestOptions = new RequestOptions();
        gson = new Gson();

        // The client gets this activity for connection and failure callbacks and the
        // LocationServices API. Connecting leads to onConnected or onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        // GPSTracking gets this activity and acts as a second location source for getLocation.
        gpsTracking = new GPSTracking(this);


        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        } else {
            Toast.makeText(this, "Not Connected!", Toast.LENGTH_SHORT).show();
        }


        // Adds the activity to MyApplication's list, and onDestroy removes it again.
        MyApplication.getInstance().addActivity(this);
        // Every screen subscribes to these two fixed topics on each create. Completion results are
        // ignored.
        FirebaseMessaging.getInstance().subscribeToTopic("All")
                .addOnCompleteListener(task -> {
                });
        FirebaseMessaging.getInstance().subscribeToTopic("312")
                .addOnCompleteListener(task -> {
                });

        // Marks one device as an ads test device for every later ad request in the process.
        List<String> testDeviceIds = Arrays.asList("5F05B0B5948AB8CD28E2556648F63011");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Preloads an interstitial using the unit id from the interstitial_id preference, or a
        // default id when unset. The callbacks only store or clear mInterstitialAd and never show
        // it.
        InterstitialAd.load(this,SharedPreferenceUtils.getInstance(this)
                .getStringValue("interstitial_id",
                        "ca-app-pub-0000000000000000/0000000000"), adRequest, new InterstitialAdLoadCallback(){
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });


        mMediaPlayer = new MediaPlayer();
        // Passing this as listener makes onInit run once the engine is ready.
        tts = new TextToSpeech(this, this);

        // Compares each date the view model emits with the stored update_date (default "123"). The
        // version check runs, and the new date is stored, only when they differ, so the check runs
        // at most once per new date value. Example: stored X and emitted Y gives a check and Y
        // stored; a later Y does nothing.
        baseViewModel.getDateStringMutableLiveData().observe(this, date -> {
            String lastdate = SharedPreferenceUtils.getInstance(this).getStringValue("update_date", "123");
            Boolean layoutHaschanged = !date.equals(lastdate);

            if (layoutHaschanged) {
                getCurrentVersion();
                SharedPreferenceUtils.getInstance(context).setValue("update_date", date);
            }
        });



    }

    /**
     * Compares the installed versionCode, as a string, with the app_code preference. The default
     * for app_code is the installed code itself, so no dialog appears while app_code was never
     * stored. Example: installed 45 with app_code "46" shows the dialog, and app_code "45" does
     * nothing. Any inequality counts, so a stored code lower than the installed one also shows it.
     */
    public void getCurrentVersion() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo = pm.getPackageInfo(this.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        assert pInfo != null;
        currentVersion = String.valueOf(pInfo.versionCode);


        latestVersion = SharedPreferenceUtils.getInstance(context).getStringValue("app_code", currentVersion);

        if (latestVersion != null) {
            if (!currentVersion.equalsIgnoreCase(latestVersion))
                if (!isFinishing()) {
                    showUpdateDialog();
                }
        }

    }

    /**
     * Last update dialog shown. The lambdas in showUpdateDialog have a parameter with the same
     * name, which shadows this field inside them.
     */
    Dialog dialog;

    /**
     * Builds a dialog that cannot be cancelled. Update opens the app's store listing with an
     * ACTION_VIEW intent and dismisses the dialog, while Cancel only closes it. Because back and
     * outside taps are blocked, one of the two buttons must be pressed.
     */
    public void showUpdateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("A New Update is Available");

        builder.setPositiveButton("Update", (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telsanex"));
            startActivity(intent);
            dialog.dismiss();

        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
        });
        builder.setCancelable(false);
        dialog = builder.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * On every resume it clears translucent status and turns on system-bar background drawing from
     * API 21. setStatusBarColor takes effect only with that flag, and the bar is then painted
     * colorAccent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
    }

    //Location

    GoogleApiClient mGoogleApiClient;
    /**
     * Request built by settingRequest. The 1 second version is the one getLocation reuses when it
     * asks for updates.
     */
    LocationRequest mLocationRequest;
    /**
     * Last known fix, taken from getLastLocation in getLocation or from onLocationChanged.
     */
    public Location mLastLocation;

    /**
     * Once the client connects, the settings and permission flow starts from here.
     */
    public void onConnected(Bundle arg0) {
        settingRequest(this);
    }

    public void onConnectionSuspended(int arg0) {


    }

    /**
     * If the failure has a resolution, it starts it with request code 90000. Otherwise it shows
     * the Play services error dialog only the first time, using setting_f1 = "Y" as the
     * already-shown flag.
     */
    public void onConnectionFailed(ConnectionResult cr) {
        if (cr.hasResolution()) {
            try {
                cr.startResolutionForResult(this, 90000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            if (!SharedPreferenceUtils.getInstance(this).getStringValue("setting_f1", "F").equals("Y")) {
                SharedPreferenceUtils.getInstance(this).setValue("setting_f1", "Y");
                GoogleApiAvailability.getInstance().getErrorDialog(this, cr.getErrorCode(), 0).show();
            }

        }
    }

    /**
     * Works in two modes keyed by setting_f. If setting_f is not "Y", it marks it "Y" and checks
     * the device settings for a high-accuracy request. SUCCESS then reads a location with
     * getLocation, and RESOLUTION_REQUIRED opens the system dialog, whose answer returns to
     * onActivityResult with code 1000. If setting_f is "Y", it builds a 1 second request and,
     * guarded by MyApplication.OneCall, either asks for permission or starts updates that go to
     * onLocationChanged. mainActivity is used only to start the resolution.
     */
    public void settingRequest(BaseActivity mainActivity) {
        if (!SharedPreferenceUtils.getInstance(this).getStringValue("setting_f", "F").equals("Y")) {
            // The flag is written before the asynchronous check, so a second call made meanwhile
            // takes the other branch.
            SharedPreferenceUtils.getInstance(this).setValue("setting_f", "Y");
            mLocationRequest = new LocationRequest();
            // 20 ms intervals, used only for the settings check built from this request.
            mLocationRequest.setInterval(20);
            mLocationRequest.setFastestInterval(20);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

            // connect() is asynchronous and returns before the client is connected.
            if (!mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
            }
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            // The result callback runs later, on the main thread.
            result.setResultCallback(result1 -> {
                Status status = result1.getStatus();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:

                        // Location settings are satisfied, so the location can be read now.

                        try {
                            // getLocation calls FusedLocationApi on the client, which needs a
                            // connection. The catches keep a failure here from crashing the
                            // callback.
                            if (mGoogleApiClient.isConnected()) {

                                getLocation();
                            }
                        } catch (NullPointerException | IllegalStateException e) {

                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    // The user can fix the settings in a system dialog. Its result arrives in
                    // onActivityResult as request code 1000.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(mainActivity, 1000);
                        } catch (IntentSender.SendIntentException ignored) {

                        }
                        break;

                }
            });
        } else {
            // Nothing happens while a connect is already in progress. connect() on a connected
            // client does nothing.
            if (!mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.connect();
                mLocationRequest = new LocationRequest();
                mLocationRequest.setInterval(1000); // Location Updating rates in 1 second
                mLocationRequest.setFastestInterval(1000);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // Each test reads my_city with a different default and compares it with empty,
                // "null" or "PERMISSION_GRANTED". If any test finds a difference, OneCall is
                // cleared so the block below can run.
                if (!SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "").isEmpty() || !SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "null").equals("null") || !SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "PERMISSION_GRANTED").equals("PERMISSION_GRANTED")) {

                    MyApplication.OneCall = false;
                }
                // OneCall is a process-wide latch. It is set here so the permission or update step
                // starts once, and getLocation clears it at its end.
                if (!MyApplication.OneCall) {
                    MyApplication.OneCall = true;

                    if ((ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this,

                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                        if (!SharedPreferenceUtils.getInstance(this).getStringValue("setting_f", "F").equals("Y")) {
                            checkLocationPermission();
                        }
                    } else {
                        // Updates go to onLocationChanged on this activity at the 1 second rate.
                        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                    }

                }
            }

        }


    }

    /**
     * Same flow as settingRequest, with three differences. It never sets setting_f to "Y", it
     * starts the settings resolution from the given NotificationSettingActivity so the result is
     * delivered there, and it requests updates only while the client is connected.
     */
    public void settingRequests(NotificationSettingActivity mainActivity) {
        if (!SharedPreferenceUtils.getInstance(this).getStringValue("setting_f", "F").equals("Y")) {
            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(20);
            mLocationRequest.setFastestInterval(20);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

            if (!mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
            }
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(result1 -> {
                Status status = result1.getStatus();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:

                        // Location settings are satisfied, so the location can be read now.

                        try {
                            if (mGoogleApiClient.isConnected()) {

                                getLocation();
                            }
                        } catch (NullPointerException | IllegalStateException e) {

                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(mainActivity, 1000);
                        } catch (IntentSender.SendIntentException ignored) {

                        }
                        break;

                }
            });
        } else {
            if (!mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.connect();
                mLocationRequest = new LocationRequest();
                mLocationRequest.setInterval(1000); // Location Updating rates in 1 second
                mLocationRequest.setFastestInterval(1000);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                if (!SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "").isEmpty() || !SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "null").equals("null") || !SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "PERMISSION_GRANTED").equals("PERMISSION_GRANTED")) {

                    MyApplication.OneCall = false;
                }
                if (!MyApplication.OneCall) {
                    MyApplication.OneCall = true;

                    if ((ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this,

                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                        if (!SharedPreferenceUtils.getInstance(this).getStringValue("setting_f", "F").equals("Y")) {
                            checkLocationPermission();
                        }
                    } else {
                        // requestLocationUpdates on this API throws IllegalStateException when the
                        // client is not connected, so the call is guarded.
                        if (mGoogleApiClient.isConnected()) {
                            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                        }
                    }

                }
            }

        }


    }

    /**
     * Three request codes do real work. 1000 is the settings resolution from settingRequest: OK
     * reads a location, and cancel shows a toast. 112 is the share chooser from newsshare, which
     * logs a share event. The other matched codes only break.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:

                switch (resultCode) {
                    case Activity.RESULT_OK:
                        try {


                            if (mGoogleApiClient.isConnected()) {
                                // "f" differs from "Y", so the next settingRequest runs the
                                // settings check again instead of the update branch.
                                SharedPreferenceUtils.getInstance(this).setValue("setting_f", "f");


                                getLocation();

                            }
                        } catch (NullPointerException | IllegalStateException e) {

                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(this, "Location Service not Enabled", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;

                }
                break;
            case 112: {
                // The new AllNews is replaced at once by the item newsshare stored in
                // MyApplication.shareitem.
                AllNews shareitem = new AllNews();
                shareitem = MyApplication.shareitem;
                // The event is logged only when a share application name has been set since
                // newsshare reset it to null. Otherwise the finished chooser is ignored.
                if (MyApplication.getInstance().getShareapplicationName() != null) {

                    FirebaseHelper.clickarticle(this, "Social Share",
                            MyApplication.getInstance().getShareapplicationName(), "News Detail  Screen", shareitem.auth_name,
                            MyApplication.sharecatagory, shareitem.crtdDate, shareitem.newsId,
                            shareitem.dtls, shareitem.tagsKeys,
                            "TEXT", String.valueOf(shareitem.authorId), shareitem.estimated_reading_time,
                            "Story", "Article_share");


                }
                break;
            }
            case PIC_CROP:
                break;
            case AUTOCOMPLETE_REQUEST_CODE:

                break;
            case SIGN_IN_EPAPER:

                break;

        }

    }

    /**
     * Codes 99 and 999 share one handler. When the first result is a grant and fine location is
     * held, setting_f is reset to "F" and settingRequest runs again, now doing the settings check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION:
            case 999: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        SharedPreferenceUtils.getInstance(this).setValue("setting_f", "F");
                        settingRequest(this);
                    }
                } else {
                    // On denial, or a cancelled request with empty arrays, the literal
                    // "PERMISSION_GRANTED" is stored as a marker. getLocation and
                    // onLocationChanged treat that marker like an unset city and overwrite it.
                    SharedPreferenceUtils.getInstance(this).setValue("geo_city", "PERMISSION_GRANTED");
                    SharedPreferenceUtils.getInstance(this).setValue("my_city", "PERMISSION_GRANTED");
                }
                break;
            }
            // Every other code is handled here. A grant is handled the same way as above. A denial
            // whose first permission is not LOCATION_HARDWARE stores the marker in three city
            // keys. Anything else, including empty results with null or empty permissions, resets
            // setting_f and retries settingRequest.
            default:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        SharedPreferenceUtils.getInstance(this).setValue("setting_f", "F");
                        settingRequest(this);
                    }
                } else if ((permissions != null) && (permissions.length > 0) && (!permissions[0].equals("android.permission.LOCATION_HARDWARE"))) {
                    SharedPreferenceUtils.getInstance(this).setValue("my_city", "PERMISSION_GRANTED");
                    SharedPreferenceUtils.getInstance(this).setValue("geo_city", "PERMISSION_GRANTED");
                    SharedPreferenceUtils.getInstance(this).setValue("notification_city", "PERMISSION_GRANTED");
                } else {
                    SharedPreferenceUtils.getInstance(this).setValue("setting_f", "F");
                    settingRequest(this);
                }

        }
    }

    /**
     * The first block asks for both permissions when neither is held, and the second asks for fine
     * alone when fine is missing. With only coarse held, only the second request runs. With
     * neither held, both run, each under MY_PERMISSIONS_REQUEST_LOCATION.
     */
    public void checkLocationPermission() {
        if ((ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
        }
    }

    /**
     * Without any location permission, it asks for one only while setting_f is not "Y". With
     * permission, it reads two sources in turn: GPSTracking and then the fused client's last
     * location. Each branch stores the city, fills empty or placeholder city preferences,
     * subscribes to a city topic and informs HomeFragment. With no fused fix it requests updates
     * and sends an empty city.
     */
    public void getLocation() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!SharedPreferenceUtils.getInstance(this).getStringValue("setting_f", "F").equals("Y")) {
                checkLocationPermission();
            }

        } else {

            // getLastLocation may return null when the client has no recent fix, which is handled
            // at the end of this block.
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

            // A latitude of exactly 0 from GPSTracking is taken to mean it has no fix.
            if (gpsTracking != null && gpsTracking.getLat() != 0) {

                // current_lat and current_long must be written before get_geocode, because that
                // method reads its coordinates from these keys.
                SharedPreferenceUtils.getInstance(this).setValue("current_lat", String.valueOf(gpsTracking.getLat()));
                SharedPreferenceUtils.getInstance(this).setValue("current_long", String.valueOf(gpsTracking.getLng()));

                // addresses may be null after an IOException, or empty. Either makes get(0) throw
                // inside the try below, leaving geo_city as "".
                List<Address> addresses = get_geocode();
                String geo_city = "";

                try {
                    // Locality is used when present. Otherwise the sub-admin area is used, which
                    // can itself be null.
                    if (addresses.get(0).getLocality() == null) {
                        geo_city = addresses.get(0).getSubAdminArea();
                    } else {
                        geo_city = addresses.get(0).getLocality();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                SharedPreferenceUtils.getInstance(this).setValue("geo_city", geo_city);
                // geo_city_state and geo_city_country receive the latitude and longitude, not
                // names.
                SharedPreferenceUtils.getInstance(this).setValue("geo_city_state", String.valueOf(gpsTracking.getLat()));
                SharedPreferenceUtils.getInstance(this).setValue("geo_city_country", String.valueOf(gpsTracking.getLng()));
                // my_city is overwritten only when it is empty, "null" or the marker written after
                // a permission denial. Any other stored value is kept.
                if (SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "").isEmpty() || SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "null").equals("null") || SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "PERMISSION_GRANTED").equals("PERMISSION_GRANTED")) {


                    if (addresses != null) {
                        try {
                            SharedPreferenceUtils.getInstance(this).setValue("my_city", geo_city);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    SharedPreferenceUtils.getInstance(this).setValue("my_city_state", String.valueOf(gpsTracking.getLat()));
                    SharedPreferenceUtils.getInstance(this).setValue("my_city_country", String.valueOf(gpsTracking.getLng()));
                }
                if (SharedPreferenceUtils.getInstance(this).getStringValue("notification_city", "").isEmpty() || SharedPreferenceUtils.getInstance(this).getStringValue("notification_city", "null").equals("null") || SharedPreferenceUtils.getInstance(this).getStringValue("notification_city", "PERMISSION_GRANTED").equals("PERMISSION_GRANTED")) {


                    if (addresses != null) {
                        try {
                            SharedPreferenceUtils.getInstance(this).setValue("notification_city", geo_city);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    try {
                        // Subscribes with the city name as it is. Any exception from the call is
                        // caught and printed.
                        FirebaseMessaging.getInstance().subscribeToTopic(geo_city)
                                .addOnCompleteListener(task -> {
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                // Passes the city to the fragment in content_frame when there is one. The cast
                // requires any fragment held there to be a HomeFragment.
                HomeFragment homefragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (homefragment != null) {
                    homefragment.sendDataToActivity(geo_city);
                }

            }

            // This second source runs even after the GPSTracking branch, so when both have a fix
            // its values overwrite the same keys.
            if (mLastLocation != null) {
                SharedPreferenceUtils.getInstance(this).setValue("current_lat", String.valueOf(mLastLocation.getLatitude()));
                SharedPreferenceUtils.getInstance(this).setValue("current_long", String.valueOf(mLastLocation.getLongitude()));
                try {
                    if (gpsTracking != null) {
                        gpsTracking.getLocation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                List<Address> addresses = get_geocode();
                String geo_city = "";
                // Unlike the GPSTracking branch, a null list is checked here. An empty list still
                // throws inside the try and leaves geo_city as "".
                if (addresses != null) {
                    try {
                        if (addresses.get(0).getLocality() == null) {
                            geo_city = addresses.get(0).getSubAdminArea();
                        } else {
                            geo_city = addresses.get(0).getLocality();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                SharedPreferenceUtils.getInstance(this).setValue("geo_city", geo_city);
                SharedPreferenceUtils.getInstance(this).setValue("geo_city_state", String.valueOf(mLastLocation.getLatitude()));
                SharedPreferenceUtils.getInstance(this).setValue("geo_city_country", String.valueOf(mLastLocation.getLongitude()));
                if (SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "").isEmpty() ||
                        SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "null").equals("null") ||
                        SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "PERMISSION_GRANTED").equals("PERMISSION_GRANTED")) {


                    if (addresses != null) {
                        try {
                            SharedPreferenceUtils.getInstance(this).setValue("my_city", geo_city);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    SharedPreferenceUtils.getInstance(this).setValue("my_city_state", String.valueOf(mLastLocation.getLatitude()));
                    SharedPreferenceUtils.getInstance(this).setValue("my_city_country", String.valueOf(mLastLocation.getLongitude()));
                    // Subscribes only for a non-empty city.
                    if (!geo_city.equals("")) {
                        // Spaces become underscores because messaging topic names allow only
                        // letters, digits and the characters -_.~%.
                        String s = geo_city.replace(" ", "_");


                        try {
                            FirebaseMessaging.getInstance().subscribeToTopic(s)
                                    .addOnCompleteListener(task -> {
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                // In this branch, "Please Select the City" also counts as an unset
                // notification_city.
                if (SharedPreferenceUtils.getInstance(this).getStringValue("notification_city", "").isEmpty() ||
                        SharedPreferenceUtils.getInstance(this).getStringValue("notification_city", "null").equals("null") ||
                        SharedPreferenceUtils.getInstance(this).getStringValue("notification_city", "PERMISSION_GRANTED").equals("PERMISSION_GRANTED") ||
                        SharedPreferenceUtils.getInstance(this).getStringValue("notification_city", "Please Select the City").equals("Please Select the City")) {


                    if (addresses != null) {
                        try {
                            SharedPreferenceUtils.getInstance(this).setValue("notification_city", geo_city);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic(geo_city)
                                .addOnCompleteListener(task -> {
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // NotificationSettingActivity is told through its static citycall after
                    // notification_city may have changed.
                    NotificationSettingActivity.citycall();

                }
                HomeFragment homefragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (homefragment != null) {
                    homefragment.sendDataToActivity(geo_city);
                }
            } else if (mLastLocation == null) {
                if (!mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                }
                HomeFragment homefragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (homefragment != null) {
                    homefragment.sendDataToActivity("");
                }
            } else {
                if (!mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                }
            }
            // Releases the OneCall latch that settingRequest set, so a later call can start again.
            MyApplication.OneCall = false;

        }
    }

    /**
     * Each update replaces mLastLocation and stores it as current_lat and current_long before
     * geocoding, since get_geocode reads those keys. It then repeats getLocation's city handling
     * without the HomeFragment and citycall steps. A NullPointerException anywhere in the body is
     * caught and printed.
     */
    @Override
    public void onLocationChanged(Location location) {
        try {
            this.mLastLocation = location;

            SharedPreferenceUtils.getInstance(this).setValue("current_lat", String.valueOf(mLastLocation.getLatitude()));
            SharedPreferenceUtils.getInstance(this).setValue("current_long", String.valueOf(mLastLocation.getLongitude()));


            List<Address> addresses = get_geocode();
            String geo_city = "";
            if (addresses != null) {
                try {
                    if (addresses.get(0).getLocality() == null) {
                        geo_city = addresses.get(0).getSubAdminArea();
                    } else {
                        geo_city = addresses.get(0).getLocality();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SharedPreferenceUtils.getInstance(this).setValue("geo_city", geo_city);
            SharedPreferenceUtils.getInstance(this).setValue("geo_city_state", String.valueOf(mLastLocation.getLatitude()));
            SharedPreferenceUtils.getInstance(this).setValue("geo_city_country", String.valueOf(mLastLocation.getLongitude()));
            if (SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "").isEmpty() || SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "null").equals("null") || SharedPreferenceUtils.getInstance(this).getStringValue("my_city", "PERMISSION_GRANTED").equals("PERMISSION_GRANTED")) {


                if (addresses != null) {
                    try {
                        SharedPreferenceUtils.getInstance(this).setValue("my_city", geo_city);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                SharedPreferenceUtils.getInstance(this).setValue("my_city_state", String.valueOf(mLastLocation.getLatitude()));
                SharedPreferenceUtils.getInstance(this).setValue("my_city_country", String.valueOf(mLastLocation.getLongitude()));
            }
            if (SharedPreferenceUtils.getInstance(this).getStringValue("notification_city", "").isEmpty() || SharedPreferenceUtils.getInstance(this).getStringValue("notification_city", "null").equals("null") || SharedPreferenceUtils.getInstance(this).getStringValue("notification_city", "PERMISSION_GRANTED").equals("PERMISSION_GRANTED")) {


                if (addresses != null) {
                    try {
                        SharedPreferenceUtils.getInstance(this).setValue("notification_city", geo_city);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                try {
                    FirebaseMessaging.getInstance().subscribeToTopic(geo_city)
                            .addOnCompleteListener(task -> {
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (NullPointerException e) {

            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes the coordinates stored in current_lat and current_long, returning at most
     * one address. Missing keys fall back to fixed default coordinates. It returns null when the
     * Geocoder throws IOException and may return an empty list. A non-numeric stored value makes
     * parseDouble throw NumberFormatException.
     */
    public List<Address> get_geocode() {
        List<Address> addresses = null;
        Geocoder geocoder;
        geocoder = new Geocoder(this);
        try {
            addresses = geocoder.getFromLocation(Double.parseDouble(SharedPreferenceUtils.getInstance(this).getStringValue("current_lat", "31.3260")), Double.parseDouble(SharedPreferenceUtils.getInstance(this).getStringValue("current_long", "75.5762")), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * Disconnects the client every time the screen stops. It reconnects later through the connect
     * calls in onCreate, the settingRequest methods and getLocation.
     */
    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }


    /**
     * Logs an "Article_comment" analytics event first. It then opens FbCommentsActivity with a
     * comments page whose newsurl parameter is the article URL, escaped by Uri.encode so it stays
     * one parameter value. car and carlocal travel as the englishname and TYPE extras, and
     * catagory is used only for the event.
     */
    public void coomentcall(String catagory, String car, String carlocal, AllNews newsItem) {


        FirebaseHelper.clickarticle(BaseActivity.this, "Article Click", "Comment", newsItem.eng_headline,
                newsItem.auth_name, catagory, newsItem.crtdDate, newsItem.newsId, newsItem.dtls,
                newsItem.tagsKeys, "TEXT", "" + newsItem.authorId, newsItem.estimated_reading_time, "Story",
                "Article_comment");
        Intent intent = new Intent(BaseActivity.this, FbCommentsActivity.class);
        intent.putExtra("url", "https://www.news.example/fbcmnt.aspx?newsurl=" + Uri.encode(newsItem.newsUrl));
        intent.putExtra("englishname", car);
        intent.putExtra("TYPE", carlocal);
        startActivity(intent);
    }

    /**
     * Opens URL in any app that handles ACTION_VIEW. If no app can, a long toast asks for a
     * browser.
     */
    public void webviewcall(String URL) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(BaseActivity.this, "No application can handle this request."
                    + " Please install a webbrowser", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }

    /**
     * Shares an article in one of two ways. For one particular auth_name, the raw newsUrl goes
     * straight into a chooser. For all others it shows a progress dialog, builds a long link with
     * a story parameter, asks Firebase Dynamic Links for a short link and shares that, or
     * dismisses the dialog and shows a toast on failure. Both ways start the chooser with code
     * 112, which onActivityResult turns into a share event.
     */
    public void newsshare(AllNews shareitem) {

        if (shareitem.auth_name != null && shareitem.auth_name.equals("Punjab Kesari TV")) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");

            share.putExtra(Intent.EXTRA_TEXT, "Daily News:  " + shareitem.headLine + "\n" + shareitem.newsUrl + "\n" + this.getResources().getString(R.string.app_link_share));


            PendingIntent pendingIntent;
            // From Android 12 a PendingIntent needs an explicit mutability flag, hence
            // FLAG_MUTABLE on API 31 and above. The fixed request code 1212 with
            // FLAG_UPDATE_CURRENT makes every share reuse one PendingIntent, updated in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(this, 1212,
                        new Intent(this, MyBroadcastReceivers.class), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(this, 1212,
                        new Intent(this, MyBroadcastReceivers.class), PendingIntent.FLAG_UPDATE_CURRENT);
            }


            // The three-argument createChooser exists from API 22. Its IntentSender is fired with
            // the chosen target, so MyBroadcastReceivers receives which app was picked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                share = Intent.createChooser(share, this.getResources().getString(R.string.share_using), pendingIntent.getIntentSender());
            }
            // The chooser starts only if some activity can handle it. Otherwise the call does
            // nothing.
            if (share.resolveActivity(context.getPackageManager()) != null) {

                startActivityForResult(share, 112);


            }
        } else {

            // The dialog is created on the first share only and shown again on later ones.
            if (dialog1 == null) {
                dialog1 = new ProgressDialog(BaseActivity.this);
                dialog1.setMessage("Share using...");
            }
            dialog1.show();
            String URL = "http://news.example/";

            // A null newsUrl keeps the default site address as the base of the link.
            if (shareitem.newsUrl != null) {
                URL = shareitem.newsUrl;
            }
            // The recorded share app is cleared and the item stored before the asynchronous link
            // build, so onActivityResult later logs against this item.
            MyApplication.getInstance().setShareapplicationName(null);
            MyApplication.shareitem = new AllNews();
            MyApplication.shareitem = shareitem;
            // appendQueryParameter adds story=newsId. For example, newsId 512 appends ?story=512,
            // or &story=512 when the URL already has a query.
            final Uri link = Uri.parse(URL).buildUpon().appendQueryParameter("story", String.valueOf(shareitem.newsId)).build();
            String builtUri = link.toString();

            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(builtUri))
                    .setDomainUriPrefix("https://links.news.example")
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder("com.telsanex")
                                    .setMinimumVersion(1)
                                    .setFallbackUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.telsanex"))
                                    .build())
                    .setIosParameters(
                            new DynamicLink.IosParameters.Builder("com.example.newsiphone")
                                    .setAppStoreId("000000000")
                                    .setFallbackUrl(Uri.parse("https://apps.apple.com/in/app/daily-news/id000000000"))
                                    .setMinimumVersion("3.1.9")
                                    .build())
                    .buildShortDynamicLink().addOnSuccessListener(shortDynamicLink -> {
                // The dialog is dismissed first. Dismissing can throw once the activity's window
                // is gone, hence the nested catches.
                try {
                    if (dialog1 != null) {
                        if (dialog1.isShowing()) {
                            try {
                                dialog1.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.printStackTrace();
                }
                dynamicLinkUri = shortDynamicLink.getShortLink();
                MyApplication.getInstance().setShareapplicationName(null);

                try {
                    MyApplication.shareitem = new AllNews();
                    MyApplication.shareitem = shareitem;
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.printStackTrace();
                }
                Intent share1 = new Intent(Intent.ACTION_SEND);
                share1.setType("text/plain");

                share1.putExtra(Intent.EXTRA_TEXT, "Daily News:  " + shareitem.headLine + "\n" + dynamicLinkUri + "\n" + this.getResources().getString(R.string.app_link_share));


                PendingIntent pendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(this, 1212,
                            new Intent(this, MyBroadcastReceivers.class), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(this, 1212,
                            new Intent(this, MyBroadcastReceivers.class), PendingIntent.FLAG_UPDATE_CURRENT);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    share1 = Intent.createChooser(share1, this.getResources().getString(R.string.share_using), pendingIntent.getIntentSender());
                }
                if (share1.resolveActivity(this.getPackageManager()) != null) {

                    startActivityForResult(share1, 112);


                }

            }).addOnFailureListener(e -> {
                if (dialog1 != null) {
                    if (dialog1.isShowing()) {
                        dialog1.dismiss();
                    }
                }
                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show();

            });
        }


    }

    /**
     * Uses the same chooser and PendingIntent setup as newsshare, with the URL and headline given.
     * It starts with startActivity, so no result reaches onActivityResult and no share event is
     * logged there.
     */
    public void photoshare(String URL, String headLine) {

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");

        share.putExtra(Intent.EXTRA_TEXT, "daily News:  " + headLine + "\n" + URL + "\n" + this.getResources().getString(R.string.app_link_share));


        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, 1212,
                    new Intent(this, MyBroadcastReceivers.class), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, 1212,
                    new Intent(this, MyBroadcastReceivers.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            share = Intent.createChooser(share, this.getResources().getString(R.string.share_using), pendingIntent.getIntentSender());
        }
        if (share.resolveActivity(this.getPackageManager()) != null) {
            this.startActivity(share);
        }

    }

    /**
     * Toggles a bookmark. When no MyNews row has this news_id, it copies the article into a new
     * row and logs an "Article_save" event. Otherwise it deletes every matching row, so calling
     * twice saves and then removes.
     */
    public void newssave(String carlocal, AllNews allNews) {
        if (new Select().from(MyNews.class).where("news_id = ?", allNews.newsId).execute().size() == 0) {
            Gson gson = new Gson();
            // Fields are copied by name. AllNews goes to JSON and then into MyNews through a Gson
            // that reads only @Expose fields and skips final, transient and static ones. MyNews
            // fields with no matching JSON key keep their defaults.
            String json = gson.toJson(allNews);
            MyNews myNews = new MyNews();
            Gson gson2 = new GsonBuilder()
                    .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            myNews = gson2.fromJson(json, MyNews.class);
            // The gallery list is flattened to one string joined by ", ", so [a, b] becomes "a,
            // b". This is skipped when the list is null or empty.
            if (allNews.getGallImgs() != null && allNews.getGallImgs().size() != 0)
                myNews.setGallimgss(TextUtils.join(", ", allNews.getGallImgs()));
            myNews.save();
            FirebaseHelper.clickarticle(this, "Article Click", "Save_Detail screen", allNews.eng_headline,
                    allNews.auth_name, carlocal,
                    allNews.crtdDate, allNews.newsId, allNews.dtls, allNews.tagsKeys, "TEXT", String.valueOf(allNews.authorId), allNews.estimated_reading_time, "Home", "Article_save");
        } else {
            new Delete().from(MyNews.class).where("news_id = ?", allNews.newsId).execute();
        }
    }

    /**
     * Only an exact match on the login error text shows ErrorDialog, with a Hindi message and
     * title and a custom window animation. Every other message becomes a short toast. msg must not
     * be null.
     */
    public void showToastShort(String msg) {
        if (msg.equals("Incorrect Username/password")) {
            ErrorDialog cdd = new ErrorDialog(this
                    , msg, "आप पासवर्ड या अपनी ईमेल आईडी गलत कर रहे हैं, कृपया पासवर्ड और ईमेल आईडी फिर से टाइप करें"
                    , "गलत ईमेल / पासवर्ड");
            cdd.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
            cdd.show();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Matches the whole string. The local part is letters, digits, dot, underscore or hyphen,
     * followed by "@" and a letters-only domain label, one or more dots, a letter, and at least
     * one more letter or dot. So a domain with digits or hyphens fails, and so does a one-letter
     * suffix after the dot, while a two-letter or multi-part suffix passes. A null email throws.
     */
    public boolean isValidMail(String email) {
        boolean check;
        String EMAIL_STRING =
                "[a-zA-Z0-9._-]+@[a-zA-Z]+\\.+[a-zA-Z]+[.a-zA-Z]+";

        Pattern p = Pattern.compile(EMAIL_STRING);
        Matcher m = p.matcher(email);
        check = m.matches();
        return check;
    }

    /**
     * Writes two uppercase hex characters per byte, high nibble first. Example: {10, -1} gives
     * v=10 as "0A", then v=255 as "FF", so the result is "0AFF". An empty array gives "".
     */
    public static String bytesToHexs(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = 0;
            try {
                // Masking with 0xFF turns the signed byte into 0 to 255. Then v>>>4 and v&0x0F
                // both fall in 0 to 15 and stay inside hexArray.
                v = bytes[j] & 0xFF;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                hexChars[j * 2] = hexArray[v >>> 4];
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new String(hexChars);
    }

    /**
     * Adds a standard banner to the given container and starts loading it. The unit id comes from
     * the dfp_banner_id preference, or a default. Each call creates and adds another AdView and
     * replaces mAdView.
     */
    public void bottomads(FrameLayout ads) {

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(SharedPreferenceUtils.getInstance(this).getStringValue("dfp_banner_id", "ca-app-pub-0000000000000000/1111111111"));
        ads.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();


        mAdView.loadAd(adRequest);
    }
    /**
     * timing is a millisecond count as a decimal string, and Long.parseLong throws for anything
     * else. onTick does nothing.
     */
    public void startTimer(String timing) {
        long finishTime = Long.parseLong(timing);

        cTimer = new CountDownTimer(finishTime, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {

                // If the ad load already finished, so cdtads is true, the countdown's end shows
                // the ad here. If not, it only sets cdtads and leaves showing to the load callback
                // in interstitialAd.
                if(cdtads)
                {
                    try{
                        // INTERSTITIAL_ADS is raised only when this timer's length equals the
                        // interstitial_ads_time preference, default "25000". Example:
                        // startTimer("25000") with that preference unset raises it.
                        if(SharedPreferenceUtils.getInstance(context).getStringValue("interstitial_ads_time","25000").equals(timing)) {
                            MyApplication.INTERSTITIAL_ADS = true;
                        }
                        if(SharedPreferenceUtils.getInstance(context).
                                getStringValue("story_interstitial_show","y")
                                .equals("y")) {
                            // The ad shows only when story_interstitial_show is "y" and an ad is
                            // loaded.
                            if(mInterstitialAd !=null)
                            mInterstitialAd.show(BaseActivity.this);
                        }
                    }
                    catch (Exception ignored)
                    {
                        ignored.printStackTrace();
                    }
                }else {
                    cdtads=true;
                }

            }

        };
        cTimer.start();
    }

    /**
     * Stops a pending countdown if one exists and resets the handshake flag. A load or countdown
     * that finishes afterwards then only sets the flag instead of showing an ad.
     */
    public void cancelTimer() {
        if (cTimer != null)
            cTimer.cancel();
        cdtads=false;
    }
    /**
     * Loads a fresh interstitial and works with startTimer through cdtads. The flag starts false
     * here. If the countdown has already ended when the load completes, the ad shows at once.
     * Otherwise the flag is set so the countdown's end shows it. Example: a 25000 ms timer with
     * the load done at 3 s shows the ad when the timer ends.
     */
    public void interstitialAd(String type) {
        cdtads=false;
        AdRequest adRequest = new AdRequest.Builder().build();


        InterstitialAd.load(this,SharedPreferenceUtils.getInstance(this)
                .getStringValue("interstitial_id",
                        "ca-app-pub-0000000000000000/0000000000")
                , adRequest, new InterstitialAdLoadCallback(){
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                if(cdtads) {
                    try {

                        // For "story" loads, INTERSTITIAL_ADS is cleared just before the ad is
                        // shown.
                        if(type.equals("story")) {
                            MyApplication.INTERSTITIAL_ADS = false;
                        }
                        mInterstitialAd.show(BaseActivity.this);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();

                    }
                }
                // The flag is set after every successful load, whether or not the ad was shown
                // just now.
                cdtads=true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

    }
    /**
     * Deletes the app's cache directory recursively, the directory itself included. Any exception
     * is printed.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, children before parents, because File.delete removes only empty
     * directories. The first child that fails stops the walk and returns false, leaving the rest
     * in place. A file is deleted directly. null, or a path that is neither file nor directory,
     * returns false. Example: dir holding b/c removes c, then b, then dir.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            assert children != null;
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * After a successful init it sets the locale built from "hin". setTts runs only when that
     * language has data and is supported. Otherwise, and after a failed init, the engine gets no
     * utterance listener and the player is never started by it.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(new Locale("hin"));

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {

            } else {

                setTts(tts);
            }

        }
    }

    /**
     * Returns true when date2 is at or after date1. Both strings must match the input pattern with
     * a numeric zone offset. Each parsed date is formatted to second precision in the default time
     * zone, parsed back, and then compared. Example: two equal instants give true, and date2 one
     * hour earlier gives false. A ParseException during the round trip makes it return false.
     */
    public boolean dateverify(String date2, String date1) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'hh:mm:ssZ");
        SimpleDateFormat outputFormat = new SimpleDateFormat(
                "MMM dd, yyyy hh:mm:ss");

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = inputFormat.parse(date2);
            d2 = inputFormat.parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            //Create the date by parsing it with SimpleDateFormat
            assert d1 != null;
            Date date_1 = outputFormat.parse(outputFormat.format(d1));

            assert d2 != null;
            Date date_2 = outputFormat.parse(outputFormat.format(d2));
            return !date_1.before(date_2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
