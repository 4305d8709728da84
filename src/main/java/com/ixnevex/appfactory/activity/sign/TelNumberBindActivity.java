/*
 * Binds a phone number to a third-party login account identified by the "openid" and "platform"
 * intent extras. The user enters a phone number and requests a captcha, which starts a 60-second
 * countdown that locks the request button; the user then enters the code and submits through
 * SocialloginInvoker.outwardBindMobile. GetMobileCaptchaCallBack handles the captcha reply, and
 * BindMobileCallBack handles the bind reply. The bind reply's meta.isInsert value decides whether
 * the user is saved and the screen closes, or whether an invitation-code screen opens. finish
 * cancels the timer and releases the captcha invoker.
 */
package com.ixnevex.appfactory.activity.sign;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.utils.ConcernUtil;
import com.ixnevex.appfactory.utils.GetMobileCaptchaDataInvoker;
import com.ixnevex.appfactory.utils.LoginStateReresh;
import com.ixnevex.appfactory.utils.SocialloginInvoker;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.interactsdk.model.Ambush;
import com.ixnevex.interactsdk.model.AmbushDetail;
import com.ixnevex.interactsdk.presenter.InteractDataPresenter;
import com.ixnevex.interactsdk.ui.iview.InteractDataIView;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.view.SimpleDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号码绑定；
 *
 */
public class TelNumberBindActivity extends BaseSignActivity implements
        View.OnClickListener, View.OnFocusChangeListener,InteractDataIView, TextWatcher {

    private EditText mPhoneEditText,verificationCodeEditText;// 账号输入框；
    private TextView mValidateButton;
    private Button mSubmitButton;// 提交按钮；
    /**
     * Set true when a captcha request starts and false when resetValidateButtonState restores the
     * request button.
     */
    protected boolean invokeGetMobileCaptcha = false;
    /**
     * Runs for 60000 ms with the 1000 ms tick fixed in the CountDown constructor, so the button
     * label counts down roughly once per second.
     */
    protected CountDown mCountDownTimer = new CountDown(60000);
    GetMobileCaptchaCallBack getMobileCaptchaCallBack;
    GetMobileCaptchaDataInvoker getMobileCaptchaDataInvoker;
    InteractDataPresenter interactDataPresenter;
    BindMobileCallBack bindMobileCallBack;
    SocialloginInvoker socialloginInvoker;
    /**
     * Read from the intent extras in onCreate and passed unchanged to each bind request; each is
     * null when its extra is absent.
     */
    String openid, platform;
    SimpleDialog mProgressDialog;
    View inviteCodeLayout;
    @Override
    public int getLayoutResID() {
        return R.layout.activity_tel_number_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openid = getIntent().getStringExtra("openid");
        platform = getIntent().getStringExtra("platform");
        // Must run first, because initOther and resetButtonState use the views found here.
        initViews();
        initOther();
        initCallBack();
    }

    protected void initViews() {
        setTitle("");
        mPhoneEditText = (EditText) Utility.findViewById(mRootView, R.id.et_phone_number);
        mPhoneEditText.addTextChangedListener(this);
        verificationCodeEditText = (EditText) Utility.findViewById(mRootView, R.id.ed_fill_in_verification_code);
        verificationCodeEditText.addTextChangedListener(this);
        mValidateButton = (TextView) Utility.findViewById(mRootView, R.id.tv_get_verification_code);
        mSubmitButton = (Button) Utility.findViewById(mRootView, R.id.bt_next_step);
        // The submit button starts unclickable; afterTextChanged makes it clickable once a valid
        // number and a 4-character code are typed.
        resetButtonState(false);
        mValidateButton.setClickable(false);
    }

    /**
     * Recolors the login_button_bg drawable with one fill for the disabled state and another for
     * the enabled state, then sets it as the background. Clickability follows the flag, so with
     * able false, taps on the button are ignored even though it stays enabled.
     */
    protected void resetButtonState(boolean able) {
        GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(this,
                R.drawable.login_button_bg);
        if (!able) {
            myGrad.setColor(0xfff2989b);
        } else {
            myGrad.setColor(0xffee4147);
        }
        mSubmitButton.setBackground(myGrad);
        mSubmitButton.setClickable(able);
    }

    protected void initOther() {
        mProgressDialog = new SimpleDialog(this);
        mProgressDialog.setCancelable(true);
        mSubmitButton.getPaint().setFakeBoldText(true);
        // The button stays enabled for its whole life; resetButtonState controls whether taps get
        // through, through setClickable.
        mSubmitButton.setEnabled(true);
        mSubmitButton.setOnClickListener(this);
        mValidateButton.setOnClickListener(this);
        mPhoneEditText.setOnFocusChangeListener(this);
    }

    /**
     * Each invoker is built with its callback, so network replies come back to the inner classes
     * below.
     */
    protected void initCallBack() {
        getMobileCaptchaCallBack = new GetMobileCaptchaCallBack();
        getMobileCaptchaDataInvoker = new GetMobileCaptchaDataInvoker(getMobileCaptchaCallBack);
        interactDataPresenter = new InteractDataPresenter(this, this);
        bindMobileCallBack = new BindMobileCallBack();
        socialloginInvoker = new SocialloginInvoker(bindMobileCallBack);
    }

    @Override
    public void onClick(View v) {
        // Both actions re-check that the phone text has exactly 11 characters and passes
        // Utility.isMobileNO, because the buttons can be clickable while the text has since
        // changed.
        switch (v.getId()) {
            case R.id.tv_get_verification_code:
                if (mPhoneEditText.getText().length() == 11 && Utility.isMobileNO(mPhoneEditText.getText().toString())) {
                    invokeGetValidateNumber();
                } else {
                    ToastUtil.show(TelNumberBindActivity.this, getResources().getString(R.string.uninvalidata_phonenumber));
                }
                break;
            case R.id.bt_next_step:
                if (mPhoneEditText.getText().length() == 11 && Utility.isMobileNO(mPhoneEditText.getText().toString())) {
                    // Only an empty code is rejected here. A code of any other length is sent as
                    // typed.
                    if(verificationCodeEditText.getText().length() == 0){
                        ToastUtil.show(TelNumberBindActivity.this, "请输入验证码");
                        return;
                    }
                    // The reply arrives in BindMobileCallBack. The last argument is always an
                    // empty string on this screen.
                    socialloginInvoker.outwardBindMobile(mPhoneEditText.getText().toString(),
                            openid, platform, verificationCodeEditText.getText().toString(), "");
                } else {
                    ToastUtil.show(TelNumberBindActivity.this, getResources().getString(R.string.uninvalidata_phonenumber));
                }
                break;
        }
    }

    /**
     * 绑定手机号第三方登录获取手机验证码回调；
     */
    class GetMobileCaptchaCallBack implements DataInvokeCallBack<BaseMessageReciver> {
        /**
         * Dismisses the wait dialog first on every path. On a failed state, it prefers the
         * server's error.description over the default message, and it cancels the countdown and
         * restores the button so the user can request a new code at once.
         */
        @Override
        public void success(BaseMessageReciver baseMessage) {
            mProgressDialog.dismiss();
            if (baseMessage.state) {
                ToastUtil.show(TelNumberBindActivity.this, R.string.getinvalidatanum_success);
            } else {
                JSONObject errorObj = baseMessage.orginData.optJSONObject("error");
                String msg = getString(R.string.getinvalidatanum_failed);
                if (errorObj != null) {
                    msg = errorObj.optString("description", msg);
                }
                Utility.showToast(TelNumberBindActivity.this, msg);
                mCountDownTimer.cancel();
                resetValidateButtonState();
                Log.d(TAG, baseMessage.orginData.toString());
            }
        }

        @Override
        public void fault(Object error) {
            mProgressDialog.dismiss();
            ToastUtil.show(TelNumberBindActivity.this, R.string.getinvalidatanum_failed);
            mCountDownTimer.cancel();
            resetValidateButtonState();
        }
    }

    /**
     * 发送验证码；
     */
    protected void invokeGetValidateNumber() {
        // Locks the button and starts the countdown before the request is sent, so repeated taps
        // cannot fire duplicate requests while the reply is pending.
        invokeGetMobileCaptcha = true;
        mValidateButton.setClickable(false);
        mCountDownTimer.start();
        mProgressDialog.updateText(R.string.isgetinvalidatanum_wait);
        mProgressDialog.show();
        getMobileCaptchaDataInvoker.getMobileCaptcha(mPhoneEditText.getText()
                .toString(), "6");
    }

    protected class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long i) {//每隔countDownInterval秒会回调一次onTick()方法
            // Integer division truncates, so 59 999 ms remaining shows as 59 followed by the reget
            // text.
            int k = (int) (i / 1000);
            String mResent = getResources().getString(R.string.reget);
            mValidateButton.setText(k + mResent);
            mValidateButton.setDrawingCacheBackgroundColor(getResources().getColor(R.color.darkgrey));
        }

        @Override
        public void onFinish() {//如果调用了cancel()方法，onFinish()不会被调用
            // cancel() skips onFinish, so each path that cancels the timer calls
            // resetValidateButtonState itself.
            resetValidateButtonState();
        }
    }

    /**
     * Re-enables the button only when the phone field has text, but always makes it clickable
     * again.
     */
    protected void resetValidateButtonState() {
        mValidateButton.setText(R.string.getvalidatenum);
        invokeGetMobileCaptcha = false;
        if (mPhoneEditText.getText().length() > 0) {
            mValidateButton.setEnabled(true);
        }
        mValidateButton.setClickable(true);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void showInteractData(AmbushDetail card) {
        getIntent().putExtra("ambushData", card);
        setResult(RESULT_OK, getIntent());
        finish();
        ConcernUtil.judgeSubPanelOrFollowActivity(TelNumberBindActivity.this);
    }

    @Override
    public void noInteract() {
        setResult(RESULT_OK, getIntent());
        finish();
        ConcernUtil.judgeSubPanelOrFollowActivity(TelNumberBindActivity.this);
    }

    /***
     * 绑定手机号回调；
     */
    class BindMobileCallBack implements DataInvokeCallBack<BaseMessageReciver> {

        @Override
        public void success(BaseMessageReciver baseMessage) {
            String errorMsg = getResources().getString(
                    R.string.bind_fail_info);
            JSONObject dataObj = baseMessage.orginData.optJSONObject("data");
            JSONObject errorObj = baseMessage.orginData.optJSONObject("error");
            if (baseMessage.state && dataObj != null) {
                JSONObject meta = dataObj.optJSONObject("meta");
                if (meta != null) {
                    String isInsert = meta.optString("isInsert");
                    // optString returns an empty string when the key is missing, so a reply
                    // without isInsert reaches the failure toast.
                    if (isInsert != null && isInsert.equals("0")) {//登录成功；
                        UserInfo.putRongYunToken(dataObj, meta);
                        UserInfo.putYouZanToken(dataObj, meta);
                        try {
                            // The platform is added to meta before saving, so the stored user
                            // record carries the login platform.
                            meta.put("platform", platform);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        UserInfo.saveUserInfo(meta, TelNumberBindActivity.this);
                        setResult(RESULT_OK, getIntent());
                        finish();
                        return;
                    } else if (isInsert != null && isInsert.equals("1")) {//去邀请码页面
                        Intent intent = new Intent(TelNumberBindActivity.this, InvitationCodeActivity.class);
                        intent.putExtra("token", meta.optString("token"));
                        intent.putExtra("userid", meta.optString("userid"));
                        intent.putExtra("platform", platform);
                        try {
                            meta.put("platform", platform);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        UserInfo.saveUserInfo(meta, TelNumberBindActivity.this);
                        startActivity(intent);
                        // Finishes without calling setResult, so the caller receives the platform
                        // default of RESULT_CANCELED.
                        finish();
                    } else {
                        Utility.showToast(
                                TelNumberBindActivity.this,
                                R.string.bind_fail_info);
                    }

                }
            } else if (errorObj != null) {
                // Uses the server's description when present; otherwise it falls back to the
                // generic bind-failure text.
                String msg = errorObj.optString("description", errorMsg);
                Utility.showToast(TelNumberBindActivity.this, msg);
            }
            mProgressDialog.dismiss();
        }

        @Override
        public void fault(Object error) {
            mProgressDialog.dismiss();
            Utility.showToast(TelNumberBindActivity.this,
                    R.string.bind_fail_info);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after edits to either field. It only ever enables the button, for example with an
        // 11-digit valid number and a code such as "1234"; onClick re-checks the number and a
        // non-empty code before sending.
        if(mPhoneEditText.getText().length()==11&& Utility.isMobileNO(mPhoneEditText.getText().toString()) &&
                verificationCodeEditText.getText().length()==4 ){
            resetButtonState(true);
        }
    }


    /**
     * Returns the first member ambush of type "login" from the server config, or null when the
     * list is null, empty or has no such entry.
     */
    protected final Ambush havaAmbush() {
        List<Ambush> listAmbush = AppFactoryGlobalConfig
                .getAppServerConfigInfo(TelNumberBindActivity.this).getMemberAmbush();
        if (listAmbush != null && listAmbush.size() != 0) {
            for (Ambush amb : listAmbush) {
                if ("login".equals(amb.getType())) {
                    return amb;
                }
            }
        }
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (getMobileCaptchaDataInvoker != null) {
            getMobileCaptchaDataInvoker.destory();
        }
        getMobileCaptchaDataInvoker = null;
        getMobileCaptchaCallBack = null;
        if (socialloginInvoker != null) {
            socialloginInvoker = null;
        }
        LoginStateReresh.refresh(this);
    }

    /**
     * Shows a confirmation dialog. Cancel only closes it; confirm shows the wait dialog and sends
     * the same bind request as the submit button, with the reply handled by BindMobileCallBack.
     */
    protected void showNoticePopupWindow() {
        View contentView = View.inflate(TelNumberBindActivity.this, R.layout.bind_notice, null);
        TextView mCancel = (TextView) contentView.findViewById(R.id.bind_cancel);

        TextView mSure = (TextView) contentView.findViewById(R.id.bind_ok);
        final Dialog dialog = new Dialog(this, R.style.loadingDialogStyle);

        // The dialog can only be closed through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mProgressDialog.updateText(R.string.bind_tel_submit_wait);
                mProgressDialog.show();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                socialloginInvoker.outwardBindMobile(mPhoneEditText.getText()
                                .toString(), openid, platform,
                        verificationCodeEditText.getText().toString(), "");

            }
        });
        dialog.show();

    }
}
