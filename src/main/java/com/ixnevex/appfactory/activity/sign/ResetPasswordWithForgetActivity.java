/*
 * Lets a user who has forgotten their password choose a new one, using the mobile number and
 * verification code passed in the launching intent. Both text fields feed afterTextChanged, which
 * makes the confirm button clickable only while both entries lie within the configured length
 * range. onClick checks the length again, also requires the two entries to match, and hands them
 * to FindpswDate with this activity as the callback. success moves on to
 * ReSetPasswordSuccessActivity when the reply carries a "data" object and otherwise shows a
 * failure toast, while fault only shows a toast; each outcome also writes the raw reply to a file
 * under FileUtil.CACHE.
 */
package com.ixnevex.appfactory.activity.sign;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.utils.FindpswDate;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.utils.ToastUtil;

import org.json.JSONObject;

public class ResetPasswordWithForgetActivity extends BaseSignActivity implements DataInvokeCallBack<BaseMessageReciver>, View.OnClickListener, TextWatcher {

    private EditText etPassword;
    private EditText etConfirmPassword;

    private Button btConfirmChange;

    /**
     * Copied from the intent extras "mobile" and "verify" during initView, and null when those
     * extras are absent.
     */
    String mobile, verify;
    FindpswDate findpswDate;

    @Override
    public int getLayoutResID() {

        return R.layout.activity_reset_password_no_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

    }

    private void initView() {

        findpswDate = new FindpswDate(this);
        etPassword = (EditText) findViewById(R.id.et_reset_password);
        etPassword.addTextChangedListener(this);
        etConfirmPassword = (EditText) findViewById(R.id.et_reset_password_confirm);
        etConfirmPassword.addTextChangedListener(this);

        btConfirmChange = (Button) findViewById(R.id.bt_confirm_change);
        btConfirmChange.setOnClickListener(this);

        // The button starts disabled because both fields are empty and no text change has fired
        // yet.
        resetButtonState(false);

        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        verify = intent.getStringExtra("verify");
    }

    @Override
    public void success(BaseMessageReciver data) {

        FileUtil.saveTextFile(FileUtil.CACHE + "findpsw_succ.txt", data.orginData + "");

        Log.d(TAG, data.message);
        // Success is decided by whether the reply holds a "data" object, not by the receiver's
        // state flag.
        JSONObject result = data.orginData.optJSONObject("data");

        if (result != null) {
            Utility.showToast(this, R.string.modify_success);

            Intent intent = new Intent(this, ReSetPasswordSuccessActivity.class);

            startActivity(intent);

            // Finishing here keeps the reset form out of the back stack behind the success screen.
            finish();
        } else {

            ToastUtil.show(this, R.string.modify_faield);
            Log.d(TAG, data.orginData.toString());
        }

    }

    @Override
    public void fault(Object data) {

        FileUtil.saveTextFile(FileUtil.CACHE + "findpsw_failed.txt", data + "");
        Utility.showToast(this, R.string.modify_faield);
    }

    @Override
    public void onClick(View view) {

        String password = etPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();

        int min_password_len = getResources().getInteger(R.integer.min_password_len);
        int max_password_len = getResources().getInteger(R.integer.max_password_len);


        // When either field is empty, the click does nothing and shows no toast.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
            // Only the first entry's length is checked, since the confirmation must equal it. An
            // out-of-range length and a mismatch both show the password_not_equals message.
            if (((password.length() >= min_password_len) && (password.length() <= max_password_len)) && password.equals(confirmPassword)) {
                findpswDate.Findpsw(mobile, password, confirmPassword, verify, this);

            } else {
                ToastUtil.show(ResetPasswordWithForgetActivity.this, R.string.password_not_equals);
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both fields share this watcher, so it rereads both fields instead of using s. With bounds of
     * 6 and 16, for example, entries of 5 and 8 characters leave the button disabled, while
     * entries of 8 and 8 enable it.
     */
    @Override
    public void afterTextChanged(Editable s) {

        String password = etPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();

        int min_password_len = getResources().getInteger(R.integer.min_password_len);
        int max_password_len = getResources().getInteger(R.integer.max_password_len);

        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
            if ((password.length() >= min_password_len) && (password.length() <= max_password_len)
                    && (confirmPassword.length() >= min_password_len) && (confirmPassword.length() <= max_password_len)
                    ) {

                resetButtonState(true);
            } else {
                resetButtonState(false);
            }

        } else {
            resetButtonState(false);
        }
    }

    /**
     * Sets one colour on the login_button_bg drawable for the disabled state and another for the
     * enabled state. setClickable(ok) is what actually blocks clicks while the entries are
     * invalid.
     */
    protected void resetButtonState(boolean ok) {
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat
                .getDrawable(this, R.drawable.login_button_bg);

        if (!ok) {
            gradientDrawable.setColor(0xfff2989b);
        } else {
            gradientDrawable.setColor(0xffee4147);
        }

        btConfirmChange.setBackground(gradientDrawable);

        btConfirmChange.setClickable(ok);
    }

}
