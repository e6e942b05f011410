/*
 * Shows a list of sub-editions in which some entries stand for screen states rather than content.
 * A null entry shows a shimmer placeholder. An entry titled "INTERNET" or "EMPTY" shows a retry
 * row. Every other entry shows a thumbnail with its title and date. getItemViewType picks the row
 * kind, onCreateViewHolder inflates the matching holder, and each holder's onBind reads the shared
 * list by position. Clicks are passed to OnItemClickListener with the tapped model and an action
 * string.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.telsanex.R;
import com.telsanex.model.epapermodel.SubeditionlistModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SubEditionListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; image_Type is
     * never checked directly, because anything unmatched falls through to the image row.
     */
    private static final int INTERNET_Type = 1;
    private static final int ERROR_Type = 2;
    private static final int image_Type = 3;
    private static final int load_more_Type = 4;
    private final OnItemClickListener onItemClickListener;
    private List<SubeditionlistModel> subeditionlistModelList;
    private final Context context;

    public SubEditionListAdapter(Context context, List<SubeditionlistModel> subeditionlistModelList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.subeditionlistModelList = subeditionlistModelList;
    }

    /**
     * Swaps in a new list and redraws every row. The list is kept by reference, not copied.
     */
    public void setphoto(List<SubeditionlistModel> subeditionlistModelList) {
        this.subeditionlistModelList = subeditionlistModelList;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == INTERNET_Type) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_internet, parent, false);
            return new InternetHolder(view);
        } else if (viewType == ERROR_Type) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
            return new EmptyHolder(view);
        }
        else if (viewType == load_more_Type) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images, parent, false);
            return new LoadMoreHolder(view);
        }
        // Default branch: any other view type gets the thumbnail row.
        view = LayoutInflater.from(context).inflate(R.layout.subedition_item_image, parent, false);
        return new SingleViewHolder(view);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    class SingleViewHolder extends BaseViewHolder {
        private final ImageView itemimage;
        private final TextView txtheadline;
        private final RequestOptions requestOptions;
        private final TextView btnread;
        private final TextView txttime;

        SingleViewHolder(View view) {
            super(view);
            itemimage = view.findViewById(R.id.subed_image);
            txtheadline = view.findViewById(R.id.title_txt);
            txttime = view.findViewById(R.id.txt_time);
            btnread = view.findViewById(R.id.btn_read);

            // Shared placeholder image, shown while the thumbnail loads and if loading fails.
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);
        }

        @Override
        public void onBind(int position) {
            SubeditionlistModel subeditionlistModel = subeditionlistModelList.get(position);
            // Glide loads the thumbnail URL into the image view, using this holder's placeholder
            // options.
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(subeditionlistModel.getThumbnailUrl()).into(itemimage);
            txtheadline.setText(subeditionlistModel.getTitle());
            txttime.setText(printDifferences(subeditionlistModel.getDate()));
            // The read button reports "read" and a tap on the image reports "open", both with the
            // same model, so the listener decides what each action does.
            btnread.setOnClickListener(v -> onItemClickListener.onItemClick(subeditionlistModel, "read"));
            itemimage.setOnClickListener(v -> onItemClickListener.onItemClick(subeditionlistModel, "open"));
        }

        @Override
        protected void clear() {

        }

    }

    @Override
    public int getItemCount() {
        return subeditionlistModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null check must come first, since a null entry has no title to compare. Title
        // matches are exact and case-sensitive, so "Internet" still gets the image row.
        if (subeditionlistModelList.get(position) == null)
            return load_more_Type;
        else if (subeditionlistModelList.get(position).getTitle().equals("INTERNET"))
            return INTERNET_Type;
        else if (subeditionlistModelList.get(position).getTitle().equals("EMPTY"))
            return ERROR_Type;
        return image_Type;

    }

    public interface OnItemClickListener {
        void onItemClick(SubeditionlistModel SubeditionlistModel, String type);
    }

    class InternetHolder extends BaseViewHolder {

        private final TextView notryagain;


        InternetHolder(View view) {
            super(view);
            notryagain = view.findViewById(R.id.no_try_again);
        }

        @Override
        public void onBind(int position) {
            SubeditionlistModel contentModel = subeditionlistModelList.get(position);

            // The retry tap passes back the marker entry itself with "RE_TRY", and the listener
            // decides how to reload.
            notryagain.setOnClickListener(v -> onItemClickListener.onItemClick(contentModel, "RE_TRY"));

        }

        @Override
        protected void clear() {

        }
    }

    class EmptyHolder extends BaseViewHolder {

        private final TextView notryagain;

        EmptyHolder(View view) {
            super(view);
            notryagain = view.findViewById(R.id.no_try_again);

        }

        @Override
        public void onBind(int position) {
            SubeditionlistModel contentModel = subeditionlistModelList.get(position);
            // Same retry action as the internet row; only the layout differs.
            notryagain.setOnClickListener(v -> onItemClickListener.onItemClick(contentModel, "RE_TRY"));

        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Converts a timestamp string in the form year-month-day, a 'T', then hour:minute:second into
     * an abbreviated month name, a two-digit day and the year, followed by " (IST)". The time of
     * day is dropped. Both formats use the device's default time zone, so the calendar day is not
     * shifted.
     */
    public String printDifferences(String ddate) {
        String sp = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        /** Used to convert one Format in Another Format*/
        SimpleDateFormat newDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date endDate1 = null;
        try {
            endDate1 = format.parse(ddate);
        } catch (ParseException e) {
            // When the text does not parse, the error is printed, endDate1 stays null, and an
            // empty string is returned without the suffix.
            e.printStackTrace();
        }
        if (endDate1 != null)
            sp = newDateFormat.format(endDate1);
        // The suffix is added only when a date was produced, so a failed parse never shows "
        // (IST)" on its own.
        if (!sp.equals(""))
            sp = sp.concat(" (IST)");
        return sp;
    }

    /**
     * Static holder because it uses no adapter state; it only runs the shimmer animation while
     * more rows load.
     */
    static class LoadMoreHolder extends BaseViewHolder {

        ShimmerFrameLayout mShimmerViewContainer;

        LoadMoreHolder(View view) {
            super(view);
            mShimmerViewContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        }

        @Override
        public void onBind(int position) {
            try {
                // The shimmer layout must have id shimmer_view_container. Any failure starting it
                // is printed, and the row stays as it is.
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
