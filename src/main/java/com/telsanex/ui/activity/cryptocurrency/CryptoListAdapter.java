/*
 * Shows coin quotes in a RecyclerView, with one of three row layouts per entry: a shimmer loader
 * for null entries, a layout for coins whose 24-hour percent change is above zero, and a plain
 * layout for the rest. getItemViewType picks the type and onCreateViewHolder inflates the matching
 * holder. onBindViewHolder then passes the position to that holder's onBind, which reads the
 * shared cryptoList directly. Both setters swap the list reference and redraw every row. Logos
 * load through one shared Glide RequestManager.
 */
package com.telsanex.ui.activity.cryptocurrency;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.telsanex.Adapter.BaseViewHolder;
import com.telsanex.R;
import com.telsanex.model.cryptomodel.Datum;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CryptoListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    RequestManager with;
    /**
     * Stored by reference rather than copied, so later changes the caller makes show up on the
     * next bind; it must not be null, since getItemCount calls size() on it.
     */
    private List<Datum> cryptoList;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any code
     * other than 0 or 1 falls through to the plain row.
     */
    private static final int load_more_Type = 0;
    private static final int single_Type_plus = 1;
    private static final int single_Type = 2;
    private final CryptoListAdapter.OnItemClickListener onItemClickListener;
    private RequestOptions requestOptions;
    public interface OnItemClickListener {
        void onItemClick(Datum post, String type, int position);
    }

    /**
     * Every coin-row bind loads a logo through with, and context serves both for inflating rows
     * and for the dollar-sign string.
     */
    public CryptoListAdapter(RequestManager with, Context context, List<Datum> cryptoList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.with = with;
        this.cryptoList = cryptoList;
        this.onItemClickListener = onItemClickListener;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.svg_circle);
        requestOptions.error(R.drawable.svg_circle);
    }

    /**
     * Does the same as setAllNewsList: it replaces the list and redraws all rows with
     * notifyDataSetChanged.
     */
    public void setpostitem(List<Datum> cryptoList) {
        this.cryptoList = cryptoList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The adapter keeps no per-row state; each holder rebuilds its views from the position
        // alone.
        holder.onBind(position);

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == load_more_Type) {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_crypto_looder_view, parent, false);
            return new CryptoListAdapter.LoadMoreHolder(view);
        }
        if (viewType == single_Type_plus) {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_crypto_plus, parent, false);
            return new CryptoListAdapter.SingleViewHolderplus(view);
        } else {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_crypto, parent, false);
            return new CryptoListAdapter.SingleViewHolder(view);
        }
    }


    public void setAllNewsList(List<Datum> dataItems1) {
        this.cryptoList = dataItems1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row, so a list ending in null shows the shimmer
        // last. Non-null entries are read without checks and need a quote and a USD block.
        if (cryptoList.get(position) == null) {
            return load_more_Type;
        } else {
            // rising coins get the "plus" layout
            if (cryptoList.get(position).getQuote().getUsd().getPercentChange24h() > 0.00) {
                // Zero counts as not rising: a change of 0.0 gets the plain row and 0.01 gets the
                // plus row.
                return single_Type_plus;
            } else {
                return single_Type;
            }
        }
    }


    @Override
    public int getItemCount() {
        return cryptoList.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    public class SingleViewHolder extends BaseViewHolder {
        private final TextView itempercentchange1h;
        private final TextView itemprice;
        private final TextView txtsymbol;
        private final TextView txtname;
        private final ImageView itemlogo;
        private final TextView lastupdate;

        SingleViewHolder(View itemView) {
            super(itemView);
            itempercentchange1h = itemView.findViewById(R.id.item_percent_change_1h);
            itemprice = itemView.findViewById(R.id.item_price);
            txtsymbol = itemView.findViewById(R.id.symbol_txt);
            txtname = itemView.findViewById(R.id.name_txt);
            itemlogo = itemView.findViewById(R.id.item_logo);
            lastupdate = itemView.findViewById(R.id.last_update);
        }

        @Override
        public void onBind(final int position) {
             // Rows are recycled, so every view set here must be set on each bind. A failed date
             // parse clears the date text.
             final Datum datum = cryptoList.get(position);
            txtname.setText(datum.getName());
            txtsymbol.setText(datum.getSymbol());
            // The value shown is the 24-hour change. The pattern keeps at most two decimals with
            // half-even rounding and no forced leading zero, so 3.456 becomes 3.46 and -0.5
            // becomes -.5.
            String percentchange1h = new DecimalFormat("##.##").format(datum.getQuote().getUsd().getPercentChange24h());
            itempercentchange1h.setText(percentchange1h.concat("%"));

            // The price uses the same pattern after the usd_dollar string and a space, so
            // 43210.567 shows as 43210.57.
            String price = new DecimalFormat("##.##").format(datum.getQuote().getUsd().getPrice());
            itemprice.setText(context.getResources().getString(R.string.usd_dollar).concat(" ").concat(price));
            imageload("https://s2.coinmarketcap.com/static/img/coins/128x128/" + datum.getId() + ".png", itemlogo);
            // 'Z' is matched as a literal, and neither format sets a time zone, so both use the
            // device zone and the clock fields pass through unchanged before the UTC label is
            // appended.
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            Date parsedDate;
            try {
                // The input must match the pattern exactly, including three millisecond digits;
                // otherwise ParseException clears the date. A null string throws
                // NullPointerException instead, which is not caught here.
                parsedDate = parser.parse(datum.getLastUpdated());

                SimpleDateFormat dateFormat = new SimpleDateFormat("E, MMM dd, yyyy hh:mm aa",Locale.ENGLISH);

                String lastupdate1 = dateFormat.format(parsedDate);
                lastupdate.setText(lastupdate1.concat(" UTC"));
            } catch (ParseException e) {
                lastupdate.setText("");
                e.printStackTrace();
            }


        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Row for coins whose 24-hour change is above zero; it binds the same way as SingleViewHolder
     * except for the sign on the percent text.
     */
    public class SingleViewHolderplus extends BaseViewHolder {
        private final TextView itempercentchange1h;
        private final TextView itemprice;
        private final TextView txtsymbol;
        private final TextView txtname;
        private final ImageView itemlogo;
        private final TextView lastupdate;

        SingleViewHolderplus(View itemView) {
            super(itemView);
            itempercentchange1h = itemView.findViewById(R.id.item_percent_change_1h);
            itemprice = itemView.findViewById(R.id.item_price);
            txtsymbol = itemView.findViewById(R.id.symbol_txt);
            txtname = itemView.findViewById(R.id.name_txt);
            itemlogo = itemView.findViewById(R.id.item_logo);
            lastupdate = itemView.findViewById(R.id.last_update);
        }

        @Override
        public void onBind(final int position) {
             final Datum datum = cryptoList.get(position);
            txtname.setText(datum.getName());
            txtsymbol.setText(datum.getSymbol());
            String percentchange1h = new DecimalFormat("##.##").format(datum.getQuote().getUsd().getPercentChange24h());
            // Only positive changes reach this holder, so the explicit plus is the only sign
            // shown, e.g. 1.5 becomes +1.5%.
            itempercentchange1h.setText("+".concat(percentchange1h).concat("%"));

            String price = new DecimalFormat("##.##").format(datum.getQuote().getUsd().getPrice());
            itemprice.setText(context.getResources().getString(R.string.usd_dollar).concat(" ").concat(price));
            imageload("https://s2.coinmarketcap.com/static/img/coins/128x128/" + datum.getId() + ".png", itemlogo);
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            Date parsedDate;
            try {
                parsedDate = parser.parse(datum.getLastUpdated());

                SimpleDateFormat dateFormat = new SimpleDateFormat("E, MMM dd, yyyy hh:mm aa", Locale.ENGLISH);

                String lastupdate1 = dateFormat.format(parsedDate);
                lastupdate.setText(lastupdate1.concat(" UTC"));
            } catch (ParseException e) {
                lastupdate.setText("");
                e.printStackTrace();
            }


        }

        @Override
        protected void clear() {

        }
    }

    /**
     * These options become the manager's defaults before each load, so other loads through the
     * same RequestManager also get the circle placeholder and error image. Uri.decode first turns
     * any percent-escapes in the URL back into plain characters.
     */
    public void imageload(String feedImageUrl,ImageView itemimage) {
        with.setDefaultRequestOptions(requestOptions)
                .load(Uri.decode(feedImageUrl))
                .into(itemimage);
    }

    static class LoadMoreHolder extends BaseViewHolder {
        ShimmerFrameLayout mShimmerViewContainer;

        LoadMoreHolder(View itemView) {
            super(itemView);
            mShimmerViewContainer = itemView.findViewById(R.id.shimmer_view_container);
        }


        @Override
        public void onBind(final int position) {
            // Any exception here, such as a missing shimmer container, is printed and the row
            // stays still.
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
