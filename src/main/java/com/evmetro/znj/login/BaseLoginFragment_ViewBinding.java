/*
 * Binds a login fragment's toolbar, phone input, password-or-SMS input, login button and mode
 * toggle from an inflated view, and routes two clicks to the fragment. The constructor fills the
 * fragment's fields and keeps the two clickable views in its own fields. unbind must run exactly
 * once, afterwards, to null those fields and detach the listeners.
 */
package com.evmetro.znj.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.widget.ClearEditText;

public class BaseLoginFragment_ViewBinding implements Unbinder {
  private BaseLoginFragment target;

  /**
   * Kept here so unbind can still detach this view's listener after the fragment's own reference
   * has been nulled.
   */
  private View view2131296520;

  private View view2131297674;

  public BaseLoginFragment_ViewBinding(final BaseLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneEditText'", ClearEditText.class);
    target.mPasswordOrSmsEditText = Utils.findRequiredViewAsType(source, R.id.tv_password_sms, "field 'mPasswordOrSmsEditText'", ClearEditText.class);
    // findRequiredView throws if the id is missing, so the layout must contain every id looked up
    // here. The one view found then serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mLoginButton' and method 'onLoginClick'");
    target.mLoginButton = Utils.castView(view, R.id.bt_submit, "field 'mLoginButton'", Button.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    target.mLoginMode = Utils.findRequiredViewAsType(source, R.id.tv_toggle_login_mode, "field 'mLoginMode'", TextView.class);
    // The container has no fragment field and only its click is bound, so view2131297674 is the
    // only reference that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.ll_login_container, "method 'onHideKeyBoardClick'");
    view2131297674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideKeyBoardClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseLoginFragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhoneEditText = null;
    target.mPasswordOrSmsEditText = null;
    target.mLoginButton = null;
    target.mLoginMode = null;

    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131297674.setOnClickListener(null);
    view2131297674 = null;
  }
}
