/*
 * Runs a search when the keyboard's search action or Enter is pressed, and lists the results in a
 * RecyclerView whose adapter reads the shared results list. Each search cancels the one still
 * running, shows a single null row while it waits, and then replaces the rows with the parsed
 * stories or with a one-row marker whose videoObj is "EMPTY" or "INTERNET". Tapping a story hands
 * a copy of the rows to MyApplication and opens NewsDetailActivity at that position.
 */
package com.telsanex.ui.activity.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telsanex.Adapter.SearchListAdapter;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.R;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.ui.activity.newsdetail.NewsDetailActivity;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.Config;
import com.telsanex.util.MyApplication;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the stories for the typed words; a result opens the story. No words or no match shows
 * the list's empty row, an unreachable server its retry row.
 */
public class SearchActivity extends BaseActivity {
    /**
     * The adapter is built on this one list; show() refills it in place rather than replacing it.
     */
    private final List<AllNews> results = new ArrayList<>();
    private SearchListAdapter searchListAdapter;
    private EditText searchEdit;
    private Call<Object> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchEdit = findViewById(R.id.search_edit);
        ImageView btnBack = findViewById(R.id.btn_back);
        RecyclerView searchList = findViewById(R.id.search_list);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchListAdapter = new SearchListAdapter(327774, Glide.with(this), this, results, (item, type, position) -> {
            if (type.equals("RE_TRY")) {
                search(searchEdit.getText().toString());
            } else if (type.equals("open")) {
                // A copy, so a later search that clears results does not change the list the
                // detail screen reads.
                MyApplication.getInstance().setPasslist(new ArrayList<>(results));
                Intent intent = new Intent(this, NewsDetailActivity.class);
                intent.putExtra("ALLNEWS", "");
                intent.putExtra("TITLE", getString(R.string.search));
                intent.putExtra("englishcatname", "Search");
                intent.putExtra("POSITION", position);
                intent.putExtra("NEWSID", item.newsId);
                startActivity(intent);
            }
        });
        searchList.setAdapter(searchListAdapter);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // event is null for the IME action, so the Enter check guards against that; returning
            // true marks the action as handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(searchEdit.getText().toString());
                return true;
            }
            return false;
        });
        btnBack.setOnClickListener(v -> finish());
    }

    private void show(List<AllNews> news) {
        results.clear();
        results.addAll(news);
        searchListAdapter.setpostitem(results);
    }

    /**
     * Builds a one-row list whose only row carries kind in videoObj, the marker shown as the empty
     * or retry row.
     */
    private static List<AllNews> marker(String kind) {
        AllNews row = new AllNews();
        row.setVideoObj(kind);
        List<AllNews> list = new ArrayList<>();
        list.add(row);
        return list;
    }

    void search(String words) {
        // Cancelling the earlier call makes its onFailure run with isCanceled() true, so a stale
        // search never overwrites these rows.
        if (call != null) {
            call.cancel();
        }
        // Blank or spaces-only text sends no request and shows the empty row.
        if (words.trim().isEmpty()) {
            show(marker("EMPTY"));
            return;
        }
        List<AllNews> loading = new ArrayList<>();
        loading.add(null);
        show(loading);
        // The trimmed words are URL-encoded, so spaces and symbols survive in the query.
        String url = ApiClient.BASE_URL + "search.aspx?q=" + Uri.encode(words.trim());
        call = ApiClient.getClient().create(ApiInterface.class).getseachlist(url, Config.API_KEY);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                List<AllNews> news = null;
                try {
                    Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
                    // The body arrives as generic JSON values, so it is written back to JSON and
                    // read as a list of AllNews. A null body gives null, and a body that is not a
                    // list throws and is caught; both end as the empty row.
                    news = gson.fromJson(new Gson().toJson(response.body()), new TypeToken<ArrayList<AllNews>>() {
                    }.getType());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                show(news == null || news.isEmpty() ? marker("EMPTY") : news);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (!call.isCanceled()) {
                    // Network errors (IOException) show the retry row; any other failure shows the
                    // empty row.
                    show(marker(t instanceof IOException ? "INTERNET" : "EMPTY"));
                }
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_search;
    }
}
