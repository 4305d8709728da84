/*
 * Connects PhonePwdLoginFragment's password-mode views to the fragment after the base login
 * binding has run. The constructor looks up three required views, stores two of them into the
 * fragment's fields, and routes each view's clicks through a debouncing listener to a fragment
 * method. unbind reverses this and may be called only once, because it clears the fragment
 * reference to mark the binding as released.
 */
package com.evmetro.znj.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class PhonePwdLoginFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  private PhonePwdLoginFragment target;

  private View showOrHidePwdView;

  private View forgetPwdView;

  private View toggleLoginModeView;

  public PhonePwdLoginFragment_ViewBinding(final PhonePwdLoginFragment target, View source) {
    // The base binding runs first, so the shared login views are in place before the
    // password-specific ones are bound.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_show_hide_pwd, "field 'mShowOrHidePwdButton' and method 'onShowOrHidePwdClick'");
    target.mShowOrHidePwdButton = Utils.castView(view, R.id.iv_show_hide_pwd, "field 'mShowOrHidePwdButton'", ImageView.class);
    showOrHidePwdView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap toggles the password visibility only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowOrHidePwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mForgetPwd' and method 'onForgetPassword'");
    target.mForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassword();
      }
    });
    // This view gets only a click handler and no fragment field, so unbind has nothing to clear on
    // the fragment for it.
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
    PhonePwdLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before any other release step makes a second unbind throw instead of
    // touching views that are already released.
    this.target = null;

    target.mShowOrHidePwdButton = null;
    target.mForgetPwd = null;

    showOrHidePwdView.setOnClickListener(null);
    showOrHidePwdView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    toggleLoginModeView.setOnClickListener(null);
    toggleLoginModeView = null;

    super.unbind();
  }
}
