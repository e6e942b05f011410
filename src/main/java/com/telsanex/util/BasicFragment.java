/*
 * Base fragment that sets up shared services when created, inflates whatever view a subclass
 * supplies, and offers helpers for sharing stories, sending feedback, filling native ad views,
 * reverse geocoding and clearing the cache. Story sharing either sends the article URL straight
 * away or first builds a short Firebase Dynamic Link and shares that from an async success
 * callback. While that link is being built, a progress dialog is shown, and the item is recorded
 * in MyApplication's static share state. The ad helpers register each child view with a Colombia
 * ad view before calling commitItem. Google ad views kept in fields are destroyed with the
 * fragment's view.
 */
package com.telsanex.util;

import android.Manifest;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.R;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.ui.activity.WebViewActivity;
import com.telsanex.ui.activity.newsdetail.NewsDetailViewModel;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaNativeVideoAdView;
import com.ixvevel.colombia.android.service.ColombiaVideoView;
import com.ixvevel.colombia.android.service.Item;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Subclasses supply their layout through provideYourFragmentView and inherit the helpers below;
 * onCreate must have run before those helpers use apiInterface, gson or myHandler.
 */
public abstract class BasicFragment extends Fragment {
    /**
     * Built in onCreate from ApiClient's shared client, so it is null before the first onCreate.
     */
    ApiInterface apiInterface;
    /**
     * Equals the request code passed to startActivityForResult by the share helpers, so result
     * handling can match on this constant.
     */
    public static final int SHARE = 112;
    public static final int SHARE1 = 1121;
    /**
     * Created in onCreate on the thread that runs the fragment lifecycle, so posted work runs on
     * that thread's looper.
     */
    public Handler myHandler;
    public Gson gson;
    /**
     * Only socialappshare uses this field; it is created once and reused for later shares, while
     * newsshare shows a separate local dialog.
     */
    ProgressDialog dialog;
    /**
     * Holds the most recent short link from a successful dynamic-link build; it stays null until
     * the first success.
     */
    Uri dynamicLinkUri;

    /** The activity this fragment is attached to; null while detached. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }


    static {
        // Runs once when the class loads, before any instance exists, so AppCompat can load vector
        // drawables from resources in every subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Filled in by code outside this class; onDestroyView destroys whichever of them are non-null.
     */
    AdManagerAdView mPublisherAdView3, mPublisherAdView, mPublisherAdView1, mPublisherAdView2;

    /**
     * Called from onCreateView; the view returned here becomes the fragment's root view, so an
     * implementation must not return a view that already has a parent.
     */
    public abstract View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Without fine-location permission this requests it with code 999; with it, the method
     * requests LOCATION_HARDWARE with code 9955. Both results arrive in
     * onRequestPermissionsResult, which only passes them to super.
     */
    public void displayLocationSettingsRequest(final Context context) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) { // Permission was not granted
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 999);
        } else {
            // Permission has already been granted:
            requestPermissions(new String[]{Manifest.permission.LOCATION_HARDWARE}, 9955);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is attached by onCreate, so the activity handed to the Colombia SDK is
        // non-null here.
        Colombia.initialize(getLifecycleActivity());

        // Each fragment instance creates its own API proxy from the shared Retrofit client.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        gson = new Gson();
        myHandler = new Handler();
        // The completion callback is empty, so nothing waits for ad setup; setAppMuted then starts
        // all Google ads in this app with sound off.
        MobileAds.initialize(requireActivity(), initializationStatus -> {
        });
        MobileAds.setAppMuted(true);
    }





    /**
     * Only delegates to super, so permission results from displayLocationSettingsRequest get no
     * handling at this level.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {


        // All view creation is left to the subclass; container and savedInstanceState are passed
        // through unchanged.
        return provideYourFragmentView(inflater, container, savedInstanceState);

    }


    /**
     * Reverse-geocodes the coordinates stored under current_lat and current_long, asking for at
     * most one address. It returns null when geocoding throws, and can return an empty list when
     * nothing is found.
     */
    public List<Address> get_geocode() {
        List<Address> addresses=null;

        // Here 1 represent max location result to returned, by documents it recommended 1 to 5
        try {
            Geocoder geocoder = new Geocoder(getLifecycleActivity(), Locale.getDefault());
            try {
                // Coordinates are stored as strings, and the literal defaults apply only when a
                // key is absent. A stored value that is not a number throws NumberFormatException,
                // which the inner catch does not handle and the outer catch does.
                addresses = geocoder.getFromLocation(Double.parseDouble(SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("current_lat", "31.3260")),
                        Double.parseDouble(SharedPreferenceUtils.getInstance(getLifecycleActivity()).getStringValue("current_long", "75.5762")), 1);
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // The outer catch covers failures outside the geocoder call, such as number parsing or
            // creating the Geocoder; addresses then stays null.
            e.printStackTrace();

        }
        // Callers must handle both null and an empty list.
        return addresses;
    }

    /**
     * Shares a story through the system chooser. Items whose auth_name matches one fixed literal
     * share their newsUrl at once; every other item first gets a short dynamic link, and the share
     * happens in the success callback.
     */
    public void newsshare(AllNews shareitem) {
        // auth_name is null-checked first so the equals call cannot throw; a null author takes the
        // dynamic-link branch.
        if (shareitem.auth_name != null && shareitem.auth_name.equals("Punjab Kesari TV")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "Newsportal News:  " + shareitem.headLine + "\n" + shareitem.newsUrl + "\n" + this.getResources().getString(R.string.app_link_share));
            PendingIntent pendingIntent;
            // From Android 12 a PendingIntent must state its mutability; it is mutable so the
            // system can add the chosen app to the broadcast sent to MyBroadcastReceivers. Request
            // code 1212 with FLAG_UPDATE_CURRENT makes repeated shares reuse and refresh one
            // PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent
                        .getBroadcast(getLifecycleActivity(), (int) 1212,
                                new Intent(getLifecycleActivity(), MyBroadcastReceivers.class),
                                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent
                        .getBroadcast(getLifecycleActivity(), (int) 1212,
                                new Intent(getLifecycleActivity(), MyBroadcastReceivers.class),
                                PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // The createChooser overload that takes an IntentSender exists only from API 22. Below
            // that, the bare ACTION_SEND intent is started and no chosen-app broadcast is sent.
            if (Build.VERSION.SDK_INT >= 22) {
                intent = Intent.createChooser(intent, this.getResources().getString(R.string.share_using), pendingIntent.getIntentSender());

            }

            // Checking resolveActivity first means nothing starts, and no
            // ActivityNotFoundException is thrown, when no app can handle the intent.
            if (intent.resolveActivity(getLifecycleActivity().getPackageManager()) != null) {
                // 112 is the value of SHARE.
                startActivityForResult(intent, 112);
            }
        } else {
            // This dialog is local and captured by both callbacks below, so each newsshare call
            // shows and dismisses its own dialog, apart from the dialog field.
            ProgressDialog dialog = new ProgressDialog(getLifecycleActivity());
            dialog.setMessage("Share using...");
            dialog.show();
            String url;
            if (shareitem.newsUrl != null) {
                url = shareitem.newsUrl;
            } else {
                url = "http://newsportal.example/";
            }
            // The application's static share state is reset and set to this item before the async
            // link build. It is set again on success, so it reflects the item being shared when
            // the chooser opens.
            MyApplication.getInstance().setShareapplicationName(null);
            MyApplication.shareitem = new AllNews();
            MyApplication.shareitem = shareitem;
            final Uri dynamicLinkUri2 = Uri.parse(url).buildUpon()
                    .appendQueryParameter("story", String.valueOf(shareitem.newsId))
                    .build();
            // buildShortDynamicLink is asynchronous, and the method returns before either listener
            // runs. The Android parameters send users without the app to the store fallback URL.
            FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLink(Uri.parse(dynamicLinkUri2.toString()))
                    .setDomainUriPrefix("https://links.newsportal.example")
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder("com.telsanex")
                                    .setMinimumVersion(1)
                                    .setFallbackUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.telsanex"))
                                    .build())
                    .setIosParameters(
                            new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                                    .setAppStoreId("YOUR_APP_STORE_ID")
                                    .setFallbackUrl(Uri.parse("https://apps.apple.com/app/idYOUR_APP_STORE_ID"))
                                    .setMinimumVersion("3.1.9")
                                    .build())
                    .buildShortDynamicLink()
                    .addOnSuccessListener(shortDynamicLink -> {
                        try {

                            // Dismiss is wrapped in try blocks because the window can already be
                            // gone when the callback arrives after the screen was left.
                            if (dialog != null) {
                                if (dialog.isShowing()) {
                                    try {

                                        dialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();

                        }
                        // A reader who left the screen meanwhile gets no share sheet.
                        if (!isAdded()) return;
                        // The short link is stored in the field, then put into the share text in
                        // place of the long URL used by the author branch.
                        dynamicLinkUri = shortDynamicLink.getShortLink();
                        MyApplication.getInstance().setShareapplicationName(null);
                        MyApplication.shareitem = new AllNews();
                        MyApplication.shareitem = shareitem;
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // getResources needs an attached fragment, which is why the isAdded check
                        // comes before this line.
                        intent.putExtra(Intent.EXTRA_TEXT, "Newsportal News:  " + shareitem.headLine + "\n" + dynamicLinkUri + "\n" + this.getResources().getString(R.string.app_link_share));
                        PendingIntent pendingIntent;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            pendingIntent = PendingIntent
                                    .getBroadcast(getLifecycleActivity(), (int) 1212,
                                            new Intent(getLifecycleActivity(), MyBroadcastReceivers.class),
                                            PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else {
                            pendingIntent = PendingIntent
                                    .getBroadcast(getLifecycleActivity(), (int) 1212,
                                            new Intent(getLifecycleActivity(), MyBroadcastReceivers.class),
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        if (Build.VERSION.SDK_INT >= 22) {
                            intent = Intent.createChooser(intent, this.getResources().getString(R.string.share_using), pendingIntent.getIntentSender());

                        }

                        if (intent.resolveActivity(getLifecycleActivity().getPackageManager()) != null) {
                            startActivityForResult(intent, 112);
                        }
                    }).addOnFailureListener(e -> {
                // On failure only the dialog is closed and a toast shown; no share is attempted
                // with the long URL.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // The toast is skipped when detached, because getLifecycleActivity would then
                // return null.
                if (isAdded()) Toast.makeText(getLifecycleActivity(), "Please Try Again",     Toast.LENGTH_SHORT).show();
            });

        }
    }

    /**
     * Shares an already built short URL with a headline. Unlike newsshare, it uses startActivity,
     * so no result comes back under SHARE.
     */
    public void photoshare(String shortUrl, String headline) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "newsportal News:  " + headline + "\n" + shortUrl + "\n" + this.getResources().getString(R.string.app_link_share));
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent
                    .getBroadcast(getLifecycleActivity(), (int) 1212,
                            new Intent(getLifecycleActivity(), MyBroadcastReceivers.class),
                            PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent
                    .getBroadcast(getLifecycleActivity(), (int) 1212,
                            new Intent(getLifecycleActivity(), MyBroadcastReceivers.class),
                            PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (Build.VERSION.SDK_INT >= 22) {
            intent = Intent.createChooser(intent, this.getResources().getString(R.string.share_using), pendingIntent.getIntentSender());

        }

        // requireActivity throws IllegalStateException when detached instead of returning null.
        // resolveActivity keeps startActivity from running when no app handles text sharing.
        if (intent.resolveActivity(Objects.requireNonNull(requireActivity()).getPackageManager()) != null) {
            startActivity(intent);
        }

    }

    /**
     * The extra keys URL, englishname and TYPE must match the ones WebViewActivity reads, or it
     * gets nulls.
     */
    public void webviewcall(String cat_name, String newstype, String extracturl1) {
        Intent intent = new Intent(getLifecycleActivity(), WebViewActivity.class);

        intent.putExtra("URL", extracturl1);
        intent.putExtra("englishname", cat_name);
        intent.putExtra("TYPE", newstype);
        startActivity(intent);
    }

    /**
     * Builds an email-style ACTION_SEND containing device details and sends it straight to a mail
     * activity whose package ends in .gm or whose class name contains gmail, if one exists.
     * Otherwise it starts the implicit intent.
     */
    public void feedback() {
        String shareBody;
        // The window's default display gives the size in pixels, while density comes from
        // resources, because the two values are read from different objects.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        String deviceInfo;

        // Build.VERSION.SDK is the API level as a string; each later line adds one "label: value"
        // row, separated by newlines.
        deviceInfo = ("Android SDK: " + Build.VERSION.SDK);
        deviceInfo = deviceInfo.concat("\n").concat("DEVICE: "
                + Build.DEVICE);
        deviceInfo = deviceInfo.concat("\n").concat("MODEL: "
                + Build.MODEL);
        deviceInfo = deviceInfo.concat("\n").concat("PRODUCT: "
                + Build.PRODUCT);
        deviceInfo = deviceInfo.concat("\n").concat("DISPLAY WIDHT(in px): "
                + width);
        deviceInfo = deviceInfo.concat("\n").concat("DISPLAY HEIGHT(in px): "
                + height);
        deviceInfo = deviceInfo.concat("\n").concat("SCREEN DENSITY: "
                + dm.density);
        // The version code and name are fixed string literals here, not read from the package.
        deviceInfo = deviceInfo.concat("\n").concat("VERSION CODE: "
                + "91");

        deviceInfo = deviceInfo.concat("\n").concat("VERSION NAME : "
                + "4.6.5");
        deviceInfo = deviceInfo.concat("\n");
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@newsportal.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Send us feedback");
        PendingIntent pendingIntent;
        shareBody = deviceInfo + "\nplease enter feedback";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent
                    .getBroadcast(getLifecycleActivity(), (int) 1212,
                            new Intent(getLifecycleActivity(), MyBroadcastReceivers.class),
                            PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent
                    .getBroadcast(getLifecycleActivity(), (int) 1212,
                            new Intent(getLifecycleActivity(), MyBroadcastReceivers.class),
                            PendingIntent.FLAG_UPDATE_CURRENT);
        }
        i.putExtra(Intent.EXTRA_TEXT, shareBody);

        // Prefer the Gmail app when it is installed
        final PackageManager pm = requireActivity().getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(i, 0);
        ResolveInfo best = null;
        // Every match is checked and the last qualifying one wins; with no match, best stays null
        // and the intent stays implicit.
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm")
                    || info.activityInfo.name.toLowerCase().contains("gmail")) {
                best = info;
            }
        }
        // setClassName turns the intent into an explicit one for that activity, which skips the
        // chooser.
        if (best != null) {
            i.setClassName(best.activityInfo.packageName,
                    best.activityInfo.name);
        }
        startActivity(i);
    }

    /**
     * Shares only the app_link_share string, with a fixed subject, through a chooser; unlike the
     * story shares it attaches no PendingIntent and does not check that any handler exists.
     */
    public void shareapp() {
        String sub;
        sub = this.getResources().getString(R.string.app_link_share);


        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Hello Dear");
        share.putExtra(Intent.EXTRA_TEXT, sub);
        startActivity(Intent.createChooser(share, this.getResources().getString(R.string.share_using)));
    }

    /**
     * Shares a story directly with the app whose package name is socialsendapplicationName, and
     * logs an analytics event on success. The author branch matches newsshare and goes through a
     * chooser. The shortUrl argument is used only in the analytics call.
     */
    public void socialappshare(String shortUrl, AllNews shareitem, String socialsendapplicationName, String sharetype) {
        // The same fixed-author check as in newsshare; a null auth_name falls through to the
        // dynamic-link branch.
        if (shareitem.auth_name != null && shareitem.auth_name.equals("Punjab Kesari TV")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "Newsportal News:  " + shareitem.headLine + "\n" + shareitem.newsUrl + "\n" + this.getResources().getString(R.string.app_link_share));
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent
                        .getBroadcast(getLifecycleActivity(), (int) 1212,
                                new Intent(getLifecycleActivity(), MyBroadcastReceivers.class),
                                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent
                        .getBroadcast(getLifecycleActivity(), (int) 1212,
                                new Intent(getLifecycleActivity(), MyBroadcastReceivers.class),
                                PendingIntent.FLAG_UPDATE_CURRENT);
            }
            if (Build.VERSION.SDK_INT >= 22) {
                intent = Intent.createChooser(intent, this.getResources().getString(R.string.share_using), pendingIntent.getIntentSender());

            }

            if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                startActivityForResult(intent, 112);
            }
        } else {
            // The field dialog is created lazily once per fragment and reused. Its context is the
            // activity attached at the first call.
            if (dialog == null) {
                dialog = new ProgressDialog(getLifecycleActivity());
                dialog.setMessage("Share using...");
            }
            // show runs on every call, including when the reused dialog is still showing from an
            // earlier share.
            dialog.show();
            String url;
            if (shareitem.newsUrl != null) {
                url = shareitem.newsUrl;
            } else {
                url = "http://newsportal.example/";
            }
            MyApplication.getInstance().setShareapplicationName(null);
            MyApplication.shareitem = new AllNews();
            MyApplication.shareitem = shareitem;
            // The same link shape as newsshare: article URL or fallback, plus a story query
            // parameter holding the id.
            final Uri dynamicLinkUri2 = Uri.parse(url).buildUpon()
                    .appendQueryParameter("story", String.valueOf(shareitem.newsId))
                    .build();
            FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLink(Uri.parse(dynamicLinkUri2.toString()))
                    .setDomainUriPrefix("https://links.newsportal.example")
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder("com.telsanex")
                                    .setMinimumVersion(1)
                                    .setFallbackUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.telsanex"))
                                    .build())
                    .setIosParameters(
                            new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                                    .setAppStoreId("YOUR_APP_STORE_ID")
                                    .setFallbackUrl(Uri.parse("https://apps.apple.com/app/idYOUR_APP_STORE_ID"))
                                    .setMinimumVersion("3.1.9")
                                    .build())
                    .buildShortDynamicLink()
                    .addOnSuccessListener(shortDynamicLink -> {
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        // A reader who left the screen meanwhile gets no share.
                        if (!isAdded()) return;
                        // As in newsshare, the short link is kept in the field and placed in the
                        // share text.
                        dynamicLinkUri = shortDynamicLink.getShortLink();

                        MyApplication.getInstance().setShareapplicationName(null);
                        try {
                            MyApplication.shareitem = new AllNews();
                            MyApplication.shareitem = shareitem;
                        } catch (IllegalStateException e) {
                            e.printStackTrace();

                        }

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // setPackage limits the intent to that one app, with no chooser. If the
                        // app is missing, startActivity throws ActivityNotFoundException, which
                        // the catch below handles.
                        intent.setPackage(socialsendapplicationName);
                        intent.putExtra(Intent.EXTRA_TEXT, "Newsportal News:  " + shareitem.headLine + "\n" + dynamicLinkUri + "\n" + this.getResources().getString(R.string.app_link_share));

                        try {
                            startActivity(intent);
                            // The analytics event is logged only after startActivity returns
                            // without throwing, so failed launches are not counted.
                            FirebaseHelper.clickarticle(getLifecycleActivity(), "Social Share", socialsendapplicationName, "News Detail  Screen", shareitem.auth_name, shortUrl, shareitem.crtdDate, shareitem.newsId, shareitem.dtls, shareitem.tagsKeys, "TEXT", String.valueOf(shareitem.authorId), shareitem.estimated_reading_time, "Story", "Article_share");

                        } catch (ActivityNotFoundException e) {
                            // The toast appears only for a missing target app; other exceptions
                            // from startActivity propagate.
                            Toast.makeText(getLifecycleActivity(), "App is not installed.", Toast.LENGTH_SHORT).show();
                        }


                    }).addOnFailureListener(e -> {
                // Link-build failure only closes the dialog here; unlike newsshare, no toast tells
                // the user.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });

        }
    }



    /**
     * Inflates a fresh Colombia AdView, binds its headline, image, advertiser, attribution and
     * optional logo and CTA views, fills them from the item, then places it alone in
     * contentAdContainer. commitItem runs last, after every view is registered and the view is
     * attached.
     */
    public void populateContentAdView(Context context, final Item item, final boolean showColombiaLogo, final boolean showCallAction, FrameLayout contentAdContainer, NewsDetailViewModel viewModel) {
        LinearLayout linearLayout;
        linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams elementsLayoutParams;
        LayoutInflater inflater;
        elementsLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(elementsLayoutParams);
        AdView adView;

        // Inflated with attachToRoot false, so linearLayout only supplies layout params; the view
        // is added to it by hand below.
        adView = (AdView) inflater.inflate(R.layout.cl_ads_detail_mid, linearLayout, false);
        LinearLayout.LayoutParams adViewLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adViewLayoutParam.weight = 1f;
        adView.setLayoutParams(adViewLayoutParam);
        // The freshly inflated view and the new layout have no parent yet, so these checks only
        // matter if inflation behaves differently.
        if (adView.getParent() != null)
            ((ViewGroup) adView.getParent()).removeView(adView);
        if (linearLayout.getParent() != null)
            ((ViewGroup) linearLayout.getParent()).removeView(linearLayout);
        linearLayout.addView(adView);
        // These registrations tell the AdView which child plays each role; registering after
        // commitItem would leave them unbound.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));

        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        adView.setAttributionTextView(adView.findViewById(R.id.adAttributionText));
        // When showColombiaLogo is false, the logo view is neither registered nor hidden, so the
        // layout's own visibility stays.
        if (showColombiaLogo) {
            adView.setColombiaView((ImageView) adView.findViewById(R.id.nativeColomIcon));
        }
        if (showCallAction) {
            adView.setCallToActionView(adView.findViewById(R.id.install_button));
            adView.findViewById(R.id.install_button).setVisibility(View.VISIBLE);
            // CTA text longer than 12 characters is cut to its first 12 plus an ellipsis: for
            // example, "Install Now Today" (17) becomes "Install Now ...".
            if (item.getCtaText() != null) {
                String mCtaText;
                String ctatext = item.getCtaText();
                if (item.getCtaText().length() > 12)
                    mCtaText = item.getCtaText().substring(0, 12) + "...";
                else
                    mCtaText = ctatext;

                ((TextView) adView.getCallToActionView()).setText(mCtaText);
            }
        } else
            adView.findViewById(R.id.install_button).setVisibility(View.GONE);


        if (item.getTitle() != null)
            ((TextView) adView.getHeadlineView()).setText(item.getTitle());
        if (item.getBrandText() != null) {

            String brandtext = item.getBrandText();
            try {
                // Brand text is cut to 25 characters plus "..." when longer, so a 30-character
                // name shows its first 25 followed by the ellipsis.
                if (brandtext.length() > 25) brandtext = brandtext.substring(0, 25) + "...";
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((TextView) adView.getAdvertiserView()).setText(brandtext);

        }




        if (item.getAdAttributionText() != null)
            ((TextView) adView.getAttributionTextView())
                    .setText(item.getAdAttributionText());


        // Image loading is delegated to the view model; with no image URL, the image view keeps
        // whatever the layout shows.
        if (item.getImageUrl() != null) {

            viewModel.imageload(item.getImageUrl(),
                    (ImageView) adView.getImageView());

        }

        // The container is cleared so only this ad shows, and the AdView is removed from the
        // temporary LinearLayout, because a view with a parent cannot be added to another.
        contentAdContainer.removeAllViews();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        contentAdContainer.addView(adView);

        // commitItem is called only after the view is in the container, unlike the video variant,
        // which commits before adding.
        adView.commitItem(item);
    }

    /**
     * Video counterpart of populateContentAdView: it inflates a ColombiaNativeVideoAdView,
     * registers a video view instead of an image, and never registers a logo view.
     */
    public void populateContentAdViewVideo(Context context, final Item item, final boolean showCallAction, FrameLayout contentAdContainer) {
        LinearLayout linearLayout;
        linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams elementsLayoutParams;
        LayoutInflater inflater;
        elementsLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This uses the fragment's own inflater rather than the context's system inflater, so the
        // fragment must be attached.
        inflater = this.getLayoutInflater();

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(elementsLayoutParams);
        ColombiaNativeVideoAdView adView = (ColombiaNativeVideoAdView) inflater.inflate(R.layout.cl_ads_detail_mid_video, linearLayout, false);
        LinearLayout.LayoutParams adViewLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adViewLayoutParam.weight = 1f;
        adView.setLayoutParams(adViewLayoutParam);
        linearLayout.addView(adView);
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setVideoView((ColombiaVideoView) adView.findViewById(R.id.video_ad_view));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        adView.setAttributionTextView(adView.findViewById(R.id.adAttributionText));
        if (showCallAction) {
            adView.setCallToActionView(adView.findViewById(R.id.install_button));
            adView.findViewById(R.id.install_button).setVisibility(View.VISIBLE);
            if (item.getCtaText() != null) {
                String mCtaText;
                String ctatext = item.getCtaText();
                if (item.getCtaText().length() > 12)
                    mCtaText = item.getCtaText().substring(0, 12) + "...";
                else
                    mCtaText = ctatext;

                ((TextView) adView.getCallToActionView()).setText(mCtaText);
            }
        } else {
            adView.findViewById(R.id.install_button).setVisibility(View.GONE);
        }

        if (item.getTitle() != null)
            ((TextView) adView.getHeadlineView()).setText(item.getTitle());
        if (item.getBrandText() != null) {
            String brandtext = item.getBrandText();
            try {
                if (brandtext.length() > 25) brandtext = brandtext.substring(0, 25) + "...";
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((TextView) adView.getAdvertiserView()).setText(brandtext);
        }

        if (item.getAdAttributionText() != null)
            ((TextView) adView.getAttributionTextView())
                    .setText(item.getAdAttributionText());


        // autoPause is set on the registered video view before the item is committed.
        adView.getVideoView().autoPause();


        contentAdContainer.removeAllViews();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // The item is committed while the view has no parent, then the view is added to the
        // container.
        adView.commitItem(item);
        contentAdContainer.addView(adView);
    }


    /**
     * Fills an ad view that already exists instead of inflating one. Any exception, including a
     * failed cast of contentAdView to AdView or a detached fragment in requireActivity, is only
     * printed and leaves the view partly filled.
     */
    public void populateContentAdView(Item item, final ViewGroup contentAdView, final boolean showColombiaLogo, final boolean showCallAction, NewsDetailViewModel viewModel) {
        try {
            // The caller's ViewGroup must actually be a Colombia AdView; otherwise the
            // ClassCastException ends this method at once.
            AdView adView = (AdView) contentAdView;

            adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
            adView.setImageView(adView.findViewById(R.id.contentad_image));

            adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
            adView.setAttributionTextView(adView.findViewById(R.id.adAttributionText));

            // Unlike the inflating overload, this sets the logo's visibility both ways, because a
            // reused view may still show state from an earlier ad.
            if (showColombiaLogo) {
                adView.findViewById(R.id.nativeColomIcon).setVisibility(View.VISIBLE);
                adView.setColombiaView((ImageView) adView.findViewById(R.id.nativeColomIcon));
            } else {
                adView.findViewById(R.id.nativeColomIcon).setVisibility(View.GONE);
            }

            if (showCallAction) {
                adView.setCallToActionView(adView.findViewById(R.id.install_button));
                adView.findViewById(R.id.install_button).setVisibility(View.VISIBLE);
                if (item.getCtaText() != null) {
                    String mCtaText;
                    String ctatext = item.getCtaText();
                    if (item.getCtaText().length() > 12)
                        mCtaText = item.getCtaText().substring(0, 12) + "...";
                    else
                        mCtaText = ctatext;
                    ((TextView) adView.getCallToActionView()).setText(mCtaText);
                }

            } else
                adView.findViewById(R.id.install_button).setVisibility(View.GONE);


            if (item.getTitle() != null)
                ((TextView) adView.getHeadlineView()).setText(item.getTitle());

            if (item.getBrandText() != null) {
                String mHeadline;
                String headline = item.getBrandText();
                // Brand text here is cut at 30 characters, not 25: a 35-character name shows its
                // first 30 followed by "...".
                if (item.getBrandText().length() > 30)
                    mHeadline = item.getBrandText().substring(0, 30) + "...";
                else
                    mHeadline = headline;

                ((TextView) adView.getAdvertiserView()).setText(mHeadline);

            }
            if (item.getAdAttributionText() != null)
                ((TextView) adView.getAttributionTextView())
                        .setText(item.getAdAttributionText());

            // runOnUiThread runs the load at once when already on the main thread and posts it
            // otherwise. In the posted case commitItem below can run before the image starts
            // loading.
            requireActivity().runOnUiThread(() -> {
                if (item.getImageUrl() != null) {

                    viewModel.imageload
                            (item.getImageUrl(), (ImageView) adView.getImageView());
                }
            });
            adView.commitItem(item);
        } catch (Exception e) {
            // Failures are only printed, so the caller gets no signal that the ad was not bound.
            e.printStackTrace();

        }
    }

    /**
     * Each non-null Google ad view field is destroyed when the fragment's view goes away; the
     * fields keep their references after destroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPublisherAdView != null)
            mPublisherAdView.destroy();
        if (mPublisherAdView1 != null)
            mPublisherAdView1.destroy();
        if (mPublisherAdView2 != null)
            mPublisherAdView2.destroy();
        if (mPublisherAdView3 != null)
            mPublisherAdView3.destroy();
    }

    /**
     * Deletes the app's cache directory tree; failures are printed, not reported, and the boolean
     * from deleteDir is ignored.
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
     * Deletes depth-first, returning true only if every entry and then the directory itself were
     * deleted. A null path or one that neither is a directory nor a file returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // Each child is deleted before its parent, because File.delete removes only empty
            // directories.
            for (String aChildren : children) {

                boolean success = deleteDir(new File(dir, aChildren));
                // The first failed child stops the walk, so later siblings and the parent stay in
                // place.
                if (!success) {
                    return false;
                }
            }
            // An empty directory skips the loop and is deleted directly.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Returns true when firstDate is at or after secondDate, and false when the second parse and
     * compare step throws ParseException. A failure in the first parse is only printed and leaves
     * that date null.
     */
    public boolean dateverify(String firstDate, String secondDate) {
        // Inputs must match this ISO-like pattern with a numeric zone offset such as +0530, and
        // are parsed in the default locale.
        DateFormat v = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ssZ");
        Date firstDate1 = null;
        Date secondDate1 = null;
        try {
            // If the first string fails to parse, the second is not attempted, because both share
            // one try block.
            firstDate1 = v.parse(firstDate);
            secondDate1 = v.parse(secondDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both dates are formatted with this second pattern and parsed back before comparing, so
        // only the fields that pattern keeps take part in the comparison.
        v = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss");
        try {
            // before is negated, so equal instants count as not before: two identical timestamps
            // give true.
            return !v.parse(v.format(firstDate1)).before(v.parse(v.format(secondDate1)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when the reformatting step throws ParseException.
        return false;
    }
}
