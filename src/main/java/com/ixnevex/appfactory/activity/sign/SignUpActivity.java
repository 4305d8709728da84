package com.ixnevex.appfactory.activity.sign;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.utils.GetMobileCaptchaDataInvoker;
import com.ixnevex.appfactory.utils.SignUpDataInvoker;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.login.AbsLoginCallBack;
import com.ixnevex.model.news.BaseMessageReciver;

/**
 * Sign-up: the phone number, the code sent to it by SMS, a nickname, a password and an optional
 * invitation code. The server signs the new user in; the screen then closes with RESULT_OK.
 */
public class SignUpActivity extends BaseBackActivity4NoDetail {
    /** the captcha type of a sign-up */
    static final String CaptchaType = "1";

    private EditText phoneNum;
    private EditText validatenum;
    private EditText nickName;
    private EditText password;
    private EditText inviteCode;
    private View submit;
    private SignUpDataInvoker signUpDataInvoker;
    private SignUpCallBack signUpCallBack;
    private CaptchaCountDown countDown;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_signup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.signup);
        phoneNum = (EditText) findViewById(R.id.phoneNum);
        validatenum = (EditText) findViewById(R.id.validatenum);
        nickName = (EditText) findViewById(R.id.bindNickName);
        password = (EditText) findViewById(R.id.password);
        inviteCode = (EditText) findViewById(R.id.inviteCode);
        submit = findViewById(R.id.submitbtn);
        signUpCallBack = new SignUpCallBack(this);
        signUpDataInvoker = new SignUpDataInvoker(signUpCallBack);
        countDown = new CaptchaCountDown((TextView) findViewById(R.id.getInvalidataNum), phoneNum,
                new GetMobileCaptchaDataInvoker(new CaptchaCallBack()), CaptchaType);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
    }

    private void signUp() {
        int minLength = getResources().getInteger(R.integer.min_password_len);
        if (!Utility.isMobileNO(phoneNum.getText().toString())) {
            Utility.showToast(this, R.string.uninvalidata_phonenumber);
        } else if (TextUtils.isEmpty(validatenum.getText())) {
            Utility.showToast(this, R.string.getvalidatenum);
        } else if (password.getText().length() < minLength) {
            Utility.showToast(this, R.string.psw_unenough_length);
        } else {
            submit.setClickable(false);
            String platform = getResources().getString(R.string.platform_appfactory);
            signUpCallBack.setPlatform(platform);
            signUpDataInvoker.signUp(platform, phoneNum.getText().toString(), validatenum.getText().toString(),
                    nickName.getText().toString(), password.getText().toString(), inviteCode.getText().toString(), this);
        }
    }

    @Override
    protected void onDestroy() {
        countDown.cancel();
        signUpCallBack.dispose();
        super.onDestroy();
    }

    /** The server signs the new user in: the sign-in's own handling saves the user. */
    class SignUpCallBack extends AbsLoginCallBack {

        SignUpCallBack(Activity context) {
            super(context);
        }

        @Override
        public void success(BaseMessageReciver result) {
            submit.setClickable(true);
            super.success(result);
        }

        @Override
        public void fault(Object data) {
            submit.setClickable(true);
            super.fault(data);
        }

        @Override
        protected void finishCurrentPage() {
            setResult(RESULT_OK);
            finish();
        }
    }

    class CaptchaCallBack implements DataInvokeCallBack<BaseMessageReciver> {
        @Override
        public void success(BaseMessageReciver data) {
            Utility.showToast(SignUpActivity.this, data.state ? getString(R.string.getinvalidatanum_success) : data.message);
        }

        @Override
        public void fault(Object data) {
            Utility.showToast(SignUpActivity.this, R.string.getinvalidatanum_failed);
        }
    }
}
