package com.telsanex.Api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit client for the news feed host. When the setting "telsanex.server" (a system
 * property, unset by default) holds a server address such as http://localhost:8080, every call
 * made through getHttpClient() goes there instead, keeping its path and query; the host it was
 * meant for travels in the header X-Original-Host.
 */
public class ApiClient {
    public static final String BASE_URL = "https://api.dailynews.example/";
    public static final String SERVER_SETTING = "telsanex.server";
    /** Callbacks run on the main thread, as Retrofit does on a device. */
    public static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
    private static Retrofit retrofit;
    private static OkHttpClient httpClient;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getHttpClient())
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl server = serverUrl();
                if (server == null) {
                    return chain.proceed(request);
                }
                HttpUrl url = request.url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                return chain.proceed(request.newBuilder().url(url)
                        .header("X-Original-Host", request.url().host()).build());
            }).build();
        }
        return httpClient;
    }

    /** The address the setting names, or null when it is unset. */
    public static HttpUrl serverUrl() {
        String server = System.getProperty(SERVER_SETTING);
        return server == null || server.isEmpty() ? null : HttpUrl.parse(server);
    }
}
