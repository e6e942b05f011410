/*
 * Fetches coin listings over Retrofit and publishes the parsed entries through a LiveData. A
 * caller runs apicall and observes getCryptoMutableLiveData. Each successful response replaces the
 * list with a new instance, while a failure posts nothing and leaves the last value in place.
 */
package com.telsanex.ui.activity.cryptocurrency;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.model.cryptomodel.Crypto;
import com.telsanex.model.cryptomodel.Datum;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CryptoViewModel extends ViewModel {
    private List<Datum> cryptoList = new ArrayList<>();

    ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
    Call<Object> call;
    private final MutableLiveData<List<Datum>> cryptoMutableLiveData = new MutableLiveData<>();

    public void apicall(int pagenation) {
        // Asks for the first 100 listings, converted to USD.
        call = apiInterface.getcryptolist("https://pro-api.coinmarketcap.com/v1/cryptocurrency/listings/latest?start=1&limit=100&aux=num_market_pairs&convert=USD", "YOUR_COINMARKETCAP_API_KEY");

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call call, Response response) {
                // The body arrives as untyped Gson output, so it is written back to JSON and read
                // again as Crypto; model fields declared final, transient or static are skipped.
                Gson injectJsonstring = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
                Type type = new TypeToken<Crypto>() {
                }.getType();

                Crypto role = injectJsonstring.fromJson(new Gson().toJson(response.body()), type);
                cryptoList=new ArrayList<>();
                // A null body, missing data or an empty array all publish an empty list. setValue
                // works here because Retrofit runs this callback on the Android main thread.
                if (role !=null && role.getData() !=null && role.getData().size() !=0) {
                    cryptoList.addAll(role.getData());
                }
                if (cryptoList != null) {
                    cryptoMutableLiveData.setValue(cryptoList);

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                call.cancel();
            }
        });

    }


    public MutableLiveData<List<Datum>> getCryptoMutableLiveData() {
        return cryptoMutableLiveData;
    }
}
