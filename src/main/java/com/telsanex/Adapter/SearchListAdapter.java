/*
 * Drives a RecyclerView of search results in which each AllNews row's videoObj marker picks the
 * row kind. Rows can be a news headline, a loading placeholder, a retry row, a Google Ad Manager
 * banner or a Colombia native ad. getItemViewType maps each row to a type code, and
 * onCreateViewHolder inflates the matching holder. Banner holders request their ad once, when the
 * holder is built. The Colombia holder requests a fresh ad on every bind and fills its frame
 * through populateContentAdView or populateContentAdViewVideo. News rows report clicks through
 * OnItemClickListener, and images load through the activity-scoped NewsListViewModel.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.telsanex.R;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.model.topstoriesmodel.MyNews;
import com.telsanex.util.SharedPreferenceUtils;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.ColombiaCarouselAdView;
import com.ixvevel.colombia.android.service.ColombiaNativeVideoAdView;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.PublisherAdRequest;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the value
     * only has to be unique among the codes getItemViewType can return.
     */
    private static final int load_more_Type = 5;
    private static final int single_Type = 1;
    private static final int INTERNET_Type = 13;
    private static final int ERROR_Type = 14;
    private static final int DFP1_ADS = 7;
    private static final int DFP2_ADS = 8;
    private static final int NATIVE_ADS = 10;
    private static final int _Typedisble = 19;
    private static final int PK_TYPE = 19;
    private static final int COLUBIA_ADS = 9;

    /**
     * Rows shown by the adapter; a null entry stands for the trailing loader row, and every
     * non-null entry is expected to carry a non-null videoObj marker.
     */
    private List<AllNews> allNewsList;
    private final OnItemClickListener onItemClickListener;
    private final Context context;
    /**
     * Passed unchanged into every Colombia ad request built in ColubiaViewHolder.onBind.
     */
    private final long albumid;
    RequestManager with;

    /**
     * Shared with every holder and the Colombia populate methods so that all images go through one
     * imageload path.
     */
    NewsListViewModel newsListViewModel;

    /**
     * mContext must be a FragmentActivity or the cast below throws ClassCastException; the
     * instance built first is handed to ViewModelProvider as its factory and then replaced by the
     * instance the provider keeps for that activity.
     */
    public SearchListAdapter(long albumid, RequestManager with, Context mContext, List<AllNews> allNewsList, OnItemClickListener onItemClickListener) {
        this.albumid = albumid;
        this.context = mContext;
        this.with = with;
        this.allNewsList = allNewsList;
        this.onItemClickListener = onItemClickListener;
        newsListViewModel = new NewsListViewModel(mContext);
        newsListViewModel = new ViewModelProvider((FragmentActivity) mContext, newsListViewModel).get(NewsListViewModel.class);
    }

    /**
     * Swaps in a whole new list and redraws every row; it behaves exactly like setAllNewsList.
     */
    public void setpostitem(List<AllNews> allNewsList) {
        this.allNewsList = allNewsList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each holder reads its own data by position from allNewsList, so the adapter passes only
        // the index.
        holder.onBind(position);

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates a layout for one type code; any code not matched falls through to
        // the plain news layout at the end.
        if (viewType == single_Type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_search, parent, false);
            return new SingleViewHolder(view);
        } else if (viewType == load_more_Type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loader_more, parent, false);
            return new LoadMoreHolder(view);
        } else if (viewType == DFP1_ADS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dfp1, parent, false);
            return new DFP1ViewHolder(view, parent.getContext());
        } else if (viewType == DFP2_ADS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dfp2, parent, false);
            return new DFP2ViewHolder(view, parent.getContext());
        } else if (viewType == COLUBIA_ADS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_colubia, parent, false);
            return new ColubiaViewHolder(view);
        } else if (viewType == NATIVE_ADS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native, parent, false);
            return new NATIVEViewHolder(view, parent.getContext());
        } else if (viewType == _Typedisble) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_disable, parent, false);
            return new DisableViewHolder(view);
        } else if (viewType == ERROR_Type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
            return new EmptyHolder(view);
        } else if (viewType == INTERNET_Type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_internet, parent, false);
            return new InternetHolder(view);
        } else if (viewType == PK_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jagbani, parent, false);
            return new Jagbanitype(view);
        }
        // Fallback for unmatched codes; it inflates with the adapter's stored context instead of
        // the parent's, using the same layout as single_Type.
        View view2 = LayoutInflater.from(context).inflate(R.layout.item_news_search, parent, false);
        return new SingleViewHolder(view2);
    }

    public void setAllNewsList(List<AllNews> allNewsList) {
        this.allNewsList = allNewsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // allNewsList must not be null, because the size is read directly.
        return allNewsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Refresh the saved flag only for regular news rows
        if (allNewsList.get(position) != null)
            if (!allNewsList.get(position).videoObj.equals("EMPTY"))
                if (!allNewsList.get(position).videoObj.equals("INTERNET"))
                    if (!allNewsList.get(position).videoObj.equals("ABCD"))
                        if (!allNewsList.get(position).videoObj.equals("DFP1"))
                            if (!allNewsList.get(position).videoObj.equals("DFP2"))
                                if (!allNewsList.get(position).videoObj.equals("COLUMBIA"))
                                    if (!allNewsList.get(position).videoObj.equals("ADS"))
                                        if (!allNewsList.get(position).videoObj.equals("WEATHER"))
                                            if (!allNewsList.get(position).videoObj.equals("WEATHERERROR"))
                                                if (!allNewsList.get(position).videoObj.equals("AIRERROR"))
                                                    if (!allNewsList.get(position).videoObj.equals("AIR"))
                                                        if (!allNewsList.get(position).videoObj.equals("JAGBANI")) {
                                                            // Runs only for rows whose marker is none of the
                                                            // special values listed above, so ad, error and
                                                            // loader rows never hit the database; it runs on
                                                            // every view type lookup, not once per row.
                                                            savetextcolor(position);
                                                        }
        // The null check must come first, since every later branch dereferences the row; for
        // example, a list [news, news, null] yields single, single, load_more.
        if (allNewsList.get(position) == null) {
            return load_more_Type;
        } else if (allNewsList.get(position).videoObj.equals("EMPTY")) {
            return ERROR_Type;
        } else if (allNewsList.get(position).videoObj.equals("INTERNET")) {
            return INTERNET_Type;
        } else if (allNewsList.get(position).videoObj.equals("DFP1")) {
            return DFP1_ADS;
        } else if (allNewsList.get(position).videoObj.equals("DFP2")) {
            return DFP2_ADS;
        } else if (allNewsList.get(position).videoObj.equals("COLUMBIA")) {
            return COLUBIA_ADS;
        } else if (allNewsList.get(position).videoObj.equals("ADS")) {
            return NATIVE_ADS;
        }
        // Markers such as WEATHER, AIR or JAGBANI are not matched above, so they also render as
        // plain news rows.
        return single_Type;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    public interface OnItemClickListener {
        /**
         * type is "open" for a headline tap and "RE_TRY" for the retry rows; id carries the
         * adapter position.
         */
        void onItemClick(AllNews item, String type, int id);
    }

    /**
     * Placeholder shown for null rows while more results load.
     */
    static class LoadMoreHolder extends BaseViewHolder {
        ShimmerFrameLayout mShimmerViewContainer;

        LoadMoreHolder(View itemView) {
            super(itemView);
            mShimmerViewContainer = itemView.findViewById(R.id.shimmer_view_container);
        }

        @Override
        public void onBind(int position) {
            try {
                // A failure to start the shimmer is printed and ignored, so binding never fails
                // here.
                mShimmerViewContainer.startShimmer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Marks the row as saved when the MyNews table has at least one record with the same news_id;
     * the flag is written onto the AllNews object in the list.
     */
    public void savetextcolor(int position) {
        boolean savevalue = new Select().from(MyNews.class).where("news_id = ?", allNewsList.get(position).newsId).execute().size() != 0;
        allNewsList.get(position).setSaved(savevalue);
    }

    /**
     * Headline row that shows the title and a thumbnail, and forwards taps on the whole row as an
     * "open" click.
     */
    public class SingleViewHolder extends BaseViewHolder {
        TextView titletxt;
        ImageView itemimage;
        RelativeLayout muliclick;

        SingleViewHolder(View itemView) {
            super(itemView);
            titletxt = itemView.findViewById(R.id.txt_headline);
            itemimage = itemView.findViewById(R.id.item_image);
            muliclick = itemView.findViewById(R.id.muli_click);

        }

        public void onBind(int position) {
            AllNews allNews = allNewsList.get(position);
            titletxt.setText(allNews.getHeadLine());
            // "120" is appended to the optimized thumbnail URL as plain text; without an optimized
            // thumbnail the full image name is loaded instead.
            if (allNews.optimizeThumbnail != null) {
                newsListViewModel.imageload((allNews.optimizeThumbnail + "120"), itemimage);
            } else {
                newsListViewModel.imageload(allNews.imgname, itemimage);
            }
            // The lambda captures the position from bind time, so after rows shift the listener
            // receives that older index until the row is rebound.
            muliclick.setOnClickListener(v -> onItemClickListener.onItemClick(allNews, "open", position));
        }

        @Override
        protected void clear() {
        }
    }

    static class Jagbanitype extends BaseViewHolder {
        Jagbanitype(View itemView) {
            super(itemView);
        }

        @Override
        protected void clear() {
        }

        @Override
        public void onBind(int position) {
        }
    }

    static class DisableViewHolder extends BaseViewHolder {
        DisableViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void clear() {
        }

        @Override
        public void onBind(int position) {
        }
    }

    /**
     * Retry row for the EMPTY marker; InternetHolder below does the same for the INTERNET marker.
     */
    class EmptyHolder extends BaseViewHolder {
        private final TextView notryagain;

        EmptyHolder(View itemView) {
            super(itemView);
            notryagain = itemView.findViewById(R.id.no_try_again);
        }

        @Override
        public void onBind(int position) {
            AllNews allNews = allNewsList.get(position);
            // Sends the row's own AllNews object with "RE_TRY" so the listener can tell which
            // retry was tapped.
            notryagain.setOnClickListener(v -> onItemClickListener.onItemClick(allNews, "RE_TRY", position));
        }

        @Override
        protected void clear() {
        }
    }

    class InternetHolder extends BaseViewHolder {
        private final TextView notryagain;

        InternetHolder(View itemView) {
            super(itemView);
            notryagain = itemView.findViewById(R.id.no_try_again);
        }

        @Override
        public void onBind(int position) {
            AllNews allNews = allNewsList.get(position);
            notryagain.setOnClickListener(v -> onItemClickListener.onItemClick(allNews, "RE_TRY", position));
        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Banner slot one; the ad is requested in the constructor, so a recycled holder keeps its
     * first ad and onBind does nothing.
     */
    public static class DFP1ViewHolder extends BaseViewHolder {
        FrameLayout adViewBanner;

        DFP1ViewHolder(View itemView, Context context) {
            super(itemView);
            adViewBanner = itemView.findViewById(R.id.adViewBanner);
            // The slot is shown unless the stored flag is something other than "y"; with no stored
            // values the defaults enable it at 336X280.
            if (SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_1_show", "y").equals("y")) {
                String atid = SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_1", "/00000000/ad_unit_placeholder");
                String ads_size = SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_1_size", "336X280");
                adscall(atid, ads_size, adViewBanner, context);
            }
        }

        @Override
        protected void clear() {
        }

        @Override
        public void onBind(int position) {

        }
    }

    /**
     * Same as DFP1ViewHolder but with the slot-two preference keys and a 320X100 default size.
     */
    public static class DFP2ViewHolder extends BaseViewHolder {
        FrameLayout adViewBanner;

        DFP2ViewHolder(View itemView, Context context) {
            super(itemView);
            adViewBanner = itemView.findViewById(R.id.adViewBanner);
            if (SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_2_show", "y").equals("y")) {
                String atid = SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_2", "/00000000/ad_unit_placeholder");
                String ads_size = SharedPreferenceUtils.getInstance(context).getStringValue("dfp_home_screen_2_size", "320X100");
                adscall(atid, ads_size, adViewBanner, context);
            }
        }

        @Override
        protected void clear() {
        }

        @Override
        public void onBind(int position) {

        }
    }

    /**
     * Ad Manager banner used for the ADS marker; despite the name it loads a sized banner through
     * the same adscall path as the DFP holders.
     */
    public static class NATIVEViewHolder extends BaseViewHolder {
        FrameLayout nativeads;

        NATIVEViewHolder(View itemView, Context context) {
            super(itemView);
            nativeads = itemView.findViewById(R.id.native_ads);
            if (SharedPreferenceUtils.getInstance(context).getStringValue("list_news_ads_show", "y").equals("y")) {
                String atid = SharedPreferenceUtils.getInstance(context).getStringValue("list_news_ads", "ca-app-pub-0000000000000000/0000000000");
                String ads_size = SharedPreferenceUtils.getInstance(context).getStringValue("list_news_size", "336X280");
                adscall(atid, ads_size, nativeads, context);
            }
        }

        @Override
        protected void clear() {
        }

        @Override
        public void onBind(int position) {
        }
    }

    /**
     * Turns the stored "WIDTHXHEIGHT" text into an AdSize before building the banner.
     */
    public static void adscall(String adUnit, String size, FrameLayout adViewBanner, Context context) {
        initDfpAd(adUnit, getAdSize(size), adViewBanner, context);
    }

    /**
     * Builds a new AdManagerAdView, starts the load and places the view into adViewBanner only
     * once the ad has loaded, so an empty or failed slot stays blank.
     */
    public static void initDfpAd(String adUnit, AdSize adSize, FrameLayout adViewBanner, Context context) {

        AdManagerAdView mPublisherAdView = new AdManagerAdView(context);


        mPublisherAdView.setAdUnitId(adUnit);
        mPublisherAdView.setAdSizes(adSize);
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

        if (builder.build() != null) {
            mPublisherAdView.loadAd(builder.build());
        }

        // The listener is attached after loadAd is called; the banner is added to the frame only
        // from onAdLoaded.
        mPublisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // A view can have only one parent, so any earlier parent is dropped before the
                // banner is added to this frame, which avoids an IllegalStateException from
                // addView.
                if (mPublisherAdView.getParent() != null) {
                    ((ViewGroup) mPublisherAdView.getParent()).removeView(mPublisherAdView);
                }

                // The layout listener removes itself on the first layout pass after it is
                // registered and does nothing else.
                ViewTreeObserver vto = adViewBanner.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        ViewTreeObserver obs = adViewBanner.getViewTreeObserver();
                        if (obs.isAlive()) {
                            obs.removeOnGlobalLayoutListener(this);
                        }

                    }
                });
                // Adds the banner on top of any children the frame already holds; the frame is not
                // cleared first.
                adViewBanner.addView(mPublisherAdView);

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }
        });
    }

    /**
     * Parses sizes like "336X280" into width and height, splitting on an uppercase X only, with
     * two fallback levels for bad input.
     */
    public static AdSize getAdSize(String ads_size) {
        AdSize adSize;
        try {
            String[] adsSize = null;
            // For blank text the array stays null, so the inner catch applies; for example, ""
            // gives 336x250.
            if (ads_size.trim().length() > 0) {
                adsSize = ads_size.split("X");
            }
            String width;
            String height;
            try {
                width = adsSize[0];
                height = adsSize[1];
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
     * Colombia native ad row; unlike the banner holders it requests a new ad on every bind and
     * redraws colomframe when the response arrives.
     */
    class ColubiaViewHolder extends BaseViewHolder {
        ColombiaAdRequest adRequest;
        ColombiaAdRequest.Builder contentBuilder;
        private final FrameLayout colomframe;
        private final ColombiaAdManager adManager;
        private Item item;


        ColubiaViewHolder(View itemView) {
            super(itemView);
            colomframe = itemView.findViewById(R.id.colom_frame);
            // One ad manager per holder, created with the adapter's context and reused by each
            // request this holder builds.
            adManager = ColombiaAdManager.create(context);

        }

        @Override
        public void onBind(int position) {
            // The request is keyed by albumid and the adapter position, so each position asks for
            // its own ad slot.
            PublisherAdRequest colombiaContentAd = new PublisherAdRequest.Builder(albumid, position, "Home Page", new com.ixvevel.colombia.android.service.AdListener() {
                @Override
                public void onItemLoaded(final ColombiaAdRequest colombiaAdRequest,
                                         final ItemResponse itemResponse) {

                    // Paid items win over organic ones; if both lists are null or empty, itemList
                    // stays null, and a non-carousel response then draws nothing.
                    List<Item> itemList = null;
                    if (itemResponse.getPaidItems() != null && itemResponse.getPaidItems().size() > 0) {
                        itemList = itemResponse.getPaidItems();
                    } else if (itemResponse.getOrganicItems() != null && itemResponse.getOrganicItems().size() > 0) {
                        itemList = itemResponse.getOrganicItems();
                    }


                    // A carousel response is drawn whole from itemResponse and takes priority over
                    // the single-item paths.
                    if (itemResponse.isCarousel()) {
                        ColombiaCarouselAdView carouselAdView = new ColombiaCarouselAdView(context);
                        carouselAdView.setAdResponse(itemResponse);
                        carouselAdView.commit();
                        colomframe.removeAllViews();
                        if (carouselAdView.getParent() != null) {
                            ((ViewGroup) carouselAdView.getParent()).removeView(carouselAdView);
                        }
                        colomframe.addView(carouselAdView);
                    } else if (itemList != null) {

                        // Only the first item is shown; it is kept in the holder's item field,
                        // which each later response overwrites.
                        item = itemList.get(0);

                        // Content items get the logo without a call-to-action, video items get the
                        // video layout without a call-to-action, and any other type gets both the
                        // logo and the call-to-action.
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
                public boolean onItemClick(final Item item) {
                    return false;
                }
            }).build();
            // A new builder is made on each bind, so it holds only this bind's request.
            contentBuilder = new ColombiaAdRequest.Builder(adManager);
            // The single publisher request above is wrapped in the manager's request together with
            // a referer before it is sent.
            adRequest = contentBuilder.addRequest(colombiaContentAd).addReferer("https://newsportal.example").build();
            try {
                // A ColombiaException is only printed, which leaves the frame showing whatever it
                // held before.
                Colombia.getNativeAds(adRequest);
            } catch (ColombiaException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Inflates the video ad layout inside a throwaway horizontal LinearLayout, fills its text
     * fields from item, then moves the ad view into colomframe.
     */
    public void populateContentAdViewVideo(Context context, Item item, boolean cta, FrameLayout colomframe) {
        LinearLayout contentAdLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentAdLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentAdLayout.setLayoutParams(params);
        View contentAdView = inflater.inflate(R.layout.cl_ads_detail_mid_video, contentAdLayout, false);


        LinearLayout.LayoutParams adViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adViewLayoutParams.weight = 1;
        contentAdView.setLayoutParams(adViewLayoutParams);
        contentAdLayout.addView(contentAdView);

        // The cast requires cl_ads_detail_mid_video to have a ColombiaNativeVideoAdView as its
        // root; the setters below register the child views the SDK uses.
        ColombiaNativeVideoAdView adView = (ColombiaNativeVideoAdView) contentAdView;
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setVideoView(adView.findViewById(R.id.video_ad_view));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        adView.setAttributionTextView(adView.findViewById(R.id.adAttributionText));
        // When cta is false the install button is hidden and never registered as the
        // call-to-action view.
        if (cta) {
            adView.setCallToActionView(adView.findViewById(R.id.install_button));
            adView.findViewById(R.id.install_button).setVisibility(View.VISIBLE);
            if (item.getCtaText() != null) {
                String cta1 = item.getCtaText();

                // Labels longer than 12 characters are cut; for example, "Install Now Today" (17
                // characters) becomes "Install Now ...".
                if (item.getCtaText().length() > 12) {
                    cta1 = item.getCtaText().substring(0, 12) + "...";
                }

                ((TextView) adView.getCallToActionView()).setText(cta1);
            }
        } else {
            adView.findViewById(R.id.install_button).setVisibility(View.GONE);
        }
        if (item.getTitle() != null) {
            ((TextView) adView.getHeadlineView()).setText(item.getTitle());
        }
        if (item.getBrandText() != null) {
            String title = item.getBrandText();
            try {
                // Brand text is capped at 25 characters plus "..."; a 30-character brand shows its
                // first 25.
                if (title.length() > 25) {
                    title = title.substring(0, 25) + "...";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) adView.getAdvertiserView()).setText(title);
        }
        if (item.getAdAttributionText() != null) {
            ((TextView) adView.getAttributionTextView()).setText(item.getAdAttributionText());
        }
        // Keeps the video from playing past the point where it goes off screen.
        adView.getVideoView().autoPause();
        // Clears the frame before adding, so a rebound holder shows only the newest ad.
        colomframe.removeAllViews();
        // The ad view is still a child of the temporary LinearLayout, and it must be detached
        // before colomframe can take it.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Here the item is committed before the view joins colomframe; populateContentAdView
        // commits after adding.
        adView.commitItem(item);
        colomframe.addView(adView);
    }

    /**
     * Image variant of the native ad; logo registers the Colombia icon view and cta controls the
     * install button, as in the video method.
     */
    public void populateContentAdView(Context context, Item item, boolean logo, boolean cta, FrameLayout colomframe) {
        LinearLayout contentAdLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentAdLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentAdLayout.setLayoutParams(params);
        View contentAdView = inflater.inflate(R.layout.cl_ads_detail_mid, contentAdLayout, false);


        LinearLayout.LayoutParams adViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adViewLayoutParams.weight = 1;
        contentAdView.setLayoutParams(adViewLayoutParams);

        if (contentAdView.getParent() != null) {
            ((ViewGroup) contentAdView.getParent()).removeView(contentAdView);
        }
        if (contentAdLayout.getParent() != null) {
            ((ViewGroup) contentAdLayout.getParent()).removeView(contentAdLayout);
        }

        contentAdLayout.addView(contentAdView);

        // The cast requires cl_ads_detail_mid to have an AdView as its root.
        AdView adView = (AdView) contentAdView;
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        adView.setAttributionTextView(adView.findViewById(R.id.adAttributionText));
        // When logo is false the icon view is never registered with the ad view.
        if (logo) {
            adView.setColombiaView((ImageView) adView.findViewById(R.id.nativeColomIcon));

        }
        if (cta) {
            adView.setCallToActionView(adView.findViewById(R.id.install_button));
            adView.findViewById(R.id.install_button).setVisibility(View.VISIBLE);
            if (item.getCtaText() != null) {
                String cta1 = item.getCtaText();

                if (item.getCtaText().length() > 12) {
                    cta1 = item.getCtaText().substring(0, 12) + "...";
                }

                ((TextView) adView.getCallToActionView()).setText(cta1);
            }
        } else {
            adView.findViewById(R.id.install_button).setVisibility(View.GONE);
        }
        if (item.getTitle() != null) {
            ((TextView) adView.getHeadlineView()).setText(item.getTitle());
        }
        if (item.getBrandText() != null) {
            String title = item.getBrandText();
            try {
                if (title.length() > 25) {
                    title = title.substring(0, 25) + "...";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) adView.getAdvertiserView()).setText(title);
        }
        if (item.getAdAttributionText() != null) {
            ((TextView) adView.getAttributionTextView()).setText(item.getAdAttributionText());
        }

        // The ad image goes through the same view-model loader as the news thumbnails.
        if (item.getImageUrl() != null) {
            newsListViewModel.imageload(item.getImageUrl(), (ImageView) adView.getImageView());
        }

        colomframe.removeAllViews();
        // Detaches the ad view from the temporary wrapper it was added to above, since a view with
        // a parent cannot be added to colomframe.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        // Added to the frame first and committed second, so the item is bound to a view already in
        // the hierarchy.
        colomframe.addView(adView);
        adView.commitItem(item);
    }
}
