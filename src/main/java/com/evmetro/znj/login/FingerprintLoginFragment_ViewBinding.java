/*
 * Binds the fingerprint login fragment's toolbar, avatar, phone label, error-tips view and
 * fingerprint button from an inflated view. It also routes clicks on the fingerprint button and on
 * the switch-login-way view to the fragment. Both clickable views are kept in this object so that
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.evmetro.znj.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class FingerprintLoginFragment_ViewBinding implements Unbinder {
  private FingerprintLoginFragment target;

  /**
   * Held only for unbind, which clears this listener after nulling the fragment's fields.
   */
  private View view2131299472;

  private View view2131299476;

  public FingerprintLoginFragment_ViewBinding(final FingerprintLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.unlock_login_head_img, "field 'mAvatar'", SimpleDraweeView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.unlock_login_phone, "field 'mPhone'", TextView.class);
    target.mLoginErrorTips = Utils.findRequiredViewAsType(source, R.id.unlock_login_error_tips, "field 'mLoginErrorTips'", PlaceHolderTextView.class);
    // A missing id makes this lookup throw. The found view is cast for the field and also receives
    // the debounced click listener that calls onClickFingerprintAuth.
    view = Utils.findRequiredView(source, R.id.unlock_login_fingerprint, "field 'mFingerprintTextView' and method 'onClickFingerprintAuth'");
    target.mFingerprintTextView = Utils.castView(view, R.id.unlock_login_fingerprint, "field 'mFingerprintTextView'", TextImageView.class);
    view2131299472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFingerprintAuth();
      }
    });
    // This view gets no fragment field, only a click binding, so view2131299476 is the sole
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.unlock_switch_login_way, "method 'onSwitchLoginWayClick'");
    view2131299476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchLoginWayClick();
      }
    });
  }

  @Override
  public void unbind() {
    FingerprintLoginFragment target = this.target;
    // target is nulled before anything else, so repeated calls throw rather than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAvatar = null;
    target.mPhone = null;
    target.mLoginErrorTips = null;
    target.mFingerprintTextView = null;

    view2131299472.setOnClickListener(null);
    view2131299472 = null;
    view2131299476.setOnClickListener(null);
    view2131299476 = null;
  }
}
