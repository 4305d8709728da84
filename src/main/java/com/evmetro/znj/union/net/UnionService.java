package com.evmetro.znj.union.net;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.union.news.bean.UnionAdInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The union's API. */
public interface UnionService {

    @FormUrlEncoded
    @POST("statement")
    Observable<JsonCallback<HelpInfo>> getStatementInfo(@Field("module") String module, @Field("code") String code);

    @FormUrlEncoded
    @POST("adList")
    Observable<JsonCallback<UnionAdInfo>> queryUnionAdData(@Field("adCode") String adCode);
}
