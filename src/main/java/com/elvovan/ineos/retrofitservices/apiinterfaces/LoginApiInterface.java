/*
 * Declares the Retrofit endpoints for the session: logging in with e-mail and password, checking
 * and acknowledging announcements, listing and switching accounts, fetching the current user,
 * delegating and logging out. Each method yields a Call that does nothing until it is executed or
 * enqueued.
 */
package com.elvovan.ineos.retrofitservices.apiinterfaces;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoginApiInterface {

    @FormUrlEncoded
    @POST("auth/login")
    Call<JsonObject> getLogin(@Field("email") String email,
                              @Field("password") String password);

    /**
     * The user id fills the {user_uuid} path segment, and account_uuid and type are appended as
     * query parameters, e.g. user/abc/check_announcement?account_uuid=x&type=y.
     */
    @GET("user/{user_uuid}/check_announcement")
    Call<JSONObject> check_announcement(@Path("user_uuid") String user_uuid, @Query("account_uuid") String account_uuid, @Query("type") String type);

    @FormUrlEncoded
    @POST("user/acknowledge_announcement")
    Call<JsonObject> userAcknowledge(@Field("announcement_uuid") String announcement_uuid);

    @POST("auth/logout")
    Call<JsonObject> getLogout();

    /**
     * Both booleans are sent as query text, so (true, false) gives
     * accounts?quick_view=true&all=false.
     */
    @GET("accounts")
    Call<JsonObject> getAllAccounts(@Query("quick_view") boolean quick_view,@Query("all") boolean all);

    @FormUrlEncoded
    @POST("account/switch_account")
    Call<JsonObject> switchAccount(@Field("aid") String aid);

    @POST("user/me")
    Call<JsonObject> userMe();

    @FormUrlEncoded
    @POST("admin/delegate")
    Call<JsonObject> delegateApi(@Field("email") String email,@Field("account_uuid") String accountUuid);

}
