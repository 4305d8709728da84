package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.login.entity.MobileInfo;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.register.InviteInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The user's account: login, register, the user's data and the app's parameters. */
public interface UserService {

    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> login(@Url String url, @FieldMap Map<String, Object> params);

    @POST("gdmm/user/info")
    Observable<JsonCallback<UserInfo>> getUserInfo();

    @FormUrlEncoded
    @POST("gdmm/jsp")
    Observable<JsonCallback<MobileInfo>> queryPhone(@Field("service_name") String serviceName,
                                                    @Field("method_name") String methodName,
                                                    @Field("token") String token, @Field("type") int type);

    @FormUrlEncoded
    @POST("gdmm/jsp")
    Observable<JsonCallback<InviteInfo>> queryInviteer(@Field("service_name") String serviceName,
                                                                               @Field("method_name") String methodName,
                                                                               @Field("phone") String phone);

    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> register(@Url String url, @Field("id") int id, @Field("phone") String phone,
                                          @Field("vcode") String verifyCode, @Field("inviterType") int inviterType,
                                          @Field("inviterPhone") String inviterPhone, @Field("password") String password,
                                          @Field("deviceType") int deviceType, @Field("appType") int appType);

    @FormUrlEncoded
    @POST("gdmm/jsp")
    Observable<JsonCallback<HelpInfo>> getHelpInfo(@Field("service_name") String serviceName,
                                                   @Field("module") String module, @Field("code") String code);
}
