package com.dorvimex.flive.api;

import android.content.Context;

import com.dorvimex.flive.base.BaseMain;
import com.dorvimex.flive.manager.FLApiManager;
import com.dorvimex.flive.model.ChannelDetail;
import com.dorvimex.flive.model.ChannelInfo;
import com.dorvimex.flive.model.LivingPeopleItem;
import com.dorvimex.flive.model.PrepareLive;
import com.dorvimex.flive.model.ResponseList;
import com.dorvimex.flive.model.Room;
import com.dorvimex.flive.model.RoomDetail;
import com.dorvimex.flive.model.RoomId;
import com.dorvimex.flive.model.StartLive;
import com.dorvimex.flive.model.TemplateItem;
import com.dorvimex.flive.model.UserInfo;
import com.dorvimex.flive.model.UserLogin;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The live API. Its server is the system property "flive.api"; once a user has signed in
 * (saveUserInfo), every request carries the user's session in the "session-id" header.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("channel/add")
    Observable<BaseMain<ChannelInfo>> addChannel(@Field("channel_name") String channelName);

    @FormUrlEncoded
    @POST("channel/detail")
    Observable<BaseMain<ChannelDetail>> channelDetail(@Field("channel_id") String channelId);

    @FormUrlEncoded
    @POST("room/create")
    Observable<BaseMain<RoomId>> createLiveRoom(@Field("room_name") String liveRoomName);

    @FormUrlEncoded
    @POST("channel/delete")
    Observable<BaseMain<RoomId>> deleteChannel(@Field("channel_id") String channelId);

    @FormUrlEncoded
    @POST("room/delete")
    Observable<BaseMain<RoomId>> deleteRoom(@Field("room_id") String roomId);

    @FormUrlEncoded
    @POST("channel/edit")
    Observable<BaseMain<RoomId>> editChannel(@Field("channel_id") String channelId, @Field("device_type") FLApiManager.DEVICE_TYPE deviceType,
                                             @Field("channel_name") String channelName, @Field("device") LivingPeopleItem device);

    @FormUrlEncoded
    @POST("user/verify")
    Observable<BaseMain<String>> getMobileVerify(@Field("mobile") String mobile, @Field("type") int type);

    @GET("template/private")
    Observable<BaseMain<ResponseList<List<TemplateItem>>>> getPrivateTemplateList();

    @GET("template/list")
    Observable<BaseMain<ResponseList<List<TemplateItem>>>> getTemplateList(@Query("mode_type") int modeType, @Query("page") int page);

    @FormUrlEncoded
    @POST("room/detail")
    Observable<BaseMain<RoomDetail>> liveRoomDetail(@Field("room_id") String roomId);

    @FormUrlEncoded
    @POST("room/list")
    Observable<BaseMain<ResponseList<List<Room>>>> liveRoomList(@Field("page") int page, @Field("page_count") int pageCount, @Field("tab_label") String tabLabel);

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseMain<UserLogin>> login(@Field("login_counts") String loginCounts, @Field("login_pwd") String loginPwd);

    @FormUrlEncoded
    @POST("user/login_other")
    Observable<BaseMain<UserLogin>> loginOther(@Field("login_appid") String loginAppid, @Field("login_type") String loginType,
                                               @Field("login_openid") String loginOpenid, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("room/my")
    Observable<BaseMain<ResponseList<List<Room>>>> myLiveRoomList(@Field("page") int page, @Field("page_count") int pageCount, @Field("tab_label") String tabLabel);

    @FormUrlEncoded
    @POST("channel/people")
    Observable<BaseMain<ResponseList<List<LivingPeopleItem>>>> peopleByChannel(@Field("channel_id") String channelId);

    @FormUrlEncoded
    @POST("user/register_other")
    Observable<BaseMain<String>> registerOtherAccount(@Field("login_counts") String loginCounts, @Field("login_pwd") String loginPwd,
                                                      @Field("auth_type") String authType, @Field("login_appid") String loginAppid,
                                                      @Field("login_openid") String loginOpenid, @Field("access_token") String accessToken,
                                                      @Field("login_sign") String loginSign, @Field("random_string") String randomString,
                                                      @Field("timestamp") String timestamp);

    @FormUrlEncoded
    @POST("room/update")
    Observable<BaseMain<String>> updateLiveRoom(@Field("type") FLApiManager.FLEditLiveRoom type, @Field("room_id") String roomId, @Field("data") String modifyData);

    @FormUrlEncoded
    @POST("live/prepare")
    Observable<BaseMain<PrepareLive>> prepareLive(@Field("channel_id") String channelId);

    @FormUrlEncoded
    @POST("live/start")
    Observable<BaseMain<StartLive>> startLive(@Field("room_id") String roomId, @Field("channel_id") String channelId);

    @FormUrlEncoded
    @POST("live/heartbeat")
    Observable<BaseMain<String>> heartBeat(@Field("room_id") String roomId, @Field("channel_id") String channelId);

    @FormUrlEncoded
    @POST("live/stop")
    Observable<BaseMain<StartLive>> stopLive(@Field("room_id") String roomId, @Field("channel_id") String channelId);

    static ApiService getInstance(Context context) {
        return Holder.get();
    }

    static void saveUserInfo(UserInfo userInfo) {
        Holder.user = userInfo;
    }

    /** The one service and the signed-in user. */
    final class Holder {
        private static ApiService service;
        private static UserInfo user;

        private static synchronized ApiService get() {
            if (service == null) {
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        if (user != null && user.getSession_id() != null) {
                            request = request.newBuilder().header("session-id", user.getSession_id()).build();
                        }
                        return chain.proceed(request);
                    }
                }).build();
                service = new Retrofit.Builder()
                        .baseUrl(System.getProperty("flive.api", "https://flive.invalid/"))
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
                        .create(ApiService.class);
            }
            return service;
        }
    }
}
