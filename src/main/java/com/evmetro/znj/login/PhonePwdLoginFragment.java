package com.evmetro.znj.login;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.login.retrieve.RetrievePasswordActivity;

/**
 * The phone and password login: shows or hides the password, opens the password retrieval and
 * goes back to the SMS login.
 */
public class PhonePwdLoginFragment extends BaseLoginFragment<LoginContract.Presenter> {
    ImageView mShowOrHidePwdButton;
    TextView mForgetPwd;

    public static PhonePwdLoginFragment newInstance() {
        return new PhonePwdLoginFragment();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mShowOrHidePwdButton.setVisibility(View.VISIBLE);
        mForgetPwd.setVisibility(View.VISIBLE);
        mLoginMode.setText(R.string.login_sms_sign_in);
        mPasswordOrSmsEditText.setHint(R.string.login_password_hint);
        mPasswordOrSmsEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void onShowOrHidePwdClick() {
        mShowOrHidePwdButton.setSelected(!mShowOrHidePwdButton.isSelected());
        mPasswordOrSmsEditText.setTransformationMethod(mShowOrHidePwdButton.isSelected()
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        mPasswordOrSmsEditText.setSelection(mPasswordOrSmsEditText.length());
    }

    public void onForgetPassword() {
        startActivity(new Intent(getContext(), RetrievePasswordActivity.class));
    }

    public void onToggleLoginModeClick() {
        if (mLoginModeListener != null) {
            mLoginModeListener.showPhoneSmsMode();
        }
    }

    @Override
    protected void onSubmitLoginRequest() {
        if (mListener != null) {
            mListener.onLoginForPhonePwd(getPhone(), getPasswordOrSms());
        }
    }
}
