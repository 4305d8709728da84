package com.evmetro.znj.union.net;

import com.evmetro.znj.union.news.bean.UnionAdInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

/** Requests of the union's screens. */
public class UnionRequest {

    public Observable<UnionAdInfo> queryUnionAdData(String adCode) {
        return RetrofitManager.getInstance().getUnionService().queryUnionAdData(adCode)
                .map(RxUtil.<UnionAdInfo>transformerJson())
                .compose(RxUtil.<UnionAdInfo>transformerRetryWhen());
    }
}
