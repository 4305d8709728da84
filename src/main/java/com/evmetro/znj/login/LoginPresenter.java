/*
 * Drives the login screens by running LoginManager and verification-code requests and passing the
 * results to views. The main View comes through the constructor and handles most results and
 * retries. The phone-SMS and illegal-phone views are optional; they are attached later through
 * setters, which also hand them this presenter. Every request is registered with addSubscribe.
 */
package com.evmetro.znj.login;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.login.entity.UserStateInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * 登录
 */
public class LoginPresenter extends VerifyCodePresenter implements LoginContract.Presenter {

    private LoginContract.View mView;
    private LoginContract.PhoneSmsView mPhoneSmsView;
    private LoginContract.IllegalPhoneView mIllegalPhoneView;

    public LoginPresenter(LoginContract.View view) {
        this.mView = view;
    }

    /**
     * Must be called before obtainVerifyCodeBySmsLogin, which uses this view without a null check.
     */
    public void setPhoneSmsView(LoginContract.PhoneSmsView view) {
        this.mPhoneSmsView = view;
        this.mPhoneSmsView.setPresenter(this);
    }

    public void setIllegalPhoneView(LoginContract.IllegalPhoneView view) {
        this.mIllegalPhoneView = view;
        this.mIllegalPhoneView.setPresenter(this);
    }

    @Override
    public void getUserInfo() {
        // Turns the cookie flag on before the fetch, because this path gets the profile without
        // the login call that would otherwise set it.
        LoginManager.setNeedAttachCookie(true);
        addSubscribe(LoginManager.getUserInfoFromServer()
                .compose(RxUtil.transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        mView.showLoginSuccess();
                    }
                })
        );
    }

    @Override
    public void obtainVerifyCode(String phone, String type) {
        addSubscribe(super.obtainVCode(Constants.Url.OBTAIN_VERIFY_CODE, phone, type, mView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only the "login" type notifies the illegal-phone view, and only when one
                        // is attached.
                        if ("login".equals(type)) {
                            if (mIllegalPhoneView != null) {
                                mIllegalPhoneView.sendVerifyCodeSuccess();
                            }
                        }
                    }
                })
        );
    }

    @Override
    public void obtainVerifyCodeBySmsLogin(String phone, String type) {
        // Retries and errors are tied to the phone-SMS view rather than the main view. The
        // response tells that view whether the phone belongs to a new user.
        addSubscribe(RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode2(Constants.Url.OBTAIN_VERIFY_CODE, phone, type, 610)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(mPhoneSmsView))
                .subscribeWith(new SimpleDisposableObserver<UserStateInfo>() {
                    @Override
                    public void onNext(UserStateInfo userStateInfo) {
                        mPhoneSmsView.showNewUser(userStateInfo.isNewUser());
                    }
                })
        );
    }

    @Override
    public void submitLoginRequest(String phone, String password) {
        addSubscribe(LoginManager.getUserInfo(phone, password)
                .compose(RxUtil.transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        mView.showLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // API error code 2017 goes to onFailureForLoginMultipleAccounts; every
                        // other error keeps the default handling.
                        if (e instanceof ApiException) {
                            if (2017 == (((ApiException) e).getCode())) {
                                mView.onFailureForLoginMultipleAccounts();
                            } else {
                                super.onError(e);
                            }
                        } else {
                            super.onError(e);
                        }
                    }
                }));
    }

    @Override
    public void submitLoginRequest(String loginName, String verifyCode, String invitationCode) {
        addSubscribe(LoginManager.getUserInfo(loginName, verifyCode, invitationCode)
                .compose(RxUtil.transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        mView.showLoginSuccess();
                    }
                }));
    }

    @Override
    public void submitLoginRequest2(String phone, String password, String verifyCode) {
        // The code is checked with type "login" first, and the password login starts only after
        // that check emits. A check that fails with an error therefore never reaches the login.
        addSubscribe(super.checkVCode(Constants.Url.CHECK_VERIFY_CODE, phone, verifyCode, "login")
                .flatMap(aBoolean -> LoginManager.getUserInfo(phone, password))
                .compose(RxUtil.transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        mView.showLoginSuccess();
                    }
                })
        );
    }
}
