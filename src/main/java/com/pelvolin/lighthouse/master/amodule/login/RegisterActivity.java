/*
 * Registers a new account from a form of phone, password, SMS verification code, name and ID
 * number. Tapping the code button checks the phone number and posts it to the verification-code
 * endpoint. On success, a 60-second countdown disables that button and shows the seconds left.
 * Tapping register checks all five fields in order and posts them with the device UUID. On success
 * it stores the returned user, sets RESULT_OK and finishes. The countdown timer is a field shared
 * by the request callback, the button labels and onDestroy.
 */
package com.pelvolin.lighthouse.master.amodule.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.app.AppGlobals;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.master.http.entity.RegisterApply;
import com.pelvolin.lighthouse.master.http.entity.VerifyCodeApply;
import com.pelvolin.lighthouse.master.http.entity.VerifyCodeReply;

import okhttp3.Response;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 60,000 ms in total with a tick every 1,000 ms, so the button label changes about once per
	 * second. One instance serves every request.
	 */
	private CountDownTimer countDownTimer = new VerifyCodeTimer(60 * 1000, 1000);
	private Button         getCodeButton;//获取验证码
	private EditText       phoneEdit;//输入框
	private EditText       passwordEdit;//输入框
	private EditText       verifyCodeEdit;//输入框
	private EditText       nameEdit;//输入框
	private EditText       idEdit;//输入框

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lighthouse_activity_register);
		setToolbarTitle("注册");
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops further onTick and onFinish calls, which would otherwise keep
		// changing getCodeButton for up to a minute after the activity is destroyed.
		countDownTimer.cancel();
		super.onDestroy();
	}

	private void initViews() {
		Button regButton = getView(R.id.btn_register);

		getCodeButton = getView(R.id.btn_getverifycode);
		phoneEdit = getView(R.id.et_phone);
		passwordEdit = getView(R.id.et_password);
		verifyCodeEdit = getView(R.id.et_verifycode);
		nameEdit = getView(R.id.et_name);
		idEdit = getView(R.id.et_id);

		// Only the phone field's input type is set in code, giving it a phone keypad.
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);

		regButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		KeyBoardUtil.openKeybordWithDelay(AppGlobals.APP_CONTEXT, phoneEdit);
	}

	private void requestVerifyCode() {
		final String phone = phoneEdit.getText().toString();

		// These are the same first two checks as in checkInput, so an empty or malformed number
		// shows a toast and no request is sent.
		if (phone.length() == 0) {
			ToastUtil.toastShort("手机号不能为空！");
		}
		else if (!RegexUtil.isMobile(phone)) {
			ToastUtil.toastShort("手机号格式不正确！");
		}
		else {
			VerifyCodeApply applyEntity = new VerifyCodeApply();
			applyEntity.phone = phone;
			applyEntity.type = "2000";

			ZHttp.post("https://app.example/app/getmessage.jspx", applyEntity,
					new ZResponse<VerifyCodeReply>(VerifyCodeReply.class, mActivity, "正在获取……") {
						@Override
						public void onSuccess(Response response, VerifyCodeReply resultsReply) {
							// The countdown is started only from onSuccess, so the button stays
							// enabled unless the code request succeeds.
							startCountDown(response, resultsReply);
						}

						public void startCountDown(Response response, VerifyCodeReply resultsReply) {
							countDownTimer.start();
						}
					});
		}
	}

	/**
	 * Checks the fields in a fixed order and toasts only the first problem found, returning true
	 * only when every check passes. The password must be 8 to 18 characters inclusive: 7 fails and
	 * 18 passes. The verify code, name and ID card are only checked for being non-empty.
	 */
	private boolean checkInput(String phone, String password, String verifyCode, String name, String idCard) {
		boolean isSucess = false;

		if (phone.length() == 0) {
			ToastUtil.toastShort("手机号不能为空！");
		}
		else if (!RegexUtil.isMobile(phone)) {
			ToastUtil.toastShort("手机号格式不正确！");
		}
		else if (password.length() == 0) {
			ToastUtil.toastShort("密码不能为空！");
		}
		else if (password.length() < 8 || password.length() > 18) {
			ToastUtil.toastShort("密码长度为8-18位！");
		}
		else if (verifyCode.length() == 0) {
			ToastUtil.toastShort("验证码不能为空！");
		}
		else if (name.length() == 0) {
			ToastUtil.toastShort("姓名不能为空！");
		}
		else if (idCard.length() == 0) {
			ToastUtil.toastShort("身份证号不能为空！");
		}
		else {
			isSucess = true;
		}
		return isSucess;
	}

	//注册
	private void register(String deviceId) {
		// Values are read from the fields at click time, so they match what the user sees when
		// tapping register.
		final String phone = phoneEdit.getText().toString();
		final String password = passwordEdit.getText().toString();
		final String verifyCode = verifyCodeEdit.getText().toString();
		final String name = nameEdit.getText().toString();
		final String idCard = idEdit.getText().toString();

		if (checkInput(phone, password, verifyCode, name, idCard)) {
			RegisterApply applyEntity = new RegisterApply();
			applyEntity.password = password;
			// The phone number doubles as the account username.
			applyEntity.username = phone;
			applyEntity.device_id = deviceId;
			applyEntity.vericode = verifyCode;
			applyEntity.name = name;
			applyEntity.idCard = idCard;

			ZHttp.post("https://app.example/app/register.jspx", applyEntity,
					new ZResponse<UserInfo>(UserInfo.class, mActivity, "正在提交……") {
						@Override
						public void onSuccess(Response response, UserInfo userEntity) {
							onRegisterSuccess(response, userEntity);
						}

						public void onRegisterSuccess(Response response, UserInfo userEntity) {
							// The returned user is stored before finishing. RESULT_OK then tells
							// the activity that started this one for a result that registration
							// succeeded.
							UserBiz.saveUserInfo(userEntity);

							RegisterActivity.this.mActivity.setResult(RESULT_OK);
							RegisterActivity.this.mActivity.finish();
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_register) {//注册
			// The device UUID is fetched on each tap and sent as device_id in the register
			// request.
			register(DeviceUtil.getUUID());
		}
		else if (v.getId() == R.id.btn_getverifycode) {//获取验证码
			requestVerifyCode();
		}
	}

	/**
	 * This is an inner, non-static class, so it can reach getCodeButton and holds a reference to
	 * the activity; that is why onDestroy cancels the timer.
	 */
	@SuppressLint("HandlerLeak")
	class VerifyCodeTimer extends CountDownTimer {

		private VerifyCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeButton.setEnabled(false);
			// Integer division drops the fraction of a second: 45,300 ms left shows 45.
			getCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
			getCodeButton.setTextColor(getResources().getColor(R.color.lighthouse_gray_mid));
		}

		@Override
		public void onFinish() {
			// Re-enables and relabels the button so that a new code can be requested.
			getCodeButton.setEnabled(true);
			getCodeButton.setText("重新获取");
			getCodeButton.setTextColor(getResources().getColor(R.color.lighthouse_white));
		}
	}
}
