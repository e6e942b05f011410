/*
 * Feeds a RecyclerView from a list of Photomodel items, some of which are markers rather than
 * photos. A null entry becomes a shimmer loading row, a title of "INTERNET" or "EMPTY" becomes a
 * retry row, and every other item becomes a photo card. getItemViewType picks the row kind from
 * the item and onCreateViewHolder inflates the matching layout. onBindViewHolder then hands the
 * position to the holder, which reads its item from the shared list field. Taps on cards and retry
 * rows go to the OnItemClickListener as the item plus an action string.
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
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.telsanex.R;
import com.telsanex.model.photomodel.Photomodel;

import java.util.List;
import java.util.Objects;

public class ImageListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any value not
     * matched there falls through to the photo card layout.
     */
    private static final int INTERNET_Type = 1;
    private static final int ERROR_Type = 2;
    private static final int image_Type = 3;
    private static final int load_more_Type = 4;
    private final Context context;
    private final OnItemClickListener onItemClickListener;
    /**
     * Held by reference and replaced wholesale by setphoto; every holder reads its item from this
     * field at bind time, so positions index straight into it.
     */
    private List<Photomodel> photomodelList;

    public ImageListAdapter(Context context, List<Photomodel> photomodelList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.photomodelList = photomodelList;
    }

    /**
     * Swaps in a new list and refreshes every row; notifyDataSetChanged reports the whole set as
     * changed, so no per-item change animations run.
     */
    public void setphoto(List<Photomodel> photomodelList) {
        this.photomodelList = photomodelList;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == INTERNET_Type) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_internet, parent, false);
            return new ImageListAdapter.InternetHolder(v);
        } else if (viewType == ERROR_Type) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
            return new ImageListAdapter.EmptyHolder(v);
        } else if (viewType == load_more_Type) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images, parent, false);
            return new LoadMoreHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
            return new ImageListAdapter.SingleViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return photomodelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null check must come first because the title comparisons below dereference the item.
        // Example: a list of photo, photo, null yields image, image and load-more rows.
        if (photomodelList.get(position) == null) {
            return load_more_Type;
        } else if (photomodelList.get(position).title.equals("INTERNET")) {
            return INTERNET_Type;
        } else if (photomodelList.get(position).title.equals("EMPTY")) {
            return ERROR_Type;
        } else {
            return image_Type;
        }
    }

    /**
     * action is "open" or "share" from photo cards, and "RE_TRY" from the internet and empty rows.
     */
    public interface OnItemClickListener {
        void onItemClick(Photomodel photomodel, String action);
    }

    class SingleViewHolder extends BaseViewHolder {
        private final ImageView itemimage;
        private final TextView txtheadline;
        private final TextView imgcount;
        private final ImageView btnshare;
        private final RequestOptions requestOptions;

        SingleViewHolder(View itemView) {
            super(itemView);
            itemimage = (ImageView) itemView.findViewById(R.id.item_image);
            txtheadline = itemView.findViewById(R.id.txt_headline);
            imgcount = itemView.findViewById(R.id.imgcount);
            btnshare = itemView.findViewById(R.id.btn_share);
            // Shared defaults for this holder's Glide requests: the placeholder shows while
            // loading and also replaces an image that fails to load.
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);
            // Background tint lists exist only from API 21, so older devices keep the layout's own
            // share button background; newer ones get the circle drawable tinted translucent
            // black.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                btnshare.setBackground(Objects.requireNonNull(ResourcesCompat.getDrawable(context.getResources(), R.drawable.svg_circle, null)));
                btnshare.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#98000000")));
            }

        }

        @Override
        public void onBind(int position) {
            final Photomodel photomodel = photomodelList.get(position);
            // Reuses this holder's options on each bind, so a recycled card shows the placeholder
            // until the new thumbnail arrives.
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(photomodel.thumbimage)
                    .into(itemimage);
            txtheadline.setText(photomodel.title);
            // A gallery of 5 entries reads "5 Photos". Without a gallery the text is cleared so a
            // recycled card does not keep the previous item's count.
            if (photomodel.getGalleryImages() != null) {
                imgcount.setText(String.valueOf(photomodel.galleryImages.size()).concat(" Photos"));
            } else {
                imgcount.setText("");
            }
            // Listeners are reset on each bind so the captured photomodel is the item now at this
            // position.
            itemimage.setOnClickListener(v -> onItemClickListener.onItemClick(photomodel, "open"));
            btnshare.setOnClickListener(v -> onItemClickListener.onItemClick(photomodel, "share"));
        }

        @Override
        protected void clear() {

        }
    }



    class InternetHolder extends BaseViewHolder {
        private final TextView notryagain;

        InternetHolder(View itemView) {
            super(itemView);
            notryagain = (TextView) itemView.findViewById(R.id.no_try_again);
        }

        @Override
        public void onBind(int position) {
            // Captures the marker item so the listener can pass it back with the retry action.
            final Photomodel photomodel = photomodelList.get(position);

            notryagain.setOnClickListener(v -> onItemClickListener.onItemClick(photomodel, "RE_TRY"));
        }

        @Override
        protected void clear() {

        }
    }

    class EmptyHolder extends BaseViewHolder {
        private final TextView notryagain;

        EmptyHolder(View itemView) {
            super(itemView);
            notryagain = (TextView) itemView.findViewById(R.id.no_try_again);
        }

        @Override
        public void onBind(int position) {
            final Photomodel photomodel = photomodelList.get(position);

            notryagain.setOnClickListener(v -> onItemClickListener.onItemClick(photomodel, "RE_TRY"));
        }

        @Override
        protected void clear() {

        }
    }



    /**
     * Static because it needs no adapter state; the shimmer animation starts when the row is
     * bound.
     */
    static class LoadMoreHolder extends BaseViewHolder {
        ShimmerFrameLayout mShimmerViewContainer;

        LoadMoreHolder(View itemView) {
            super(itemView);
            mShimmerViewContainer = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_view_container);
        }

        @Override
        public void onBind(int position) {
            // Any exception from starting the shimmer is logged and swallowed, leaving a static
            // placeholder row instead of failing the bind.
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
