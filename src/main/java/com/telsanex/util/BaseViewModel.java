/*
 * Copies Firebase Remote Config values into the app's preferences and then publishes the current
 * date through LiveData. The constructor sets defaults and fetches, and its completion listener
 * calls updateAdsData. That method writes each config key under a preference key and ends by
 * calling appupdatecall, which sets the date string. The class is also its own
 * ViewModelProvider.Factory, and each object it creates runs this whole sequence again.
 */
package com.telsanex.util;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.telsanex.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseViewModel extends ViewModel implements ViewModelProvider.Factory {

    /**
     * Set by appupdatecall, so observers receive a value only after a full copy has succeeded.
     */
    private final MutableLiveData<String> dateStringMutableLiveData = new MutableLiveData<>();

    /**
     * Kept so that create can hand the same context to each new instance.
     */
    private Context context;
    FirebaseRemoteConfig mFirebaseRemoteConfig;

    public BaseViewModel(Context ctx) {
        context = ctx;
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Builder defaults are used here, but the fetch below passes an interval of zero seconds,
        // so a cached result never counts as fresh enough.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The XML defaults are what getString returns for any key that no activated config
        // provides.
        // The fetch starts once the defaults are in place, so the copy below never reads a key
        // as "" for want of its default. fetch does not activate anything. fetchAndActivate is
        // started but not awaited, so updateAdsData reads the config that was active before this
        // fetch. Newly fetched values reach preferences on a later construction. The listener
        // runs on failure too, so the copy always happens.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                .continueWithTask(defaults -> mFirebaseRemoteConfig.fetch(0)).addOnCompleteListener(task -> {
            // When the fetch fails, no activation happens here, and the copy below uses values
            // activated earlier or the XML defaults.
            if (task.isSuccessful()) {
                mFirebaseRemoteConfig.fetchAndActivate();
            }
            // A listener added without an executor runs on the main thread, which is what the
            // LiveData setValue reached through appupdatecall requires.
            updateAdsData(ctx);
        });
    }

    /**
     * Copies config keys to preference keys one by one. Most keep their names, but some do not:
     * pub1show is stored as show_pub_1, GST_card as gst_card, dfp_banner_id as dfp_banner_adid,
     * and banner_id as dfp_banner_id. Code that reads these values must use the preference names.
     */
    public void updateAdsData(Context ctx) {
        // Any exception ends the copy at the failing key, so the later keys and appupdatecall are
        // skipped and the date is not published.
        try {
            // The constructor assigns this field before starting the chain that calls here.
            if (mFirebaseRemoteConfig != null) {
                // Each home-screen slot is a triple of keys: the unit id, a _show flag and a _size
                // value.
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_home_screen_1", mFirebaseRemoteConfig.getString("dfp_home_screen_1"));
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_home_screen_1_show", mFirebaseRemoteConfig.getString("dfp_home_screen_1_show"));
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_home_screen_1_size", mFirebaseRemoteConfig.getString("dfp_home_screen_1_size"));
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_home_screen_2", mFirebaseRemoteConfig.getString("dfp_home_screen_2"));
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_home_screen_2_show", mFirebaseRemoteConfig.getString("dfp_home_screen_2_show"));
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_home_screen_2_size", mFirebaseRemoteConfig.getString("dfp_home_screen_2_size"));
                // For the story-page slots, the unit-id key is spelled differently from its _show
                // and _size keys, for example dfp_story_page_mid beside dfp_story_mid_show.
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_story_page_mid", mFirebaseRemoteConfig.getString("dfp_story_page_mid"));
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_story_mid_show", mFirebaseRemoteConfig.getString("dfp_story_mid_show"));
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_story_mid_size", mFirebaseRemoteConfig.getString("dfp_story_mid_size"));
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_story_page_below_image", mFirebaseRemoteConfig.getString("dfp_story_page_below_image"));
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_story_below_image_show", mFirebaseRemoteConfig.getString("dfp_story_below_image_show"));
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_story_below_image_size", mFirebaseRemoteConfig.getString("dfp_story_below_image_size"));
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_story_page_bottom", mFirebaseRemoteConfig.getString("dfp_story_page_bottom"));
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_story_bottom_show", mFirebaseRemoteConfig.getString("dfp_story_bottom_show"));
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_story_bottom_size", mFirebaseRemoteConfig.getString("dfp_story_bottom_size"));

                SharedPreferenceUtils.getInstance(ctx).setValue("publisher1", mFirebaseRemoteConfig.getString("publisher1"));
                // The config key pub1show is stored under show_pub_1; pub2show below is renamed
                // the same way.
                SharedPreferenceUtils.getInstance(ctx).setValue("show_pub_1", mFirebaseRemoteConfig.getString("pub1show"));
                SharedPreferenceUtils.getInstance(ctx).setValue("publisher1size", mFirebaseRemoteConfig.getString("publisher1size"));
                SharedPreferenceUtils.getInstance(ctx).setValue("publisher2", mFirebaseRemoteConfig.getString("publisher2"));
                SharedPreferenceUtils.getInstance(ctx).setValue("show_pub_2", mFirebaseRemoteConfig.getString("pub2show"));
                SharedPreferenceUtils.getInstance(ctx).setValue("publisher2size", mFirebaseRemoteConfig.getString("publisher2size"));

                // AdManager.createAd reads this preference as its interstitial unit id, and uses
                // its own fallback only while the key is absent.
                SharedPreferenceUtils.getInstance(ctx).setValue("interstitial_id", mFirebaseRemoteConfig.getString("interstitial_id"));

                SharedPreferenceUtils.getInstance(ctx).setValue("story_interstitial_show", mFirebaseRemoteConfig.getString("story_interstitial_show"));
                // Stored as an int. A value that isn't a decimal integer throws
                // NumberFormatException, which is caught here. The stored screen_count then keeps
                // its previous value, and the keys after this line are still written.
                try {
                    // For example, "12" and "+12" both store 12, while " 12" with a space and
                    // "12.5" both throw.
                    SharedPreferenceUtils.getInstance(ctx).setValue("screen_count", Integer.parseInt(mFirebaseRemoteConfig.getString("screen_count")));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The two banner keys cross over: config dfp_banner_id becomes preference
                // dfp_banner_adid, and config banner_id becomes preference dfp_banner_id.
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_banner_adid", mFirebaseRemoteConfig.getString("dfp_banner_id"));
                SharedPreferenceUtils.getInstance(ctx).setValue("dfp_banner_id", mFirebaseRemoteConfig.getString("banner_id"));
                SharedPreferenceUtils.getInstance(ctx).setValue("banner_ads_show", mFirebaseRemoteConfig.getString("banner_ads_show"));

                SharedPreferenceUtils.getInstance(ctx).setValue("story_page_customads1", mFirebaseRemoteConfig.getString("story_page_customads1"));
                SharedPreferenceUtils.getInstance(ctx).setValue("story_page_customads1_size", mFirebaseRemoteConfig.getString("story_page_customads1_size"));
                SharedPreferenceUtils.getInstance(ctx).setValue("story_page_customads1_show", mFirebaseRemoteConfig.getString("story_page_customads1_show"));
                SharedPreferenceUtils.getInstance(ctx).setValue("story_page_customads2", mFirebaseRemoteConfig.getString("story_page_customads2"));
                SharedPreferenceUtils.getInstance(ctx).setValue("story_page_customads2_size", mFirebaseRemoteConfig.getString("story_page_customads2_size"));
                SharedPreferenceUtils.getInstance(ctx).setValue("story_page_customads2_show", mFirebaseRemoteConfig.getString("story_page_customads2_show"));

                // Each interstitial entry point has a show flag and a time. Both are stored as
                // unparsed strings, unlike screen_count.
                SharedPreferenceUtils.getInstance(ctx).setValue("btn_tv_interstitial_show", mFirebaseRemoteConfig.getString("btn_tv_interstitial_show"));
                SharedPreferenceUtils.getInstance(ctx).setValue("btn_tv_interstitial_time", mFirebaseRemoteConfig.getString("btn_tv_interstitial_time"));

                SharedPreferenceUtils.getInstance(ctx).setValue("noti_interstitial_show", mFirebaseRemoteConfig.getString("noti_interstitial_show"));
                SharedPreferenceUtils.getInstance(ctx).setValue("noti_interstitial_time", mFirebaseRemoteConfig.getString("noti_interstitial_time"));

                SharedPreferenceUtils.getInstance(ctx).setValue("btn_noti_interstitial_show", mFirebaseRemoteConfig.getString("btn_noti_interstitial_show"));
                SharedPreferenceUtils.getInstance(ctx).setValue("btn_noti_interstitial_time", mFirebaseRemoteConfig.getString("btn_noti_interstitial_time"));

                SharedPreferenceUtils.getInstance(ctx).setValue("epaper_interstitial_show", mFirebaseRemoteConfig.getString("epaper_interstitial_show"));
                SharedPreferenceUtils.getInstance(ctx).setValue("epaper_interstitial_time", mFirebaseRemoteConfig.getString("epaper_interstitial_time"));

                SharedPreferenceUtils.getInstance(ctx).setValue("radio_interstitial_show", mFirebaseRemoteConfig.getString("radio_interstitial_show"));
                SharedPreferenceUtils.getInstance(ctx).setValue("radio_interstitial_time", mFirebaseRemoteConfig.getString("radio_interstitial_time"));

                SharedPreferenceUtils.getInstance(ctx).setValue("app_code", mFirebaseRemoteConfig.getString("app_code"));
                SharedPreferenceUtils.getInstance(ctx).setValue("interstitial_ads_time", mFirebaseRemoteConfig.getString("interstitial_ads_time"));
                SharedPreferenceUtils.getInstance(ctx).setValue("story_paper_interstitial_show", mFirebaseRemoteConfig.getString("story_paper_interstitial_show"));
                // Feature-card toggles, copied under their own names except GST_card, which is
                // stored as gst_card.
                SharedPreferenceUtils.getInstance(ctx).setValue("weather_card", mFirebaseRemoteConfig.getString("weather_card"));
                SharedPreferenceUtils.getInstance(ctx).setValue("pollution_card", mFirebaseRemoteConfig.getString("pollution_card"));
                SharedPreferenceUtils.getInstance(ctx).setValue("Recommendation_card", mFirebaseRemoteConfig.getString("Recommendation_card"));
                SharedPreferenceUtils.getInstance(ctx).setValue("Related_card", mFirebaseRemoteConfig.getString("Related_card"));
                SharedPreferenceUtils.getInstance(ctx).setValue("Live_blog", mFirebaseRemoteConfig.getString("Live_blog"));
                SharedPreferenceUtils.getInstance(ctx).setValue("Punjab_Kesari_Premium", mFirebaseRemoteConfig.getString("Punjab_Kesari_Premium"));
                SharedPreferenceUtils.getInstance(ctx).setValue("gst_card", mFirebaseRemoteConfig.getString("GST_card"));
                SharedPreferenceUtils.getInstance(ctx).setValue("price_card", mFirebaseRemoteConfig.getString("price_card"));
                SharedPreferenceUtils.getInstance(ctx).setValue("oil_card", mFirebaseRemoteConfig.getString("oil_card"));
                SharedPreferenceUtils.getInstance(ctx).setValue("crypto_card", mFirebaseRemoteConfig.getString("crypto_card"));
                SharedPreferenceUtils.getInstance(ctx).setValue("colb_card", mFirebaseRemoteConfig.getString("colb_card"));

                // These uppercase keys are copied with their names unchanged.
                SharedPreferenceUtils.getInstance(ctx).setValue("SHOW_DFP_BANNER_TOP_LIST", mFirebaseRemoteConfig.getString("SHOW_DFP_BANNER_TOP_LIST"));
                SharedPreferenceUtils.getInstance(ctx).setValue("BANNER_TOP_LIST", mFirebaseRemoteConfig.getString("BANNER_TOP_LIST"));
                SharedPreferenceUtils.getInstance(ctx).setValue("BANNER_TOP_LIST_SIZE", mFirebaseRemoteConfig.getString("BANNER_TOP_LIST_SIZE"));
                SharedPreferenceUtils.getInstance(ctx).setValue("SHOW_DFP_STORY_PAGE_TITLE_TOP", mFirebaseRemoteConfig.getString("SHOW_DFP_STORY_PAGE_TITLE_TOP"));
                SharedPreferenceUtils.getInstance(ctx).setValue("STORYPAGE_TITLE_TOP", mFirebaseRemoteConfig.getString("STORYPAGE_TITLE_TOP"));
                SharedPreferenceUtils.getInstance(ctx).setValue("STORYPAGE_TITLE_TOP_SIZE", mFirebaseRemoteConfig.getString("STORYPAGE_TITLE_TOP_SIZE"));

                // Reached only when every write above has succeeded.
                appupdatecall();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The mutable type is returned, so callers can set values on it as well as observe it.
     */
    public MutableLiveData<String> getDateStringMutableLiveData() {
        return dateStringMutableLiveData;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored. Every request builds a new BaseViewModel from the stored context,
        // which starts its own fetch and copy.
        return (T) new BaseViewModel(context);
    }

    public void appupdatecall() {
        // Uses the device's default locale and time zone; a day of 5 and a month of 3 give
        // "05/03/" followed by the four-digit year.
        String timeStamp = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis()));
        String date = timeStamp;
        // setValue must be called on the main thread, and LiveData throws if it is not.
        dateStringMutableLiveData.setValue(date);
    }
}
