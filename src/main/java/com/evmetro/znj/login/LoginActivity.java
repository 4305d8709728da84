package com.evmetro.znj.login;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.login.interfaces.ICallBack;
import com.evmetro.znj.util.ToastUtil;

/**
 * The login screen: shows the phone SMS login and logs in through LoginPresenter.
 */
public class LoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View,
        BaseLoginFragment.OnLoginListener {

    private LoginPresenter mPresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new LoginPresenter(this);
        PhoneSmsLoginFragment fragment = PhoneSmsLoginFragment.newInstance();
        fragment.setOnLoginListener(this);
        mPresenter.setPhoneSmsView(fragment);
        getSupportFragmentManager().beginTransaction().add(R.id.login_container, fragment).commit();
    }

    @Override
    public void onLoginForPhoneVCode(String phone, String verifyCode, String referrerPhone) {
        mPresenter.submitLoginRequest(phone, verifyCode, referrerPhone);
    }

    @Override
    public void showLoginSuccess() {
        LoginManager.onLoginSuccessCallback();
        ICallBack callBack = LoginManager.getCallBack();
        if (callBack != null) {
            LoginManager.setCallBack(null);
            callBack.callback();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailureForLoginMultipleAccounts() {
        ToastUtil.showShortToast(R.string.login_multiple_accounts);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
