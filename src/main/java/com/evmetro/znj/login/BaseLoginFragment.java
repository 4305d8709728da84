package com.evmetro.znj.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

/**
 * A login form: a phone number and a password or SMS code. The login button is enabled once both
 * are filled in; a click checks the phone number and hands the login to the subclass.
 */
public abstract class BaseLoginFragment<P extends BasePresenter> extends BaseFragment {

    /** The screen that does the login. */
    public interface OnLoginListener {
        void onLoginForPhoneVCode(String phone, String verifyCode, String referrerPhone);

        void onLoginForPhonePwd(String phone, String password);
    }

    /** The screen that switches between the login modes. */
    public interface OnLoginModeListener {
        void showPhonePwdMode();

        void showPhoneSmsMode();
    }

    ToolbarActionbar mToolbar;
    ClearEditText mPhoneEditText;
    ClearEditText mPasswordOrSmsEditText;
    Button mLoginButton;
    TextView mLoginMode;

    protected OnLoginListener mListener;
    protected OnLoginModeListener mLoginModeListener;

    public void setOnLoginListener(OnLoginListener listener) {
        mListener = listener;
    }

    public void setOnLoginModeListener(OnLoginModeListener listener) {
        mLoginModeListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView();
        bindListener();
    }

    protected void setUpView() {
        mLoginButton.setEnabled(false);
    }

    protected void bindListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mLoginButton.setEnabled(getPhone().length() > 0 && isEnablePwdOrSms(getPasswordOrSms().length()));
            }
        };
        mPhoneEditText.addTextChangedListener(watcher);
        mPasswordOrSmsEditText.addTextChangedListener(watcher);
    }

    protected boolean isEnablePwdOrSms(int length) {
        return length > 0;
    }

    public String getPhone() {
        return mPhoneEditText.getText().toString().trim();
    }

    public String getPasswordOrSms() {
        return mPasswordOrSmsEditText.getText().toString().trim();
    }

    protected boolean checkParams(String phone) {
        if (phone.isEmpty()) {
            ToastUtil.showShortToast(R.string.login_phone_empty);
            return false;
        }
        if (!Tool.isPhone(phone)) {
            ToastUtil.showShortToast(R.string.login_phone_error);
            return false;
        }
        return true;
    }

    public void onLoginClick() {
        if (checkParams(getPhone())) {
            onSubmitLoginRequest();
        }
    }

    protected abstract void onSubmitLoginRequest();

    public void onHideKeyBoardClick() {
        hide_keyboard_from(getContext(), mPhoneEditText);
    }
}
