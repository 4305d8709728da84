/*
 * Attaches click handlers to a fragment's remember-password and forget-password views, forwarding
 * taps to onClickRememberPwd and onClickForgetUnLockPwd. No fragment fields are assigned, so
 * unbind only has to remove the two listeners.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class LockPatternMofifyOptionFragment_ViewBinding implements Unbinder {
  private LockPatternMofifyOptionFragment target;

  private View view7f09065a;

  private View view7f090659;

  /**
   * There is no decor-view shortcut here, so the caller must pass a root view that contains both
   * ids; otherwise the first missing one throws.
   */
  public LockPatternMofifyOptionFragment_ViewBinding(final LockPatternMofifyOptionFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.modify_pattern_remember_password, "method 'onClickRememberPwd'");
    view7f09065a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRememberPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pattern_forget_password, "method 'onClickForgetUnLockPwd'");
    view7f090659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgetUnLockPwd();
      }
    });
  }

  @Override
  public void unbind() {
    // Uses the field directly because there are no fragment fields to clear; a repeat call still
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09065a.setOnClickListener(null);
    view7f09065a = null;
    view7f090659.setOnClickListener(null);
    view7f090659 = null;
  }
}
