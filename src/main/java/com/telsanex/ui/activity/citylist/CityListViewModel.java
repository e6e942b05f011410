/*
 * Supplies the city list through LiveData. When the ActiveAndroid CityModel table has rows, the
 * list is read from it; otherwise it is downloaded once through Retrofit, and each city is saved
 * into that table. The check runs only in the constructor, so each ViewModel instance loads the
 * list at most once. Once the table is filled, later instances read it locally instead of calling
 * the network.
 */
package com.telsanex.ui.activity.citylist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityListViewModel extends ViewModel {
    private final MutableLiveData<List<CityModel>> mutableLiveData;
    private List<CityModel> cityModels = new ArrayList<>();
    ApiInterface apiInterface;

    public MutableLiveData<List<CityModel>> getMutableLiveData() {
        return mutableLiveData;
    }

    public CityListViewModel() {
        mutableLiveData = new MutableLiveData<>();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // When rows exist the table is queried twice, once for the count and once for the value
        // that is published.
        if (new Select().from(CityModel.class).execute().size() != 0) {
            mutableLiveData.setValue(new Select().from(CityModel.class).execute());
        } else {
            apicall();
        }
    }

    private void apicall() {
        Call<Object> call = apiInterface.getcitylist();
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call call, Response response) {
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .serializeNulls()
                        .create();
                Type type = new TypeToken<ArrayList<CityModel>>() {
                }.getType();
                try {
                    cityModels = gson.fromJson(new Gson().toJson(response.body()), type);
                    // A null body becomes an empty list, so observers receive an empty list rather
                    // than null.
                    if (cityModels == null) {
                        cityModels = new ArrayList<>();
                    }
                    for (CityModel model : cityModels) {
                        // Each parsed city is copied into a new instance built from its five
                        // fields, and that instance is saved.
                        CityModel cityModel = new CityModel(model.cityid, model.cityName, model.citystate, model.country, model.feedurl);
                        cityModel.save();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                mutableLiveData.setValue(cityModels);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                call.cancel();
            }
        });
    }
}
