package com.pelvolin.lighthouse.master.amodule.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pelvolin.frame.app.ResultActivityHelper;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.biz.LoginMgr;

/**
 * Login with user name (the phone number) and password; RESULT_OK once logged in, also after a
 * registration that logged the user in.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText userNameEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_login);
        setToolbarTitle("登录");
        userNameEdit = getView(R.id.et_username);
        passwordEdit = getView(R.id.et_password);
        getView(R.id.btn_login).setOnClickListener(this);
        getView(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            login();
        } else if (v.getId() == R.id.tv_register) {
            startActivityWithCallback(new Intent(this, RegisterActivity.class), new ResultActivityHelper.ResultActivityListener() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == RESULT_OK) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        }
    }

    private void login() {
        String userName = userNameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (userName.length() == 0) {
            ToastUtil.toastShort("用户名不能为空！");
        } else if (password.length() == 0) {
            ToastUtil.toastShort("密码不能为空！");
        } else {
            LoginMgr.login(userName, password, this, new LoginMgr.OnFinishListener() {
                @Override
                public void onFinished(boolean success, boolean isWriteCDB, String msg) {
                    if (success) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        }
    }
}
