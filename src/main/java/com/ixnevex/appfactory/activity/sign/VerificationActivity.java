/*
 * Checks an SMS code sent to the number passed in the "mobile" extra before a password reset. The
 * next button stays disabled and pale until the input view reports every digit entered. A tap then
 * checks for exactly 4 characters and sends the mobile and code to CheckMobileCaptchaDataInvoker.
 * Its result comes back to success or fault, and on success the mobile and code are forwarded to
 * ResetPasswordWithForgetActivity.
 */
package com.ixnevex.appfactory.activity.sign;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.utils.CheckMobileCaptchaDataInvoker;
import com.ixnevex.appfactory.view.VerificationCodeInputView;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.utils.ToastUtil;

/**
 * FileName：com.ixnevex.appfactory.activity.sign.VerificationActivity
 * Description：验证码校验页面
 */
public class VerificationActivity extends BaseSignActivity implements DataInvokeCallBack<BaseMessageReciver> {
	private TextView tvPhoneNumber; //手机号
	private VerificationCodeInputView verificationCodeInputView; //验证码输入
	private Button btNextStep; //下一步
	private CheckMobileCaptchaDataInvoker checkMobileCaptchaDataInvoker;
	/**
	 * verify stores the code at submit time, so success can forward exactly what was checked.
	 */
	private String mobile, verify;
	private final int VERIFICATION_CODE_LENGTH = 4; //验证码长度

	@Override
	public int getLayoutResID() {
		return R.layout.activity_verification;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	/**
	 * @Description 初始化页面
	 */
	private void initView() {
		verificationCodeInputView = findViewById(R.id.VerificationCodeInputView);
		btNextStep = findViewById(R.id.bt_next_step); // 读取下一步按钮
		btNextStep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String verificationCode = verificationCodeInputView.getTextContent(); //输入框内的验证码
				// A local guard against wrong lengths: a 3-character entry such as "123" gets the
				// toast without any request being sent.
				if (verificationCode.length() != VERIFICATION_CODE_LENGTH) {
					ToastUtil.show(VerificationActivity.this, "验证码不正确!");
				} else {
					verify = verificationCode;
					// The invoker was built with this activity as its callback, so the reply lands
					// in success or fault below.
					checkMobileCaptchaDataInvoker.checkMobileCaptchaData(mobile, "2", verificationCode);
				}
			}
		});
		resetButtonState(false);
		// Both partial input and deletion disable the button, and only inputCompleteAll enables
		// it.
		verificationCodeInputView.setInputCompleteListener(new VerificationCodeInputView.InputCompleteListener() {
			@Override
			public void inputComplete() {
				resetButtonState(false);
			}

			@Override
			public void deleteContent() {
				resetButtonState(false);
			}

			@Override
			public void inputCompleteAll() {
				resetButtonState(true);
			}
		});
		checkMobileCaptchaDataInvoker = new CheckMobileCaptchaDataInvoker(this);
		try {
			mobile = getIntent().getStringExtra("mobile");
		} catch (Exception e) {
			e.printStackTrace();
		}
		tvPhoneNumber = findViewById(R.id.tv_phone_number);
		tvPhoneNumber.setText("验证码已发送至 " + mobile);
	}

	@Override
	public void success(BaseMessageReciver data) {
		// A state of false means the code was rejected, so the user stays here to retry.
		if (!data.state) {
			ToastUtil.show(this, "验证码不正确!");
		} else {
			Intent intent = new Intent(this, ResetPasswordWithForgetActivity.class);
			intent.putExtra("mobile", mobile);
			intent.putExtra("verify", verify);
			startActivity(intent);
			// Finishing removes this screen, so going back from the reset page skips the code
			// step.
			finish();
		}
	}

	@Override
	public void fault(Object data) {
		ToastUtil.show(this, "验证码不正确!");
	}

	/**
	 * The pale colour marks the disabled state and the strong colour the enabled one, and
	 * clickability follows the same flag, so appearance and behaviour always match.
	 */
	protected void resetButtonState(boolean ok) {
		GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.login_button_bg);
		if (!ok) {
			gradientDrawable.setColor(0xfff2989b);
		} else {
			gradientDrawable.setColor(0xffee4147);
		}
		btNextStep.setBackground(gradientDrawable);
		btNextStep.setClickable(ok);
	}
}
