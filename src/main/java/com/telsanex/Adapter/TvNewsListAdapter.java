/*
 * Feeds a RecyclerView with TV video items from a list that also carries placeholder rows. A null
 * entry stands for a loading row, and entries whose channel name is "EMPTY" or "INTERNET" stand
 * for an empty-result row and a no-connection row. getItemViewType picks one of four view types
 * for each entry, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the
 * position to that holder's own onBind. Video rows show a headline, a thumbnail, a duration and a
 * relative date built by printDifference. Every tap a row handles is reported through one
 * OnItemClickListener as an item, an action string and a position.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.telsanex.R;
import com.telsanex.model.Tvmodel.TvVideomodel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * The holders other than LoadMoreHolder are inner classes because their onBind reads
 * tvVideomodelList and onItemClickListener from this adapter, and VideoViewHolder also reads
 * context and printDifference.
 */
public class TvNewsListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Written and returned by printDifference, and reset to an empty string at the start of each
     * call, so it holds only the label from the most recent call.
     */
    private String time;
    private final Context context;
    /**
     * View-type codes that only getItemViewType produces; onCreateViewHolder maps each code back
     * to a layout and a holder.
     */
    private static final int video_Type = 1;
    private static final int load_more_Type = 2;
    private static final int empty_type = 3;
    private static final int internet_type = 4;


    /**
     * Receives every row action from every holder; it is final, so it is never replaced after
     * construction.
     */
    private final TvNewsListAdapter.OnItemClickListener onItemClickListener;
    /**
     * Held by reference, not copied, so the adapter shows whatever list the caller passed last; a
     * null element marks the loading row.
     */
    private List<TvVideomodel> tvVideomodelList;
    public Calendar cldr;

    /**
     * action is "OPEN", "SHARE" or "RE_TRY" as sent by the holders below; position is the adapter
     * position at the moment the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(TvVideomodel item, String action, int position);
    }

    /**
     * cldr is read once here for its time zone. Each relative date is measured from the moment the
     * row is bound.
     */
    public TvNewsListAdapter(Context context, List<TvVideomodel> tvVideomodelList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.tvVideomodelList = tvVideomodelList;
        this.onItemClickListener = onItemClickListener;
        this.cldr = Calendar.getInstance();
    }

    /**
     * Swaps in a new list and redraws every row, because notifyDataSetChanged gives no per-item
     * change details; the new list follows the same null and sentinel rules.
     */
    public void setpostitem(List<TvVideomodel> tvVideomodelList) {
        this.tvVideomodelList = tvVideomodelList;
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Video rows fall through to the final else, and so does any unknown view type.
        if (viewType == load_more_Type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loader_more_tv, parent, false);
            return new LoadMoreHolder(view);
        }
        if (viewType == empty_type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
            return new EmptyHolder(view);
        }
        if (viewType == internet_type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_internet, parent, false);
            return new InternetHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_video, parent, false);
            return new VideoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }


    @Override
    public int getItemViewType(int position) {
        // The null check must come first, because the later branches call getChannelname() on the
        // entry and would throw on null. A non-null entry also needs a non-null channel name,
        // since equals is called on it. Example: [video, video, null] gives types 1, 1, 2, so the
        // last row shows the shimmer loader.
        if (tvVideomodelList.get(position) == null) {
            return load_more_Type;
        } else if (tvVideomodelList.get(position).getChannelname().equals("EMPTY")) {
            return empty_type;
        } else if (tvVideomodelList.get(position).getChannelname().equals("INTERNET")) {
            return internet_type;
        }
        return video_Type;
    }

    @Override
    public int getItemCount() {
        // Counts placeholder entries too, since each one is drawn as a row.
        return tvVideomodelList.size();

    }

    /**
     * Binds one real video entry; the Glide options and the share-button styling are set once per
     * holder here, not on every bind.
     */
    class VideoViewHolder extends BaseViewHolder {
        private final TextView txtdes;

        private final ImageView itemimage;

        private final TextView txttime;
        private final TextView txttime1;
        private final TextView titletxt;
        private final TextView txtdate;
        private final RequestOptions requestOptions;
        private final LinearLayout tvitem, btnshare;

        VideoViewHolder(View itemView) {
            super(itemView);
            btnshare = itemView.findViewById(R.id.btn_share);
            TextView edtShare = itemView.findViewById(R.id.edtshare);
            tvitem = itemView.findViewById(R.id.tv_item);
            txtdes = itemView.findViewById(R.id.txt_des);
            titletxt = itemView.findViewById(R.id.txt_headline);
            itemimage = itemView.findViewById(R.id.item_image);
            txttime = itemView.findViewById(R.id.txt_time);
            txttime1 = itemView.findViewById(R.id.txt_time_1);
            txtdate = itemView.findViewById(R.id.txt_date);
            // The placeholder drawable is shown both while the thumbnail loads and when it fails
            // to load.
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);
            edtShare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share, 0, 0, 0);

            // requireNonNull makes a missing around_corner drawable throw right away when the
            // holder is created, instead of leaving the share button without a background.
            Drawable background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.around_corner, null);
            Objects.requireNonNull(background);
            edtShare.setBackground(background);
            // setBackgroundTintList exists only from API 21, so older devices keep the untinted
            // background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                edtShare.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e3e3e3")));
            }
        }

        @Override
        public void onBind(final int position) {
            final TvVideomodel list = tvVideomodelList.get(position);
            // The same headline fills both the title view and the description view.
            titletxt.setText(list.mediaHeadline);
            txtdes.setText(list.mediaHeadline);
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(list.thumbnailUrl).into(itemimage);

            // durationInMilliseconds must hold a whole number, or parseLong throws
            // NumberFormatException and the bind fails. Minutes are not wrapped at 60: 3,725,000
            // ms is 62 minutes and 3,725 seconds, less 3,720, giving "62:05".
            long duration = Long.parseLong(list.durationInMilliseconds);
            String vidTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
            txttime.setText(vidTime);
            txttime1.setText(vidTime);

            // The lambdas capture this bind's item and position, so a row that moves without being
            // rebound still reports its old position.
            tvitem.setOnClickListener(itemView -> onItemClickListener.onItemClick(list, "OPEN", position));
            btnshare.setOnClickListener(itemView -> onItemClickListener.onItemClick(list, "SHARE", position));

            // The age is measured from the moment of binding, so a row's label changes only when
            // the row is bound again.
            txtdate.setText(printDifference(new Date(), list.lstModDate));
        }

        @Override
        protected void clear() {
        }

    }

    /**
     * Turns a "MM/dd/yyyy hh:mm:ss aa" string into a relative label. If parsing fails, the label
     * is empty apart from any zone suffix.
     */
    public String printDifference(Date currentDate, String createdDate) {

        String crdate = createdDate;
        // Locale.ENGLISH lets the AM/PM marker parse whatever the device language is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
        Date ddate = null;
        time = "";

        try {
            // On a parse failure the exception is only printed and ddate stays null, so every
            // label branch is skipped.
            ddate = simpleDateFormat.parse(crdate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ddate != null) {
            //in milliseconds
            long diff = ddate.getTime() - currentDate.getTime();

            // For a past date diff is negative, and Java's / and % keep the sign of the dividend,
            // so every part is negative or zero. Example: 2 h 15 min ago gives diff = -8,100,000
            // ms, which yields days 0, hours -2, minutes -15 and seconds 0.
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);


            // The first non-zero unit wins, from days down to seconds, so the example above reads
            // "-2 hr ago" before the sign is stripped.
            if (diffDays != 0) {
                // up to 29 days shown in days, beyond that in months
                if (-diffDays <= 29) {
                    // A future date has a positive diffDays, so -diffDays is at most 29 and the
                    // day label is used however far ahead the date is.
                    time = diffDays + " day ago";
                } else {
                    // Months are whole 30-day blocks: 65 days ago gives diffDays -65, so 65 / 30 =
                    // 2 and the label is "2 month ago".
                    long diffMonth = (-diffDays / 30);
                    int dfctr = (int) diffMonth;
                    time = dfctr + " month ago";
                }
            } else if (diffHours != 0) {
                time = diffHours + " hr ago";
            } else if (diffMinutes != 0) {
                time = diffMinutes + " min ago";
            } else if (diffSeconds != 0) {
                time = diffSeconds + " sec ago";
            } else {
                // Reached only when the whole difference is under one second in either direction.
                time = "0 sec";
            }

            try {
                // Strips the sign from negative counts, so "-3 day ago" becomes "3 day ago".
                time = time.replace("-", "");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The zone comes from the Calendar made in the constructor. Example outside those zones:
        // "3 day ago" becomes "3 day ago (IST)" and then "3 day  (IST)", and a failed parse yields
        // " (IST)".
        String zone = cldr.getTimeZone().getID();
        // outside India the time is marked as IST
        if (!zone.equalsIgnoreCase("asia/kolkata") && !zone.equalsIgnoreCase("asia/calcutta")) {
            time = time.concat(" (IST)");
            time = time.replace("ago", "");
        }

        return time;
    }


    /**
     * Static because it reads nothing from the adapter. Each bind restarts the shimmer on the
     * loading row, and any exception from that call is only printed.
     */
    static class LoadMoreHolder extends BaseViewHolder {

        ShimmerFrameLayout mShimmerViewContainer;

        LoadMoreHolder(View itemView) {
            super(itemView);
            mShimmerViewContainer = itemView.findViewById(R.id.shimmer_view_container);

        }

        @Override
        public void onBind(final int position) {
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
     * Row for the "EMPTY" sentinel entry; its retry button passes that sentinel back with
     * "RE_TRY", so the listener, not the adapter, decides what a retry does.
     */
    class EmptyHolder extends BaseViewHolder {
        private final TextView notryagain;

        EmptyHolder(View itemView) {
            super(itemView);
            notryagain = itemView.findViewById(R.id.no_try_again);
        }

        @Override
        public void onBind(final int position) {

            final TvVideomodel list = tvVideomodelList.get(position);
            notryagain.setOnClickListener(view -> onItemClickListener.onItemClick(list, "RE_TRY", position));

        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Same retry wiring as EmptyHolder, for the "INTERNET" sentinel entry with its own layout.
     */
    class InternetHolder extends BaseViewHolder {
        private final TextView notryagain;

        InternetHolder(View itemView) {
            super(itemView);
            notryagain = itemView.findViewById(R.id.no_try_again);
        }

        @Override
        public void onBind(final int position) {

            final TvVideomodel list = tvVideomodelList.get(position);
            notryagain.setOnClickListener(view -> onItemClickListener.onItemClick(list, "RE_TRY", position));

        }

        @Override
        protected void clear() {
        }
    }
}
