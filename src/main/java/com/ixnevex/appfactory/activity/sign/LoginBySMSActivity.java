package com.ixnevex.appfactory.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.utils.GetMobileCaptchaDataInvoker;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;

/**
 * Sign-in with the code that the server sends by SMS to the phone number; the top right text
 * goes to the password sign-in.
 */
public class LoginBySMSActivity extends BaseLoginActivity {
    /** the captcha type of a sign-in by SMS */
    static final String CaptchaType = "4";

    private EditText etPhoneNum;
    private EditText etVerificationCode;
    private CaptchaCountDown countDown;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_login_by_sms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topRightText.setText(R.string.login_by_password);
        topRightText.setVisibility(View.VISIBLE);
        topRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginBySMSActivity.this, LoginByPasswordActivity.class));
                finish();
            }
        });
        etPhoneNum = (EditText) findViewById(R.id.et_phone_number);
        etVerificationCode = (EditText) findViewById(R.id.ed_fill_in_verification_code);
        etPhoneNum.addTextChangedListener(this);
        etVerificationCode.addTextChangedListener(this);
        countDown = new CaptchaCountDown((TextView) findViewById(R.id.tv_get_verification_code), etPhoneNum,
                new GetMobileCaptchaDataInvoker(new GetCaptchaCallBack()), CaptchaType);
    }

    @Override
    protected void onLoginButtonClick(View v) {
        if (canLogin()) {
            login();
        } else {
            Utility.showToast(this, R.string.uninvalidata_phonenumber);
        }
    }

    @Override
    protected void login() {
        loginButton.setClickable(false);
        progressDialog.updateText(R.string.islogin_wait);
        progressDialog.show();
        String platform = getResources().getString(R.string.platform_appfactory);
        loginCallBack.setSocialLogin(false);
        loginCallBack.setPlatform(platform);
        loginDataInvoker.loginBySmsVerificationCode(this, etPhoneNum.getText().toString(), platform,
                etVerificationCode.getText().toString());
    }

    @Override
    protected boolean canLogin() {
        return Utility.isMobileNO(etPhoneNum.getText().toString()) && etVerificationCode.getText().length() > 0;
    }

    @Override
    protected boolean loginButtonCanClick() {
        return canLogin();
    }

    @Override
    protected void onDestroy() {
        countDown.cancel();
        super.onDestroy();
    }

    class GetCaptchaCallBack implements DataInvokeCallBack<BaseMessageReciver> {
        @Override
        public void success(BaseMessageReciver data) {
            if (data.state) {
                Utility.showToast(LoginBySMSActivity.this, R.string.getinvalidatanum_success);
            } else {
                Utility.showToast(LoginBySMSActivity.this, data.message);
                countDown.cancel();
                countDown.onFinish();
            }
        }

        @Override
        public void fault(Object data) {
            Utility.showToast(LoginBySMSActivity.this, R.string.getinvalidatanum_failed);
            countDown.cancel();
            countDown.onFinish();
        }
    }
}
