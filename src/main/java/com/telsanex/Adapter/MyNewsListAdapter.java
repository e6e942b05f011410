/*
 * Lists the user's news items in a RecyclerView, picking one of four row kinds per item. A null
 * entry gives an empty row, and a videoObj naming a video source gives a video row. A
 * comma-separated gallery with three or more entries gives a multi-image row with a nested
 * horizontal list; anything else gives a single-image row. Each type lookup also refreshes the
 * item's saved flag from the local MyNews table. onBindViewHolder asks getItemViewType again and
 * casts the holder to the matching class, so that mapping must agree with onCreateViewHolder. Row
 * taps and the nested image list report to the OnItemClickListener with an action and position.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.telsanex.R;
import com.telsanex.model.topstoriesmodel.MyNews;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kind codes; an unknown code falls back to the single-image layout.
     */
    private final int single_Type = 1;
    private final int multi_Type = 2;
    private final int video_Type = 3;
    private final int empty_Type = 4;
    private final Context context;
    /**
     * Glide request manager handed only to the nested image adapter of multi-image rows; the
     * single and video rows build their own requests from context.
     */
    private final RequestManager with;
    private List<MyNews> allNewsList;
    private final OnItemClickListener onItemClickListener;

    public MyNewsListAdapter(RequestManager with, Context context, List<MyNews> allNewsList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.with = with;
        this.allNewsList = allNewsList;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the backing list reference and refreshes all rows.
     */
    public void setdata(List<MyNews> allNewsList) {
        this.allNewsList = allNewsList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == single_Type) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
            return new SingleViewHolder(v);
        } else if (viewType == empty_Type) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_empty_my, parent, false);
            return new EmptyViewHolder(v);
        } else if (viewType == multi_Type) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_multi_image, parent, false);
            return new MultiViewHolder(v);
        } else if (viewType == video_Type) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
            return new VideoViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
            return new SingleViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Each comparison calls getItemViewType again, repeating the gallery split and the
        // saved-flag query. The casts rely on the item keeping the type it had when its holder was
        // created.
        if (getItemViewType(position) == single_Type) {
            ((SingleViewHolder) holder).bind(allNewsList.get(position), position);
        } else if (getItemViewType(position) == video_Type) {
            ((VideoViewHolder) holder).bind(allNewsList.get(position), position);
        } else if (getItemViewType(position) == empty_Type) {
            ((EmptyViewHolder) holder).bind();
        } else if (getItemViewType(position) == multi_Type) {
            ((MultiViewHolder) holder).bind(allNewsList.get(position), position);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // gallimgss is split on commas, and a null gallery leaves the list empty. Example:
        // "a.jpg,b.jpg,c.jpg" gives three entries and a multi-image row, while "a.jpg,b.jpg" or
        // null gives a single-image row.
        List<String> gallerys = new ArrayList<>();
        if (allNewsList.get(position) != null && allNewsList.get(position).getGallimgss() != null) {
            gallerys = Arrays.asList(allNewsList.get(position).getGallimgss().split(","));
        }

        if (allNewsList.get(position) != null) {
            savetextcolor(position);
        }

        // Null entries must be caught before videoObj is read. The three video sources share one
        // row kind and are checked before the gallery size, so a video item with a large gallery
        // still gets a video row.
        if (allNewsList.get(position) == null) {
            return empty_Type;
        } else if (allNewsList.get(position).videoObj.equals("youtube")) {
            return video_Type;
        } else if (allNewsList.get(position).videoObj.equals("dukrs")) {
            return video_Type;
        } else if (allNewsList.get(position).videoObj.equals("facebook")) {
            return video_Type;
        } else if (gallerys != null && gallerys.size() < 3) {
            return single_Type;

        } else if (gallerys != null && gallerys.size() >= 3) {
            return multi_Type;
        }

        return single_Type;
    }

    @Override
    public int getItemCount() {
        return allNewsList.size();
    }

    class SingleViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtnewstype, titletxt;
        private final ImageView itemimage;
        private final RequestOptions requestOptions;
        RelativeLayout muliclick;

        SingleViewHolder(View itemView) {
            super(itemView);
            txtnewstype = itemView.findViewById(R.id.txt_news_type);
            titletxt = itemView.findViewById(R.id.txt_headline);
            itemimage = itemView.findViewById(R.id.item_image);
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);
            muliclick = itemView.findViewById(R.id.muli_click);
        }

        void bind(final MyNews newsHeadolinesModel, final int position) {
            titletxt.setText(newsHeadolinesModel.getHeadLine());

            // Only the first category is shown; with none, the label is GONE so it takes no space.
            if (newsHeadolinesModel.getCategories() != null && newsHeadolinesModel.getCategories().size() != 0) {
                txtnewstype.setVisibility(View.VISIBLE);
                txtnewstype.setText(newsHeadolinesModel.getCategories().get(0).toString());
            } else {
                txtnewstype.setVisibility(View.GONE);
            }


            // The placeholder covers both loading and a failed load of the item's image.
            Glide.with(context).setDefaultRequestOptions(requestOptions)
                    .load(newsHeadolinesModel.getImgname()).into(itemimage);

            // The listener captures this bind's item and position, replacing the one from any
            // earlier item the holder showed.
            muliclick.setOnClickListener(v -> onItemClickListener.onItemClick(newsHeadolinesModel, "open", position));

        }

    }

    class MultiViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtnewstype, titletxt;
        private final RecyclerView multiimage;
        RelativeLayout muliclick;


        MultiViewHolder(View itemView) {
            super(itemView);
            txtnewstype = itemView.findViewById(R.id.txt_news_type);
            titletxt = itemView.findViewById(R.id.txt_headline);
            multiimage = itemView.findViewById(R.id.img_multi);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);
            muliclick = itemView.findViewById(R.id.muli_click);

        }

        void bind(final MyNews newsHeadolinesModel, final int position) {

            if (newsHeadolinesModel.getCategories() != null && newsHeadolinesModel.getCategories().size() != 0) {
                txtnewstype.setVisibility(View.VISIBLE);
                txtnewstype.setText(newsHeadolinesModel.getCategories().get(0).toString());
            } else {
                txtnewstype.setVisibility(View.GONE);
            }


            titletxt.setText(newsHeadolinesModel.getHeadLine());
            // Re-reads the gallery from the list at this position, which is the same item passed
            // in. The split matches the one that chose this row type, so it has at least three
            // entries.
            List gallerys = Arrays.asList(allNewsList.get(position).getGallimgss().split(","));
            // A fresh nested adapter and horizontal layout manager are set on each bind, so a
            // recycled row starts from this item's gallery. The nested adapter also receives the
            // item, its position and the same listener.
            multiimage.setAdapter(new NewsImageListAdaptermy(with, newsHeadolinesModel, position, context, gallerys, onItemClickListener));
            multiimage.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            multiimage.setItemAnimator(new DefaultItemAnimator());

            muliclick.setOnClickListener(v -> onItemClickListener.onItemClick(newsHeadolinesModel, "open", position));

        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private final TextView titletxt;
        private final ImageView itemimage;
        private final RequestOptions requestOptions;
        RelativeLayout muliclick;

        VideoViewHolder(View itemView) {
            super(itemView);

            titletxt = itemView.findViewById(R.id.txt_headline);
            itemimage = itemView.findViewById(R.id.item_image);
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.placeholder);
            requestOptions.error(R.drawable.placeholder);
            muliclick = itemView.findViewById(R.id.muli_click);
        }

        void bind(final MyNews newsHeadolinesModel, final int position) {

            titletxt.setText(newsHeadolinesModel.getHeadLine());

            // Video rows only load a still image from getImgname; a tap reports "open" like the
            // other rows.
            Glide.with(context).setDefaultRequestOptions(requestOptions)
                    .load(newsHeadolinesModel.getImgname()).into(itemimage);

            muliclick.setOnClickListener(v -> onItemClickListener.onItemClick(newsHeadolinesModel, "open", position));
        }
    }

    /**
     * Shows the item_empty_my layout with nothing to bind.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);

        }

        void bind() {
        }
    }

    /**
     * Marks the item saved when the MyNews table has a row whose news_id equals its newsId, and
     * clears the flag otherwise. It is called from getItemViewType on every type lookup for a
     * non-null item.
     */
    public void savetextcolor(int position) {


        List<MyNews> resultcomment2 = new Select()
                .from(MyNews.class).where("news_id = ?", allNewsList.get(position).newsId)
                .execute();

        if (resultcomment2.size() != 0) {
            allNewsList.get(position).setSaved(true);
        } else {
            allNewsList.get(position).setSaved(false);
        }

    }

    /**
     * open carries the action string, "open" for row taps in this adapter; position is the adapter
     * position at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(MyNews newsHeadolinesModel, String open, int position);
    }


}
