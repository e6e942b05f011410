/*
 * Shows a list of currency rate records as RecyclerView rows. The adapter inflates one row layout
 * per holder and passes the list and position to the holder's bind. Bind formats the record's
 * Unix-seconds timestamp as an IST date, shows the rupee price against one unit of the target
 * currency, and resolves a flag drawable by name. Glide then loads that flag into both image views
 * as a circle.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.telsanex.R;
import com.telsanex.model.CurrencyModels;

import java.sql.Date;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.DataViewHolder> {

    /**
     * Holds the caller's list object rather than a copy, so changes to it appear only after the
     * adapter is notified.
     */
    private final List<CurrencyModels> currencyList;

    private final Context context;

    public CurrencyAdapter(Context context, List<CurrencyModels> currencyModelsList) {
        this.context = context;
        currencyList = currencyModelsList;
    }

    @Override
    public DataViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_view_currency, parent, false);
        return new DataViewHolder(view, context);
    }


    @Override
    public void onBindViewHolder(DataViewHolder holder, final int position) {
        holder.bind(currencyList, position);
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bind is never reached with it.
        return currencyList != null ? currencyList.size() : 0;
    }

    static class DataViewHolder extends RecyclerView.ViewHolder {

        public Context contextc;

        private final TextView title, totext, fromtext, textdate;

        Drawable res;

        public RequestOptions requestOptions;

        private final ImageView toimg, toimg1;

        /**
         * Created once per holder and reused on every bind, so rebinding a recycled row does not
         * create a new request manager.
         */
        private final RequestManager withs;

        /**
         * Kept between binds, so if formatting throws, the text shows the value from this holder's
         * previous row.
         */
        public String ctimes;

        DataViewHolder(View view, Context contexts) {
            super(view);
            this.contextc = contexts;
            title = view.findViewById(R.id.title);
            toimg = view.findViewById(R.id.to_img);
            toimg1 = view.findViewById(R.id.to_img1);
            totext = view.findViewById(R.id.to_text);
            fromtext = view.findViewById(R.id.from_text);
            textdate = view.findViewById(R.id.text_date);

            // The same circle drawable serves as both placeholder and error image, applied as
            // default options on each load.
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.svg_circle);
            requestOptions.error(R.drawable.svg_circle);
            withs = Glide.with(contextc);
        }

        void bind(final List<CurrencyModels> currencyModelsList, final int position) {
            CurrencyModels currencyModels = currencyModelsList.get(position);
            // timesp is a decimal string of seconds. For example, "1700000000" becomes
            // 1700000000000 ms. A non-numeric value throws here, outside any try.
            long longval = Long.parseLong(currencyModels.timesp) * 1000L;
            java.sql.Date date = new java.sql.Date(longval);
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            // A fixed zone gives every device the same clock time, which matches the "(IST)"
            // suffix.
            formatter.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            try {
                ctimes = formatter.format(date).concat(" " + "(IST)");
            } catch (Exception e) {
                e.printStackTrace();
            }
            textdate.setText(ctimes);
            try {
                // The "##.##" pattern keeps at most two decimals and drops trailing zeros, so
                // 83.50 shows as "₹83.5".
                fromtext.setText("\u20B9" + new DecimalFormat("##.##").format(currencyModels.currency_price));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Flag drawable is named after the first two letters of the country name
            String imgname = "@drawable/" + currencyModels.cntry_name.substring(0, 2).toLowerCase();
            // The full "@drawable/name" form needs no separate type argument. The call returns 0
            // when no such drawable exists.
            int imgResource = contextc.getResources().getIdentifier(imgname, null, contextc.getPackageName());
            // res is cleared first and set only when a drawable is found.
            res = null;
            if (imgResource != 0) {
                res = contextc.getResources().getDrawable(imgResource);
            }
            withs.setDefaultRequestOptions(requestOptions).load(res).apply(RequestOptions.circleCropTransform()).into(toimg);
            withs.setDefaultRequestOptions(requestOptions).load(res).apply(RequestOptions.circleCropTransform()).into(toimg1);
            title.setText(currencyModels.cntry_name);
            // The target side always reads as one unit, for example "$1.00".
            totext.setText(currencyModels.currency_symble.concat("1.00"));
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so ids are not tied to particular records.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same constant view type.
        return 2;
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }
}
