package com.evmetro.znj.locallife;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.splash.SensitiveWordBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The local-life part of the main API. */
public interface LocalLifeService {

    @FormUrlEncoded
    @POST("gdmm/jsp")
    Observable<JsonCallback<SensitiveWordBean>> getSensitiveWord(@Field("service_name") String serviceName,
                                                                 @Field("method_name") String methodName,
                                                                 @Field("maxId") int maxId);
}
