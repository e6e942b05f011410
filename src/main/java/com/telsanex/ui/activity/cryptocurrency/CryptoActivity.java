/*
 * Shows cryptocurrency entries from CryptoViewModel and reloads them on a repeating 50-second
 * timer whose progress fills pBar3. onCreate requests page 1. Each LiveData result replaces the
 * list, advances pagenumber and starts a new timer. When a timer finishes with crpdtads set, it
 * requests the current pagenumber, and that result restarts the cycle. The search box filters the
 * current list by name or symbol. Swipe-to-refresh only stops the spinner, and loadMoreItems
 * requests nothing.
 */
package com.telsanex.ui.activity.cryptocurrency;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.telsanex.R;
import com.telsanex.model.cryptomodel.Datum;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.PaginationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CryptoActivity extends BaseActivity {

    private RecyclerView cryptolist;
    private LinearLayoutManager layoutManager;
    private CryptoListAdapter cryptoListAdapter;
    private List<Datum> cryptoList = new ArrayList<>();
    private CryptoViewModel searchViewModel;
    ImageView btnsearch, btnback;
    EditText searchedit;

    private SwipeRefreshLayout swipecontainer;
    /**
     * Incremented after every result, so after the first page arrives the timer requests page 2,
     * then page 3, and so on.
     */
    private int pagenumber = 1;
    private int prepagenumber = 1;
    private final int totalPage = 10;
    private boolean isLastPage = false;
    private boolean isLoading = false;

    ProgressBar pBar3;

    CountDownTimer crpTimer = null;
    /**
     * Gates whether a finished timer requests data. Each result sets it, and crpcancelTimer clears
     * it.
     */
    public boolean crpdtads = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_crypto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchViewModel = new ViewModelProvider(this).get(CryptoViewModel.class);
        searchedit = findViewById(R.id.search_edit);
        pBar3 = findViewById(R.id.pBar3);

        cryptolist = findViewById(R.id.crypto_list);
        btnsearch = findViewById(R.id.btn_search);
        btnback = findViewById(R.id.btn_back);

        swipecontainer = findViewById(R.id.swipe_container);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        Drawable mDivider = ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider_dbe, null);
        Objects.requireNonNull(mDivider);
        itemDecorator.setDrawable(mDivider);
        cryptolist.addItemDecoration(itemDecorator);
        cryptoListAdapter = new CryptoListAdapter(Glide.with(this), this, cryptoList, (item, title, position) -> {
        });
        cryptolist.setAdapter(cryptoListAdapter);
        cryptolist.setLayoutManager(layoutManager);
        cryptolist.setItemAnimator(new DefaultItemAnimator());
        cryptolist.setNestedScrollingEnabled(false);
        // Replaces the list with one holding a single null entry, which filter skips and the first
        // result removes.
        cryptoList = new ArrayList<>();
        cryptoList.add(null);
        cryptoListAdapter.notifyItemInserted(cryptoList.size() - 1);
        cryptoListAdapter.setpostitem(cryptoList);
        searchViewModel.apicall(pagenumber);
        swipecontainer.setOnRefreshListener(() -> {
            if (swipecontainer.isRefreshing()) swipecontainer.setRefreshing(false);
        });
        searchViewModel.getCryptoMutableLiveData().observe(this, result -> {
            // The last entry, which is the null placeholder on the first result, is removed and
            // its removal announced before the whole list is replaced by a fresh copy of the
            // result.
            if (!cryptoList.isEmpty()) {
                cryptoList.remove(cryptoList.size() - 1);
                int scrollPosition = cryptoList.size();
                cryptoListAdapter.notifyItemRemoved(scrollPosition);
            }
            cryptoList = new ArrayList<>();
            cryptoList.addAll(result);
            cryptoListAdapter.setpostitem(cryptoList);
            isLoading = false;
            pagenumber = pagenumber + 1;
            if (swipecontainer.isRefreshing()) swipecontainer.setRefreshing(false);
            pBar3.setProgress(0);
            // Each result starts a new 50000 ms countdown whose finish asks for the next page.
            crpstartTimer("50000");
            crpdtads = true;
        });
        cryptolist.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return CryptoActivity.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return CryptoActivity.this.isLoading;
            }

            @Override
            protected void loadMoreItems() {
            }

        });

        searchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });

        btnsearch.setOnClickListener(v -> {
            searchedit.setVisibility(View.VISIBLE);
        });
        btnback.setOnClickListener(v -> {
            finish();
        });

    }

    /**
     * Parses the duration in milliseconds and ticks every 100 ms. The progress shows elapsed
     * milliseconds: with 50000 total and 30000 remaining it is set to 20000.
     */
    public void crpstartTimer(String timeMillis) {
        long times = Long.parseLong(timeMillis);
        long now = times;
        crpTimer = new CountDownTimer(now, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                long now = times - millisUntilFinished;
                pBar3.setProgress((int) now);
            }

            @Override
            public void onFinish() {
                // With the flag clear, finishing only sets it again and sends no request.
                if (crpdtads) {
                    searchViewModel.apicall(pagenumber);
                } else {
                    crpdtads = true;
                }
            }
        }.start();

    }

    /**
     * Stops the current countdown and clears the flag, so no reload is requested.
     */
    public void crpcancelTimer() {
        if (crpTimer != null) crpTimer.cancel();
        crpdtads = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that no reload is requested after the screen is destroyed.
        crpcancelTimer();
    }

    /**
     * Skips the null placeholder. An entry matches case-insensitively on its name or, failing
     * that, its symbol, and is added once; for example, "btc" keeps an entry with symbol "BTC".
     * cryptoList itself is untouched, but the next timed result replaces the shown list whatever
     * the search text.
     */
    void filter(String text) {
        List<Datum> temp = new ArrayList();
        for (Datum d : cryptoList) {
            if (d == null) continue;
            if (d.getName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            } else {
                if (d.getSymbol().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(d);
                }
            }
        }
        cryptoListAdapter.setpostitem(temp);
    }
}
