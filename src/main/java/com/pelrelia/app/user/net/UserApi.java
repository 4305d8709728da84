/*
 * Declares the user-account endpoints as Retrofit calls, each emitting the response as one
 * org.json JSONObject through an RxJava Observable. Paths are relative to the Retrofit base URL.
 * The POST methods are form encoded, so their arguments travel as an OkHttp FormBody.
 * getMobileCaptcha puts its arguments in the query string. These are the two request shapes
 * SignInterceptor signs. Retrofit leaves out any field or query argument passed as null.
 */
package com.pelrelia.app.user.net;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {



    /**
     * The caller supplies app_version here, so SignInterceptor's addParam keeps that value instead
     * of adding its own.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<JSONObject> login(@Field("mobile")String mobile,
                                 @Field("platform")String platform,
                                 @Field("password")String password,
                                 @Field("nickname")String nickname,
                                 @Field("avatar")String avatar,
                                 @Field("app_version")String app_version,
                                 @Field("device_model")String device_model,
                                 @Field("device_flag")String device_flag,
                                 @Field("device_type")String device_type,
                                 @Field("system_name")String system_name,
                                 @Field("system_version")String system_version);

    /**
     * Both values go in the URL, so SignInterceptor rebuilds this query string and appends the
     * common parameters and the sign.
     */
    @GET("api/mobile-verify")
    Observable<JSONObject> getMobileCaptcha(@Query("mobile") String mobile,
                                  @Query("type") String type);


    @FormUrlEncoded
    @POST("api/renovation-login")
    Observable<JSONObject> refreshLoginInfo(@Field("token") String token,
                                            @Field("user_id") String userid,
                                            @Field("platform") String platform
                                            ,@Field("system_name") String system_name);

    /**
     * This call sends no app_version, client or tenantid fields; they are filled in by addParam
     * when signing.
     */
    @FormUrlEncoded
    @POST("api/outward-login")
    Observable<JSONObject> socialLogin(@Field("avatar")String avatar,
                                    @Field("platform")String platform ,
                                    @Field("openid")String openid,
                                    @Field("nickname")String nickname);


    @FormUrlEncoded
    @POST("api/register")
    Observable<JSONObject> signUp(@Field("platform") String platform,
                                  @Field("mobile") String mobile,
                                  @Field("verify") String verify,
                                  @Field("nickname") String nickname,
                                  @Field("password") String password,
                                  @Field("invitation_code") String invitation_code,
                                  @Field("device_flag") String device_flag);



}
