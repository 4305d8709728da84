/*
 * Lets the user bind an existing account by entering a username and password. Tapping bind calls
 * validateInput, which only rejects empty fields, then sends CourseApi.bindOldUser. On a
 * successful reply the screen returns RESULT_OK with issuccess true and closes. Tapping cancel
 * saves a skip flag and returns RESULT_OK with issuccess false. The toolbar's right action opens
 * registration, and the pending request is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;
import com.pelvolin.lighthouse.master.amodule.login.RegisterActivity;
import com.zcolin.gui.ZEditTextWithPassword;

import okhttp3.Response;

/**
 * @desc: 绑定老用户页面
 */
public class GBXXBindOldUserActivity extends BaseActivity implements View.OnClickListener {
    private EditText               usernameEdit;
    private ZEditTextWithPassword passwordEdit;
    private TextView             bindButton;
    private TextView             cancelButton;

    /**
     * Each bind attempt overwrites this single slot, so only the latest request is cancelled on
     * destroy.
     */
    private String[] requestHandles = new String[1];

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_gbxx_bindolduser);
        setToolbarTitle("\u7ed1\u5b9a\u8001\u7528\u6237");
        initViews();
        focusUsername();
    }

    @Override protected void onDestroy() {
        ZHttp.cancelRequest(requestHandles);
        super.onDestroy();
    }

    /**
     * Opens registration on top of this screen without finishing it or setting a result.
     */
    @Override protected void onToolbarRightClick() {
        ActivityUtil.startActivity(mActivity, RegisterActivity.class);
    }

    private void initViews() {
        usernameEdit = (EditText) findViewById(R.id.et_username);
        passwordEdit = (ZEditTextWithPassword) findViewById(R.id.zet_password);
        bindButton = (TextView) findViewById(R.id.tv_bind);
        cancelButton = (TextView) getView(R.id.tv_cancel);

        bindButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void focusUsername() {
        usernameEdit.requestFocus();
    }

    /**
     * 绑定老用户
     *
     * @param username 用户名
     * @param password 密码
     */
    private void bindUser(String username, String password) {
        // Stops before any request when a field is empty; validateInput has already shown the
        // toast.
        if (!validateInput(username, password)) {
            return;
        }

        requestHandles[0] = CourseApi.bindOldUser(username, password,
                new ZResponse(CommonReplyState85.class, mActivity) {
                    @Override public void onSuccess(Response response, ZReply reply) {
                        CommonReplyState85 state = (CommonReplyState85) reply;
                        handleState(response, state);
                    }

                    public void handleState(Response response, CommonReplyState85 state) {
                        // When success is false this callback does nothing more, and the screen
                        // stays open for another try.
                        if (state.success) {
                            // Both bind and cancel return RESULT_OK, so only the issuccess extra
                            // tells the two outcomes apart.
                            GBXXBindOldUserActivity.this.setResult(Activity.RESULT_OK,
                                    new Intent().putExtra("issuccess", true));
                            GBXXBindOldUserActivity.this.mActivity.finish();
                        }
                    }
                });
    }

    /**
     * 校验输入的账号密码
     *
     * @param username 用户名
     * @param password 密码
     * @return true：校验成功
     */
    private boolean validateInput(String username, String password) {
        boolean validateResult = false;
        // The username is checked first, so when both fields are empty only the username toast
        // appears. Only the length is tested, so a value made of spaces passes.
        if (username.length() == 0) {
            ToastUtil.toastShort("\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a\uff01");
        } else if (password.length() == 0){
            ToastUtil.toastShort("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01");
        } else {
            validateResult = true;
        }
        return validateResult;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Back sets no result, so the caller gets the default canceled result with no issuccess
        // extra, and the skip flag is not saved.
        finish();
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.tv_bind) {
            String username = usernameEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            bindUser(username, password);
        } else if (v.getId() == R.id.tv_cancel) {
            // The skip flag is saved only on this cancel path, not on back and not after a
            // successful bind.
            SPUtil.putBoolean("isskip_bindolduser", true);
            setResult(Activity.RESULT_OK, new Intent().putExtra("issuccess", false));
            mActivity.finish();
        }
    }
}
