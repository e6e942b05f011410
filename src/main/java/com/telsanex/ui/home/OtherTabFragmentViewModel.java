/*
 * Loads the tab list for one section screen and hands it to the screen through LiveData. apicall
 * picks a loader from the category id. Each of the four network loaders goes through load, which
 * enqueues a Retrofit call, reads the answer into a typed list and posts it to that kind's
 * LiveData. On failure, load instead posts a prefixed error string to the one error LiveData that
 * all kinds share. The class is also its own ViewModelProvider.Factory, whose create builds a
 * fresh instance from the list and id this one was given.
 */
package com.telsanex.ui.home;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.model.BriefsTab;
import com.telsanex.model.CategaryModel.SubcategoryModel;
import com.telsanex.model.Tvmodel.TvModel;
import com.telsanex.model.epapermodel.EpaperTabModel;
import com.telsanex.model.photomodel.Phototab;
import com.telsanex.util.Config;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The tabs of a section screen, by category id: -8 briefs, -2 TV channels, -3 photo galleries,
 * -7 e-paper editions, any other the given sub-categories. A failed load posts the kind's
 * "INTERNET" or "ERROR" string ("BriefINTERNET", "TVERROR", ...) to getErrorMutableLiveData().
 */
public class OtherTabFragmentViewModel extends ViewModel implements ViewModelProvider.Factory {
    /**
     * Kept only so create can pass them to the new instance; apicall works from its own arguments,
     * not from these fields.
     */
    private final List<SubcategoryModel> list;
    private final String catid;
    private final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
    /**
     * Reads the typed lists and skips final, transient and static fields of the model classes; a
     * plain Gson writes the body back out in load.
     */
    private final Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
    private final MutableLiveData<List<SubcategoryModel>> tabMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<TvModel>> tabtvMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Phototab>> tabphotoMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<EpaperTabModel>> tabepaperLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<BriefsTab>> tabbriefsMutableLiveData = new MutableLiveData<>();
    /**
     * Shared by every kind of load, so its value carries the kind as a prefix, such as
     * "EPAPERERROR".
     */
    private final MutableLiveData<String> errorMutableLiveData = new MutableLiveData<>();

    public OtherTabFragmentViewModel(List<SubcategoryModel> list, String catid) {
        this.list = list;
        this.catid = catid;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked, so the unchecked cast only holds when the provider asks for
        // this class.
        return (T) new OtherTabFragmentViewModel(list, catid);
    }

    public void apicall(List<SubcategoryModel> subcategories, String catid) {
        // catid must not be null, since a switch on a null String throws NullPointerException.
        switch (catid) {
            case "-8":
                apitabbriefscall();
                break;
            case "-2":
                apitabTvcall();
                break;
            case "-3":
                apitabphotocall();
                break;
            case "-7":
                apitabepapercall("latest");
                break;
            default:
                // The sub-categories are posted at once, with no request; a null list posts
                // nothing, not even an error.
                if (subcategories != null) {
                    tabMutableLiveData.setValue(subcategories);
                }
                break;
        }
    }

    public void apitabbriefscall() {
        load(apiInterface.gettabbrieflist(), new TypeToken<ArrayList<BriefsTab>>() {
        }.getType(), tabbriefsMutableLiveData, "Brief");
    }

    public void apitabTvcall() {
        load(apiInterface.gettabTVlist(), new TypeToken<ArrayList<TvModel>>() {
        }.getType(), tabtvMutableLiveData, "TV");
    }

    public void apitabphotocall() {
        load(apiInterface.gettabPhotolist(), new TypeToken<ArrayList<Phototab>>() {
        }.getType(), tabphotoMutableLiveData, "PHOTO");
    }

    /** The e-paper editions: "latest", or those of a date given as y-m-d. */
    public void apitabepapercall(String date) {
        // "latest" picks the undated request and is also sent as its date argument; any other
        // string, such as a y-m-d date, goes to the dated request.
        Call<Object> call = "latest".equals(date)
                ? apiInterface.gettabepaperlist(date, "edition", Config.ORG_ID, Config.API_KEY)
                : apiInterface.gettabepaperlistdate(date, "edition", Config.ORG_ID, Config.API_KEY);
        load(call, new TypeToken<ArrayList<EpaperTabModel>>() {
        }.getType(), tabepaperLiveData, "EPAPER");
    }

    private <T> void load(Call<Object> call, Type type, MutableLiveData<List<T>> target, String kind) {
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                List<T> result = null;
                try {
                    // The body Retrofit produced is written back to JSON and read as the typed
                    // list; a failed HTTP answer has a null body, which becomes "null" and reads
                    // back as null.
                    result = gson.fromJson(new Gson().toJson(response.body()), type);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // An empty array counts as a failure as well, so a briefs answer of "[]" posts
                // "BriefERROR".
                if (result == null || result.isEmpty()) {
                    errorMutableLiveData.setValue(kind + "ERROR");
                } else {
                    target.setValue(result);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // IOException covers a missing connection and timeouts, so a timed-out photo load
                // posts "PHOTOINTERNET"; anything else posts "PHOTOERROR".
                errorMutableLiveData.setValue(kind + (t instanceof IOException ? "INTERNET" : "ERROR"));
            }
        });
    }

    public MutableLiveData<List<SubcategoryModel>> getTabMutableLiveData() {
        return tabMutableLiveData;
    }

    public MutableLiveData<List<TvModel>> getTabtvMutableLiveData() {
        return tabtvMutableLiveData;
    }

    public MutableLiveData<List<Phototab>> getTabphotoMutableLiveData() {
        return tabphotoMutableLiveData;
    }

    public MutableLiveData<List<EpaperTabModel>> getTabepaperLiveData() {
        return tabepaperLiveData;
    }

    public MutableLiveData<List<BriefsTab>> getTabbriefsMutableLiveData() {
        return tabbriefsMutableLiveData;
    }

    public MutableLiveData<String> getErrorMutableLiveData() {
        return errorMutableLiveData;
    }
}
