/*
 * Password login screen built on BaseLoginActivity. It checks for a mobile number and a password
 * of at least six characters, calls the shared login controller and counts failures for each phone
 * number. Once a number has three or more failures, the next attempt opens AuthenticationActivity
 * instead, and login resumes only when that activity reports the check as passed. Both the
 * top-right text and the more button switch to SMS login and close this screen.
 */
package com.ixnevex.appfactory.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.dialog.EncounterProblemsBottomSheetDialog;
import com.ixnevex.assembly.util.Utility;

public class LoginByPasswordActivity extends BaseLoginActivity {

    private EditText etPhoneNum;  // 手机号输入框
    private EditText etPassword;  // 密码输入框
    private TextView tvEncounterProblems;  // 遇到问题？

    final private int PASSWORD_MIN_LENGTH = 6;

    @Override
    public int getLayoutResID () {
        return R.layout.activity_login_by_password;
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView () {
        topRightText.setText(getResources().getString(R.string.login_by_sms));
        topRightText.setVisibility(View.VISIBLE);
        topRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                Intent intent = new Intent(LoginByPasswordActivity.this, LoginBySMSActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // 编辑
        mMoreText.setVisibility(View.VISIBLE);
        mMoreText.setText(getResources().getString(R.string.login_by_sms));

        etPhoneNum = (EditText) findViewById(R.id.et_login_phone_number);
        etPassword = (EditText) findViewById(R.id.ed_password);
        tvEncounterProblems = (TextView) findViewById(R.id.tv_encounter_problems);

        tvEncounterProblems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                EncounterProblemsBottomSheetDialog bottomSheetDialog = new EncounterProblemsBottomSheetDialog(LoginByPasswordActivity.this, R.style.bottom_sheet_fully_transparent);
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_encounter_problems);
                bottomSheetDialog.show();
            }
        });

        etPhoneNum.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
    }

    @Override
    protected void onLoginButtonClick ( View v ) {
        // The failure count belongs to one number. Entering a different number from last time
        // resets it to 0, so after three failures on one number, a new number gets a normal
        // attempt.
        if (canLogin()) {
            // 点击登录按钮
            Log.d(TAG, "passwordErrorCount = " + passwordErrorCount + " shouldCheck: " + shouldCheck);
            if (!etPhoneNum.getText().toString().equals(lastPhoneNumber)) {
                lastPhoneNumber = etPhoneNum.getText().toString();
                passwordErrorCount = 0;
            }

            // 连续错误三次后需先进行身份验证
            if (passwordErrorCount >= 3) {
                // Request code 12358 is matched in onActivityResult, which logs in only after a
                // passed check.
                Intent intent = new Intent(this, AuthenticationActivity.class);
                startActivityForResult(intent, 12358);
            } else {
                shouldCheck = true;
                login();
            }
        } else {
            // 输入不合法, 弹出 toast
            Utility.showToast(this, getResources().getString(R.string.login_pass_error_notice));
        }
    }

    /**
     * Used by the click handler and, through loginButtonCanClick, to decide whether the button is
     * clickable.
     */
    @Override
    protected boolean canLogin () {
        return Utility.isMobileNO(etPhoneNum.getText().toString()) &&
                !TextUtils.isEmpty(etPassword.getText().toString()) &&
                etPassword.getText().toString().length() >= PASSWORD_MIN_LENGTH;
    }

    @Override
    protected void login () {
        // Makes the button unclickable and shows the dialog before calling the controller.
        // loginCallBack is marked as a non-social login on the appfactory platform and receives
        // the result.
        loginButton.setClickable(false);
        progressDialog.updateText(R.string.islogin_wait);
        progressDialog.show();
        String platform = getResources().getString(R.string.platform_appfactory);
        loginCallBack.setSocialLogin(false);
        loginCallBack.setPlatform(platform);

        loginController.login(etPhoneNum.getText().toString(),
                platform,
                etPassword.getText().toString(),
                null, null, loginCallBack);
    }

    @Override
    protected boolean loginButtonCanClick () {
        return canLogin();
    }

    @Override
    protected void moreClicked () {
        super.moreClicked();
        Intent intent = new Intent(this, LoginBySMSActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 登录失败, 错误次数加一
     */
    @Override
    protected void onLoginFailed () {
        passwordErrorCount++;
    }

    /**
     * 登录成功, 错误次数清零
     */
    @Override
    protected void onLoginSuccess () {
        passwordErrorCount = 0;
    }
    /**
     * lastPhoneNumber starts as null, so the first click always resets the count for the number
     * typed.
     */
    private int passwordErrorCount = 0;  // 错误次数
    String lastPhoneNumber;  // 最后一个手机号
    /**
     * Set to true on each normal attempt and cleared only after a passed authentication; in this
     * class it is read only by the debug log.
     */
    boolean shouldCheck = true;

    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // If no data comes back, shouldCheck stays on. If check_authentication is true,
        // shouldCheck is cleared and login is retried at once; if it is false or missing, no retry
        // happens. The error count is not reset here, so only onLoginSuccess or a change of number
        // clears it.
        if (requestCode == 12358) {
            if (data == null) {
                shouldCheck = true;
            } else {
                shouldCheck = !data.getBooleanExtra("check_authentication", false);
                if (!shouldCheck) {
                    login();
                }
            }
        }
    }
}
