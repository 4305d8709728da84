package com.evmetro.znj.login.retrieve;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * Retrieving a password: a code is sent to the phone and checked; the checked phone and code go
 * back to the screen that asked, which sets the new password.
 */
public class RetrievePasswordActivity extends BaseActivity<RetrievePwdContract.Presenter> implements RetrievePwdContract.View {
    ToolbarActionbar mToolbar;
    EditText mPhoneEditText;
    EditText mVerifyCodeEditText;
    AwesomeTextView mObtainVerifyCode;
    Button mNextButton;

    private RetrievePwdPresenter mPresenter;
    private CountDownTimer mCountDownTimer;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_retrieve_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new RetrievePwdPresenter(this);
        mCountDownTimer = new CountDownTimer(60) {
            @Override
            public void onTick(long left) {
                mObtainVerifyCode.setText(Util.getString(R.string.register_reobtain_verification_code, left));
            }

            @Override
            protected void onFinish() {
                obtainVerifyCodeErrorCallback();
            }
        };
    }

    private String phone() {
        return mPhoneEditText.getText().toString().trim();
    }

    public void obtainVerifyCode() {
        if (!Tool.isPhone(phone())) {
            ToastUtil.showShortToast(R.string.login_phone_error);
            return;
        }
        mObtainVerifyCode.setEnabled(false);
        mPresenter.obtainVerifyCode(phone());
    }

    public void onNextStep() {
        mPresenter.checkVerifyCode(phone(), mVerifyCodeEditText.getText().toString().trim());
    }

    @Override
    public void obtainVerifyCodeSuccessCallback() {
        mCountDownTimer.start();
    }

    @Override
    public void obtainVerifyCodeErrorCallback() {
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setEnabled(true);
    }

    @Override
    public void checkVerifyCodeCallback() {
        setResult(RESULT_OK, new Intent().putExtra("phone", phone())
                .putExtra("verifyCode", mVerifyCodeEditText.getText().toString().trim()));
        finish();
    }

    @Override
    protected void onDestroy() {
        mCountDownTimer.cancel();
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
