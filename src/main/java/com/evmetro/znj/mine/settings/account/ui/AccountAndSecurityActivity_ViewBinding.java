/*
 * Wires the account and security screen. Each field of AccountAndSecurityActivity gets its view
 * from the layout by id, and five views get debounced click listeners that call the matching
 * activity method. The fingerprint view is both a field and a click source. The other four
 * listeners sit on views held only in the view… fields. All lookups happen in the constructor, so
 * a missing id or a view of the wrong type fails at construction rather than at first use. unbind
 * undoes everything, once.
 */
package com.evmetro.znj.mine.settings.account.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  private AccountAndSecurityActivity target;

  private View view2131296292;

  private View view2131296294;

  private View view2131296300;

  private View view2131296297;

  private View view2131296298;

  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target) {
    // For an activity the search root is the window's decor view, which holds the content set by
    // setContentView. Binding before the layout is set would make the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AccountAndSecurityActivity_ViewBinding(final AccountAndSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mUnloadPatternState = Utils.findRequiredViewAsType(source, R.id.account_unlock_pattern_state, "field 'mUnloadPatternState'", TextView.class);
    target.mPayPwdTextView = Utils.findRequiredViewAsType(source, R.id.account_pay_password, "field 'mPayPwdTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_fingerprint_password, "field 'mFingerprintPwdTextView' and method 'setFingerPrintPwd'");
    target.mFingerprintPwdTextView = Utils.castView(view, R.id.account_fingerprint_password, "field 'mFingerprintPwdTextView'", TextView.class);
    view2131296292 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls setFingerPrintPwd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFingerPrintPwd();
      }
    });
    target.mLoginPwdStateTextView = Utils.findRequiredViewAsType(source, R.id.account_login_password, "field 'mLoginPwdStateTextView'", TextView.class);
    target.mLoginPwdLabel = Utils.findRequiredViewAsType(source, R.id.account_update_login_pwd_label, "field 'mLoginPwdLabel'", TextView.class);
    target.mFingerprintContainer = Utils.findRequiredViewAsType(source, R.id.account_fingerprint_password_container, "field 'mFingerprintContainer'", RelativeLayout.class);
    // From here on the views are bound for clicks only. The view… fields exist solely so that
    // unbind can reach the same views again.
    view = Utils.findRequiredView(source, R.id.account_gesture_password, "method 'onLockPatternClick'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockPatternClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_update_login_password, "method 'modifyLoginPassword'");
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyLoginPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_pay_password_container, "method 'setPaymentPassword'");
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPaymentPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_rl_unregister, "method 'onClickUnRegister'");
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnRegister();
      }
    });
  }

  @Override
  public void unbind() {
    AccountAndSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the check above instead of repeating the
    // teardown.
    this.target = null;

    target.mToolbar = null;
    target.mUnloadPatternState = null;
    target.mPayPwdTextView = null;
    target.mFingerprintPwdTextView = null;
    target.mLoginPwdStateTextView = null;
    target.mLoginPwdLabel = null;
    target.mFingerprintContainer = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through target,
    // so the views no longer reference it.
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
  }
}
