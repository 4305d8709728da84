package com.evmetro.znj.register;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * Registering: a code is sent to the phone, the inviter that the server knows is shown, and the
 * account is made and logged in.
 */
public class RegisterFragment extends BaseFragment implements RegisterContract.View {
    private static final int MIN_PASSWORD = 6;

    EditText mRegisterPhone;
    EditText mVerifyCode;
    ClearEditText mPassword;
    ImageView mShowOrHidePwd;
    AwesomeTextView mObatinVerifyCode;
    ClearEditText mReferrerPhone;
    ImageView mCheckbox;
    Button mRegisterButton;
    ScrollView mScrollView;

    private RegisterContract.Presenter mPresenter;
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCountDownTimer = new CountDownTimer(60) {
            @Override
            protected void onStart() {
                mObatinVerifyCode.setEnabled(false);
            }

            @Override
            public void onTick(long left) {
                mObatinVerifyCode.setText(Util.getString(R.string.register_reobtain_verification_code, left));
            }

            @Override
            protected void onFinish() {
                mObatinVerifyCode.setText(R.string.register_obtain_verification_code);
                mObatinVerifyCode.setEnabled(true);
            }
        };
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    public void onObtainVerifyCode() {
        if (!Tool.isPhone(text(mRegisterPhone))) {
            ToastUtil.showShortToast(R.string.login_phone_error);
            return;
        }
        mPresenter.obtainVerifyCode(text(mRegisterPhone));
    }

    public void onShowOrHidePwd() {
        mShowOrHidePwd.setSelected(!mShowOrHidePwd.isSelected());
        mPassword.setInputType(InputType.TYPE_CLASS_TEXT | (mShowOrHidePwd.isSelected()
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }

    public void onCheckBoxClick() {
        mCheckbox.setSelected(!mCheckbox.isSelected());
    }

    public void onRegisterClick() {
        String phone = text(mRegisterPhone);
        String referrer = text(mReferrerPhone);
        if (!Tool.isPhone(phone)) {
            ToastUtil.showShortToast(R.string.login_phone_error);
        } else if (TextUtils.isEmpty(text(mVerifyCode))) {
            ToastUtil.showShortToast(R.string.login_verify_code);
        } else if (text(mPassword).length() < MIN_PASSWORD) {
            ToastUtil.showShortToast(R.string.register_password_short);
        } else if (!referrer.isEmpty() && !Tool.isPhone(referrer)) {
            ToastUtil.showShortToast(R.string.register_recommender_phone_error);
        } else if (!mCheckbox.isSelected()) {
            ToastUtil.showShortToast(R.string.toast_checked_user_login_agreement);
        } else {
            mPresenter.register(phone, text(mVerifyCode), referrer.isEmpty() ? 0 : 1, referrer, text(mPassword));
        }
    }

    public void onClickRegisterProtocol() {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", Util.getString(R.string.register_protocol));
        bundle.putString("key_url", Constants.Agreement.USER_AGREEMENT);
        NavigationUtil.toUserAgreement(getContext(), bundle);
    }

    public void onRootLayoutClick() {
        hide_keyboard_from(getContext(), mScrollView);
    }

    @Override
    public void execCountDown() {
        mCountDownTimer.start();
    }

    @Override
    public void showInviter(InviteInfo inviteInfo) {
        if (!TextUtils.isEmpty(inviteInfo.getInviterPhone())) {
            mReferrerPhone.setText(inviteInfo.getInviterPhone());
            mReferrerPhone.setEnabled(false);
        }
    }

    @Override
    public void registerSuccess() {
        LoginManager.onLoginSuccessCallback();
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        mCountDownTimer.cancel();
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
