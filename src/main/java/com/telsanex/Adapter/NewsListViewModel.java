/*
 * Fetches a short cryptocurrency listing over Retrofit and publishes the parsed entries through
 * LiveData. It also offers a helper that loads an image URL into an ImageView with Glide. The
 * class is its own ViewModelProvider.Factory: create() builds a fresh instance from the stored
 * context. A fetch starts only when apicall() is called. Observers of getCryptoMutableLiveData get
 * a new list after each response, which is empty if the body held no data, and nothing on failure.
 */
package com.telsanex.Adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.R;
import com.telsanex.model.cryptomodel.Crypto;
import com.telsanex.model.cryptomodel.Datum;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListViewModel extends ViewModel implements ViewModelProvider.Factory {

    /**
     * Holds the last posted list; it is exposed directly through getCryptoMutableLiveData.
     */
    private final MutableLiveData<List<Datum>> cryptoMutableLiveData;
    private final Context context;
private final RequestManager withs;
private final RequestOptions requestOptions;

   /**
    * Reassigned on every response, so each posted list is a new instance.
    */
   private List<Datum> cryptoList=new ArrayList<>();
ApiInterface apiInterface;
/**
 * Holds the latest call; a second apicall replaces this reference.
 */
Call<Object> call3;
    public NewsListViewModel(Context con) {
        context = con;

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        cryptoMutableLiveData = new MutableLiveData<>();
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placeholder);
        requestOptions.error(R.drawable.placeholder);
        withs=Glide.with(context);

    }

    /**
     * Ignores modelClass and always returns a new NewsListViewModel through an unchecked cast.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new NewsListViewModel(context);
    }

    /**
     * Decodes the URL, resizes the result to 540 by 540 pixels and shows the placeholder while
     * loading or on error.
     */
    public void imageload(String url,ImageView view) {
     withs.setDefaultRequestOptions(requestOptions)
                .load(Uri.decode(url))
                .override(540, 540)
                .into(view);

    }


    public void apicall() {
        // The absolute URL is passed to the interface method along with a key argument. Its query
        // string limits the listing to five entries starting at the first.
        call3 = apiInterface.getcryptolist("https://pro-api.coinmarketcap.com/v1/cryptocurrency/listings/latest?start=1&limit=5&aux=num_market_pairs&convert=USD", "YOUR_COINMARKETCAP_API_KEY");
        call3.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call call, Response response) {

                // Fields that are final, transient or static in the model classes are skipped, so
                // parsing does not fill them.
                Gson gson = new GsonBuilder()

                        .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .serializeNulls()
                        .create();



                Type type = new TypeToken<Crypto>() {
                }.getType();
                // The body is typed as Object, so it is turned back into JSON and parsed again
                // into Crypto. Example: a null body becomes "null", which parses to null, and an
                // empty list is posted.
                Crypto cryptoModel = gson.fromJson(new Gson().toJson(response.body()), type);

                cryptoList = new ArrayList<>();
                // Only a non-null, non-empty data list is copied into cryptoList.
                if (cryptoModel != null)
                if (cryptoModel.getData() != null && cryptoModel.getData().size() != 0)
                {
                    cryptoList.addAll(cryptoModel.getData());
                }
                // setValue is allowed here because Retrofit delivers enqueue callbacks on the
                // Android main thread.
                if (cryptoList != null)
                    cryptoMutableLiveData.setValue(cryptoList);

            }


            @Override
            public void onFailure(Call call, Throwable t) {

                // On failure the LiveData keeps its previous value and observers are not notified.
                call.cancel();
            }
        });

    }

    public MutableLiveData<List<Datum>> getCryptoMutableLiveData() {
        return cryptoMutableLiveData;
    }
}
