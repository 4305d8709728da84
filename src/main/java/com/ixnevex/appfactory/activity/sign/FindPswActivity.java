/*
 * Password reset on a single screen, with fields for the phone number, the new password and the
 * SMS code. The code button checks the number, turns itself off, starts a 60-second countdown
 * shown on its label and requests a captcha; a failed request cancels the countdown and restores
 * the button at once. Submit checks the password length against integer resources and sends the
 * reset through findpswDate, and a response that holds a "data" object closes the screen.
 * afterTextChanged enables both buttons from the field contents. Focusing or tapping any field
 * scrolls the form to the bottom.
 */
package com.ixnevex.appfactory.activity.sign;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.model.TextWatcherImpl;
import com.ixnevex.appfactory.utils.FindpswDate;
import com.ixnevex.appfactory.utils.GetMobileCaptchaDataInvoker;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.EffButton;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.view.SimpleDialog;

import org.json.JSONObject;

public class FindPswActivity extends BaseBackActivity4NoDetail implements TextWatcher {
    protected EditText phoneNum, password, validatenum;
    protected EffButton submitbtn;
    protected EffButton getInvalidataNum;
    GetMobileCaptchaCallBack getMobileCaptchaCallBack;// 获取验证的DataInvokeCallBack
    GetMobileCaptchaDataInvoker getMobileCaptchaDataInvoker;
    protected View phoneNumgap, pswgap, validataegap;
    /**
     * Set to true when a captcha request starts and back to false in resetGetInvalidataBtn.
     */
    protected boolean invokeGetMobileCaptcha = false;
    /**
     * 60 * 1000 = 60000 ms; CountDown ticks once per second.
     */
    protected CountDown countDownTimer = new CountDown(60 * 1000);
    FindpswDate findpswDate;
    FindPswDataCallback findPswDataCallback;
    SimpleDialog progressDialog;
    ImageView showPswView;
    ScrollView scrollView;
    View scrollContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        scrollView = (ScrollView) Utility.findViewById(mRootView, R.id.scrollView);
        scrollContent = Utility.findViewById(mRootView, R.id.scrollContent);

        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The target is the largest scroll offset, the content height minus the
                    // viewport height; with 1800 px of content in a 1200 px view it scrolls to
                    // 600.
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0,
                                    scrollContent.getMeasuredHeight() - scrollView.getHeight());
                        }
                    }, 500);
                }
            }
        };
        phoneNum.setOnFocusChangeListener(focusChangeListener);
        password.setOnFocusChangeListener(focusChangeListener);
        validatenum.setOnFocusChangeListener(focusChangeListener);
        // Focus change does not fire when the user taps a field that already has focus, so taps
        // get the same delayed scroll.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0,
                                scrollContent.getMeasuredHeight() - scrollView.getHeight());
                    }
                }, 500);
            }
        };
        phoneNum.setOnClickListener(clickListener);
        password.setOnClickListener(clickListener);
        validatenum.setOnClickListener(clickListener);
    }

    protected void initView() {
        setTitle(R.string.findpsw);
        getMobileCaptchaCallBack = new GetMobileCaptchaCallBack();
        getMobileCaptchaDataInvoker = new GetMobileCaptchaDataInvoker(getMobileCaptchaCallBack);
        findPswDataCallback = new FindPswDataCallback();
        findpswDate = new FindpswDate(findPswDataCallback);
        progressDialog = new SimpleDialog(this);
        progressDialog.setCancelable(true);
        phoneNum = (EditText) Utility.findViewById(mRootView, R.id.phoneNum);
        password = (EditText) Utility.findViewById(mRootView, R.id.password);
        validatenum = (EditText) Utility.findViewById(mRootView, R.id.validatenum);
        showPswView = (ImageView) Utility.findViewById(mRootView, R.id.showPswView);
        phoneNumgap = findViewById(R.id.phoneNumgap);
        pswgap = findViewById(R.id.pswgap);
        submitbtn = (EffButton) findViewById(R.id.submitbtn);
        validataegap = Utility.findViewById(mRootView, R.id.validataegap);
        getInvalidataNum = (EffButton) Utility.findViewById(mRootView, R.id.getInvalidataNum);
        // The configured main colour is used for the three divider views and for both buttons'
        // tint.
        int mainColor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        Utility.setViewBackGroundColor(mainColor, phoneNumgap, pswgap,
                validataegap);
        // Normal and pressed use the same drawable, so with the same tint for both, pressing
        // changes nothing visually.
        Drawable daDrawable = getResources().getDrawable(R.drawable.submit_text_rectbg_enable);
        submitbtn.normalDrawable = daDrawable;
        submitbtn.pressDrawable = daDrawable;
        submitbtn.updateEffDrawable();
        submitbtn.setTint(mainColor, mainColor);
        submitbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The length check is repeated at click time; only the password is checked here,
                // while the phone number and code are only required to be non-empty through
                // afterTextChanged.
                int min_len = getResources().getInteger(R.integer.min_password_len);
                int max_len = getResources().getInteger(R.integer.max_password_len);
                if (password.getText().length() >= min_len
                        && password.getText().length() <= max_len) {
                    inttag();
                } else {
                    ToastUtil.show(FindPswActivity.this,
                            R.string.psw_unenough_length);
                }
            }
        });

        getInvalidataNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button is enabled for any non-empty number, so the stricter mobile-number
                // check happens only on tap.
                if (Utility.isMobileNO(phoneNum.getText().toString())) {
                    invokeGetInvalidataNum();
                } else {
                    ToastUtil.show(FindPswActivity.this,
                            R.string.uninvalidata_phonenumber);
                }
            }
        });
        getInvalidataNum.normalDrawable = daDrawable;
        getInvalidataNum.pressDrawable = daDrawable;
        getInvalidataNum.updateEffDrawable();
        getInvalidataNum.setTint(mainColor, mainColor);
        password.addTextChangedListener(new TextWatcherImpl());
        showPswView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换后将EditText光标置于末尾
                if (password.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    // When visible, the input type holds class text plus the visible variation. The
                    // next tap therefore matches and hides the password again.
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showPswView.setImageResource(R.drawable.psw_right_icon);
                } else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showPswView.setImageResource(R.drawable.show_psw_eye);
                }
                password.setSelection(password.getText().length());
            }
        });
        phoneNum.addTextChangedListener(this);
        password.addTextChangedListener(this);
        validatenum.addTextChangedListener(this);
        phoneNum.requestFocus();
    }

    public void inttag() {
        progressDialog.updateText(R.string.restpsw_wait);
        progressDialog.show();
        submitbtn.setClickable(true);
        // The password text is given for both password arguments, so there is no separate
        // confirmation field.
        findpswDate.Findpsw(phoneNum.getText().toString(), password.getText()
                .toString(), password.getText().toString(), validatenum
                .getText().toString(), this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_findpsw;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for all three fields, because this activity is registered as the watcher of each
        // one.
        if (phoneNum.getText().length() > 0) {
            getInvalidataNum.setEnabled(true);
        } else {
            getInvalidataNum.setEnabled(false);
        }
        int min_len = getResources().getInteger(R.integer.min_password_len);
        int max_len = getResources().getInteger(R.integer.max_password_len);

        // Submit needs a non-empty phone and code and a password whose length lies in the
        // inclusive range from min_len to max_len.
        if ((phoneNum.getText().length() > 0) && (password.getText().length() >= min_len) && (password.getText().length() <= max_len)
                && (validatenum.getText().length() > 0)) {
            submitbtn.setEnabled(true);
        } else {
            submitbtn.setEnabled(false);
        }
    }

    // ============================获取验证码
    protected void invokeGetInvalidataNum() {
        invokeGetMobileCaptcha = true;
        // Turning off clickability before starting the countdown means taps during the 60 seconds
        // are ignored, while onTick replaces the label each second.
        getInvalidataNum.setClickable(false);
        countDownTimer.start();
        progressDialog.updateText(R.string.isgetinvalidatanum_wait);
        progressDialog.show();

        // Type "2" is the captcha type sent for password recovery, as on the phone-entry screen.
        getMobileCaptchaDataInvoker.getMobileCaptcha(phoneNum.getText()
                .toString(), "2");
    }

    protected void resetGetInvalidataBtn() {
        getInvalidataNum.setText(R.string.getvalidatenum);
        invokeGetMobileCaptcha = false;
        // Re-enables only if a number is present, matching the rule in afterTextChanged;
        // clickability is restored either way.
        if (phoneNum.getText().length() > 0) {
            getInvalidataNum.setEnabled(true);
        }
        getInvalidataNum.setClickable(true);
    }

    class FindPswDataCallback implements DataInvokeCallBack<BaseMessageReciver> {

        @Override
        public void success(BaseMessageReciver result) {
            // The raw response is written to a cache text file before it is handled.
            FileUtil.saveTextFile(FileUtil.CACHE + "findpsw_succ.txt",
                    result.orginData + "");
            Log.i("msg", result.message);
            Log.i("msg", "******************");
            progressDialog.dismiss();
            submitbtn.setClickable(true);
            JSONObject dataJsonObject = result.orginData
                    .optJSONObject("data");
            // Success here depends on the "data" object being present, not on result.state.
            if (dataJsonObject != null) {
                Utility.showToast(FindPswActivity.this,
                        R.string.modify_success);
                finish();
            } else {
                ToastUtil.show(FindPswActivity.this, R.string.modify_faield);
                Log.d(TAG, result.orginData.toString());
            }

        }

        @Override
        public void fault(Object data) {
            FileUtil.saveTextFile(FileUtil.CACHE + "findpsw_failed.txt", data
                    + "");
            submitbtn.setClickable(true);
            progressDialog.dismiss();
            Utility.showToast(FindPswActivity.this, R.string.modify_faield);
        }

    }

    class GetMobileCaptchaCallBack implements DataInvokeCallBack<BaseMessageReciver> {

        @Override
        public void success(BaseMessageReciver data) {
            progressDialog.dismiss();
            // On success the countdown keeps running, so the user must wait before asking again.
            if (data.state) {
                ToastUtil.show(FindPswActivity.this,
                        R.string.getinvalidatanum_success);
            }

            else {

                ToastUtil.show(FindPswActivity.this,
                        R.string.getinvalidatanum_failed);
                // Cancelling and resetting lets the user retry at once instead of waiting out the
                // 60 seconds.
                countDownTimer.cancel();
                resetGetInvalidataBtn();
                Log.d(TAG, data.orginData.toString());
            }
        }

        @Override
        public void fault(Object data) {
            progressDialog.dismiss();
            ToastUtil.show(FindPswActivity.this,
                    R.string.getinvalidatanum_failed);
            countDownTimer.cancel();
            resetGetInvalidataBtn();
        }

    }

    // 获取验证码
    protected class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 42500 ms left shows "42" followed by the
            // reget text.
            int second = (int) (millisUntilFinished / 1000);
            String string = getResources().getString(R.string.reget);
            getInvalidataNum.setText(second + string);
        }

        @Override
        public void onFinish() {
            // When the minute runs out, the label and clickability are restored.
            resetGetInvalidataBtn();
        }
    }

}
