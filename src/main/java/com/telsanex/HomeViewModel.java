/*
 * Fetches the category list through Retrofit's enqueue, turns the untyped answer into
 * CategoryModelss objects, stores them with ActiveAndroid and then posts them. Four LiveData
 * fields carry the results out: categories, error strings, a list position and subscription rows.
 * verify is static, so other screens can run the same check and post into their own LiveData.
 * Every callback uses setValue, which must run on the main thread; ApiClient's callback executor
 * posts Retrofit callbacks there.
 */
package com.telsanex;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.activeandroid.query.Delete;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.model.CategaryModel.CategoryModelss;
import com.telsanex.model.epapermodel.VerifyModel;
import com.telsanex.util.Config;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The drawer menu of the home screen. Loading starts when the view model is made; a loaded menu
 * replaces the rows of the CategoryModelss table, which the notification settings read. A failed
 * load posts "INTERNET_ERROR" or "ERROR" to the string LiveData.
 */
public class HomeViewModel extends ViewModel {
    /**
     * Created in the constructor before apicall runs, and apicall needs it to be set.
     */
    ApiInterface apiInterface;
    private final MutableLiveData<List<CategoryModelss>> cateMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> stringMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<VerifyModel>> verifyModelMutableLiveData = new MutableLiveData<>();
    /**
     * Unlike a default Gson, which skips only transient and static fields, this one also leaves
     * final fields unread and unwritten.
     */
    private final Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .create();

    public HomeViewModel() {
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Each new HomeViewModel starts exactly one menu request. Calling apicall again starts
        // another one.
        apicall();
    }

    public void apicall() {
        // The answer is typed as Object, so Gson first parses it into generic maps and lists.
        apiInterface.getcategarylist().enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                List<CategoryModelss> list = null;
                Type listType = new TypeToken<ArrayList<CategoryModelss>>() {
                }.getType();
                try {
                    // The answer makes a round trip: default Gson writes the generic body back to
                    // JSON, and the filtering Gson reads that JSON as a typed list. A null body
                    // becomes "null" and parses to null. An answer that is not a JSON array
                    // throws, and the list stays null.
                    list = gson.fromJson(new Gson().toJson(response.body()), listType);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Non-2xx answers also arrive here with a null body, so they end up as ERROR too.
                if (list == null || list.isEmpty()) {
                    stringMutableLiveData.setValue("ERROR");
                    return;
                }
                // The old rows are deleted only after a non-empty list has parsed, so a bad answer
                // leaves the stored menu in place.
                new Delete().from(CategoryModelss.class).execute();
                for (CategoryModelss category : list) {
                    // The subcategoryId value is written out as a JSON string into sublist before
                    // the row is saved.
                    category.setSublist(new Gson().toJson(category.subcategoryId));
                    category.save();
                }
                // The list is posted after the save, so observers see the same rows the table
                // holds.
                cateMutableLiveData.setValue(list);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // UnknownHostException comes from a failed host lookup, as happens with no
                // network. Every other failure, such as a timeout, posts ERROR.
                stringMutableLiveData.setValue(t instanceof UnknownHostException ? "INTERNET_ERROR" : "ERROR");
            }
        });
    }

    /** Posts the index of the entry whose category id is catId. */
    public void getposition(List<CategoryModelss> list, String catId) {
        // The first match wins. If nothing matches, nothing is posted and the LiveData keeps its
        // previous value.
        for (int i = 0; i < list.size(); i++) {
            // String.valueOf lets a categoryId of any type match the string id: categoryId 12
            // matches "12".
            if (String.valueOf(list.get(i).categoryId).equals(catId)) {
                mutableLiveData.setValue(i);
                return;
            }
        }
    }

    /** Asks for the user's subscription status; posts null when there is no answer. */
    public void verifyapi(String userid) {
        verify(apiInterface, userid, verifyModelMutableLiveData);
    }

    /** The subscription check the screens share: the answer's rows, or null when there is none. */
    public static void verify(ApiInterface api, String userid, MutableLiveData<List<VerifyModel>> target) {
        // The user id is sent together with the fixed Config.ORG_ID and Config.API_KEY.
        api.getverify(userid, Config.ORG_ID, Config.API_KEY).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                List<VerifyModel> list = null;
                try {
                    // This is a static method, so it builds the same filtering Gson again instead
                    // of using the instance field.
                    list = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create()
                            .fromJson(new Gson().toJson(response.body()), new TypeToken<ArrayList<VerifyModel>>() {
                            }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An empty answer and an unparsable answer both become null, so observers only
                // need to test for null.
                target.setValue(list == null || list.isEmpty() ? null : list);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A failed request also gives null, so observers cannot tell it apart from an
                // empty answer.
                target.setValue(null);
            }
        });
    }

    /**
     * These getters return the mutable LiveData itself, so callers can post into it as well as
     * observe it.
     */
    public MutableLiveData<List<CategoryModelss>> getCateMutableLiveData() {
        return cateMutableLiveData;
    }

    public MutableLiveData<String> getStringMutableLiveData() {
        return stringMutableLiveData;
    }

    public MutableLiveData<Integer> getMutableLiveData() {
        return mutableLiveData;
    }

    public MutableLiveData<List<VerifyModel>> getVerifyModelMutableLiveData() {
        return verifyModelMutableLiveData;
    }
}
