/*
 * Shows up to five news items in a RecyclerView, each as a headline with an image that Glide
 * loads. The inflated holder reads the item at its position from the adapter's shared list and
 * wires the row's click to the listener from the constructor. Calling setpostitem swaps that list
 * and redraws every row.
 */
package com.telsanex.Adapter;

import android.content.Context;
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
import com.telsanex.model.topstoriesmodel.AllNews;

import java.util.List;

public class RelatedListAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    /**
     * Every position reports this one view type, so all rows share one holder kind.
     */
    private static final int news_Type = 1;
    private final Context context;
    private final OnItemClickListener onItemClickListener;
    /**
     * This is not final because setpostitem replaces it with another list.
     */
    private List<AllNews> recArrayList;

    public RelatedListAdapter(Context context, List<AllNews> recArrayList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.recArrayList = recArrayList;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This stores the given list reference and calls notifyDataSetChanged, which rebinds every
     * visible row against the new list.
     */
    public void setpostitem(List<AllNews> arrayList) {
        this.recArrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The row layout is the same whatever viewType is passed.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    // Shows at most five related items.
    @Override
    public int getItemCount() {
        // For example, eight items give five rows and three items give three rows.
        return Math.min(this.recArrayList.size(), 5);
    }

    @Override
    public int getItemViewType(int position) {
        return news_Type;
    }

    class VideoViewHolder extends BaseViewHolder {
        private final TextView titletxt;
        private final ImageView itemimage;
        private final LinearLayout itemclk;
        private final RequestOptions requestOptions;

        VideoViewHolder(View itemView) {
            super(itemView);
            titletxt = itemView.findViewById(R.id.txt_headline);
            itemimage = itemView.findViewById(R.id.item_image);
            itemclk = itemView.findViewById(R.id._item);

            // These options are built once per holder and reused on each bind, so the placeholder
            // shows both while loading and when loading fails.
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);
        }

        @Override
        protected void clear() {

        }

        @Override
        public void onBind(int position) {
            // The index is always below the list size because getItemCount caps the row count
            // there.
            final AllNews data = recArrayList.get(position);
            titletxt.setText(data.getHeadLine());
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(data.getImgname())
                    .into(itemimage);

            // Each bind sets a new listener that replaces the old one, so a recycled row reports
            // its current item with the fixed type "open".
            itemclk.setOnClickListener(view -> onItemClickListener.onItemClick(data, "open", position));
        }

    }


    public interface OnItemClickListener {
        void onItemClick(AllNews item, String type, int position);
    }

}
