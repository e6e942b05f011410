/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: Retrofit builds the
 * implementation, and each method turns its arguments into one request. Most methods return
 * Call<Object>, so the body arrives as whatever untyped structure the converter produces and
 * callers pick fields out themselves. Pollution, weather, recommendation and story feeds are bound
 * to model classes instead. The two story feeds and the live-blog feed return RxJava Observables,
 * which send nothing until subscribed, while each Call runs once when execute or enqueue is
 * called. Per-request keys travel as header arguments, and fixed headers sit in @Headers
 * annotations.
 */
package com.telsanex.Api;

import com.telsanex.model.Pollution.PollutionModel;
import com.telsanex.model.recomm.RecommendationModel;
import com.telsanex.model.topstoriesmodel.MyCityStoriesModel;
import com.telsanex.model.topstoriesmodel.TopStoriesModel;
import com.telsanex.model.weathermodel.WeatherModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiInterface {
    @GET("/mobilefeeds.aspx?")
    Call<Object> getcliplist(@Query("sub_ed_id") String sub_id, @Query("epaper_date") String epaper_date, @Query("type") String type, @Query("org_id") String org_id,@Header("api-key") String apikey, @Query("pageno") String pageno);
    @GET("/mobilefeeds.aspx?")
    Call<Object> getpaperlist(@Query("sub_ed_id") String sub_id,@Query("epaper_date") String epaper_date,@Query("type") String type,@Query("org_id") String org_id, @Header("api-key") String apikey);

    /**
     * Asks for the tab list by epaper_type; gettabepaperlistdate below asks by epaper_date
     * instead, with the same type, org_id and key.
     */
    @GET("/mobilefeeds.aspx?")
    Call<Object> gettabepaperlist(@Query("epaper_type") String epaper_id,@Query("type") String type,@Query("org_id") String org_id, @Header("api-key") String apikey);

    @GET("/mobilefeeds.aspx?")
    Call<Object> gettabepaperlistdate(@Query("epaper_date") String epaper_date,@Query("type") String type,@Query("org_id") String org_id, @Header("api-key") String apikey);
    /**
     * Because Accept-Encoding is set here by hand, OkHttp does not add its own, and so it does not
     * transparently unzip a gzip response; OkHttp unzips only when it added that header itself.
     */
    @Headers({
            "Accept-Encoding: gzip, deflate",
            "Content-Type: application/json;charset=utf-8",
            "Accept: application/json"
    })
    @GET("json/all_cities.json")
    Call<Object> getcitylist();

    @GET("category_json_gz/all-album-cat.json.gz")
    Call<Object> getphotolistmain();

    @GET
    Call<Object> getphotolist(@Url String photolist);

    @GET
    Call<Object> getcountrylist(@Url String countrylist);

    @GET("category_json_gz/pkapp_menu.json.gz")
    Call<Object> getcategarylist();
    @GET
    Call<Object>getrelatedapi(@Url String relatedapi, @Header("api-key") String apikey);

    @GET
    Call<Object>getseachlist(@Url String seachapi, @Header("api-key") String apikey);

    @GET("category_json_gz/tabs_menu.json.gz")
    Call<Object>gettablist();

    /**
     * Sends ed_id plus epaper_type; getsubeditorepaperlistdate below swaps epaper_type for
     * epaper_date.
     */
    @GET("/mobilefeeds.aspx?")
    Call<Object> getsubeditorepaperlist(@Query("ed_id") String ed_id,@Query("epaper_type") String epaper_type,@Query("type") String type,@Query("org_id") String org_id, @Header("api-key") String apikey);

    @GET("/mobilefeeds.aspx?")
    Call<Object> getsubeditorepaperlistdate(@Query("ed_id") String ed_id,@Query("epaper_date") String epaper_date,@Query("type") String type,@Query("org_id") String org_id, @Header("api-key") String apikey);

    /**
     * Typed: the converter maps the body onto PollutionModel instead of an untyped Object.
     */
    @GET
    Call<PollutionModel>getair(@Url String airQuality);

    /**
     * lat, lon and the other values are sent as strings, so the caller formats the numbers.
     * weathercity below sends the same request keyed by the city name q instead of coordinates.
     */
    @GET("data/2.5/forecast/daily?")
    Call<WeatherModel> weather(@Query("lat") String lat, @Query("lon") String lon, @Query("units") String units, @Query("APPID") String APPID, @Query("cnt") String cnt);
    @GET("data/2.5/forecast/daily?")
    Call<WeatherModel> weathercity(@Query("q") String city, @Query("units") String units, @Query("APPID") String APPID, @Query("cnt") String cnt);

    @GET("category_json_gz/gallery_menu.json.gz")
    Call<Object> gettabPhotolist();

    /**
     * The key goes in the X-CMC_PRO_API_KEY header and is passed per call; a null key makes
     * Retrofit drop the header.
     */
    @GET
    Call<Object>getcryptolist(@Url String cryptolist,@Header("X-CMC_PRO_API_KEY") String x_cmc_pro_api_key);

    @GET
    Call<Object>oilapi(@Url String oilapi);

    @GET("category_json_gz/inshot_menu.json.gz")
    Call<Object> gettabbrieflist();
    @Headers({
            "Accept-Encoding: gzip, deflate",
            "Content-Type: application/json;charset=utf-8",
            "Accept: application/json"
    })
    @GET("dukrs/mobileapp_menu.json")
    Call<Object> gettabTVlist();
    @GET
    @Headers({
            "Accept-Encoding: gzip, deflate",
            "Content-Type: application/json;charset=utf-8",
            "Accept: application/json"
    })
    Call<Object> gettvnewslist(@Url String tvnewsfeed);

    //for user profile
    @FormUrlEncoded
    @POST("register/reg_user.aspx?type=v2reg_withsubs")
    Call<Object> getsignup(@Field("data") String data, @Field("iv") String iv);

    @FormUrlEncoded
    @POST("register/reg_user.aspx?type=v2login_withsubs")
    Call<Object> getsignin(@Field("data") String data, @Field("iv") String iv);

    /**
     * Social sign-in posts the same data and iv pair to the v3 login type.
     */
    @FormUrlEncoded
    @POST("register/reg_user.aspx?type=v3login_withsubs")
    Call<Object> getsocialsignin(@Field("data") String data, @Field("iv") String iv);


    /**
     * Sends a single emailid field; getforgetpassword below does the same with a different type in
     * the path.
     */
    @FormUrlEncoded
    @POST("register/reg_user.aspx?type=verifyprofile_withsubs")
    Call<Object> getresent(@Field("emailid") String email_id);

    @FormUrlEncoded
    @POST("register/reg_user.aspx?type=forgotpswd_withsubs")
    Call<Object> getforgetpassword(@Field("emailid") String email_id);

    /**
     * All four values go into the form body, not the URL.
     */
    @FormUrlEncoded
    @POST("register/reg_user.aspx?type=changepwd_withsubs")
    Call<Object> getchangepassword(@Field("user_id") String user_id, @Field("current_password") String current_password, @Field("new_password") String new_password, @Field("auth_for_post") String auth_for_post);

    @FormUrlEncoded
    @POST("register/reg_user.aspx?type=Profile_Withsubs")
    Call<Object> getprofile(@Field("user_id") String user_id, @Field("auth_for_post") String auth_for_post);

    @Multipart
    @POST("register/reg_user.aspx?type=updateprofile_withsubs")
    Call<Object> getprofileupdate(
            @Part("user_id") RequestBody user_id,
            @Part("name") RequestBody name,
            @Part("auth_for_post") RequestBody auth_for_post,
            @Part("phone_no") RequestBody phone_no,
            @Part("country_id") RequestBody country_id,
            @Part("state") RequestBody state,
            @Part("city") RequestBody city,
            @Part("zipcode") RequestBody zipcode,
            @Part("comp_name") RequestBody comp_name,
            @Part("comp_gst") RequestBody comp_gst,
            @Part("comp_emailid") RequestBody comp_emailid,
            @Part("comp_phone_no") RequestBody comp_phone_no,
            @Part("comp_address") RequestBody comp_address,
            @Part("picture_url") RequestBody picture_url,
            @Part("emailid") RequestBody emailid,
            @Part("age") RequestBody age,
            @Part("address") RequestBody address,
            @Part("order_id") RequestBody order_id
    );
    //profile update with picture file upload
    @Multipart
    @POST("register/reg_user.aspx?type=updateprofile_withsubs")
    Call<Object> getuserupdate(
            @Part("user_id") RequestBody user_id,
            @Part("name") RequestBody name,
            @Part("auth_for_post") RequestBody auth_for_post,
            @Part("phone_no") RequestBody phone_no,
            @Part("country_id") RequestBody country_id,
            @Part("state") RequestBody state,
            @Part("city") RequestBody city,
            @Part("zipcode") RequestBody zipcode,
            @Part("comp_name") RequestBody comp_name,
            @Part("comp_gst") RequestBody comp_gst,
            @Part("comp_emailid") RequestBody comp_emailid,
            @Part("comp_phone_no") RequestBody comp_phone_no,
            @Part("comp_address") RequestBody comp_address,
            @Part("emailid") RequestBody emailid,
            @Part("age") RequestBody age,
            @Part("address") RequestBody address,
            @Part("order_id") RequestBody order_id,
            @Part MultipartBody.Part picture_url
    );

    /**
     * The api-key header is passed per call like the GET feeds, while username, user_id, email_id
     * and org_id go in the form body.
     */
    @FormUrlEncoded
    @POST("mobilefeeds.aspx?type=verifyemail")
    Call<Object> getemailverify(@Field("username")String name, @Field("user_id")String user_id, @Field("email_id")String email, @Field("org_id")String org_id, @Header("api-key") String apikey);

    @FormUrlEncoded
    @POST("mobilefeeds.aspx?type=verifypaymentstatus")
    Call<Object> getverify(@Field("user_id")String user_id, @Field("org_id")String org_id, @Header("api-key") String apikey);

    /**
     * page_no selects the page of the order list and is sent as a string like every other field.
     */
    @FormUrlEncoded
    @POST("mobilefeeds.aspx?type=orderlist")
    Call<Object> getorderlist(@Field("user_id")String user_id, @Field("org_id")String org_id, @Field("page_no")String page_no, @Header("api-key") String apikey);

    /**
     * orderstatus, orderdtls and downloadinvoice take the same user, order and organisation
     * fields, but getorderidcall lists order_id before org_id. The field names decide the body, so
     * the Java parameter order matters only to callers.
     */
    @FormUrlEncoded
    @POST("mobilefeeds.aspx?type=orderstatus")
    Call<Object> getorderidcall(@Field("user_id")String user_id, @Field("order_id")String order_id,@Field("org_id")String org_id, @Header("api-key") String apikey);

    @FormUrlEncoded
    @POST("mobilefeeds.aspx?type=orderdtls")
    Call<Object> getstatuscall(@Field("user_id")String user_id, @Field("org_id")String org_id,@Field("order_id")String order_id, @Header("api-key") String apikey);

    @FormUrlEncoded
    @POST("mobilefeeds.aspx?type=downloadinvoice")
    Call<Object> getdownloadcall(@Field("user_id")String user_id, @Field("org_id")String org_id,@Field("order_id")String order_id, @Header("api-key") String apikey);

    /**
     * A GET, so type, org_id and epaper_type become URL query parameters rather than form fields.
     */
    @GET("/mobilefeeds.aspx?")
    Call<Object> getsubscribelist(@Query("type") String type,@Query("org_id") String org_id,@Query("epaper_type") String epaper_type,@Header("api-key") String apikey);

    /**
     * Uses plan_id here, while the chooseplan calls below use planid; the server sees each name
     * exactly as written.
     */
    @FormUrlEncoded
    @POST("mobilefeeds.aspx?type=subsinfo")
    Call<Object> getgst(@Field("user_id")String user_id, @Field("order_id")String order_id, @Field("plan_id") String plan_id, @Field("org_id") String org_id, @Header("api-key")String apikey);

    /**
     * getorder and getorderotp post to the same chooseplan type; the OTP version adds emailid and
     * otp fields.
     */
    @FormUrlEncoded
    @POST("mobilefeeds.aspx?type=chooseplan")
    Call<Object> getorder(@Field("planid") String planid, @Field("user_id") String userid, @Field("org_id")String org_id, @Header("api-key")String apikey);

    @FormUrlEncoded
    @POST("mobilefeeds.aspx?type=chooseplan")
    Call<Object> getorderotp(@Field("planid") String planid,@Field("user_id") String userid,@Field("emailid") String emailid,@Field("otp") String otp, @Field("org_id")String org_id, @Header("api-key")String apikey);

    @GET
    @Streaming
    Observable<Object>getlivebloglist(@Url String ptc_livelist);

    /**
     * Follows the same streaming, cold-Observable pattern with the body mapped onto
     * MyCityStoriesModel; getnewslist below does the same for TopStoriesModel.
     */
    @GET
    @Streaming
    Observable<MyCityStoriesModel>getnewslistmycity(@Url String newslistmycity);
    @GET
    @Streaming
    Observable<TopStoriesModel> getnewslist(@Url String newslist);

    /**
     * The leading slash resolves this path from the host root, and userid is sent as the clientid
     * query parameter.
     */
    @GET("/pkcre-dev?")
    Call<RecommendationModel> getrecommeds(@Query("clientid") String userid);

    /** The notification list: all, one city's, or one category's. */
    @GET
    Call<Object> getnotificationlist(@Url String notificationlist);

    /** Currency rates against the rupee. */
    @GET
    Call<Object> getcurrencylist(@Url String currencylist);
}
