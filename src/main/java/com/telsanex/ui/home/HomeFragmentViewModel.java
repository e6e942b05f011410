/*
 * Supplies the home screen's tab list and its load errors through two LiveData objects. apicall,
 * which the constructor runs at once, first reads every TabModels row from the local ActiveAndroid
 * table and publishes it when it is non-empty. Only an empty or null result triggers the Retrofit
 * request, whose parsed list is saved and then published. Failures publish "INTERNET_ERROR" or
 * "ERROR" on the string LiveData instead.
 */
package com.telsanex.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.model.TabListModel;
import com.telsanex.model.TabModels;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragmentViewModel extends ViewModel {
    ApiInterface apiInterface;
    List<TabModels> tabModelList = new ArrayList<>();
    private final MutableLiveData<List<TabModels>> tabMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> stringMutableLiveData = new MutableLiveData<>();

    public HomeFragmentViewModel() {
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apicall();

    }

    public void apicall() {

        tabModelList = new Select().from(TabModels.class).execute();
        if (tabModelList != null && tabModelList.size() != 0) {
            tabMutableLiveData.setValue(tabModelList);

        } else {
            apiInterface.gettablist().enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call call, Response response) {

                    Gson gson = new GsonBuilder()
                            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                            .serializeNulls()
                            .create();
                    Type listType = new TypeToken<ArrayList<TabModels>>() {
                    }.getType();
                    try {
                        // The callback is typed Object, so Gson has already turned the body into
                        // generic maps and lists; writing that back to JSON and parsing it with
                        // the TypeToken yields typed TabModels. A null body serialises to "null",
                        // which parses to null and leads to "ERROR". On a syntax error the field
                        // keeps the rows read from the table at the start of apicall.
                        tabModelList = gson.fromJson(new Gson().toJson(response.body()), listType);

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    if (tabModelList == null) {
                        stringMutableLiveData.setValue("ERROR");
                        return;
                    }

                    // Each entry is saved once as a TabModels row and once as a TabListModel row.
                    // The network path only runs when the TabModels table is empty, so the next
                    // apicall reads these rows and skips the request.
                    for (TabModels response1 : tabModelList) {
                        TabModels data = new TabModels();
                        TabListModel data1 = new TabListModel();
                        data.setCat_id(response1.cat_id);
                        data.setCat_name(response1.cat_name);
                        data.setCat_url(response1.cat_url);
                        data.setDescrip(response1.descrips);
                        data.setMob_type(response1.mob_type);
                        data1.setCat_id(response1.cat_id);
                        data1.setCat_name(response1.cat_name);
                        data1.setCat_url(response1.cat_url);
                        data1.setDescrip(response1.descrips);
                        data1.setMob_type(response1.mob_type);
                        data1.save();
                        data.save();
                    }

                    // Publishes the parsed list itself, not the saved copies.
                    tabMutableLiveData.setValue(tabModelList);


                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    call.cancel();
                    // Matches the exception's full text, so only that exact unknown-host message
                    // for the API host counts as having no internet; any other failure, a timeout
                    // included, publishes "ERROR".
                    if (t.toString().equals("java.net.UnknownHostException: Unable to resolve host \"api.dailynews.example\": No address associated with hostname")) {
                        stringMutableLiveData.setValue("INTERNET_ERROR");

                    } else {
                        stringMutableLiveData.setValue("ERROR");
                    }
                }
            });
        }


    }

    public MutableLiveData<List<TabModels>> getTabMutableLiveData() {
        return tabMutableLiveData;
    }

    public MutableLiveData<String> getStringMutableLiveData() {
        return stringMutableLiveData;
    }
}
