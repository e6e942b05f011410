/*
 * Shows one e-paper edition named by the launching intent: a ViewPager of pages and, behind a
 * toggle button, a two-column grid of clips. Pages load on start and again when the status text is
 * tapped. Clips load only when the grid is opened while empty, or when the clip adapter reports
 * "RE_TRY". Both lists are owned here and passed by reference to their adapters. Both loads turn
 * the body back into JSON and read it with a Gson that skips final, transient and static fields.
 */
package com.telsanex.ui.activity.epaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telsanex.Adapter.ClipListAdapter;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.R;
import com.telsanex.model.epapermodel.EpaperClip;
import com.telsanex.model.epapermodel.PageEpaperModel;
import com.telsanex.model.photomodel.GalleryImage;
import com.telsanex.ui.activity.imageview.ImageViewActivity;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.Config;
import com.telsanex.util.MyApplication;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads one e-paper edition (extras ID, TITLE, DATE): its pages side by side, and its clips, which
 * open full screen.
 */
public class EpaperReadViewActivity extends BaseActivity {
    /**
     * Shared with pageAdapter by reference; loadPages replaces its contents in place rather than
     * swapping the list.
     */
    private final List<PageEpaperModel> pages = new ArrayList<>();
    private final List<EpaperClip> clips = new ArrayList<>();
    private final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
    private ApiInterface apiInterface;
    private EpaperReadAdapter pageAdapter;
    private ClipListAdapter clipListAdapter;
    private TextView pageCount;
    private TextView pageStatus;
    private RecyclerView clipList;
    private String editionId;
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editionId = getIntent().getStringExtra("ID");
        date = getIntent().getStringExtra("DATE");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        ((TextView) findViewById(R.id.epaper_title)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView) findViewById(R.id.epaper_date)).setText(date);
        pageCount = findViewById(R.id.page_count);
        pageStatus = findViewById(R.id.page_status);
        ViewPager pager = findViewById(R.id.epaper_pager);
        pageAdapter = new EpaperReadAdapter(this, pages);
        pager.setAdapter(pageAdapter);
        // Keeps the "n/total" label in step with swiping; the position is zero-based.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageCount(position);
            }
        });
        clipList = findViewById(R.id.clip_list);
        clipList.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter calls back with a clip and an action: "RE_TRY" reloads the clips, and any
        // other action opens that clip full screen.
        clipListAdapter = new ClipListAdapter(this, clips, (clip, action) -> {
            if (action.equals("RE_TRY")) {
                loadClips();
            } else {
                Intent intent = new Intent(this, ImageViewActivity.class);
                // ImageViewActivity receives a JSON list holding a single GalleryImage (the clip's
                // image URL and the edition title), and POSITION "0" selects it.
                intent.putExtra("PHOTO", new Gson().toJson(Collections.singletonList(
                        new GalleryImage(0, clip.getClippingImageUrl(), getIntent().getStringExtra("TITLE"), ""))));
                intent.putExtra("TITLE", getIntent().getStringExtra("TITLE"));
                intent.putExtra("POSITION", "0");
                startActivity(intent);
            }
        });
        clipList.setAdapter(clipListAdapter);
        Button btnClips = findViewById(R.id.btn_clips);
        btnClips.setOnClickListener(v -> {
            // One button flips between grid and pages. While the grid is visible the button shows
            // the pages label, otherwise the clips label.
            boolean show = clipList.getVisibility() != View.VISIBLE;
            clipList.setVisibility(show ? View.VISIBLE : View.GONE);
            btnClips.setText(show ? R.string.pages : R.string.clips);
            // Clips are fetched only when the list is empty. An error marker also counts as
            // content, so after a failure a retry comes only through the adapter's "RE_TRY"
            // action.
            if (show && clips.isEmpty()) {
                loadClips();
            }
        });
        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> finish());
        // Tapping the status text retries the page load; loadPages hides the status text before it
        // sends the request.
        pageStatus.setOnClickListener(v -> loadPages());
        loadPages();
    }

    private void showPageCount(int position) {
        // For example, position 2 with 10 pages shows "3/10"; with no pages the label is blank.
        pageCount.setText(pages.isEmpty() ? "" : (position + 1) + "/" + pages.size());
    }

    private void loadPages() {
        pageStatus.setVisibility(View.GONE);
        apiInterface.getpaperlist(editionId, date, "pages", Config.ORG_ID, Config.API_KEY).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                List<PageEpaperModel> list = null;
                try {
                    list = gson.fromJson(new Gson().toJson(response.body()), new TypeToken<ArrayList<PageEpaperModel>>() {
                    }.getType());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // An empty or unreadable answer shows the No_More text and leaves any pages
                // already shown untouched.
                if (list == null || list.isEmpty()) {
                    pageStatus.setText(R.string.No_More);
                    pageStatus.setVisibility(View.VISIBLE);
                    return;
                }
                // The pages list is refilled in place and handed to setdatanotify, and the label
                // shows page 1 of the new total.
                pages.clear();
                pages.addAll(list);
                pageAdapter.setdatanotify(pages);
                showPageCount(0);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                pageStatus.setText(R.string.try_again);
                pageStatus.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Copies list into clips, keeps a separate copy on MyApplication, then hands clips to the
     * adapter.
     */
    private void showClips(List<EpaperClip> list) {
        clips.clear();
        clips.addAll(list);
        MyApplication.getInstance().setEpaperClipList(new ArrayList<>(list));
        clipListAdapter.setEpaperClips(clips);
    }

    /**
     * Builds a one-item list whose clip has only its image URL set, holding the kind text
     * ("DATAERROR" or "INTERNET") instead of a URL.
     */
    private static List<EpaperClip> marker(String kind) {
        EpaperClip clip = new EpaperClip();
        clip.setClippingImageUrl(kind);
        return Collections.singletonList(clip);
    }

    private void loadClips() {
        // While the request runs, the grid holds a single null entry; the answer or an error
        // marker replaces it.
        List<EpaperClip> loading = new ArrayList<>();
        loading.add(null);
        showClips(loading);
        apiInterface.getcliplist(editionId, date, "clips", Config.ORG_ID, Config.API_KEY, "1").enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                List<EpaperClip> list = null;
                try {
                    list = gson.fromJson(new Gson().toJson(response.body()), new TypeToken<ArrayList<EpaperClip>>() {
                    }.getType());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                showClips(list == null || list.isEmpty() ? marker("DATAERROR") : list);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // An IOException failure, such as no connection, gives the "INTERNET" marker; any
                // other failure gives "DATAERROR".
                showClips(marker(t instanceof IOException ? "INTERNET" : "DATAERROR"));
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_epaper_read;
    }
}
