/*
 * Lists the image URLs of one news item, loading each through a shared Glide RequestManager. A tap
 * on any image is forwarded to the news list's click listener with the owning AllNews object, the
 * action "open" and that item's position. setmenu supplies URLs, owner and position in one call,
 * so the three stay consistent.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.telsanex.R;
import com.telsanex.model.topstoriesmodel.AllNews;

import java.util.ArrayList;
import java.util.List;

public class NewsImageListAdapter extends RecyclerView.Adapter<NewsImageListAdapter.SingleViewHolder> {
    private List<String> menu;
    private final Context context;
    private final RequestManager with;
    private final NewsListAdapter.OnItemClickListener onItemClickListener;
    /**
     * Starts as an empty AllNews, so a tap before setmenu still passes a non-null object.
     */
    private AllNews allNews=new AllNews();
    /**
     * Index of the owning news item in the outer list, not of the image. Every image reports this
     * same value.
     */
    private int position;

    public NewsImageListAdapter(RequestManager with,Context context, List<String> menu, NewsListAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.menu = menu;
        this.with=with;
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * Replaces the URLs, owner and outer position together, then redraws all images.
     */
    public void setmenu(List<String> menu , AllNews topStories,int pos) {
        this.menu = new ArrayList<>();
        this.menu = menu;
        this.allNews=topStories;
        this.position=pos;
        notifyDataSetChanged();
    }

    @Override
    public SingleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.news_item_image, parent, false);


        return new SingleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleViewHolder holder, int position) {
        // This position is the image index and shadows the field; bind does not use it.
        holder.bind(menu.get(position));
    }

    @Override
    public int getItemCount() {
        return menu.size();
    }

    class SingleViewHolder extends RecyclerView.ViewHolder {
        private final ImageView itemimage;
        private final RequestOptions requestOptions;

        SingleViewHolder(View view) {
            super(view);
            itemimage = view.findViewById(R.id.item_image);
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);

        }

        void bind(String item) {
            // Each URL is percent-decoded before loading. The placeholder shows while loading and
            // on error.
            with.setDefaultRequestOptions(requestOptions)
            .load(Uri.decode(item))
                    .into(itemimage);
            itemimage.setOnClickListener(v -> onItemClickListener.onItemClick(allNews,"open",position));

        }

    }
}
