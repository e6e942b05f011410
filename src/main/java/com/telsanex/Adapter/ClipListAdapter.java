/*
 * Shows a list of EpaperClip entries as RecyclerView rows, choosing one of four row kinds per
 * entry. A null entry becomes a shimmer loading row. A clip whose image URL is "INTERNET" or
 * "DATAERROR" becomes a row with a retry button. Any other clip becomes an image loaded with
 * Glide. getItemViewType picks the kind, onCreateViewHolder inflates the matching layout, and each
 * holder's onBind reads the shared epaperClips list by position and routes taps to
 * OnItemClickListener with an action string.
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
import com.telsanex.model.epapermodel.EpaperClip;

import java.util.List;

public class ClipListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;

    private final OnItemClickListener onItemClickListener;
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder; each value
     * must stay distinct.
     */
    private static final int INTERNET_Type = 1;
    private static final int ERROR_Type = 2;
    private static final int image_Type = 3;

    private static final int load_more_Type = 4;

    /**
     * Null entries are allowed and mark loading rows; the list itself must not be null, since
     * getItemCount calls size on it.
     */
    private List<EpaperClip> epaperClips;


    /**
     * Receives the tapped clip and an action: "open" for an image tap, "RE_TRY" for the retry
     * button on either status row.
     */
    public interface OnItemClickListener {
        void onItemClick(EpaperClip item, String action);
    }

    public ClipListAdapter(Context context, List<EpaperClip> epaperClips, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.epaperClips = epaperClips;
    }

    /**
     * Swaps in the whole list and redraws every row, because notifyDataSetChanged reports no
     * per-item changes.
     */
    public void setEpaperClips(List<EpaperClip> epaperClips) {
        this.epaperClips = epaperClips;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // image_Type has no branch of its own; it and any other unmatched code fall through to the
        // final else.
        if (viewType == INTERNET_Type) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_internet, parent, false);
            return new InternetHolder(v);
        } else if (viewType == ERROR_Type) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
            return new EmptyHolder(v);
        } else if (viewType == load_more_Type) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images, parent, false);
            return new LoadMoreHolder(v);
        } else {
            // Uses the adapter's stored context here, while the other branches use the parent's
            // context.
            View v = LayoutInflater.from(context).inflate(R.layout.clip_item_image, parent, false);
            return new SingleViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return epaperClips.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The null check must run first, since the later branches call getClippingImageUrl on the
        // entry. For example, a clip with URL "INTERNET" yields 1 and gets an InternetHolder.
        if (epaperClips.get(position) == null) {
            return load_more_Type;
        } else if (epaperClips.get(position).getClippingImageUrl().equals("INTERNET")) {
            return INTERNET_Type;
        } else if (epaperClips.get(position).getClippingImageUrl().equals("DATAERROR")) {
            return ERROR_Type;
        } else {
            return image_Type;
        }
    }

    class SingleViewHolder extends BaseViewHolder {

        private final ImageView itemimage;

        /**
         * Built once per holder; it shows the same placeholder drawable while loading and when a
         * load fails.
         */
        private final RequestOptions requestOptions;

        SingleViewHolder(View view) {
            super(view);
            itemimage = view.findViewById(R.id.subed_image);
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);
        }

        @Override
        public void onBind(int position) {
            // Declared final so the click lambda captures the clip at this position.
            final EpaperClip epaperClip = epaperClips.get(position);
            Glide
                    .with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(epaperClip.getClippingImageUrl())
                    .into(itemimage);

            // Set again on every bind, so a recycled view reports the clip it currently shows.
            itemimage.setOnClickListener(view -> onItemClickListener.onItemClick(epaperClip,"open"));


        }

        @Override
        protected void clear() {

        }
    }

    static class LoadMoreHolder extends BaseViewHolder {
        ShimmerFrameLayout mShimmerViewContainer;

        LoadMoreHolder(View view) {
            super(view);
            mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        }

        @Override
        public void onBind(int position) {
            try {
                // Any exception from starting the shimmer is printed and swallowed, so binding
                // goes on.
                mShimmerViewContainer.startShimmer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void clear() {

        }
    }

    class InternetHolder extends BaseViewHolder {

        private final TextView notryagain;

        InternetHolder(View view) {
            super(view);
            notryagain = view.findViewById(R.id.no_try_again);

        }

        @Override
        public void onBind(int position) {
            EpaperClip epaperClip = epaperClips.get(position);
            // Passes the status clip back with "RE_TRY" so the listener can trigger a reload.
            notryagain.setOnClickListener(view -> onItemClickListener.onItemClick(epaperClip,"RE_TRY"));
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
            EpaperClip epaperClip = epaperClips.get(position);
            // Uses the same action as the internet row, so the listener can only tell the two
            // apart by the clip's URL.
            notryagain.setOnClickListener(view -> onItemClickListener.onItemClick(epaperClip,"RE_TRY"));
        }

        @Override
        protected void clear() {
        }
    }
}
