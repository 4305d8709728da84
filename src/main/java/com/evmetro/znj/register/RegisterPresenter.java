/*
 * Drives the registration screen against the user and API services and reports results back
 * through RegisterContract.View. Each public action builds an RxJava chain of one or more requests
 * that run in sequence and unwraps the JSON envelopes with RxUtil. Errors are routed through
 * transformError, and RxUtil's schedulers are applied. The verify-code and register actions also
 * apply the view's loading indicator. Each resulting subscription is passed to the base
 * presenter's addSubscribe. The constructor must run before any action, because it fetches the
 * user service and registers itself with the view.
 */
package com.evmetro.znj.register;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter: RegisterFragment
 *
 * @Description: 用户注册
 */

public class RegisterPresenter extends RxPresenter implements RegisterContract.Presenter {

    private final UserService mApiService;
    private RegisterContract.View mRegisterView;

    public RegisterPresenter(RegisterContract.View registerView) {
        mRegisterView = registerView;
        // Held in a final field so every chain reuses one user service instance. The API service
        // used for the verify-code calls is fetched again for each request instead.
        mApiService = RetrofitManager.getInstance().getUserService();
        // Hands this presenter to the view before any request is made, so the view can start
        // actions such as obtainVerifyCode.
        mRegisterView.setPresenter(this);
    }

    @Override
    public void getData() {
    }

    @Override
    public void obtainVerifyCode(final String phone) {
        // The send-code request and the inviter lookup for the same phone run in order. The lookup
        // starts only after the send-code response has passed transformerBaseJson; if that step
        // errors, the lookup never runs.
        Observable<JsonCallback<InviteInfo>> observable = RetrofitManager.getInstance()
                .getApiService()
                .obtainVerifyCode(Constants.Url.OBTAIN_VERIFY_CODE, phone, "sendcode", 610)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .flatMap(new Function<Boolean, ObservableSource<JsonCallback<InviteInfo>>>() {
                    @Override
                    public ObservableSource<JsonCallback<InviteInfo>> apply(Boolean aBoolean) throws Exception {
                        // subscribeOn makes the inner lookup subscribe on the io scheduler,
                        // whatever thread the outer response arrives on.
                        return mApiService.queryInviteer("gdmmInvitationPreRegister",
                                "hasInvitationUid",
                                phone).subscribeOn(Schedulers.io());
                    }
                });

        Observable<InviteInfo> observable1 = observable
                .map(RxUtil.<InviteInfo>transformerJson());

        Observable<InviteInfo> observable2 = observable1
                .onErrorResumeNext(RxUtil.<InviteInfo>transformError());

        Observable<InviteInfo> observable3 = observable2
                .compose(RxUtil.<InviteInfo>applySchedulers());

        // Only this action and register show the loading indicator; queryInviter runs without it.
        Observable<InviteInfo> observable4 = observable3
                .compose(RxUtil.<InviteInfo>applyLoadingIndicator(mRegisterView));

        SimpleDisposableObserver<InviteInfo> inviteInfoSimpleDisposableObserver = new SimpleDisposableObserver<InviteInfo>() {
            @Override
            public void onNext(InviteInfo inviteInfo) {
                // The countdown starts only after both requests succeed, so a failed send or
                // lookup starts no countdown.
                mRegisterView.execCountDown();
                mRegisterView.showInviter(inviteInfo);
            }
        };
        Disposable inviteInfoDisposable = observable4
                .subscribeWith(inviteInfoSimpleDisposableObserver);
        addSubscribe(inviteInfoDisposable);
    }

    @Override
    public void queryInviter(final String uid) {

        Observable<JsonCallback<InviteInfo>> observable = mApiService.queryInviteer(
                "gdmmInvitationPreRegister",
                "hasInvitationUid",
                uid);

        Observable<InviteInfo> observable1 = observable
                .map(RxUtil.<InviteInfo>transformerJson());

        Observable<InviteInfo> observable2 = observable1
                .onErrorResumeNext(RxUtil.<InviteInfo>transformError());

        Observable<InviteInfo> observable3 = observable2
                .compose(RxUtil.<InviteInfo>applySchedulers());

        SimpleDisposableObserver<InviteInfo> inviteInfoSimpleDisposableObserver = new SimpleDisposableObserver<InviteInfo>() {
            @Override
            public void onNext(InviteInfo inviteInfo) {
                mRegisterView.showInviter(inviteInfo);
            }
        };
        Disposable inviteInfoDisposable = observable3
                .subscribeWith(inviteInfoSimpleDisposableObserver);
        addSubscribe(inviteInfoDisposable);
    }

    @Override
    public void register(final String phone, final String verifyCode, final int inviterType, final String inviterPhone, final String password) {
        // Three server steps run strictly in order: check the code, create the account, then fetch
        // the user info with the new credentials. Because the steps are chained with flatMap, an
        // error at any step skips the later ones and reaches transformError.
        Observable<Boolean> observable = RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(Constants.Url.CHECK_VERIFY_CODE, "register", phone, verifyCode)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // The caller's values and the fixed numbers are passed straight through to
                        // UserService.register. Its reply is unwrapped with transformerBaseJson
                        // before the user-info step.
                        return mApiService.register(
                                Constants.Url.REGISTER,
                                0,
                                phone,
                                verifyCode,
                                inviterType,
                                inviterPhone,
                                password,
                                2,
                                610
                        ).map(RxUtil.<Boolean>transformerBaseJson()).subscribeOn(Schedulers.io());
                    }
                });

        Observable<UserInfo> observable1 = observable.flatMap(new Function<Boolean, ObservableSource<UserInfo>>() {
            @Override
            public ObservableSource<UserInfo> apply(Boolean aBoolean) throws Exception {
                // Fetches the user with the phone and password just registered; registerSuccess
                // below fires only if this step also succeeds.
                return LoginManager.getUserInfo(phone, password);
            }
        });

        Observable<UserInfo> observable2 = observable1
                .onErrorResumeNext(RxUtil.<UserInfo>transformError());

        Observable<UserInfo> observable3 = observable2
                .compose(RxUtil.<UserInfo>applySchedulers());

        Observable<UserInfo> observable4 = observable3
                .compose(RxUtil.<UserInfo>applyLoadingIndicator(mRegisterView));

        SimpleDisposableObserver<UserInfo> disposableObserver = new SimpleDisposableObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                // The UserInfo value is not passed on; the view is told only that the whole
                // sequence has finished.
                mRegisterView.registerSuccess();
            }
        };
        Disposable disposable = observable4.subscribeWith(disposableObserver);
        addSubscribe(disposable);
    }
}
