/*
 * Shows the image URLs of one MyNews item, with owner, outer position and URL list fixed at
 * construction. There is no setter, so changing any of them takes a new adapter. Each URL is
 * decoded and stripped of spaces before Glide loads it. A tap sends the owner, "open" and the
 * outer position to MyNewsListAdapter's listener.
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
import com.telsanex.model.topstoriesmodel.MyNews;

import java.util.List;

public class NewsImageListAdaptermy extends RecyclerView.Adapter<NewsImageListAdaptermy.SingleViewHolder> {
    private final List<String> menu;
    private final Context context;
    private final RequestManager with;
    private final MyNewsListAdapter.OnItemClickListener onItemClickListener;
    /**
     * The initial empty object is always replaced by the constructor argument.
     */
    private MyNews allNews=new MyNews();
    /**
     * Index of the owning item in the outer list. Every image in this adapter reports this same
     * value.
     */
    private final int position;

    public NewsImageListAdaptermy(RequestManager with, MyNews allNews, int position, Context context, List<String> menu, MyNewsListAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.menu = menu;
        this.with=with;
        this.onItemClickListener=onItemClickListener;
        this.allNews=allNews;
        this.position=position;
    }


    @Override
    public SingleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.news_item_image, parent, false);


        return new SingleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleViewHolder holder, int position) {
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

            // Decodes first, then removes spaces. Example: "a%20b.jpg" becomes "a b.jpg" and then
            // "ab.jpg", so encoded spaces are dropped as well as literal ones.
            String finalname=Uri.decode(item).replace(" ", "");
            with.setDefaultRequestOptions(requestOptions)
                    .load(finalname)
                    .into(itemimage);
            // The tap reports the owner and outer position, not which image was tapped.
            itemimage.setOnClickListener(v -> onItemClickListener.onItemClick(allNews,"open",position));

        }

    }}
