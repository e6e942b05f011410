/*
 * Shows a list of coins in a RecyclerView. The adapter keeps the list and inflates one item_crypto
 * row per coin, then hands each binding to CoinHolder. CoinHolder is an inner class, so it reads
 * the adapter's current list and context directly rather than holding its own copies. setdata
 * swaps in a new list and redraws every row, and a null list simply shows no rows. Logo loading
 * for each row is passed on to the shared NewsListViewModel.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telsanex.R;
import com.telsanex.model.cryptomodel.Datum;
import com.telsanex.ui.activity.cryptocurrency.CryptoActivity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The coins strip of the crypto card: name, symbol, price and the day's change of each coin. A tap
 * opens the full list in CryptoActivity.
 */
public class CryptoCurrencyAdapter extends RecyclerView.Adapter<CryptoCurrencyAdapter.CoinHolder> {
    private final Context context;
    /**
     * Shared with the screen that owns it; used here only to fetch each row's logo image.
     */
    private final NewsListViewModel newsListViewModel;
    /**
     * Not final, because setdata replaces it; holders always read whatever list is set at bind
     * time.
     */
    private List<Datum> coins;

    public CryptoCurrencyAdapter(Context context, List<Datum> coins, NewsListViewModel newsListViewModel) {
        this.context = context;
        this.coins = coins;
        this.newsListViewModel = newsListViewModel;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up on the next bind.
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setdata(List<Datum> coins) {
        this.coins = coins;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CoinHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoinHolder(LayoutInflater.from(context).inflate(R.layout.item_crypto, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CoinHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return coins == null ? 0 : coins.size();
    }

    class CoinHolder extends BaseViewHolder {
        private final TextView name;
        private final TextView symbol;
        private final TextView price;
        private final TextView change;
        private final ImageView logo;

        CoinHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name_txt);
            symbol = view.findViewById(R.id.symbol_txt);
            price = view.findViewById(R.id.item_price);
            change = view.findViewById(R.id.item_percent_change_1h);
            logo = view.findViewById(R.id.item_logo);
            // The listener is set once per holder and does not depend on position, so a reused row
            // needs no new listener.
            view.setOnClickListener(v -> context.startActivity(new Intent(context, CryptoActivity.class)));
        }

        @Override
        protected void clear() {
        }

        /**
         * This override does not call super.onBind, so clear() is not run before binding.
         */
        @Override
        public void onBind(int position) {
            Datum coin = coins.get(position);
            name.setText(coin.getName());
            symbol.setText(coin.getSymbol());
            // For example, "##.##" turns 1234.5678 into "1234.57" and -2.5 into "-2.5", because no
            // trailing zeros are forced.
            DecimalFormat format = new DecimalFormat("##.##");
            // The text is the usd_dollar string, a space, then the formatted price. A coin without
            // a quote or USD block fails here.
            price.setText(context.getResources().getString(R.string.usd_dollar).concat(" ").concat(format.format(coin.getQuote().getUsd().getPrice())));
            change.setText(format.format(coin.getQuote().getUsd().getPercentChange24h()).concat("%"));
            // The image file name is the coin id followed by .png, so coin id 1 asks for 1.png.
            newsListViewModel.imageload("https://s2.coinmarketcap.com/static/img/coins/128x128/" + coin.getId() + ".png", logo);
        }
    }
}
