/*
 * Feeds a flipping news feed: each row is a story, a banner ad slot, or an error or offline
 * placeholder with a retry button. getItemViewType reads a marker string in each story's videoObj
 * field, and getView inflates and binds a matching layout. Ad rows read their unit id, size and
 * on/off flag from shared preferences, then go through adscall, getAdSize and initDfpAd, which
 * puts a Google Mobile Ads banner into the row's frame once it loads. Share buttons call
 * socialappshare, which builds a Firebase short link for the story and sends it as text to one
 * chosen app package. Clicks that the host must handle are passed to OnItemClickListener with an
 * action string.
 */
package com.telsanex.Adapter;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.telsanex.R;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.MyApplication;
import com.telsanex.util.SharedPreferenceUtils;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ColombiaNativeVideoAdView;
import com.ixvevel.colombia.android.service.ColombiaVideoView;
import com.ixvevel.colombia.android.service.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Also declared a View.OnClickListener, but its onClick body is empty; row clicks go through
 * OnItemClickListener instead.
 */
public class FlipAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * View-type tags that getItemViewType returns and getView switches on. Each value is distinct,
     * so only equality between them matters.
     */
    private static final int single_Type = 1;
    private static final int load_more_Type = 5;
    private static final int Cat_Name_Type = 6;
    private static final int INTERNET_Type = 13;
    private static final int ERROR_Type = 14;
    private static final int NATIVE_ADS = 10;
    private static final int COLUBIA_ADS = 9;
    private static final int DFP2_ADS = 8;
    private static final int DFP1_ADS = 7;
    private static final int PK_TYPE = 19;
    Context context;
    NewsListViewModel newsListViewModel;
    /**
     * Rows in display order. A null entry marks a load-more row.
     */
    private List<AllNews> items = new ArrayList<>();
    private final OnItemClickListener onItemClickListener;
    private ColombiaAdManager adManager;
    private Item citemss;
    /**
     * Short link from the latest successful share. Each success overwrites it, and it is read only
     * inside that same success callback.
     */
    Uri dynamicLinkUri;


    /**
     * Copies the given stories into this adapter's own list, so later changes to the caller's list
     * do not show up here. The context must be a FragmentActivity, or the cast throws
     * ClassCastException.
     */
    public FlipAdapter(Context context, List<AllNews> items, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.context = context;
        this.items.addAll(items);
        newsListViewModel = new NewsListViewModel(context);
        // The instance built just above only serves as the factory. The provider then returns the
        // view model stored for this activity, which is created on first use and reused after
        // that.
        newsListViewModel = new ViewModelProvider((FragmentActivity) context, newsListViewModel).get(NewsListViewModel.class);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Unlike the constructor, this adopts the caller's list object itself. Later changes the
     * caller makes to that list appear on the next redraw.
     */
    public void setpostitem(List<AllNews> allNews) {
        this.items = allNews;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    /**
     * Checks run in order: a null row is load-more, then videoObj is matched against fixed
     * markers, and anything unmatched is a plain story. A non-null row must have a non-null
     * videoObj, or equals throws NullPointerException. For example, videoObj "DFP2" gives
     * DFP2_ADS, and "PUNJABK" passes every earlier test and gives PK_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null) {
            return load_more_Type;
        } else if (items.get(position).videoObj.equals("EMPTY")) {

            return ERROR_Type;
        } else if (items.get(position).videoObj.equals("INTERNET")) {

            return INTERNET_Type;
        } else if (items.get(position).videoObj.equals("ABCD")) {

            return Cat_Name_Type;

        } else if (items.get(position).videoObj.equals("DFP1")) {

            return DFP1_ADS;
        } else if (items.get(position).videoObj.equals("DFP2")) {

            return DFP2_ADS;
        } else if (items.get(position).videoObj.equals("COLUMBIA")) {

            return COLUBIA_ADS;
        } else if (items.get(position).videoObj.equals("ADS")) {

            return NATIVE_ADS;
        } else {
            if (items.get(position).videoObj.equals("PUNJABK")) {

                return PK_TYPE;
            }
            return single_Type;
        }
    }

    /**
     * Inflates a new row view and holder on every call and never reuses convertView. It then binds
     * only the fields that the row's type uses.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;

        LayoutInflater lInflater = LayoutInflater.from(context);
        // Load-more, category-name and PK rows have no case of their own, so they fall to default
        // and get the story layout.
        switch (getItemViewType(position)) {
            case single_Type:
            default:
                view = lInflater.inflate(R.layout.item_news_brief, parent, false);
                holder = new ViewHolder(view);
                break;
            case DFP1_ADS:
            case DFP2_ADS:
            case COLUBIA_ADS:
            case NATIVE_ADS:
                view = lInflater.inflate(R.layout.item_dfp1_brief, parent, false);
                holder = new ViewHolder(view);
                break;
            case ERROR_Type:
                view = lInflater.inflate(R.layout.item_empty, parent, false);
                holder = new ViewHolder(view);
                break;
            case INTERNET_Type:
                view = lInflater.inflate(R.layout.item_internet, parent, false);
                holder = new ViewHolder(view);
                break;

        }

        if (getItemViewType(position) == single_Type) {
            if (items.get(position) != null) {
                holder.titletxt.setText(items.get(position).getLongHeadline());
                holder.titletxt
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // Limit the headline to as many lines as fit in its laid-out height
                                        int lineCount = holder.titletxt.getHeight() / holder.titletxt.getLineHeight();
                                        // Integer division drops a partly visible line. For
                                        // example, a 200 px tall view with 48 px lines gets 4
                                        // lines.
                                        holder.titletxt.setMaxLines(lineCount);
                                        ViewTreeObserver viewTreeObserver = holder.titletxt.getViewTreeObserver();
                                        // Removing the listener makes it run once. Otherwise every
                                        // later layout pass would recompute the limit.
                                        viewTreeObserver.removeGlobalOnLayoutListener(this);
                                    }
                                });

                // The view model loads the image into the row's ImageView.
                newsListViewModel.imageload(items.get(position).imgname, holder.itemimage);
                // Each listener reads items.get(position) at click time, so it uses whatever list
                // is current then. SHARE goes to the host, and open opens the story.
                holder.btnshare.setOnClickListener(v ->  onItemClickListener.onItemClick(items.get(position), "SHARE", position));
                holder.muliclick.setOnClickListener(v -> onItemClickListener.onItemClick(items.get(position), "open", position));
                // Each social button calls socialappshare with a fixed package name and an
                // analytics button label. The last argument is passed on empty.
                holder.facebookshare.setOnClickListener(v -> {
                    socialappshare(context, items.get(position), "com.facebook.katana",
                            "facebook", "");

                });
                holder.twittershare.setOnClickListener(v -> {
                    socialappshare(context, items.get(position), "com.twitter.android",
                            "twitter", "");

                });
                holder.signalshare.setOnClickListener(v -> {
                    socialappshare(context, items.get(position), "org.thoughtcrime.securesms",
                            "Signal", "");

                });
                holder.whatsappshare.setOnClickListener(v -> {
                    socialappshare(context, items.get(position), "com.whatsapp",
                            "Whatsapp", "");

                });
                holder.telegramshare.setOnClickListener(v -> {
                    socialappshare(context, items.get(position), "org.telegram.messenger",
                            "Telegram", "");

                });
            }
        } else if (getItemViewType(position) == DFP1_ADS) {
            // Only the exact string "y" shows the ad, and a missing key counts as "y". The unit id
            // and the size string, such as "336X280", also come from preferences, with built-in
            // defaults.
            if (SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_1_show", "y").equals("y")) {
                adscall(SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_1", "/00000000/ad_unit_home"),
                        SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_1_size", "336X280"), holder.adViewBanner, context);
            }
        } else if (getItemViewType(position) == DFP2_ADS) {
            if (SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_2_show", "y").equals("y")) {
                adscall(SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_2", "/00000000/ad_unit_home"),
                        SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_2_size", "320X100"), holder.adViewBanner, context);
            }
        } else if (getItemViewType(position) == COLUBIA_ADS) {
            // Rows marked COLUMBIA use the story-mid preference keys, but still load through the
            // same banner path as the other ad rows.
            if (SharedPreferenceUtils.getInstance(context).getStringValue("dfp_story_mid_show", "y").equals("y")) {
                adscall(SharedPreferenceUtils.getInstance(context).getStringValue("dfp_story_page_mid", "/00000000/ad_unit_mid_article"),
                        SharedPreferenceUtils.getInstance(context).getStringValue("dfp_story_mid_size", "336X280"), holder.adViewBanner, context);
            }
        } else if (getItemViewType(position) == NATIVE_ADS) {
            // Rows marked ADS also go through adscall, with their own preference keys and default
            // unit id.
            if (SharedPreferenceUtils.getInstance(context).getStringValue("list_news_ads_show", "y").equals("y")) {
                adscall(SharedPreferenceUtils.getInstance(context).getStringValue("list_news_ads", "ca-app-pub-0000000000000000/0000000000"),
                        SharedPreferenceUtils.getInstance(context).getStringValue("list_news_size", "336X280"), holder.adViewBanner, context);
            }
        } else if (getItemViewType(position) == INTERNET_Type) {
            // A retry passes a null story with action RE_TRY, so the listener must not dereference
            // the item for this action.
            holder.notryagain.setOnClickListener(v -> {
                onItemClickListener.onItemClick(null, "RE_TRY", position);
            });

        } else if (getItemViewType(position) == ERROR_Type) {
            holder.notryagain.setOnClickListener(v -> {
                onItemClickListener.onItemClick(null, "RE_TRY", position);
            });
        }

        return view;
    }

    /**
     * Turns the size string into an AdSize with getAdSize, then starts the banner load into the
     * given frame.
     */
    public static void adscall(String addhit, String banneradssize, FrameLayout adViewBanner, Context context) {//dfp
        AdSize adSize1;
        adSize1 = getAdSize(banneradssize);
        initDfpAd(addhit, adSize1, adViewBanner, context);

    }

    /**
     * Parses "WIDTHXHEIGHT", split on an upper-case X. For example, "320X100" gives 320x100. Blank
     * text, or text with no X such as "300x250", lacks a second value and falls back to 336x250. A
     * non-number like "abcX10", or a null string, falls back to 320x100.
     */
    public static AdSize getAdSize(String i) {
        AdSize adSize;
        try {
            String[] values = null;
            // For blank input values stays null, so values[0] below throws and the inner catch
            // supplies the default.
            if (i.trim().length() > 0) {
                values = i.split("X");
            }

            String width;
            String height;
            try {
                width = values[0];
                height = values[1];
            } catch (Exception e) {
                width = "336";
                height = "250";
            }
            adSize = new AdSize(Integer.parseInt(width), Integer.parseInt(height));
        } catch (Exception e) {
            adSize = new AdSize(320, 100);
        }
        return adSize;
    }

    /**
     * Builds a new ad view on each call. It destroys that view when the host frame leaves the
     * window, requests an ad, and only adds the view to the frame after the ad has loaded. Until
     * then the frame stays empty.
     */
    public static void initDfpAd(String adUnitId, AdSize adSize, FrameLayout adViewBanner, Context context) {//dfp
        AdManagerAdView mPublisherAdView = new AdManagerAdView(context);
        mPublisherAdView.setAdUnitId(adUnitId);
        mPublisherAdView.setAdSizes(adSize);
        // The ad view lives only as long as the row that holds it stays in the window.
        adViewBanner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mPublisherAdView.destroy();
            }
        });

        AdManagerAdRequest.Builder adRequestBuilder1 = new AdManagerAdRequest.Builder();

        if (adRequestBuilder1.build() != null) {
            mPublisherAdView.loadAd(adRequestBuilder1.build());
        }
        mPublisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A view can have only one parent; addView throws IllegalStateException if the ad
                // view is still attached elsewhere.
                if (mPublisherAdView.getParent() != null)
                    ((ViewGroup) mPublisherAdView.getParent()).removeView(mPublisherAdView);
                // This listener only removes itself on the first layout pass. isAlive guards
                // against an observer that has already been replaced.
                adViewBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver obs = adViewBanner.getViewTreeObserver();
                        if (obs.isAlive()) obs.removeOnGlobalLayoutListener(this);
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
     * Inflates a video native-ad layout into a horizontal container, fills the headline,
     * advertiser, attribution and optional call-to-action from the item, then moves the ad view
     * into adViewBanner. Any earlier content of that frame is cleared first.
     */
    public void populateContentAdViewVideo(Context context, Item item, boolean showCallToAction, FrameLayout adViewBanner) {
        LinearLayout container = new LinearLayout(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Orientation 0 below is horizontal.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, -2);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container.setOrientation(0);
        container.setLayoutParams(containerParams);
        ViewGroup adGroup = (ColombiaNativeVideoAdView) inflater.inflate(R.layout.cl_ads_detail_mid_video, container, false);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(-1, -2);
        adParams.weight = 1.0F;
        adGroup.setLayoutParams(adParams);
        container.addView(adGroup);
        ColombiaNativeVideoAdView adView = (ColombiaNativeVideoAdView) adGroup;
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setVideoView((ColombiaVideoView) adView.findViewById(R.id.video_ad_view));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        adView.setAttributionTextView(adView.findViewById(R.id.adAttributionText));
        if (showCallToAction) {
            adView.setCallToActionView(adView.findViewById(R.id.install_button));
            adView.findViewById(R.id.install_button).setVisibility(View.VISIBLE);
            if (item.getCtaText() != null) {
                String ctaText = item.getCtaText();
                String buttonText = "";
                // Call-to-action text over 12 characters is cut to 12 plus "...". For example,
                // "Install Now Free" (16) becomes "Install Now ...".
                if (item.getCtaText().length() > 12) {
                    buttonText = item.getCtaText().substring(0, 12) + "...";
                } else {
                    buttonText = ctaText;
                }
                ((TextView) adView.getCallToActionView()).setText(buttonText);

            }

        } else {
            adView.findViewById(R.id.install_button).setVisibility(View.GONE);
        }

        if (item.getTitle() != null) {
            ((TextView) adView.getHeadlineView()).setText(item.getTitle());
        }
        if (item.getBrandText() != null) {
            String tet = item.getBrandText();
            try {
                // Advertiser names over 25 characters are cut to 25 plus "...".
                if (tet.length() > 25) {
                    tet = tet.substring(0, 25) + "...";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) adView.getAdvertiserView()).setText(tet);

        }
        if (item.getAdAttributionText() != null) {
            ((TextView) adView.getAttributionTextView()).setText(item.getAdAttributionText());
        }
        // The video starts paused before it is shown.
        adView.getVideoView().autoPause();
        // Clears the frame, detaches the ad from the temporary container, and commits the item
        // before adding the ad. addView would throw if the ad still had a parent.
        adViewBanner.removeAllViews();
        if (adView.getParent() != null)
            ((ViewGroup) adView.getParent()).removeView(adView);
        adView.commitItem(item);
        adViewBanner.addView(adView);


    }

    /**
     * Same flow as the video version, for an image native ad. The item's image goes through the
     * view model loader, and the icon is bound only when showColombiaIcon is set.
     */
    public void populateContentAdView(Context context, Item item, boolean showColombiaIcon, boolean showCallToAction, FrameLayout adViewBanner) {
        LinearLayout container = new LinearLayout(context);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, -2);
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        container.setOrientation(0);
        container.setLayoutParams(containerParams);
        ViewGroup adGroup = (AdView) inflater.inflate(R.layout.cl_ads_detail_mid, container, false);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(-1, -2);
        adParams.weight = 1.0F;
        adGroup.setLayoutParams(adParams);
        if (adGroup.getParent() != null)
            ((ViewGroup) adGroup.getParent()).removeView(adGroup);
        if (container.getParent() != null)
            ((ViewGroup) container.getParent()).removeView(container);
        container.addView(adGroup);
        AdView adView = (AdView) adGroup;
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        adView.setAttributionTextView(adView.findViewById(R.id.adAttributionText));
        if (showColombiaIcon) {
            adView.setColombiaView((ImageView) adView.findViewById(R.id.nativeColomIcon));
        }
        if (showCallToAction) {
            adView.setCallToActionView(adView.findViewById(R.id.install_button));
            adView.findViewById(R.id.install_button).setVisibility(View.VISIBLE);

            if (item.getCtaText() != null) {
                String ctaText = "";
                if (item.getCtaText().length() > 12) {
                    ctaText = item.getCtaText().substring(0, 12) + "...";
                } else {
                    ctaText = item.getCtaText();
                }
                ((TextView) adView.getCallToActionView()).setText(ctaText);

            }
        } else {
            adView.findViewById(R.id.install_button).setVisibility(View.GONE);
        }


        if (item.getTitle() != null) {
            ((TextView) adView.getHeadlineView()).setText(item.getTitle());
        }
        if (item.getBrandText() != null) {
            String brandText = item.getBrandText();
            try {
                if (brandText.length() > 25) {
                    brandText = brandText.substring(0, 25) + "...";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((TextView) adView.getAdvertiserView()).setText(brandText);
        }
        if (item.getAdAttributionText() != null) {
            ((TextView) adView.getAttributionTextView()).setText(item.getAdAttributionText());
        }
        if (item.getImageUrl() != null) {
            newsListViewModel.imageload(item.getImageUrl(), (ImageView) adView.getImageView());
        }


        // Here the ad is added to the frame before commitItem, the reverse of the video version.
        adViewBanner.removeAllViews();
        if (adView.getParent() != null)
            ((ViewGroup) adView.getParent()).removeView(adView);
        adViewBanner.addView(adView);
        adView.commitItem(item);
    }


    public interface Callback {
        void onPageRequested(int page);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The action string is SHARE, open or RE_TRY. The item is null for RE_TRY.
     */
    public interface OnItemClickListener {
        void onItemClick(AllNews item, String what, int position);
    }

    /**
     * Looks up every field in every layout. findViewById returns null for ids a layout lacks, so
     * getView touches only the fields of the type it inflated.
     */
    static class ViewHolder {
        ImageView facebookshare;
        ImageView twittershare;
        ImageView signalshare;
        ImageView whatsappshare;
        ImageView telegramshare;
        ViewFlipper flipview;
        ImageView itemimageprevisous;
        ImageView itemimage;
        TextView txttime;
        TextView titletxt;
        RequestOptions requestOptions;
        ImageView btnshare;
        RelativeLayout muliclick;
        FrameLayout adViewBanner;
        TextView notryagain;

        public ViewHolder(View view) {
            facebookshare = (ImageView) view.findViewById(R.id.facebook_share);
            twittershare = (ImageView) view.findViewById(R.id.twitter_share);
            signalshare = (ImageView) view.findViewById(R.id.signal_share);
            whatsappshare = (ImageView) view.findViewById(R.id.whatsapp_share);
            telegramshare = (ImageView) view.findViewById(R.id.telegram_share);
            flipview = (ViewFlipper) view.findViewById(R.id.flipview);
            itemimageprevisous = (ImageView) view.findViewById(R.id.item_image_previsous);
            txttime = (TextView) view.findViewById(R.id.txt_time);
            titletxt = (TextView) view.findViewById(R.id.txt_headline);
            itemimage = (ImageView) view.findViewById(R.id.item_image);
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);
            btnshare = (ImageView) view.findViewById(R.id.btn_share);
            muliclick = (RelativeLayout) view.findViewById(R.id.muli_click);
            adViewBanner = (FrameLayout) view.findViewById(R.id.adViewBanner);
            notryagain = (TextView) view.findViewById(R.id.no_try_again);

        }

    }

    /**
     * Shows a progress dialog, records the story as the app-wide share item, and builds a link to
     * the story. It then asks Firebase for a short link asynchronously and, on success, sends
     * headline and link as plain text to the app named by packagename. The button and name
     * arguments only label the analytics event.
     */
    public void socialappshare(Context mContext, AllNews allNews, String packagename, String button, String name) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("Share using...");
        dialog.show();
        // Stories with no URL share the fixed base URL instead.
        String htmlDecodeurl = allNews.newsUrl != null ? allNews.newsUrl : "http://news.example/";
        MyApplication.getInstance().setShareapplicationName(null);
        MyApplication.shareitem = new AllNews();
        MyApplication.shareitem = allNews;
        Uri htmlDecodeUri = Uri.parse(htmlDecodeurl);

        Uri.Builder builder = htmlDecodeUri.buildUpon()
                .appendQueryParameter("story", String.valueOf(allNews.newsId));
        htmlDecodeurl = builder.build().toString();
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(htmlDecodeurl))
                .setDomainUriPrefix("https://links.news.example")
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.telsanex")
                                .setMinimumVersion(1)
                                .setFallbackUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.telsanex"))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.hindsamachar.punjabkesariiphone")
                                .setAppStoreId("000000000")
                                .setFallbackUrl(Uri.parse("https://apps.apple.com/app/id000000000"))
                                .setMinimumVersion("3.1.9")
                                .build())
                .buildShortDynamicLink()
                .addOnSuccessListener(shortDynamicLink -> {
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                            dynamicLinkUri = shortDynamicLink.getShortLink();


                            MyApplication.getInstance().setShareapplicationName(null);
                            MyApplication.shareitem = new AllNews();
                            MyApplication.shareitem = allNews;

                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // Limiting the intent to one package skips the chooser. If that app is
                            // absent, startActivity throws ActivityNotFoundException and the toast
                            // below is shown.
                            shareIntent.setPackage(packagename);
                            shareIntent.putExtra(Intent.EXTRA_TEXT,
                                    "Daily News:  " + allNews.headLine + "\n" + dynamicLinkUri + "\n"
                                            + mContext.getResources().getString(R.string.app_link_share));
                            try {
                                mContext.startActivity(shareIntent);
                                // The share event is logged only after the target app was started.
                                FirebaseHelper.clickarticle(mContext, "Social Share", button, "News Detail  Screen"
                                        , allNews.auth_name, name, allNews.crtdDate, allNews.newsId, allNews.dtls, allNews.tagsKeys, "TEXT",
                                        String.valueOf(allNews.authorId), allNews.estimated_reading_time, "Story", "Article_share");
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(mContext, "App is not installed.", Toast.LENGTH_SHORT).show();
                            }
                        }
                )
                .addOnFailureListener(e -> {
                    // Closes the dialog and asks the user to retry when the short link could not
                    // be built.
                    dialog.dismiss();
                    Toast.makeText(mContext, "Please Try Again", Toast.LENGTH_SHORT).show();
                });
    }

}
