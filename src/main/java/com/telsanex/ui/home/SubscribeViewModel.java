/*
 * Runs the subscription flow's requests and delivers each result through its own LiveData, while
 * every failure goes to one shared string LiveData. Each request is enqueued with a subclass of
 * Answer. Answer sends failed or bodiless responses and transport errors to that string LiveData
 * and passes a usable body to onAnswer. onAnswer reads the body with parseList and checks the
 * fields the screen needs before posting. currentUserId reads the stored Users rows for requests
 * that need the signed-in user, and verifyapi hands its work to HomeViewModel.verify.
 */
package com.telsanex.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.telsanex.HomeViewModel;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.model.epapermodel.DownloadModel;
import com.telsanex.model.epapermodel.EmailModel;
import com.telsanex.model.epapermodel.EpaperSubscribe;
import com.telsanex.model.epapermodel.OrderidModel;
import com.telsanex.model.epapermodel.OrderlistModel;
import com.telsanex.model.epapermodel.StatuscallModel;
import com.telsanex.model.epapermodel.VerifyModel;
import com.telsanex.model.loginmodel.Users;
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
 * The subscription screens' calls: plans, the subscription check, the order history with each
 * order's status and invoice, the e-mail check and the order of a plan. Failures of the order list
 * post "ORDERLISTINTERNET", "ORDERLISTERROR" or "ORDERLISTNO" (no orders), of the invoice
 * "DOWNLOADINTERNET", "DOWNLOADERROR" or "DOWNLOADNO", and of the rest a message for the user.
 */
public class SubscribeViewModel extends ViewModel {
    /**
     * Package-private, so classes in this package can match the posted value against these
     * messages.
     */
    static final String NO_CONNECTION = "No internet connection";
    static final String TRY_AGAIN = "Something went wrong, please try again";
    private final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
    /**
     * Static because the static parseList uses it too.
     */
    private static final Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
    private final MutableLiveData<EpaperSubscribe> listSubscribeMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<VerifyModel>> verifyModelMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<OrderlistModel>> orderlistMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<OrderidModel>> orderidModelMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<EmailModel>> emailModelMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<StatuscallModel>> statuscallMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<DownloadModel>> downloadMutableLiveData = new MutableLiveData<>();
    /**
     * One channel for every call's failure; the value itself tells which call failed and in which
     * way.
     */
    private final MutableLiveData<String> stringMutableLiveData = new MutableLiveData<>();

    /** The signed-in user's id, or "" when nobody is signed in. */
    static String currentUserId() {
        // Every stored Users row is read, and the last row the query returns is taken as the
        // signed-in user.
        List<Users> users = new Select().from(Users.class).execute();
        return users.isEmpty() ? "" : String.valueOf(users.get(users.size() - 1).getIds());
    }

    /**
     * An answer as a list of T: a JSON array as it is, a single object as a list of one; null when
     * it cannot be read.
     */
    public static <T> List<T> parseList(Object body, Class<T> type) {
        try {
            // The body is written back to JSON and parsed as a tree only to check its shape before
            // reading it.
            JsonElement json = JsonParser.parseString(new Gson().toJson(body));
            // A single object such as {"id":5} becomes a list of one; an array of two objects
            // becomes a list of two.
            if (json.isJsonObject()) {
                List<T> one = new ArrayList<>();
                one.add(gson.fromJson(json, type));
                return one;
            }
            Type listType = TypeToken.getParameterized(ArrayList.class, type).getType();
            // A JSON null reads as null here; a bare number or string throws and also ends as null
            // through the catch.
            return gson.fromJson(json, listType);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * An inner, non-static class, so it can post to stringMutableLiveData; each caller supplies
     * its own internet and error strings.
     */
    private abstract class Answer implements Callback<Object> {
        private final String internet;
        private final String error;

        Answer(String internet, String error) {
            this.internet = internet;
            this.error = error;
        }

        abstract void onAnswer(Object body);

        @Override
        public void onResponse(Call<Object> call, Response<Object> response) {
            // A bad status or an empty body posts the error string, never the internet one.
            if (response.isSuccessful() && response.body() != null) {
                onAnswer(response.body());
            } else {
                stringMutableLiveData.setValue(error);
            }
        }

        @Override
        public void onFailure(Call<Object> call, Throwable t) {
            stringMutableLiveData.setValue(t instanceof IOException ? internet : error);
        }
    }

    public void subscribeapi() {
        apiInterface.getsubscribelist("subscriptionplans", Config.ORG_ID, "epaper", Config.API_KEY).enqueue(new Answer(NO_CONNECTION, TRY_AGAIN) {
            @Override
            void onAnswer(Object body) {
                List<EpaperSubscribe> plans = parseList(body, EpaperSubscribe.class);
                // Only the first element is used, and a plan without subscription options is
                // treated like a failed call.
                if (plans == null || plans.isEmpty() || plans.get(0).getSubscriptionOptions() == null) {
                    stringMutableLiveData.setValue(TRY_AGAIN);
                } else {
                    listSubscribeMutableLiveData.setValue(plans.get(0));
                }
            }
        });
    }

    public void verifyapi(String userid) {
        // Results go into verifyModelMutableLiveData through HomeViewModel.verify, not through
        // Answer.
        HomeViewModel.verify(apiInterface, userid, verifyModelMutableLiveData);
    }

    public void orderlistapi(String userid, String page) {
        apiInterface.getorderlist(userid, Config.ORG_ID, page, Config.API_KEY).enqueue(new Answer("ORDERLISTINTERNET", "ORDERLISTERROR") {
            @Override
            void onAnswer(Object body) {
                List<OrderlistModel> list = parseList(body, OrderlistModel.class);
                // An unreadable or empty answer posts ORDERLISTERROR, while a readable answer
                // whose first element has no orders posts ORDERLISTNO, so "no orders yet" stays
                // apart from a failure.
                if (list == null || list.isEmpty()) {
                    stringMutableLiveData.setValue("ORDERLISTERROR");
                } else if (list.get(0).getOrderList() == null || list.get(0).getOrderList().isEmpty()) {
                    stringMutableLiveData.setValue("ORDERLISTNO");
                } else {
                    orderlistMutableLiveData.setValue(list);
                }
            }
        });
    }

    public void statuscallapi(String userid, String orderId) {
        apiInterface.getorderidcall(userid, orderId, Config.ORG_ID, Config.API_KEY).enqueue(new Answer(NO_CONNECTION, TRY_AGAIN) {
            @Override
            void onAnswer(Object body) {
                List<StatuscallModel> list = parseList(body, StatuscallModel.class);
                if (list == null || list.isEmpty()) {
                    stringMutableLiveData.setValue(TRY_AGAIN);
                } else {
                    statuscallMutableLiveData.setValue(list);
                }
            }
        });
    }

    public void downloadcallapi(String userid, String orderId) {
        apiInterface.getdownloadcall(userid, Config.ORG_ID, orderId, Config.API_KEY).enqueue(new Answer("DOWNLOADINTERNET", "DOWNLOADERROR") {
            @Override
            void onAnswer(Object body) {
                List<DownloadModel> list = parseList(body, DownloadModel.class);
                // Every missing PDF link posts DOWNLOADNO, including an unreadable body, so
                // DOWNLOADERROR comes only from Answer: a bad status, a null body or a failure
                // other than IOException.
                if (list == null || list.isEmpty() || list.get(0).getPdf_link() == null || list.get(0).getPdf_link().isEmpty()) {
                    stringMutableLiveData.setValue("DOWNLOADNO");
                } else {
                    downloadMutableLiveData.setValue(list);
                }
            }
        });
    }

    /** Sends a code to the e-mail address that the order will be made for. */
    public void getemailverifyidapi(String username, String email) {
        // The user id is read when the call is made; with nobody signed in, "" is sent as it is.
        apiInterface.getemailverify(username, currentUserId(), email, Config.ORG_ID, Config.API_KEY).enqueue(new Answer(NO_CONNECTION, TRY_AGAIN) {
            @Override
            void onAnswer(Object body) {
                List<EmailModel> list = parseList(body, EmailModel.class);
                if (list == null || list.isEmpty()) {
                    stringMutableLiveData.setValue(TRY_AGAIN);
                } else {
                    emailModelMutableLiveData.setValue(list);
                }
            }
        });
    }

    /** Orders the plan: with the e-mail and its code when given, else for the signed-in user alone. */
    public void getoderidapi(String planId, String email, String otp) {
        // A null or empty code orders for the signed-in user alone and leaves email unused;
        // otherwise both the e-mail and the code are sent.
        Call<Object> call = otp == null || otp.isEmpty()
                ? apiInterface.getorder(planId, currentUserId(), Config.ORG_ID, Config.API_KEY)
                : apiInterface.getorderotp(planId, currentUserId(), email, otp, Config.ORG_ID, Config.API_KEY);
        call.enqueue(new Answer(NO_CONNECTION, TRY_AGAIN) {
            @Override
            void onAnswer(Object body) {
                List<OrderidModel> list = parseList(body, OrderidModel.class);
                if (list == null || list.isEmpty()) {
                    stringMutableLiveData.setValue(TRY_AGAIN);
                } else {
                    orderidModelMutableLiveData.setValue(list);
                }
            }
        });
    }

    public MutableLiveData<EpaperSubscribe> getListSubscribeMutableLiveData() {
        return listSubscribeMutableLiveData;
    }

    public MutableLiveData<List<VerifyModel>> getVerifyModelMutableLiveData() {
        return verifyModelMutableLiveData;
    }

    public MutableLiveData<List<OrderlistModel>> getOrderlistMutableLiveData() {
        return orderlistMutableLiveData;
    }

    public MutableLiveData<List<OrderidModel>> getOrderidModelMutableLiveData() {
        return orderidModelMutableLiveData;
    }

    public MutableLiveData<List<EmailModel>> getEmailModelMutableLiveData() {
        return emailModelMutableLiveData;
    }

    public MutableLiveData<List<StatuscallModel>> getStatuscallMutableLiveData() {
        return statuscallMutableLiveData;
    }

    public MutableLiveData<List<DownloadModel>> getDownloadMutableLiveData() {
        return downloadMutableLiveData;
    }

    public MutableLiveData<String> getStringMutableLiveData() {
        return stringMutableLiveData;
    }
}
