/*
 * Binds the login-password screen's toolbar, password input, update button, two tip containers and
 * phone text view. It also sets handlers that update the password or toggle whether it is visible.
 * The update button is both a field and a click target, while the visibility toggle passes the
 * clicked view, cast to ImageView, into togglePasswordVisibleState. unbind clears the six fields
 * and both listeners, and it throws if called twice.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class ModifyLoginPasswordActivity_ViewBinding implements Unbinder {
  private ModifyLoginPasswordActivity target;

  private View view7f090c98;

  private View view7f090c9d;

  public ModifyLoginPasswordActivity_ViewBinding(ModifyLoginPasswordActivity target) {
    // Binds against the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyLoginPasswordActivity_ViewBinding(final ModifyLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.update_pwd_edit_text, "field 'mPasswordEditText'", EditText.class);
    // The update button must be an AwesomeTextView, which castView checks before the field is set
    // and the listener is attached.
    view = Utils.findRequiredView(source, R.id.update_pwd_button, "field 'mUpdatePasswordButton' and method 'updatePassword'");
    target.mUpdatePasswordButton = Utils.castView(view, R.id.update_pwd_button, "field 'mUpdatePasswordButton'", AwesomeTextView.class);
    view7f090c98 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updatePassword();
      }
    });
    // Both tip containers are stored as plain View with no type check, so a view of any type with
    // these ids is accepted.
    target.mSettingPwdContainer = Utils.findRequiredView(source, R.id.rl_setting_pwd_tips, "field 'mSettingPwdContainer'");
    target.mModifyPwdContainer = Utils.findRequiredView(source, R.id.rl_modify_pwd_tips, "field 'mModifyPwdContainer'");
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.update_pwd_tips, "field 'mPhoneTextView'", TextView.class);
    // The visibility toggle is not stored on the activity; the handler receives it only as the
    // click parameter.
    view = Utils.findRequiredView(source, R.id.update_pwd_visible_or_not, "method 'togglePasswordVisibleState'");
    view7f090c9d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam turns the clicked view into the ImageView that the handler's first parameter
        // expects. It throws if the view is some other type, and the message names doClick and
        // togglePasswordVisibleState.
        target.togglePasswordVisibleState(Utils.castParam(v, "doClick", 0, "togglePasswordVisibleState", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    ModifyLoginPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPasswordEditText = null;
    target.mUpdatePasswordButton = null;
    target.mSettingPwdContainer = null;
    target.mModifyPwdContainer = null;
    target.mPhoneTextView = null;

    // Both listeners are dropped so neither view can call updatePassword or
    // togglePasswordVisibleState on the unbound activity.
    view7f090c98.setOnClickListener(null);
    view7f090c98 = null;
    view7f090c9d.setOnClickListener(null);
    view7f090c9d = null;
  }
}
