/*
 * Binds the illegal-phone login fragment's toolbar, phone label, code input and two clickable text
 * views from an inflated view. Clicks go to onObtainVCodeClick and onCompleteClick on the
 * fragment. The constructor stores both clickable views here so that unbind, which must be called
 * only once, can remove their listeners after nulling the fragment's fields.
 */
package com.evmetro.znj.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class IllegalPhoneLoginFragment_ViewBinding implements Unbinder {
  private IllegalPhoneLoginFragment target;

  /**
   * Both view fields exist only so unbind can reach the clickable views after the fragment's
   * references are cleared.
   */
  private View view2131296696;

  private View view2131296693;

  public IllegalPhoneLoginFragment_ViewBinding(final IllegalPhoneLoginFragment target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.confirm_login_tips_phone, "field 'mPhoneTextView'", TextView.class);
    target.mVerifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.confirm_login_edit_text, "field 'mVerifyCodeEditText'", EditText.class);
    // Each required lookup throws if the id is absent. The same view fills the field and gets the
    // debounced listener, so the two cannot refer to different views.
    view = Utils.findRequiredView(source, R.id.confirm_login_obtain_vcode, "field 'mObtainVerifyCode' and method 'onObtainVCodeClick'");
    target.mObtainVerifyCode = Utils.castView(view, R.id.confirm_login_obtain_vcode, "field 'mObtainVerifyCode'", AwesomeTextView.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onObtainVCodeClick();
      }
    });
    // Bound the same way as the code button: it is cast to AwesomeTextView for the field and wired
    // to onCompleteClick.
    view = Utils.findRequiredView(source, R.id.confirm_login_button, "field 'mCompleteButton' and method 'onCompleteClick'");
    target.mCompleteButton = Utils.castView(view, R.id.confirm_login_button, "field 'mCompleteButton'", AwesomeTextView.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    IllegalPhoneLoginFragment target = this.target;
    // A null target means unbind already ran, and a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhoneTextView = null;
    target.mVerifyCodeEditText = null;
    target.mObtainVerifyCode = null;
    target.mCompleteButton = null;

    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
  }
}
