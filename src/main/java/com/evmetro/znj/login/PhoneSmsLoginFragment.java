/*
 * Drives the SMS verification-code login screen. It reconfigures the shared login form for a
 * numeric code, sends code requests through the presenter, and submits the phone, code and
 * referrer to the login listener once the agreement box is ticked. A countdown timer created in
 * onCreate starts when showNewUser is called. The timer disables the obtain-code button while it
 * runs, and the button is restored when the timer finishes or the fragment is hidden; the timer is
 * cancelled when the view is destroyed. Tapping the bracketed title inside the tips text opens the
 * user agreement page.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Layout;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * 登录页面
 */

public class PhoneSmsLoginFragment extends BaseLoginFragment<LoginContract.Presenter> implements
    LoginContract.PhoneSmsView {
  @BindView(R.id.tv_obtain_verify_code)
  TextView mObtainVerifyCode;

  @BindView(R.id.tv_phone_sms_login_tips)
  TextView mLoginTips;
  @BindView(R.id.iv_checkbox)
  ImageView mCheckBox;

  @BindView(R.id.ll_phone_sms_login_tips)
  View mRegisterProtocol;

  public static PhoneSmsLoginFragment newInstance() {
    return new PhoneSmsLoginFragment();
  }

  private CountDownTimer mCountDownTimer;
  /**
   * Set through setPresenter, and both uses below check it for null, so code requests and
   * unsubscribing are skipped until a presenter is attached.
   */
  LoginContract.Presenter mPresenter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initCountDownTimer();
  }

  @Override protected void bindListener() {
    super.bindListener();
    mLoginTips.setOnTouchListener(mOnTouchListener);
    // The checkbox keeps its state in the view's selected flag, which onSubmitLoginRequest reads
    // as acceptance of the agreement.
    mCheckBox.setOnClickListener(view -> {
      mCheckBox.setSelected(!mCheckBox.isSelected());
    });
  }

  @Override protected void setUpView() {
    super.setUpView();
    mObtainVerifyCode.setVisibility(View.VISIBLE);
    mRegisterProtocol.setVisibility(View.VISIBLE);
    mLoginMode.setText(R.string.login_pwd_sign_in);
    // Caps the code at six characters; together with isEnablePwdOrSms this allows codes of four to
    // six digits.
    mPasswordOrSmsEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
    mPasswordOrSmsEditText.setHint(R.string.login_verify_code);
    mPasswordOrSmsEditText.setInputType(80);
    mPasswordOrSmsEditText.setKeyListener(
        DigitsKeyListener.getInstance("0123456789"));
  }

  @Override
  public void setPresenter(LoginContract.Presenter presenter) {
    mPresenter = presenter;
  }

  private void initCountDownTimer() {
    // onStart disables the button so no further code can be requested while the countdown runs;
    // each tick rewrites the label with the remaining value in gray.
    mCountDownTimer = new CountDownTimer(60) {
      @Override
      protected void onStart() {
        mObtainVerifyCode.setEnabled(false);
      }

      @Override
      public void onTick(long millisUntilFinished) {
        String text = Util.getString(R.string.register_reobtain_verification_code, millisUntilFinished);
        mObtainVerifyCode.setText(text);
        mObtainVerifyCode.setTextColor(Util.resolveColor(R.color.color_dddddd_gray));
      }

      @Override
      protected void onFinish() {
        resetObtainVerifyCode();
      }
    };
  }

  private void resetObtainVerifyCode() {
    // The view binding's unbind sets this field to null, so a timer callback that arrives after
    // the view is gone returns here without touching it.
    if (mObtainVerifyCode == null) return;
    mObtainVerifyCode.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
    mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
    mObtainVerifyCode.setEnabled(true);
  }

  private void cancelDownTime() {
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
  }

  public void execCountDown() {
    if (mCountDownTimer != null) {
      mCountDownTimer.start();
    }
  }

  @Override
  protected boolean checkParams(String phone) {
    if (!super.checkParams(phone)) return false;
    // A referrer value that is present but fails the phone check blocks the request with its own
    // toast.
    if (!StringUtils.isEmpty(getReferrerPhone()) && !Tool.isPhone(getReferrerPhone())) {
      ToastUtil.showShortToast(R.string.register_recommender_phone_error);
      return false;
    }
    return true;
  }

  @OnClick(R.id.tv_toggle_login_mode)
  public void onToggleLoginModeClick() {
    if (null != mLoginModeListener) mLoginModeListener.showPhonePwdMode();
  }

  @Override
  protected void onSubmitLoginRequest() {
    // Login is refused until the agreement checkbox has been toggled on.
    if (!mCheckBox.isSelected()) {
      ToastUtil.showShortToast(R.string.toast_checked_user_login_agreement);
      return;
    }
    if (mListener != null) {
      mListener.onLoginForPhoneVCode(getPhone(), getPasswordOrSms(), getReferrerPhone());
    }
  }

  @OnClick(R.id.tv_obtain_verify_code)
  public void onObtainVCodeClick() {
    if (!checkParams(getPhone())) {
      return;
    }
    // Nothing is sent if checkParams rejects the phone or no presenter is attached.
    if (mPresenter != null) {
      mPresenter.obtainVerifyCodeBySmsLogin(getPhone(),
          "phonevalidatecodelogin");
    }
  }

  @Override protected boolean isEnablePwdOrSms(int length) {
    // For example, a 3-digit code is rejected and 4 to 6 digits are accepted; more than 6 digits
    // cannot be typed because of the length filter.
    return length >= 4 && length <= 6;
  }

  public String getReferrerPhone() {
    return null;
  }

  @Override
  public void showNewUser(boolean isNewUser) {
    // The flag is ignored; this callback only serves here as the signal to start the resend
    // countdown.
    execCountDown();
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Hiding the fragment stops the countdown and re-enables the button, so returning to this mode
    // shows a fresh obtain-code button rather than a stale count.
    if (hidden) {
      cancelDownTime();
      resetObtainVerifyCode();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Cancelling here keeps timer ticks from updating a view that is being torn down.
    cancelDownTime();
  }

  @Override public void onDestroy() {
    if (mPresenter != null) {
      mPresenter.unSubscribe();
    }
    super.onDestroy();
  }

  private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      // Maps the lift point to a character offset in the laid-out text. For example, with 《 at
      // index 5 and 》 at index 10, offsets 5 through 10 open the agreement. If 》 is absent, its
      // index is -1 and no tap qualifies.
      if (event.getAction() == MotionEvent.ACTION_UP) {
        TextView widget = (TextView) v;
        Layout layout = widget.getLayout();
        if (layout == null) {
          return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        String tipsStr = mLoginTips.getText().toString();
        int left = tipsStr.indexOf("《");
        int right = tipsStr.indexOf("》");
        if (off >= left) {
          if (off <= right) {
            Bundle bundle = new Bundle();
            bundle.putString("key_title", Util.getString(R.string.register_protocol));
            bundle.putString("key_url", Constants.Agreement.USER_AGREEMENT);
            NavigationUtil.toUserAgreement(getContext(), bundle);
          }
        }
      }
      // Every event is consumed, including down and move, so the TextView's own touch handling
      // never runs; only an up event that arrives before layout exists returns false.
      return true;
    }
  };
}
