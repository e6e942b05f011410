/*
 * Shows at most five recommended items in a RecyclerView, each in one row type with a title and an
 * image loaded by Glide. A tap on a row goes back through OnItemClickListener with flag open and
 * the row position.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telsanex.R;
import com.telsanex.model.recomm.Rec;

import java.util.List;

public class RecommendListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int news_Type = 1;
    private final Context context;
    private List<Rec> recArrayList;
    private final OnItemClickListener onItemClickListener;

    public RecommendListAdapter(Context context, List<Rec> videosListModels, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.recArrayList = videosListModels;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list and redraws; only the first five entries are ever shown.
     */
    public void setpostitem(List<Rec> galleryList_LatestNews) {
        this.recArrayList = galleryList_LatestNews;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_video, parent, false);
            return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at five, so a list of 8 shows 5 rows and a list of 3 shows 3.
        return Math.min(recArrayList.size(), 5);
    }

    /**
     * With a single row type, every recycled holder is a VideoViewHolder and onCreateViewHolder
     * ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
            return news_Type;
    }

    public interface OnItemClickListener {
        void onItemClick(Rec rec, String flag, int position);
    }

    class VideoViewHolder extends BaseViewHolder {
        private final TextView titletxt;
        private final ImageView itemimage;
        private final LinearLayout itemclk;
        private final RequestOptions requestOptions;

        VideoViewHolder(View view) {
            super(view);
            titletxt = view.findViewById(R.id.txt_headline);
            itemimage = view.findViewById(R.id.item_image);
            itemclk = view.findViewById(R.id._item);
            // The placeholder drawable shows while the image loads and stays if the load fails.
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);
        }

        @Override
        public void onBind(int position) {
            Rec rec = recArrayList.get(position);
            titletxt.setText(rec.getHtitle());
            Log.d("imageurl", "onBind: " + rec.getImage());
            // Sets these options as defaults on the request manager for this context, then loads
            // the item's image URL into the row.
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(rec.getImage())
                    .into(itemimage);
           itemclk.setOnClickListener(v -> onItemClickListener.onItemClick(rec, "open", position));
        }

        @Override
        protected void clear() {
        }
    }
}
