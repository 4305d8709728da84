/*
 * Builds RxJava Observables that request a verification code for a mobile number and that check a
 * code the user typed, through the shared API service. Every chain maps the response through
 * RxUtil.transformerBaseJson to a Boolean. Overloads taking a BaseView also turn failures into
 * ExceptionEngine errors and apply RxUtil's schedulers and a loading indicator bound to that view.
 * Overloads without one subscribe on the io scheduler and leave threading on delivery to the
 * caller. Only one of those, the four-string checkVCode, also converts errors.
 */
package com.evmetro.znj.common.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class VerifyCodePresenter extends RxPresenter {
    @Override
    public void getData() {

    }

    /**
     * Raw errors, not converted by ExceptionEngine, reach the subscriber. There is no observeOn,
     * so results arrive on a background thread.
     */
    public Observable<Boolean> obtainVCode(String mobile, String type) {
        return RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode(mobile, type)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> obtainVCode(String mobile, String type, final BaseView refreshView) {
        return RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode(mobile, type)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.<Boolean>applySchedulers())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(refreshView));
    }

    public Observable<Boolean> obtainVCode(String mobile, String type, String ticket, final BaseView refreshView) {
        return RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode(mobile, type, ticket, 610)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.<Boolean>applySchedulers())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(refreshView));
    }

    public Observable<Boolean> checkVCode(String mobile, String verifyCode) {
        return RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(mobile, verifyCode)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> checkVCode(String mobile, String verifyCode, final BaseView refreshView) {
        return RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(mobile, verifyCode)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.<Boolean>applySchedulers())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(refreshView));
    }

    public Observable<Boolean> checkVCode(String mobile, String verifyCode, String type, String imgCode) {
        return RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(mobile, imgCode, verifyCode, type)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> checkVCode(String mobile, String verifyCode, String type, String imgCode,final BaseView refreshView) {
        return RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(mobile, imgCode, verifyCode, type)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.<Boolean>applySchedulers())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(refreshView));
    }

}
