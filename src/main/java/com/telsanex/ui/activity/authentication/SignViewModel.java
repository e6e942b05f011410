/*
 * Runs the authentication requests (password or social sign-in, sign-up, password reset and
 * resending verification) and reports their outcomes through LiveData that an observer reads. Each
 * public call builds its own Retrofit service, enqueues one request, and handles the reply in a
 * callback delivered through ApiClient.MAIN_THREAD. Replies are serialized back to JSON with Gson
 * and parsed again into the local model classes, with sign-in and sign-up replies parsed as a
 * one-element list. A successful sign-in replaces the stored SigninModel rows and saves a Users
 * record through ActiveAndroid before the model is published. Failures and server messages go out
 * as strings.
 */
package com.telsanex.ui.activity.authentication;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.activeandroid.query.Delete;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.model.loginmodel.ForgotPasswordModel;
import com.telsanex.model.loginmodel.SigninModel;
import com.telsanex.model.loginmodel.Users;
import com.telsanex.util.SharedPreferenceUtils;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignViewModel extends ViewModel {
    /**
     * Holds the last parsed sign-in or sign-up reply. Each response callback overwrites it, so
     * with two requests in flight, whichever callback runs later replaces the other's result.
     */
    private List<SigninModel> signinModels = new ArrayList<>();
    /**
     * Every request method passes this root address to its Retrofit builder, so changing it
     * redirects all four calls.
     */
    String baseUrl = "https://app.newsportal.example";

    /**
     * When i is 0 the password endpoint is called; any other value selects the social endpoint,
     * and password is passed as the second argument either way. The context is only used to reach
     * SharedPreferenceUtils after a successful login.
     */
    public void signinapicall(Context context, String emailid, String password, int i) {
        Gson gson = new GsonBuilder().setLenient().create();
        // The callbacks call MutableLiveData.setValue, which must run on the main thread, so this
        // callback executor has to deliver there.
        ApiInterface apiService = new Retrofit.Builder().baseUrl(baseUrl).client(ApiClient.getHttpClient()).callbackExecutor(ApiClient.MAIN_THREAD).addConverterFactory(GsonConverterFactory.create(gson)).build().create(ApiInterface.class);

        Call call;
        if (i == 0) {
            call = apiService.getsignin(emailid, password);
        } else {
            call = apiService.getsocialsignin(emailid, password);
        }

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Gson skips only transient and static fields by default; this parser also skips
                // final fields. serializeNulls affects writing only, not this read.
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .serializeNulls()
                        .create();
                Type listType = new TypeToken<ArrayList<SigninModel>>() {
                }.getType();
                Gson gsonfinal = new Gson();
                // The body is converted back to JSON and wrapped in brackets so it parses as a
                // list. An object body {...} becomes [{...}], a list of size 1, and a null body
                // becomes "[null]".
                String responseString = "[" + gsonfinal.toJson(response.body()) + "]";
                Log.d("ghjjhjhjh", "onResponse: " + responseString);
                // The model maps the user id under "ids"
                String replacedId = ProfileViewModel.renameIdKeys(responseString);
                signinModels = gson.fromJson(replacedId, listType);
                // A null body arrives here as a one-element list whose first entry is null, so it
                // falls through to the TRY AGAIN branch.
                if (signinModels != null && signinModels.size() != 0 && signinModels.get(0) != null) {
                    // When success is false, the server's message is published as the error
                    // string. When it is true, the exact message text chooses between the login
                    // and registration paths.
                    if (signinModels.get(0).getSuccess()) {
                        // The comparison is exact and case-sensitive. A successful reply whose
                        // message matches neither text posts nothing to either LiveData.
                        if (signinModels.get(0).getMessage().equals("Successfully logged in")) {
                            // Clears every stored SigninModel row first, so after the save below
                            // only this sign-in remains.
                            new Delete().from(SigninModel.class).execute();
                            SigninModel signinModel = new SigninModel();
                            signinModel.setSuccess(signinModels.get(0).getSuccess());
                            signinModel.setMessage(signinModels.get(0).getMessage());
                            signinModel.setUser(signinModels.get(0).getUser());
                            Users users = new Users();
                            // The user id is read from getIds, the key that the renamed response
                            // uses.
                            users.setId(signinModels.get(0).getUser().getIds());
                            users.setFullName(signinModels.get(0).getUser().getFullName());
                            users.setEmail(signinModels.get(0).getUser().getEmail());
                            users.setAge(signinModels.get(0).getUser().getAge());
                            users.setPhoneNumber(signinModels.get(0).getUser().getPhoneNumber());
                            users.setState(signinModels.get(0).getUser().getState());
                            users.setCity(signinModels.get(0).getUser().getCity());
                            users.setProfilePicture(signinModels.get(0).getUser().getProfilePicture());
                            users.setAddress(signinModels.get(0).getUser().getAddress());
                            // Only the login path records login_type, taking the user's
                            // getGmailids value. The registration branch leaves the preference
                            // unchanged.
                            SharedPreferenceUtils.getInstance(context).setValue("login_type",signinModels.get(0).getUser().getGmailids());
                            users.save();
                            signinModel.save();
                            // ActiveAndroid's save runs synchronously, so observers that read the
                            // database on this event already find the new rows.
                            modelMutableLiveData.setValue(signinModel);
                        } else {
                            // Follows the same steps as the login path, except that login_type and
                            // the address are not stored.
                            if (signinModels.get(0).getMessage().equals("Successfully registered")) {
                                new Delete().from(SigninModel.class).execute();
                                SigninModel signinModel = new SigninModel();
                                signinModel.setSuccess(signinModels.get(0).getSuccess());
                                signinModel.setMessage(signinModels.get(0).getMessage());
                                signinModel.setUser(signinModels.get(0).getUser());
                                Users users = new Users();
                                users.setId(signinModels.get(0).getUser().getIds());
                                users.setFullName(signinModels.get(0).getUser().getFullName());
                                users.setEmail(signinModels.get(0).getUser().getEmail());
                                users.setAge(signinModels.get(0).getUser().getAge());
                                users.setPhoneNumber(signinModels.get(0).getUser().getPhoneNumber());
                                users.setState(signinModels.get(0).getUser().getState());
                                users.setCity(signinModels.get(0).getUser().getCity());
                                users.setProfilePicture(signinModels.get(0).getUser().getProfilePicture());
                                users.save();
                                signinModel.save();
                                modelMutableLiveData.setValue(signinModel);
                            }
                        }
                    } else {
                        stringMutableLiveData.setValue(signinModels.get(0).getMessage());
                    }
                } else {
                    // Also reached when parsing yields null or an empty list.
                    stringMutableLiveData.setValue("TRY AGAIN");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                call.cancel();
                // Sends the error's message to the shared string stream; this can be null when the
                // Throwable carries no message.
                stringMutableLiveData.setValue(t.getMessage());
            }
        });
    }

    /**
     * Carries the SigninModel after a successful sign-in, registration or sign-up; no other path
     * sets it.
     */
    private final MutableLiveData<SigninModel> modelMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<SigninModel> getModelMutableLiveData() {
        return modelMutableLiveData;
    }

    /**
     * Sign-in, sign-up and forgot-password results all share this stream. An observer therefore
     * sees server messages, "TRY AGAIN", and the literal strings "true", "false" and "error"
     * together, and must know which request it made.
     */
    private final MutableLiveData<String> stringMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getStringMutableLiveData() {
        return stringMutableLiveData;
    }

    /**
     * Parses the reply the same way as sign-in, but counts it as success only when the message
     * equals one exact registration sentence.
     */
    public void signupapicall(String emailid, String password) {
        Gson gson = new GsonBuilder().setLenient().create();
        ApiInterface apiService = new Retrofit.Builder().baseUrl(baseUrl).client(ApiClient.getHttpClient()).callbackExecutor(ApiClient.MAIN_THREAD).addConverterFactory(GsonConverterFactory.create(gson)).build().create(ApiInterface.class);
        Call call = apiService.getsignup(emailid, password);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .serializeNulls()
                        .create();
                Type listType = new TypeToken<ArrayList<SigninModel>>() {
                }.getType();

                Gson gsonfinal = new Gson();
                String responseString = "[" + gsonfinal.toJson(response.body()) + "]";
                String replacedId = ProfileViewModel.renameIdKeys(responseString);

                signinModels = gson.fromJson(replacedId, listType);


                if (signinModels != null && signinModels.size() != 0 && signinModels.get(0) != null) {
                    Log.d("ghghggh", "onResponse: " + signinModels.get(0).getMessage());
                    // Only this exact sentence counts as success. Any other message, even with
                    // success true, is published as an error string.
                    if (signinModels.get(0).getMessage().equals("Your registration is successfully done. Please login with your email ID and verify the link.")) {
                        new Delete().from(SigninModel.class).execute();
                        SigninModel signinModel = new SigninModel();
                        signinModel.setSuccess(signinModels.get(0).getSuccess());
                        signinModel.setMessage(signinModels.get(0).getMessage());
                        signinModel.setUser(signinModels.get(0).getUser());

                        Users users = new Users();
                        users.setId(signinModels.get(0).getUser().getIds());
                        users.setFullName(signinModels.get(0).getUser().getFullName());
                        users.setEmail(signinModels.get(0).getUser().getEmail());
                        users.setAge(signinModels.get(0).getUser().getAge());
                        users.setPhoneNumber(signinModels.get(0).getUser().getPhoneNumber());
                        users.setState(signinModels.get(0).getUser().getState());
                        users.setCity(signinModels.get(0).getUser().getCity());
                        users.setProfilePicture(signinModels.get(0).getUser().getProfilePicture());

                        users.setPlan_ids(signinModels.get(0).getUser().getPlan_ids());
                        users.setPlan_cost(signinModels.get(0).getUser().getPlan_cost());
                        users.setPlan_discount(signinModels.get(0).getUser().getPlan_discount());
                        users.setPlan_duration(signinModels.get(0).getUser().getPlan_duration());
                        users.setPlan_name(signinModels.get(0).getUser().getPlan_name());
                        users.setEnd_date(signinModels.get(0).getUser().getEnd_date());
                        users.setStart_date(signinModels.get(0).getUser().getStart_date());
                        users.setTodaydate(signinModels.get(0).getUser().getTodaydate());

                        modelMutableLiveData.setValue(signinModel);
                    } else {
                        stringMutableLiveData.setValue(signinModels.get(0).getMessage());
                    }
                } else {
                    stringMutableLiveData.setValue("TRY AGAIN");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                call.cancel();
                stringMutableLiveData.setValue(t.getMessage());

            }
        });
    }

    /**
     * Asks the server to send a password reset for the email. The outcome appears on the shared
     * string stream as "true", "false" or "error".
     */
    public void forgetpasswardacall(String emailid) {
        Gson gson = new GsonBuilder().setLenient().create();
        ApiInterface apiService = new Retrofit.Builder().baseUrl(baseUrl).client(ApiClient.getHttpClient()).callbackExecutor(ApiClient.MAIN_THREAD).addConverterFactory(GsonConverterFactory.create(gson)).build().create(ApiInterface.class);
        Call call = apiService.getforgetpassword(emailid);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                Gson gson1 = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
                Gson gson2 = new Gson();
                // The body is serialized and parsed straight into ForgotPasswordModel, without the
                // list wrapping used for sign-in. A null body becomes "null" and parses to a null
                // model.
                String responseString = gson2.toJson(response.body());
                ForgotPasswordModel model = gson1.fromJson(responseString, ForgotPasswordModel.class);
                Log.d("ForgotPasswordModel", "emailid:      " + emailid + "     onResponse" + response.body());
                // A null model and a false success both report "false"; only a transport failure
                // reports "error".
                if (model != null && model.getSuccess()) {
                    stringMutableLiveData.setValue("true");
                } else {
                    stringMutableLiveData.setValue("false");
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                call.cancel();
                stringMutableLiveData.setValue("error");

            }
        });
    }

    /**
     * Requests another verification email. Results go to a separate LiveData so they do not mix
     * with the shared string stream.
     */
    public void resetverify(String emailid) {
        Gson gson = new GsonBuilder().setLenient().create();
        ApiInterface apiService = new Retrofit.Builder().baseUrl(baseUrl).client(ApiClient.getHttpClient()).callbackExecutor(ApiClient.MAIN_THREAD).addConverterFactory(GsonConverterFactory.create(gson)).build().create(ApiInterface.class);
        Call call = apiService.getresent(emailid);
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Gson final_gson = new GsonBuilder()
                        .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .serializeNulls()
                        .create();
                Gson gson = new Gson();
                String jsonstr = gson.toJson(response.body());
                ForgotPasswordModel model = final_gson.fromJson(jsonstr, ForgotPasswordModel.class);
                Log.d("resentMutableLiveData", "emailid:      " + emailid + "     onResponse" + response.body());
                // Success posts a user-facing sentence rather than "true", while failure still
                // posts the literal "false" and transport errors post "error".
                if (model != null && model.getSuccess()) {
                    resentMutableLiveData.setValue("Please check your email");
                } else {
                    resentMutableLiveData.setValue("false");
                }


            }

            @Override
            public void onFailure(Call call, Throwable t) {
                call.cancel();
                resentMutableLiveData.setValue("error");

            }
        });
    }

    /**
     * Only resetverify writes this value.
     */
    private final MutableLiveData<String> resentMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getResentMutableLiveData() {
        return resentMutableLiveData;
    }
}
