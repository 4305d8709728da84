/*
 * Binds PhoneSmsLoginFragment's SMS-specific views on top of the base login binding. Four views
 * are assigned into the fragment's fields, and the obtain-code and toggle-mode views forward
 * debounced clicks to the fragment. A missing view fails at bind time with an exception naming the
 * field or method. unbind clears the fragment's fields and both click listeners before the base
 * binding releases its part, and it throws if called twice.
 */
package com.evmetro.znj.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class PhoneSmsLoginFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  private PhoneSmsLoginFragment target;

  /**
   * Kept only so unbind can detach the listener; the fragment holds the same view as
   * mObtainVerifyCode.
   */
  private View obtainVerifyCodeView;

  private View toggleLoginModeView;

  public PhoneSmsLoginFragment_ViewBinding(final PhoneSmsLoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_obtain_verify_code, "field 'mObtainVerifyCode' and method 'onObtainVCodeClick'");
    target.mObtainVerifyCode = Utils.castView(view, R.id.tv_obtain_verify_code, "field 'mObtainVerifyCode'", TextView.class);
    obtainVerifyCodeView = view;
    // Debouncing keeps a quick double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onObtainVCodeClick();
      }
    });
    target.mLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_sms_login_tips, "field 'mLoginTips'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'mCheckBox'", ImageView.class);
    target.mRegisterProtocol = Utils.findRequiredView(source, R.id.ll_phone_sms_login_tips, "field 'mRegisterProtocol'");
    view = Utils.findRequiredView(source, R.id.tv_toggle_login_mode, "method 'onToggleLoginModeClick'");
    toggleLoginModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleLoginModeClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneSmsLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This is the clearing that the fragment's null check in resetObtainVerifyCode guards against
    // when a timer callback arrives late.
    target.mObtainVerifyCode = null;
    target.mLoginTips = null;
    target.mCheckBox = null;
    target.mRegisterProtocol = null;

    obtainVerifyCodeView.setOnClickListener(null);
    obtainVerifyCodeView = null;
    toggleLoginModeView.setOnClickListener(null);
    toggleLoginModeView = null;

    super.unbind();
  }
}
