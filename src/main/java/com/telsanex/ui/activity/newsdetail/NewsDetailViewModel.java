/*
 * Supplies the story screen with Glide image loading, the story body rendered as HTML in a
 * WebView, and three asynchronous lists posted through LiveData. It is also its own
 * ViewModelProvider.Factory: an instance built with a Context is handed to ViewModelProvider, and
 * create returns a new instance holding the same Context. Recommendations and related stories post
 * null on failure, while Colombia items are posted only when a response carries at least four.
 * Font size and line height are read from SharedPreferenceUtils each time the body is rendered.
 */
package com.telsanex.ui.activity.newsdetail;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.PublisherAdRequest;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.R;
import com.telsanex.model.recomm.RecommendationModel;
import com.telsanex.model.topstoriesmodel.AllNews;
import com.telsanex.util.Config;
import com.telsanex.util.SharedPreferenceUtils;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The story screen's data: images, the body HTML at the reader's font size, recommended and
 * related stories, and the Colombia items shown under the story.
 */
public class NewsDetailViewModel extends ViewModel implements ViewModelProvider.Factory {
    /**
     * Used by Glide, by the preference reads and by ColombiaAdManager.
     */
    private final Context context;
    private final ApiInterface apiInterface;
    private final RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.placeholder).error(R.drawable.placeholder);
    private final MutableLiveData<List<RecommendationModel>> recommendationMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<AllNews>> relatednews = new MutableLiveData<>();
    private final MutableLiveData<List<Item>> listMutableLiveData = new MutableLiveData<>();

    public NewsDetailViewModel(Context context) {
        this.context = context;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Ignores modelClass and always returns a new NewsDetailViewModel sharing this instance's
        // Context.
        return (T) new NewsDetailViewModel(context);
    }

    public void imageload(String url, ImageView view) {
        // Percent-escapes in the URL are decoded before loading, so "a%20b.jpg" becomes "a b.jpg";
        // a null URL stays null.
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(url == null ? null : Uri.decode(url)).into(view);
    }

    public void imageloaduser(String url, ImageView view) {
        // Circle-cropped, with the user placeholder shown while loading and on error.
        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder))
                .load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    /**
     * Shows the story body, then its gallery images, in the reader's font size and line height
     * (prefs "fontsize" and "lineheight").
     */
    public void setdetailview(String headline, List<String> gallery, String dtls, WebView webView) {
        // Both values are inserted into the CSS exactly as stored, so they need their unit, as in
        // the defaults "18px" and "26px".
        String font = SharedPreferenceUtils.getInstance(context).getStringValue("fontsize", "18px");
        String line = SharedPreferenceUtils.getInstance(context).getStringValue("lineheight", "26px");
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<style>body{font-size:").append(font).append(";line-height:").append(line)
                .append(";margin:0;padding:0 4px;} img{max-width:100%;height:auto;}</style></head><body>")
                .append(dtls == null ? "" : dtls);
        // Each non-empty gallery URL is trimmed and added after the body as its own paragraph
        // image; the img rule scales it down to the screen width.
        if (gallery != null) {
            for (String image : gallery) {
                if (!TextUtils.isEmpty(image)) {
                    html.append("<p><img src=\"").append(image.trim()).append("\" alt=\"\"/></p>");
                }
            }
        }
        html.append("</body></html>");
        // Using BASE_URL as the base lets relative links and image paths in the body resolve
        // against the API host.
        webView.loadDataWithBaseURL(ApiClient.BASE_URL, html.toString(), "text/html", "UTF-8", null);
    }

    /** Stories recommended for the given client id. */
    public void recommandedapi(String clientid) {
        apiInterface.getrecommeds(clientid).enqueue(new Callback<RecommendationModel>() {
            @Override
            public void onResponse(Call<RecommendationModel> call, Response<RecommendationModel> response) {
                // The single RecommendationModel answer is wrapped in a one-item list. A missing
                // body or a failure posts null, so observers have to accept null.
                recommendationMutableLiveData.setValue(response.body() == null ? null : Collections.singletonList(response.body()));
            }

            @Override
            public void onFailure(Call<RecommendationModel> call, Throwable t) {
                recommendationMutableLiveData.setValue(null);
            }
        });
    }

    /** Stories of the same sub-category as the story newsId. */
    public void relatedapi(String newsId, int subcategoryId) {
        // newsId is URL-encoded, so "a b" becomes "a%20b", and the complete URL is passed to
        // getrelatedapi.
        String url = ApiClient.BASE_URL + "related.aspx?news_id=" + Uri.encode(newsId) + "&subcategory_id=" + subcategoryId;
        apiInterface.getrelatedapi(url, Config.API_KEY).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                List<AllNews> list = null;
                try {
                    // A new Gson that skips final, transient and static fields is built for each
                    // response.
                    Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
                    list = gson.fromJson(new Gson().toJson(response.body()), new TypeToken<ArrayList<AllNews>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Unreadable JSON is logged and posts null, just as a network failure does.
                relatednews.setValue(list);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                relatednews.setValue(null);
            }
        });
    }

    /** Asks Colombia for the items shown under the story at the given position. */
    public void colcall(int position) {
        // One publisher request for the given position; its listener fills listMutableLiveData
        // from the answer.
        ColombiaAdRequest request = new ColombiaAdRequest.Builder(ColombiaAdManager.create(context))
                .addRequest(new PublisherAdRequest.Builder(327773L, position, "Article", new AdListener() {
                    @Override
                    public void onItemLoaded(ColombiaAdRequest adRequest, ItemResponse response) {
                        // Paid items come first, followed by organic ones.
                        List<Item> items = new ArrayList<>();
                        if (response.getPaidItems() != null) {
                            items.addAll(response.getPaidItems());
                        }
                        if (response.getOrganicItems() != null) {
                            items.addAll(response.getOrganicItems());
                        }
                        // With fewer than four items in all, nothing is posted, so any earlier
                        // list stays on screen.
                        if (items.size() >= 4) {
                            listMutableLiveData.setValue(items);
                        }
                    }

                    @Override
                    public boolean onItemClick(Item item) {
                        return false;
                    }
                }).build()).build();
        try {
            // A ColombiaException thrown here is only logged, and nothing is posted.
            Colombia.getNativeAds(request);
        } catch (ColombiaException e) {
            e.printStackTrace();
        }
    }

    public MutableLiveData<List<RecommendationModel>> getRecommendationMutableLiveData() {
        return recommendationMutableLiveData;
    }

    public MutableLiveData<List<AllNews>> getRelatednews() {
        return relatednews;
    }

    public MutableLiveData<List<Item>> getListMutableLiveData() {
        return listMutableLiveData;
    }
}
