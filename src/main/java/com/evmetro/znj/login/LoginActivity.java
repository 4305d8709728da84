package com.evmetro.znj.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.login.interfaces.ICallBack;
import com.evmetro.znj.util.ToastUtil;

/**
 * The login screen: shows the phone SMS login or the password login and logs in through
 * LoginPresenter.
 */
public class LoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View,
        BaseLoginFragment.OnLoginListener, BaseLoginFragment.OnLoginModeListener {

    private LoginPresenter mPresenter;
    private PhoneSmsLoginFragment mSmsFragment;
    private PhonePwdLoginFragment mPwdFragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new LoginPresenter(this);
        if (savedInstanceState != null) {
            mSmsFragment = (PhoneSmsLoginFragment) getSupportFragmentManager().findFragmentByTag("login_sms");
            mPwdFragment = (PhonePwdLoginFragment) getSupportFragmentManager().findFragmentByTag("login_pwd");
        }
        boolean restored = mSmsFragment != null && mPwdFragment != null;
        if (!restored) {
            mSmsFragment = PhoneSmsLoginFragment.newInstance();
            mPwdFragment = PhonePwdLoginFragment.newInstance();
        }
        for (BaseLoginFragment<?> fragment : new BaseLoginFragment<?>[]{mSmsFragment, mPwdFragment}) {
            fragment.setOnLoginListener(this);
            fragment.setOnLoginModeListener(this);
        }
        mPresenter.setPhoneSmsView(mSmsFragment);
        if (!restored) {
            getSupportFragmentManager().beginTransaction().add(R.id.login_container, mSmsFragment, "login_sms")
                    .add(R.id.login_container, mPwdFragment, "login_pwd").hide(mPwdFragment).commit();
        }
    }

    private void switchMode(Fragment from, Fragment to) {
        getSupportFragmentManager().beginTransaction().hide(from).show(to).commit();
    }

    @Override
    public void showPhonePwdMode() {
        switchMode(mSmsFragment, mPwdFragment);
    }

    @Override
    public void showPhoneSmsMode() {
        switchMode(mPwdFragment, mSmsFragment);
    }

    @Override
    public void onLoginForPhoneVCode(String phone, String verifyCode, String referrerPhone) {
        mPresenter.submitLoginRequest(phone, verifyCode, referrerPhone);
    }

    @Override
    public void onLoginForPhonePwd(String phone, String password) {
        mPresenter.submitLoginRequest(phone, password);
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
