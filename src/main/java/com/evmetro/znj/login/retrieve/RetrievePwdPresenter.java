/*
 * Handles password retrieval: it requests a verification code for a phone number and checks the
 * code the user enters, then reports each outcome to the view through callbacks. Both requests are
 * registered through addSubscribe, which comes from VerifyCodePresenter. The API service is taken
 * once from the RetrofitManager singleton at construction.
 */
package com.evmetro.znj.login.retrieve;

import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class RetrievePwdPresenter extends VerifyCodePresenter implements RetrievePwdContract.Presenter {
    RetrievePwdContract.View mView;
    private final ApiService mApiService;

    public RetrievePwdPresenter(RetrievePwdContract.View view) {
        mView = view;
        mApiService = RetrofitManager.getInstance().getApiService();
    }

    @Override
    public void obtainVerifyCode(String phone) {
        // The response is mapped by RxUtil.transformerJson and retried under transformerRetryWhen,
        // which is given the view. Success or error then calls the matching view callback, after
        // SimpleDisposableObserver's own handling through super.
        addSubscribe(mApiService.obtainVerifyCodeByRetrievePwd(Constants.Url.RETRIEVE_PWD, phone, 610)
            .map(RxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen(mView))
            .subscribeWith(new SimpleDisposableObserver<RetrieveInfo>() {
                @Override
                public void onNext(RetrieveInfo info) {
                    super.onNext(info);
                    mView.obtainVerifyCodeSuccessCallback();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.obtainVerifyCodeErrorCallback();
                }
            }));
    }

    @Override
    public void checkVerifyCode(String phone, String verifyCode) {
        // checkVCode in the parent builds the check request, tagged "findPwd". Only onNext is
        // overridden and the emitted Boolean is not read, so any emitted value fires
        // checkVerifyCodeCallback, and errors get only the base observer's handling.
        addSubscribe(super.checkVCode(Constants.Url.CHECK_VERIFY_CODE,
                phone, verifyCode, "findPwd", mView).subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                mView.checkVerifyCodeCallback();
            }
        }));
    }

}
