package com.pelrelia.app.user.net;

import com.pelrelia.app.user.model.token.SpiderResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 会员通过中台token获取社区(CMS)token
 */
public interface SpiderApi {

    @GET("api/spider/auth")
    Observable<SpiderResult> getSpiderToken(@Query("token") String token,
                                            @Query("user_id") String user_id);
}
