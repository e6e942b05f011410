/*
 * Loads and updates a user's payment profile and fetches the country and state lists, delivering
 * every result to observers through MutableLiveData fields. Each public method starts an
 * asynchronous Retrofit call and returns at once; its callback parses the response and sets the
 * matching LiveData. The two profile calls use the gerritAPI instance built in the constructor,
 * while the country and state calls each build a client from ApiClient.getClient(). Every response
 * body arrives as a generic Object, is written back to JSON and then read again into a typed
 * model. A successful profile update also replaces the stored login model and saves a Users row.
 */
package com.telsanex.ui.activity.epaper.epaperpay;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.activeandroid.query.Delete;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.model.epapermodel.CountryList;
import com.telsanex.model.epapermodel.CountryModel;
import com.telsanex.model.epapermodel.StateList;
import com.telsanex.model.epapermodel.StateModel;
import com.telsanex.model.loginmodel.SigninModel;
import com.telsanex.model.loginmodel.Users;
import com.telsanex.ui.activity.authentication.ProfileViewModel;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PaymentProfileViewModel extends ViewModel {

    /**
     * Built once in the constructor and used only by profileapi and updateprofile, so their
     * callbacks run through the ApiClient.MAIN_THREAD executor.
     */
    ApiInterface gerritAPI;
    private final MutableLiveData<ArrayList<Users>> userMutableLiveData;
    private final MutableLiveData<List<StateList>> stateMutableLiveData;

    /**
     * Replaced on each successful parse in profileapi; if parsing throws, the list from the
     * previous call stays and is posted again.
     */
    private ArrayList<Users> userArrayList = new ArrayList<>();
    private List<SigninModel> signinModels = new ArrayList<>();
    /**
     * Carries failure text from profileapi and updateprofile, including server messages; country
     * and state failures post nothing here.
     */
    private final MutableLiveData<String> stringMutableLiveData;
    private final MutableLiveData<SigninModel> modelMutableLiveData;

    /**
     * Final and reused: each country response clears and refills this one instance instead of
     * creating a new list.
     */
    private  final List<CountryList> countryLists=new ArrayList<>();
    private final MutableLiveData<List<CountryList>> countryMutableLiveData;
    private final List<StateList> stateLists=new ArrayList<>();



    public PaymentProfileViewModel(){ // here we assign basic values


        // Lenient parsing lets Retrofit's converter accept JSON that strict Gson would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.epaper.example")
                .client(ApiClient.getHttpClient())
                .callbackExecutor(ApiClient.MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        gerritAPI = retrofit.create(ApiInterface.class);

        userMutableLiveData = new MutableLiveData<>();
        stateMutableLiveData = new MutableLiveData<>();
        stringMutableLiveData = new MutableLiveData<>();
        modelMutableLiveData = new MutableLiveData<>();
        countryMutableLiveData = new MutableLiveData<>();

    }

    public MutableLiveData<ArrayList<Users>> getUserMutableLiveData() { // unnnnn mutable live data ko return krwati hu
        return userMutableLiveData;
    }
    /**
     * Requests the profile for the given user id with a fixed second argument and posts the parsed
     * Users list to userMutableLiveData.
     */
    public void profileapi(String useris){


        gerritAPI.getprofile(useris,"pkregister").enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call call, Response response) {





                // Fields that are final, transient or static are skipped when mapping JSON onto
                // the model classes.
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithModifiers(
                                Modifier.FINAL,    //Exclude field with final modifiers.
                                Modifier.TRANSIENT, //Exclude field with transient modifiers
                                Modifier.STATIC)
                        .serializeNulls()
                        .create();
                Type listType = new TypeToken<ArrayList<Users>>() {
                }.getType();

                try {
                    // The body has already been parsed into generic maps and lists, so it is
                    // serialized again and read into typed Users objects; for example, a JSON
                    // array holding one object becomes a list of one Users.
                    userArrayList = gson.fromJson(new Gson().toJson(response.body()),listType);

                } catch (JsonSyntaxException e) {

                    // After a syntax error the earlier userArrayList is still posted below.
                    e.printStackTrace();
                }

                // A null body serializes to "null", which parses to null, so observers can receive
                // a null list.
                userMutableLiveData.setValue(userArrayList);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A fixed string, so observers can tell a profile load failure apart from server
                // messages.
                stringMutableLiveData.setValue("Profileerror");
                call.cancel();

            }
        });
    }

    /**
     * Sends all profile fields as multipart form parts; on success it posts the saved login model
     * to modelMutableLiveData, and otherwise it posts a message to stringMutableLiveData.
     */
    public void updateprofile( String  userid,  String  username,  String  emailid, String  age,   String pacode,   String state,  String  mobile,
                               String  address,  String  city,  String  compPanNo,  String   compName, String   compContno, String   compEmailid,
                               String   compAddr,  String   compGstNo, String  profielImg, String paytmNo)
    {

        // The parts are positional and follow the parameter order of getprofileupdate:
        // compPanNo carries the country id and paytmNo the order id.
        gerritAPI.getprofileupdate(RequestBody.create(MultipartBody.FORM, userid), RequestBody.create(MultipartBody.FORM, username),
                RequestBody.create(MultipartBody.FORM, "pkregister"), RequestBody.create(MultipartBody.FORM, mobile),
                RequestBody.create(MultipartBody.FORM, compPanNo), RequestBody.create(MultipartBody.FORM, state),
                RequestBody.create(MultipartBody.FORM, city), RequestBody.create(MultipartBody.FORM, pacode),
                RequestBody.create(MultipartBody.FORM, compName), RequestBody.create(MultipartBody.FORM, compGstNo),
                RequestBody.create(MultipartBody.FORM, compEmailid), RequestBody.create(MultipartBody.FORM, compContno),
                RequestBody.create(MultipartBody.FORM, compAddr), RequestBody.create(MultipartBody.FORM, profielImg),
                RequestBody.create(MultipartBody.FORM, emailid), RequestBody.create(MultipartBody.FORM, age),
                RequestBody.create(MultipartBody.FORM, address), RequestBody.create(MultipartBody.FORM, paytmNo))
                .enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {


                Gson gson = new GsonBuilder()
                        .excludeFieldsWithModifiers(
                                Modifier.FINAL,    //Exclude field with final modifiers.
                                Modifier.TRANSIENT, //Exclude field with transient modifiers
                                Modifier.STATIC)
                        .serializeNulls()
                        .create();
                Type listType = new TypeToken<ArrayList<SigninModel>>() {
                }.getType();
                // Re-serializes the generic body so it can be reparsed with the configured Gson.
                String abc = new Gson().toJson(response.body());


                StringBuilder stringBuilder = new StringBuilder(abc);
                // The server returns one object, but the parse type is a list, so the text is
                // wrapped: {"success":true} becomes [{"success":true}], a list of one SigninModel.
                // A null body becomes "[null]", a list whose first element is null.
                stringBuilder.insert(0, "[");
                stringBuilder.append("]");

                String s3 = stringBuilder.toString();

                // The server's id keys are renamed as Users reads them, so "id":5 becomes "ids":5;
                // values stay. The user id is then read through getIds.
                s3 = ProfileViewModel.renameIdKeys(s3); // changes id into ids

                signinModels = gson.fromJson(s3, listType);

                // Covers a null parse, an empty list and the "[null]" case; all of them fall
                // through to "TRY AGAIN".
                if (signinModels != null && signinModels.size() != 0 && signinModels.get(0) != null) {
                    if (signinModels.get(0).getSuccess()) {
                        // Needs an exact message match; when success is true but the message
                        // differs, neither LiveData is set.
                        if (signinModels.get(0).getMessage().equals("Profile updated successfully")) {


                            // Removes every stored SigninModel row before the new one is saved.
                            new Delete().from(SigninModel.class).execute();

                            // Copies success, message and the user object from the parsed response
                            // into a fresh model for saving.
                            SigninModel epaperPayModel = new SigninModel(); // replaceing login model;
                            epaperPayModel.setSuccess(signinModels.get(0).getSuccess());
                            epaperPayModel.setMessage(signinModels.get(0).getMessage());
                            epaperPayModel.setUser(signinModels.get(0).getUser());

                            // Builds the Users row field by field; the id comes from getIds
                            // because the id keys were renamed before parsing.
                            Users users=new Users();
                            users.setId(signinModels.get(0).getUser().getIds());
                            users.setFullName(signinModels.get(0).getUser().getFullName());
                            users.setEmail(signinModels.get(0).getUser().getEmail());
                            users.setAge(signinModels.get(0).getUser().getAge());
                            users.setPhoneNumber(signinModels.get(0).getUser().getPhoneNumber());
                            users.setState(signinModels.get(0).getUser().getState());
                            users.setCity(signinModels.get(0).getUser().getCity());
                            users.setAddress(signinModels.get(0).getUser().getAddress());
                            users.setProfilePicture(signinModels.get(0).getUser().getProfilePicture());
                            users.setCompName(signinModels.get(0).getUser().getCompName());
                            users.setCompAddress(signinModels.get(0).getUser().getCompAddress());
                            users.setCompContactno(signinModels.get(0).getUser().getCompContactno());
                            users.setCompEmailids(signinModels.get(0).getUser().getCompEmailids());
                            users.setCompGSTnum(signinModels.get(0).getUser().getCompGSTnum());

                            users.save();
                            epaperPayModel.save();

                            // Observers receive the model that has just been saved.
                            modelMutableLiveData.setValue(epaperPayModel);
                        }
                    }
                    else{

                        // Success is false, so the server's own message is passed on.
                        stringMutableLiveData.setValue(signinModels.get(0).getMessage());
                    }
                }
                else{

                    stringMutableLiveData.setValue("TRY AGAIN");
                }

            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                call.cancel();
                // The posted text is whatever the Throwable carries, which can be null.
                stringMutableLiveData.setValue(t.getMessage());

            }
        });
    }

    public MutableLiveData<String> getStringMutableLiveData() {
        return stringMutableLiveData;
    }

    public MutableLiveData<SigninModel> getModelMutableLiveData() {
        return modelMutableLiveData;
    }


     /**
      * Every call refills the same countryLists field, replacing earlier entries. The same list
      * instance is posted each time.
      */
     public void cuntrylist(){


         // Builds its own ApiInterface from ApiClient.getClient() rather than using gerritAPI, and
         // passes the full address of the list file as the call argument.
         ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
         Call<Object> call = apiService.getcountrylist("http://api.epaper.example/android_app/subs_countrylist.json");
         call.enqueue(new Callback<Object>() {
             @Override
             public void onResponse(Call<Object> call, Response<Object> response) {

                 Gson gson = new GsonBuilder()
                         .excludeFieldsWithModifiers(
                                 Modifier.FINAL,    //Exclude field with final modifiers.
                                 Modifier.TRANSIENT, //Exclude field with transient modifiers
                                 Modifier.STATIC)
                         .serializeNulls()
                         .create();

                 Type listType = new TypeToken<CountryModel>() {
                 }.getType();
                 // Same approach as in the profile calls: the generic body is serialized and
                 // reparsed, here as a single CountryModel.
                 CountryModel countryModel = gson.fromJson(new Gson().toJson(response.body()), listType);
                 // A null body parses to null; returning here leaves the previous list and
                 // LiveData value unchanged.
                 if (countryModel == null) {
                     return;
                 }
                 // Clearing and refilling keeps the same list instance, so any observer already
                 // holding it sees its contents change.
                 countryLists.clear();
                 countryLists.addAll(countryModel.getCountryList());
     if (countryLists!=null){countryMutableLiveData.setValue(countryLists);}

             }

             @Override
             public void onFailure(Call<Object> call, Throwable t) {

                 call.cancel();
             }
         });

     }

     public MutableLiveData<List<CountryList>> getCountryMutableLiveData() {
        return countryMutableLiveData;
    }

    public MutableLiveData<List<StateList>> getStateMutableLiveData() { // unnnnn mutable live data ko return krwati hu
        return stateMutableLiveData;
    }

    /**
     * This uses the same getcountrylist call as the country list, only with the state list
     * address. Like countries, states are replaced on every call.
     */
    public void statelist(){
        // Builds a separate ApiInterface for each call and fetches the state list file through the
        // same request method used for countries.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Object> call = apiService.getcountrylist("http://api.epaper.example/android_app/subs_statelist.json");
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithModifiers(
                                Modifier.FINAL,    //Exclude field with final modifiers.
                                Modifier.TRANSIENT, //Exclude field with transient modifiers
                                Modifier.STATIC)
                        .serializeNulls()
                        .create();

                Type listType = new TypeToken<StateModel>() {
                }.getType();
                // The generic body is serialized and reparsed as one StateModel; a null body gives
                // null.
                StateModel stateModel = gson.fromJson(new Gson().toJson(response.body()), listType);
                if (stateModel == null) {
                    return;
                }
                // Same instance is cleared and refilled, matching the country list behaviour.
                stateLists.clear();
                stateLists.addAll(stateModel.getStateLists());
                if (stateLists!=null){stateMutableLiveData.setValue(stateLists);}

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                call.cancel();
            }
        });
    }


}
