/*
 * Sends the profile screen's requests through Retrofit and reports each outcome through LiveData
 * that the screen observes. Profile and update answers are turned back into JSON text and have
 * their id keys renamed by renameIdKeys before Gson maps them to Users or SigninModel. A
 * successful update deletes every stored Users and SigninModel row, saves the returned user and a
 * new SigninModel row, then posts that row. Network failures, and unusable update or password
 * answers, post a message to stringMutableLiveData: the server's own message when it sent one,
 * otherwise "Try again". Subscription checks go to HomeViewModel.verify through a second
 * ApiInterface built by ApiClient.
 */
package com.telsanex.ui.activity.authentication;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.activeandroid.query.Delete;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.telsanex.HomeViewModel;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.model.epapermodel.VerifyModel;
import com.telsanex.model.loginmodel.ForgotPasswordModel;
import com.telsanex.model.loginmodel.SigninModel;
import com.telsanex.model.loginmodel.Users;
import com.telsanex.ui.home.SubscribeViewModel;
import com.telsanex.util.Config;

import java.lang.reflect.Modifier;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The profile screen's calls: the user's profile, its update (with or without a new photo), the
 * password change and the subscription check. An update that succeeds replaces the stored user and
 * sign-in rows before getModelMutableLiveData() hears of it; failures post the server's message to
 * getStringMutableLiveData().
 */
public class ProfileViewModel extends ViewModel {
    /**
     * Sent as the auth value with the profile, update and password calls; the update sends it as a
     * form part.
     */
    private static final String AUTH = "pkregister";
    /**
     * A client of its own for the profile endpoints, built on ApiClient's HTTP client. Callbacks
     * run on ApiClient.MAIN_THREAD, and the callbacks below call setValue, which LiveData allows
     * only on the main thread.
     */
    private final ApiInterface profileApi = new Retrofit.Builder().baseUrl("https://app.epaper.example")
            .client(ApiClient.getHttpClient()).callbackExecutor(ApiClient.MAIN_THREAD)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
    private final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
    /**
     * Skips final, transient and static fields in both directions, so such fields of SigninModel
     * or ForgotPasswordModel are never filled from the JSON.
     */
    private final Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
    private final MutableLiveData<List<Users>> userMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<SigninModel> modelMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> stringMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<VerifyModel>> verifyModelMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<ForgotPasswordModel> changePasswordModelMutableLiveData = new MutableLiveData<>();

    /** The answer's JSON with the server's id keys named as Users reads them ("id" as "ids", …). */
    private static String usersJson(Object body) {
        // new Gson().toJson turns whatever Retrofit decoded the body into (maps, lists,
        // primitives) back into JSON text; a null body becomes "null".
        return renameIdKeys(new Gson().toJson(body));
    }

    /** JSON text with its id keys renamed as Users reads them; values stay as they are. */
    public static String renameIdKeys(String json) {
        // Only a quoted key directly followed by a colon is renamed. For example
        // {"id":5,"plan_id":2,"userid":7} becomes {"ids":5,"plan_ids":2,"userid":7}, because
        // "userid" does not match any alternative as a whole quoted key.
        return json.replaceAll("\"(id|gmailid|plan_id|comp_emailid)\":", "\"$1s\":");
    }

    public void profileapi(String userid) {
        profileApi.getprofile(userid, AUTH).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The text is parsed into a JSON tree and handed to SubscribeViewModel.parseList
                // for Users. A null or empty result posts nothing, so observers keep their last
                // value.
                List<Users> users = SubscribeViewModel.parseList(JsonParser.parseString(usersJson(response.body())), Users.class);
                if (users != null && !users.isEmpty()) {
                    userMutableLiveData.setValue(users);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                stringMutableLiveData.setValue("Try again");
            }
        });
    }

    /**
     * noNewPhoto picks getprofileupdate, which sends the existing photo value as text; otherwise
     * getuserupdate sends image as a file part. Both calls send the text fields as form parts in
     * the same order, with two empty parts at fixed positions.
     */
    public void updateapicall(boolean noNewPhoto, String photo, String userid, String name, String email, String age,
                              String mobile, String state, String city, MultipartBody.Part image, String compName,
                              String compAddress, String compContactno, String compEmailids, String compGSTnum,
                              String address, String countryId) {
        Call<Object> call = noNewPhoto
                ? profileApi.getprofileupdate(part(userid), part(name), part(AUTH), part(mobile), part(countryId), part(state),
                part(city), part(""), part(compName), part(compGSTnum), part(compEmailids), part(compContactno), part(compAddress),
                part(photo), part(email), part(age), part(address), part(""))
                : profileApi.getuserupdate(part(userid), part(name), part(AUTH), part(mobile), part(countryId), part(state),
                part(city), part(""), part(compName), part(compGSTnum), part(compEmailids), part(compContactno), part(compAddress),
                part(email), part(age), part(address), part(""), image);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // answer stays null when the text cannot be mapped, for example an array or the
                // text "null". It then falls into the "Try again" branch below.
                SigninModel answer = null;
                try {
                    answer = gson.fromJson(usersJson(response.body()), SigninModel.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // There are three outcomes. No readable success flag posts "Try again". A false
                // flag or a missing user posts the server's message, which can itself be null.
                // Otherwise the new user is stored and posted.
                if (answer == null || answer.getSuccess() == null) {
                    stringMutableLiveData.setValue("Try again");
                } else if (!answer.getSuccess() || answer.getUser() == null) {
                    stringMutableLiveData.setValue(answer.getMessage());
                } else {
                    // Both tables are cleared before saving, so afterwards the stored sign-in
                    // holds exactly one user. PaymentProfileActivity reads the last Users row as
                    // the current user.
                    new Delete().from(Users.class).execute();
                    new Delete().from(SigninModel.class).execute();
                    answer.getUser().save();
                    // The value posted is this newly saved row, built from the answer's success
                    // flag, message and user, not the parsed answer object itself.
                    SigninModel row = new SigninModel();
                    row.setSuccess(answer.getSuccess());
                    row.setMessage(answer.getMessage());
                    row.setUser(answer.getUser());
                    row.save();
                    modelMutableLiveData.setValue(row);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                stringMutableLiveData.setValue("Try again");
            }
        });
    }

    private static RequestBody part(String value) {
        // A null field becomes an empty form value, so every part always has a body and a missing
        // field is sent as "".
        return RequestBody.create(MultipartBody.FORM, value == null ? "" : value);
    }

    public void changepassword(String userid, String currentPassword, String newPassword) {
        profileApi.getchangepassword(userid, currentPassword, newPassword, AUTH).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                ForgotPasswordModel answer = null;
                try {
                    answer = gson.fromJson(new Gson().toJson(response.body()), ForgotPasswordModel.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Only an explicit Boolean.TRUE counts as success; a null flag or an unreadable
                // answer takes the failure branch.
                if (answer != null && Boolean.TRUE.equals(answer.getSuccess())) {
                    changePasswordModelMutableLiveData.setValue(answer);
                } else {
                    // Falls back to "Try again" when no answer or no message came back.
                    stringMutableLiveData.setValue(answer == null || answer.getMessage() == null ? "Try again" : answer.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                stringMutableLiveData.setValue("Try again");
            }
        });
    }

    public void verifyapi(String userid) {
        // Fills verifyModelMutableLiveData through HomeViewModel.verify, using the ApiClient-built
        // interface instead of profileApi.
        HomeViewModel.verify(apiInterface, userid, verifyModelMutableLiveData);
    }

    public MutableLiveData<List<Users>> getUserMutableLiveData() {
        return userMutableLiveData;
    }

    public MutableLiveData<SigninModel> getModelMutableLiveData() {
        return modelMutableLiveData;
    }

    public MutableLiveData<String> getStringMutableLiveData() {
        return stringMutableLiveData;
    }

    public MutableLiveData<List<VerifyModel>> getVerifyModelMutableLiveData() {
        return verifyModelMutableLiveData;
    }

    public MutableLiveData<ForgotPasswordModel> getChangePasswordModelMutableLiveData() {
        return changePasswordModelMutableLiveData;
    }
}
