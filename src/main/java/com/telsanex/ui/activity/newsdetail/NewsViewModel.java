package com.telsanex.ui.activity.newsdetail;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.model.topstoriesmodel.AllNews;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The stories of a detail pager and the position to show. Made as its own factory with the kind of
 * start: "firebase" loads one story by id, "y" finds the story id in the given list, "n" shows the
 * given position of the list. It also relays the read-aloud and video signals between the pager's
 * activity and its fragments.
 */
public class NewsViewModel extends ViewModel implements ViewModelProvider.Factory {
    private final Context context;
    private final String type;
    private final ArrayList<AllNews> list;
    private final int position;
    private final String newsId;
    private final ApiInterface apiInterface;
    private final MutableLiveData<List<AllNews>> mutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mutableLiveposition = new MutableLiveData<>();
    private final MutableLiveData<String> voicecallposition = new MutableLiveData<>();
    private final MutableLiveData<String> vediocallposition = new MutableLiveData<>();
    private Disposable request;

    public NewsViewModel(Context context, String type, String newsId) {
        this(context, type, 0, null, newsId);
    }

    public NewsViewModel(Context context, String type, ArrayList<AllNews> list, String newsId) {
        this(context, type, 0, list, newsId);
    }

    public NewsViewModel(Context context, String type, int position, ArrayList<AllNews> list, String newsId) {
        this.context = context;
        this.type = type;
        this.position = position;
        this.list = list;
        this.newsId = newsId;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new NewsViewModel(context, type, position, list, newsId);
    }

    /** Loads the story with this id and shows it as the only page. */
    public void dtlsapicall(String id) {
        if (request != null) {
            request.dispose();
        }
        request = apiInterface.getnewslist(ApiClient.BASE_URL + "category_json_gz/story" + id + ".json.gz")
                .subscribeOn(Schedulers.io())
                .subscribe(model -> {
                    if (model.allNews != null && !model.allNews.isEmpty()) {
                        mutableLiveData.postValue(model.allNews);
                        mutableLiveposition.postValue(0);
                    }
                }, Throwable::printStackTrace);
    }

    /** Shows the list at the position of the story with this id (the first story when absent). */
    public void setdata(ArrayList<AllNews> news, String id) {
        int index = 0;
        for (int i = 0; i < news.size(); i++) {
            if (news.get(i) != null && news.get(i).newsId != null && news.get(i).newsId.equals(id)) {
                index = i;
                break;
            }
        }
        mutableLiveData.setValue(news);
        mutableLiveposition.setValue(index);
    }

    public void setdatanoti(ArrayList<AllNews> news, int pos) {
        mutableLiveData.setValue(news);
        mutableLiveposition.setValue(pos);
    }

    /** Read-aloud started: the fragments pause their videos. */
    public void voicecall(String from) {
        voicecallposition.setValue(from);
    }

    /** A video started: the activity stops reading aloud. */
    public void videocall(String from) {
        vediocallposition.setValue(from);
    }

    @Override
    protected void onCleared() {
        if (request != null) {
            request.dispose();
        }
    }

    public MutableLiveData<List<AllNews>> getMutableLiveData() {
        return mutableLiveData;
    }

    public MutableLiveData<Integer> getMutableLiveposition() {
        return mutableLiveposition;
    }

    public MutableLiveData<String> getVoicecallposition() {
        return voicecallposition;
    }

    public MutableLiveData<String> getVediocallposition() {
        return vediocallposition;
    }
}
