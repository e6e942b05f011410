/*
 * Shows a live blog in a RecyclerView, turning each LiveBlogModel into one of five row kinds. A
 * null entry gives a shimmer row, and headlines "EMPTY" and "INTERNET" give fixed empty and
 * no-internet rows. The first real item gives a headline row, and the rest give HTML update rows.
 * getItemViewType classifies an item and, as a side effect, refreshes its saved flag from the
 * local LikeLiveBlogModel table through savetextcolor. Update rows render the item's detail HTML
 * in a WebView with a relative "ago" time from printDifference, and route link taps to the
 * OnItemClickListener instead of navigating.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.telsanex.R;
import com.telsanex.model.LikeLiveBlogModel;
import com.telsanex.model.LiveBlogModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveBlogListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Row kind codes; any value not matched in onCreateViewHolder gets the update row layout.
     */
    private static final int title_type = 0;
    private static final int video_Type = 1;
    private static final int load_more_Type = 2;
    private static final int empty_type = 3;
    private static final int internet_type = 4;
    private List<LiveBlogModel> liveBlogModelList;
    private final OnItemClickListener onItemClickListener;
    private Context context;

    public LiveBlogListAdapter(Context context, List<LiveBlogModel> liveBlogModelList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.liveBlogModelList = liveBlogModelList;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the backing list reference and rebinds every row.
     */
    public void setpostitem(List<LiveBlogModel> liveBlogModelList) {
        this.liveBlogModelList = liveBlogModelList;
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == load_more_Type) {
            View liveBlogView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loader_more_tv, parent, false);
            return new LoadMoreHolder(liveBlogView);
        } else if (viewType == empty_type) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_liveblog, parent, false);
            return new EmptyHolder(v);
        } else if (viewType == internet_type) {
            View liveBlogView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_internet, parent, false);
            return new InternetHolder(liveBlogView);
        } else if (viewType == title_type) {
            View liveBlogView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livetitle, parent, false);
            return new TitleHolder(liveBlogView);
        } else {
            View liveBlogView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, parent, false);
            return new LiveViewHolder(liveBlogView);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);

    }

    @Override
    public int getItemViewType(int position) {

        // Only real blog items are looked up: null markers would fail on getHeadline, and the
        // "EMPTY", "INTERNET" and "JAGBANI" headlines are skipped. This runs each time
        // RecyclerView asks for a type, so every call costs one database query.
        if (liveBlogModelList.get(position) != null && !liveBlogModelList.get(position).getHeadline().equals("EMPTY") && !liveBlogModelList.get(position).getHeadline().equals("INTERNET") && !liveBlogModelList.get(position).getHeadline().equals("JAGBANI")) {
            savetextcolor(position);
        }

        if (liveBlogModelList.get(position) == null) {
            return load_more_Type;
        } else if (liveBlogModelList.get(position).getHeadline().equals("EMPTY")) {
            return empty_type;
        } else if (liveBlogModelList.get(position).getHeadline().equals("INTERNET")) {
            return internet_type;
        } else if (position == 0) {
            return title_type;
        }

        return video_Type;
    }

    /**
     * Marks the item saved when at least one LikeLiveBlogModel row has readlbid equal to its live
     * id, and clears the flag otherwise, so the flag mirrors the table at the moment of the call.
     */
    public void savetextcolor(int position) {
        List<LikeLiveBlogModel> datalikeview = new Select()
                .from(LikeLiveBlogModel.class).where("readlbid = ?", liveBlogModelList.get(position).getLiveId())
                .execute();


        if (datalikeview.size() != 0) {
            liveBlogModelList.get(position).setSaved(true);
        } else {
            liveBlogModelList.get(position).setSaved(false);
        }

    }

    @Override
    public int getItemCount() {
        return liveBlogModelList.size();
    }

    /**
     * Returns endDate minus startDate as a single largest unit, or "" when either date is missing.
     * The adapter passes the current time as startDate and the publish time as endDate, so past
     * posts give a negative difference and the minus sign is stripped at the end.
     */
    public String printDifference(Date startDate, Date endDate) {
        if (startDate != null && endDate != null) {
            //milliseconds
            long different = endDate.getTime() - startDate.getTime();

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Long division truncates toward zero and % keeps the dividend's sign, so for a
            // negative difference every unit stays negative or zero. Example: a post 3 h 20 min
            // old gives -12,000,000 ms, 0 days and -3 hours, so the text "-3 hr ago" is returned
            // as "3 hr ago".
            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;

            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;

            long elapsedSeconds = different / secondsInMilli;

            String str = null;

            if (elapsedDays != 0) {

                // Day counts from -1 down to -29 print as days. From -30 on, the count is flipped
                // and divided by 30, so 45 days back gives "1 month ago". A positive day count
                // also passes this test and prints as days.
                if (-elapsedDays <= 29) {
                    str = elapsedDays + " day ago";
                } else {
                    elapsedDays = -elapsedDays;
                    str = (int) (elapsedDays / 30) + " month ago";
                }
            } else if (elapsedHours != 0) {

                str = elapsedHours + " hr ago";

            } else if (elapsedMinutes != 0) {

                str = elapsedMinutes + " min ago";


            } else if (elapsedSeconds != 0) {

                str = elapsedSeconds + " sec ago";

            } else {

                // A difference under one second in either direction prints without "ago".
                str = "0 sec";
            }
            try {
                // Every branch above assigns str, so the replace always runs on a non-null string.
                str = str.replace("-", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return str;
        } else {
            return "";
        }
    }

    /**
     * pos is the adapter position at bind time; action is "Show" for link taps in an update row.
     */
    public interface OnItemClickListener {
        void onItemClick(LiveBlogModel liveBlogModel, String action, int pos);
    }

    class LiveViewHolder extends BaseViewHolder {

        private final TextView txtTime;
        private final LinearLayout loader;
        private final WebView webView;
        Date publishdate;

        LiveViewHolder(View itemView) {
            super(itemView);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            loader = itemView.findViewById(R.id.loader);
            webView = itemView.findViewById(R.id.video_web);

        }

        @Override
        public void onBind(int position) {
            final LiveBlogModel liveBlogModel = liveBlogModelList.get(position);

            // Expects a 12-hour clock with an AM/PM marker; the English locale keeps that marker
            // parseable on devices set to other languages.
            SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            try {
                // If parsing fails, publishdate is set to null, which shows an empty time.
                publishdate = format1.parse(liveBlogModel.getCrtdDate());
            } catch (Exception e) {
                publishdate = null;
                e.printStackTrace();
            }


            // The current time comes first and the publish time second, matching the sign handling
            // in printDifference.
            txtTime.setText(printDifference(Calendar.getInstance().getTime(), publishdate));

            // Scripts in the detail HTML, such as embedded players, need JavaScript to run.
            webView.getSettings().setJavaScriptEnabled(true);
            // Wraps the detail in a page whose style loads the bundled font asset and stretches
            // images and iframes to the full width.
            String htmlData = "<html><head><style type=\"text/css\">@font-face {font-family:MyFont; src: url(\"file:///android_asset/telsanex.otf\")} body,p,span,p > span  {font-family: MyFont; font-size: 18px!important;} p{line-height:26px;width:100%!important;}p img{display:inline-block;height:auto!important; width:100%!important;} p iframe,iframe{display:inline-block;height:300px; width:100%!important;} )</style></head><body>"
                    + liveBlogModel.getDetail() + "</body></html>";
            // Installed before the load so progress from this page keeps the loader visible until
            // it reaches 100.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress == 100) {
                        loader.setVisibility(View.GONE);
                    } else {
                        loader.setVisibility(View.VISIBLE);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });

            // The asset base URL lets relative paths in the page resolve against the app's assets
            // folder.
            webView.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "UTF-8", null);

            webView.setWebViewClient(new WebViewClient() {

                // Every navigation request from the page goes to the listener with the item and
                // position, and returning true stops the WebView from loading it itself.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    onItemClickListener.onItemClick(liveBlogModel, "Show", position);
                    return true;
                }

            });


        }

        @Override
        protected void clear() {

        }
    }

    class TitleHolder extends BaseViewHolder {

        TextView txtheadline, txtSubheadline;

        TitleHolder(View itemView) {
            super(itemView);
            txtheadline = itemView.findViewById(R.id.txt_headline);
            txtSubheadline = itemView.findViewById(R.id.txt_subheadline);

        }

        @Override
        public void onBind(int position) {
            final LiveBlogModel liveBlogModel = liveBlogModelList.get(position);
            // The headline is prefixed with a fixed run of spaces, so its first line starts
            // indented.
            txtheadline.setText("                       ".concat(liveBlogModel.getHeadline()));
            txtSubheadline.setText(liveBlogModel.getSubHeadline());
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * The no-internet and empty rows show only their inflated layouts and bind nothing.
     */
    static class InternetHolder extends BaseViewHolder {


        InternetHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {
        }

        @Override
        protected void clear() {
        }
    }

    static class EmptyHolder extends BaseViewHolder {


        EmptyHolder(View itemView) {
            super(itemView);

        }

        @Override
        public void onBind(int position) {

        }

        @Override
        protected void clear() {
        }
    }


    static class LoadMoreHolder extends BaseViewHolder {


        ShimmerFrameLayout mShimmerViewContainer;

        LoadMoreHolder(View itemView) {
            super(itemView);
            mShimmerViewContainer = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_view_container);
        }

        @Override
        public void onBind(int position) {
            // Any failure to start the shimmer is logged and the row stays static.
            try {
                mShimmerViewContainer.startShimmer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void clear() {
        }
    }
}
