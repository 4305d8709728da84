package com.evmetro.znj.common;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.login.entity.UserStateInfo;
import com.evmetro.znj.login.retrieve.RetrieveInfo;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.KuangShiBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.TencentBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.znj.upgrade.UpgradeInfo;
import com.evmetro.znj.util.Constants;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The program's main API: verify codes, the app's data and real-name verification. */
public interface ApiService {

    @FormUrlEncoded
    @POST(Constants.Url.OBTAIN_VERIFY_CODE)
    Observable<BaseJsonCallback> obtainVerifyCode(@Field("phone") String mobile, @Field("type") String type);

    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> obtainVerifyCode(@Url String url, @Field("phone") String mobile,
                                                  @Field("type") String type, @Field("appType") int appType);

    @FormUrlEncoded
    @POST
    Observable<JsonCallback<UserStateInfo>> obtainVerifyCode2(@Url String url, @Field("phone") String mobile,
                                                              @Field("type") String type, @Field("appType") int appType);

    @FormUrlEncoded
    @POST(Constants.Url.CHECK_VERIFY_CODE)
    Observable<BaseJsonCallback> checkVerifyCode(@Field("phone") String mobile, @Field("vcode") String verifyCode);

    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> checkVerifyCode(@Url String url, @Field("type") String type,
                                                 @Field("phone") String mobile, @Field("vcode") String verifyCode);

    @FormUrlEncoded
    @POST
    Observable<JsonCallback<RetrieveInfo>> obtainVerifyCodeByRetrievePwd(@Url String url, @Field("phone") String mobile,
                                                                         @Field("appType") int appType);

    @FormUrlEncoded
    @POST("gdmm/jsp")
    Observable<JsonCallback<String>> getRegionUpdateTime(@Field("service_name") String serviceName,
                                                         @Field("method_name") String methodName);

    @FormUrlEncoded
    @POST("gdmm/jsp")
    Observable<JsonCallback<List<AdressBean>>> getRegionList(@Field("service_name") String serviceName);

    @FormUrlEncoded
    @POST
    Observable<JsonCallback<UpgradeInfo>> getAppVersion(@Url String url, @Field("appType") String appType);

    /** Real-name verification; service_name gdmmRealName, method_name names the step. */
    @FormUrlEncoded
    @POST("gdmm/jsp")
    Observable<BaseJsonCallback> realNameResult(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("gdmm/jsp")
    Observable<JsonCallback<ZMCertifyBean>> zmCertify(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("gdmm/jsp")
    Observable<JsonCallback<AliCloudRPTokenBean>> aliRealToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("gdmm/jsp")
    Observable<JsonCallback<TencentBizTokenBean>> tencentBizToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("gdmm/jsp")
    Observable<JsonCallback<KuangShiBizTokenBean>> kuangShiBizToken(@FieldMap Map<String, String> params);
}
