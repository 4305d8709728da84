/*
 * First step of password recovery: the user enters a phone number and asks for an SMS code. The
 * send button stays unclickable until the text passes Utility.isMobileNO, and every edit re-checks
 * it. A tap requests a captcha of type "2" for the number. On success VerificationActivity opens
 * with the number in the "mobile" extra and this screen closes; otherwise the server's error
 * description or a default message is shown.
 */
package com.ixnevex.appfactory.activity.sign;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.utils.GetMobileCaptchaDataInvoker;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.utils.ToastUtil;

import org.json.JSONObject;

public class FindPasswordActivity extends BaseSignActivity implements
        View.OnClickListener {


    private GetMobileCaptchaDataInvoker getMobileCaptchaDataInvoker;// 获取短信验证码
    private EditText etPhoneNumber;//输入手机号码
    private Button btSendVerificationCode;//发送验证码button
    /**
     * Refreshed on every text change, so onClick always sends the latest text.
     */
    private String phoneNumber;//手机号码

    @Override
    public int getLayoutResID() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getMobileCaptchaDataInvoker = new GetMobileCaptchaDataInvoker(
                new DataInvokeCallBack<BaseMessageReciver>() {

                    @Override
                    public void success(BaseMessageReciver data) {
                        if (data.state) {
                            ToastUtil.show(FindPasswordActivity.this, R.string.getinvalidatanum_success);
                            Intent intent = new Intent(FindPasswordActivity.this, VerificationActivity.class);
                            // The next screen gets the number under the "mobile" key.
                            intent.putExtra("mobile",phoneNumber);
                            startActivity(intent);
                            finish();
                        } else {

                            JSONObject errorJsonObject = data.orginData.optJSONObject("error");
                            String showTips = getString(R.string.getinvalidatanum_failed);
                            if (errorJsonObject != null) {
                                // Falls back to the generic failure text when the error object has
                                // no description.
                                showTips = errorJsonObject.optString("description", showTips);
                            }
                            Utility.showToast(FindPasswordActivity.this, showTips);
                            Log.d(TAG, data.orginData.toString());
                        }
                    }

                    @Override
                    public void fault(Object data) {
                        ToastUtil.show(FindPasswordActivity.this, R.string.getinvalidatanum_failed);
                    }
                });
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(){
        btSendVerificationCode = (Button)findViewById(R.id.bt_send_verification_code);
        btSendVerificationCode.setOnClickListener(this);
        // The button starts unclickable because the field is empty at this point.
        resetButtonState(false);
        etPhoneNumber = (EditText)findViewById(R.id.et_phone_number);
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNumber = etPhoneNumber.getText().toString();
                if (Utility.isMobileNO(phoneNumber)) {
                    resetButtonState(true);
                }else {
                    resetButtonState(false);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the send button has this listener, so v is not checked; the button is unclickable
        // unless the current number passed isMobileNO.
        getMobileCaptchaDataInvoker.getMobileCaptcha(phoneNumber,"2");
    }

    protected void resetButtonState(boolean clickable){
        // resetButtonState sets one fill colour for the unclickable state and another for the
        // clickable state, then applies the clickable flag to the send button.
        GradientDrawable background = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.login_button_bg);
        if (!clickable) {
            background.setColor(0xfff2989b) ;
        }else {
            background.setColor(0xffee4147);
        }
        btSendVerificationCode.setBackground(background);
        // Turning off clickability is what stops onClick from firing with an invalid number.
        btSendVerificationCode.setClickable(clickable);
    }
}
