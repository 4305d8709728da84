package com.ixnevex.interactsdk.http;

import com.ixnevex.interactsdk.model.AmbushDetail;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The points API: the interact activity ("ambush") behind an id.
 */
public interface APIRetrofit {
    @GET("ambush/detail")
    Observable<AmbushDetail> getAmbushDetail(@Query("id") String id);
}
