/*
 * Shows a notification feed in a RecyclerView, picking a row layout for each entry from its
 * videoObj marker string, or the loading row for a null entry, and binding each row through its
 * holder's onBind. Before it classifies an ordinary entry, getItemViewType looks up the entry's
 * newsId in the NotificationReadModel table and stores a read flag on the entry. The news and
 * video holders turn that flag into a white or tinted background. Every holder shares the one list
 * reference, which setpostitem or setAllNewsList replaces. Taps go back to the caller through
 * OnItemClickListener with a flag string and the row position.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.telsanex.R;
import com.telsanex.model.NotiNews;
import com.telsanex.model.topstoriesmodel.NotificationReadModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every holder reads allNewsList by position at bind time, so the list must match what the adapter
 * last reported to the RecyclerView.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int single_Type = 1;
    private static final int video_Type = 3;
    private static final int load_more_Type = 5;
    private static final int Cat_Name_Type = 6;
    private static final int empty_Type = 7;
    private static final int INTERNET_Type = 8;
    private final Context context;
    RequestManager with;
    NewsListViewModel newsListViewModel;
    /**
     * Created once; only its time zone ID is read, and printDifference uses that ID to choose the
     * label style.
     */
    public Calendar cldr;
    /**
     * Backing rows, where a null element stands for the loading row. Each non-null element needs a
     * non-null videoObj, because getItemViewType calls equals on it.
     */
    private List<NotiNews> allNewsList;
    private final OnItemClickListener onItemClickListener;
    /**
     * Holds the last computed relative time. printDifference leaves it empty when a date
     * fails to parse.
     */
    private String time;
    /**
     * context must be a FragmentActivity, because it is cast to one to scope the view model. The
     * NewsListViewModel built first is passed to ViewModelProvider as the factory, and the field
     * is then replaced by the instance the provider returns for that activity.
     */
    public NotificationListAdapter(RequestManager with, Context context, List<NotiNews> galleryList_LatestNews, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.with = with;
        this.allNewsList = galleryList_LatestNews;
        this.onItemClickListener = onItemClickListener;
        newsListViewModel = new NewsListViewModel(context);
        newsListViewModel = new ViewModelProvider((FragmentActivity) context, newsListViewModel).get(NewsListViewModel.class);
        cldr = Calendar.getInstance();
    }

    /**
     * Stores the caller's list by reference and redraws every row, so later changes the caller
     * makes to that list show up on the next bind.
     */
    public void setpostitem(List<NotiNews> galleryList_LatestNews) {
        this.allNewsList = galleryList_LatestNews;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder reads its own entry from allNewsList using this position.
        holder.onBind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == single_Type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_noti, parent, false);
            return new SingleViewHolder(view);
        }
        if (viewType == video_Type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_noti, parent, false);
            return new VideoViewHolder(view);
        }
        if (viewType == load_more_Type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loader_noti, parent, false);
            return new LoadMoreHolder(view);
        }
        if (viewType == Cat_Name_Type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_type, parent, false);
            return new CatNameHolder(view);
        }
        if (viewType == empty_Type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
            return new EmptyHolder(view);
        }
        if (viewType == INTERNET_Type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_internet, parent, false);
            return new InternetHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_noti, parent, false);
        return new SingleViewHolder(view);
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must trigger a refresh
     * itself or the row count can disagree with what is on screen.
     */
    public void setAllNewsList(List<NotiNews> allNewsList) {
        this.allNewsList = allNewsList;
    }

    @Override
    public int getItemViewType(int position) {
        // Null loading rows and entries whose videoObj is EMPTY, INTERNET, ABCD, DFP1, DFP2,
        // COLUMBIA, ADS or WEATHER skip the read lookup. DFP1, DFP2, COLUMBIA, ADS and WEATHER
        // still fall through to single_Type below.
        if (allNewsList.get(position)!=null ){
            if (!allNewsList.get(position).videoObj.equals("EMPTY")){
                if ( !allNewsList.get(position).videoObj.equals("INTERNET")) {
                    if ( !allNewsList.get(position).videoObj.equals("ABCD")) {
                        if ( !allNewsList.get(position).videoObj.equals("DFP1")) {
                            if ( !allNewsList.get(position).videoObj.equals("DFP2")) {
                                if ( !allNewsList.get(position).videoObj.equals("COLUMBIA")) {
                                    if ( !allNewsList.get(position).videoObj.equals("ADS")) {
                                        if ( !allNewsList.get(position).videoObj.equals("WEATHER")) {

                                            // A database query runs each time the RecyclerView
                                            // asks for this row's type, so the read flag is fresh
                                            // on every bind that follows.
                                            savetextcolor(position);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Null gives the loading row; youtube, dukrs and facebook give the video row; ABCD and -1
        // give the section header row. EMPTY and INTERNET give their retry rows, and anything
        // else, including the other markers, gives an ordinary news row.
        if (allNewsList.get(position) == null) {
            return load_more_Type;
        } else if (allNewsList.get(position).videoObj.equals("youtube")) {
            return video_Type;
        } else if (allNewsList.get(position).videoObj.equals("dukrs")) {
            return video_Type;
        } else if (allNewsList.get(position).videoObj.equals("facebook")) {
            return video_Type;
        } else if (allNewsList.get(position).videoObj.equals("ABCD")) {
            return Cat_Name_Type;
        } else if (allNewsList.get(position).videoObj.equals("-1")) {
            return Cat_Name_Type;
        } else if (allNewsList.get(position).videoObj.equals("EMPTY")) {
            return empty_Type;
        } else if (allNewsList.get(position).videoObj.equals("INTERNET")) {
            return INTERNET_Type;
        } else {
            return single_Type;
        }
    }

    @Override
    public int getItemCount() {
        // Null loading entries and marker entries each count as one row.
        return allNewsList.size();
    }

    /**
     * Parses agoTime as MM/dd/yyyy hh:mm:ss aa with English AM/PM and builds a relative label
     * against currentDate, which it also stores in the time field. Each unit comes from truncating
     * division of the same millisecond difference, and the first non-zero unit, from days down to
     * seconds, is used.
     */
    public String printDifference(Date currentDate, String agoTime, String timezone_ID) {
        Date d = null;
        time = "";
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
        try {
            d = sdf.parse(agoTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When parsing fails the time stays empty
        if (d != null) {
            // diff is negative for a past timestamp, so every unit is negative too. For example, a
            // timestamp 90 minutes back gives diffMinutes -90, diffHours -1 and diffDays 0, so the
            // hour branch builds -1 hr ago.
            long diff = d.getTime() - currentDate.getTime();
            long diffSeconds = diff / 1000;
            long diffMinutes = diff / (60 * 1000);
            long diffHours = diff / (60 * 60 * 1000);
            long diffDays = diff / (24 * 60 * 60 * 1000);

            if (diffDays != 0) {
                // Negating diffDays makes a past count positive. Up to 29 days the label stays in
                // days; beyond that it uses whole 30-day months, so 45 days back gives month 45 /
                // 30 = 1.
                if (-diffDays <= 29) {
                    time = diffDays + " day ago";
                } else {
                    int month = (int) (-diffDays / 30);
                    time = month + " month ago";
                }
            } else if (diffHours != 0) {
                time = diffHours + " hr ago";
            } else if (diffMinutes != 0) {
                time = diffMinutes + " min ago";
            } else if (diffSeconds != 0) {
                time = diffSeconds + " sec ago";
            } else {
                time = "0 sec";
            }
            // Strips the minus signs left by negative differences, so -3 day ago becomes 3 day
            // ago.
            try {
                time = time.replace("-","");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // In the Asia/Kolkata or Asia/Calcutta zone the label is kept as is. In any other zone,
        // ago is removed and (IST) is appended, so 2 hr ago becomes 2 hr  (IST) with a double
        // space, and a failed parse leaves only the suffix.
        if (timezone_ID.toLowerCase().equals("asia/kolkata") || timezone_ID.toLowerCase().equals("asia/calcutta")) {
        } else {
            time = time.concat(" (IST)");
            time = time.replace("ago","");
        }

        return time;
    }

    /**
     * Marks the entry as read when at least one NotificationReadModel row has notids equal to its
     * newsId, using an ActiveAndroid Select query. The result is kept on the entry through
     * setSaved.
     */
    public void savetextcolor(int pos) {
        boolean isSaved = new Select()
                .from(NotificationReadModel.class)
                .where("notids = ?", allNewsList.get(pos).newsId)
                .execute().size() != 0;
        allNewsList.get(pos).setSaved(isSaved);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift when rows are inserted or removed.
        return position;
    }

    /**
     * This adapter sends open for news and video rows and Re_Try for the empty and no-internet
     * rows.
     */
    public interface OnItemClickListener {
        void onItemClick(NotiNews galleryImage, String flag, int position);
    }

    /**
     * Loading row for null entries; binding only starts the shimmer, and any failure is printed
     * instead of thrown.
     */
    static class LoadMoreHolder extends BaseViewHolder {
        ShimmerFrameLayout mShimmerViewContainer;

        LoadMoreHolder(View view) {
            super(view);
            mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        }

        @Override
        public void onBind(int position) {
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

    /**
     * Section header for ABCD and -1 entries; the text shown is the entry's newsId, not a
     * headline.
     */
    class CatNameHolder extends BaseViewHolder {
        TextView titletxt;

        CatNameHolder(View view) {
            super(view);
            titletxt = view.findViewById(R.id.txt_headline);
        }

        @Override
        public void onBind(int position) {
            NotiNews galleryImage = allNewsList.get(position);
            titletxt.setText(galleryImage.getNewsId());

        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Row for youtube, dukrs and facebook entries. Its image is loaded through the shared view
     * model from a fixed multimedia base address followed by the entry's newsId.
     */
    class VideoViewHolder extends BaseViewHolder {
        TextView txttime;
        TextView titletxt;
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
        public void onBind(int position) {
            NotiNews notiNews = allNewsList.get(position);
            titletxt.setText(notiNews.getHeadLine());
             newsListViewModel.imageload("https://static.newsportal.example/multimedia/" + notiNews.getNewsId(), itemimage);
            // The current time is read at bind time, so the relative label is only as fresh as the
            // last rebind.
            txttime.setText(printDifference(new Date(), notiNews.crtdDate,cldr.getTimeZone().getID()));

            muliclick.setOnClickListener(v -> onItemClickListener.onItemClick(notiNews, "open", position));

            // Read entries get a white background and unread ones the notification tint. The flag
            // comes from savetextcolor, which getItemViewType ran for this row.
            if (  notiNews.isSaved()){
                muliclick.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            } else{
                muliclick.setBackgroundColor(context.getResources().getColor(R.color.colornotibg));
            }
        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Ordinary news row, also used for unrecognised markers; unlike the video row, it loads the
     * entry's own thumbnail URL.
     */
    public class SingleViewHolder extends BaseViewHolder {
        TextView txttime;
        TextView titletxt;
        ImageView itemimage;
        RequestOptions requestOptions;
        RelativeLayout muliclick;

        SingleViewHolder(View view) {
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
        public void onBind(int position) {
            NotiNews notiNews = allNewsList.get(position);
            titletxt.setText(notiNews.getHeadLine());
            newsListViewModel.imageload(notiNews.getThumbnail(), itemimage);
            txttime.setText(printDifference(new Date(), notiNews.crtdDate,cldr.getTimeZone().getID()));

             // Both branches set a colour, so a recycled row never keeps the background of its
             // previous entry.
             if (  notiNews.isSaved()){
                muliclick.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            } else{
                muliclick.setBackgroundColor(context.getResources().getColor(R.color.colornotibg));
            }

            muliclick.setOnClickListener(v -> onItemClickListener.onItemClick(notiNews, "open", position));
        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Empty-result row; its retry text sends the marker entry back with flag Re_Try so the caller
     * can reload.
     */
    class EmptyHolder extends BaseViewHolder {
        private final TextView notryagain;

        EmptyHolder(View view) {
            super(view);
            notryagain = view.findViewById(R.id.no_try_again);
        }

        @Override
        public void onBind(int position) {
            NotiNews galleryImage = allNewsList.get(position);
            notryagain.setOnClickListener(v -> onItemClickListener.onItemClick(galleryImage, "Re_Try", position));
        }

        @Override
        protected void clear() {
        }
    }

    /**
     * No-internet row; it retries the same way as the empty row and differs only in layout.
     */
    class InternetHolder extends BaseViewHolder {
        private final TextView notryagain;

        InternetHolder(View view) {
            super(view);
            notryagain = view.findViewById(R.id.no_try_again);
        }

        @Override
        public void onBind(int position) {
            NotiNews galleryImage = allNewsList.get(position);
            notryagain.setOnClickListener(v -> onItemClickListener.onItemClick(galleryImage, "Re_Try", position));
        }

        @Override
        protected void clear() {
        }
    }
}
