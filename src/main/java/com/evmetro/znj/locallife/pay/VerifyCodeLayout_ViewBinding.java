/*
 * Binds a VerifyCodeLayout's close icon, tip text, code input field and two action views, and
 * sends taps on the re-obtain and confirm views to onClickObtainVCode and onConfirmClick. All
 * lookups run in one pass under the source view. The two clickable views are also held here,
 * because unbind detaches their listeners after clearing the layout's fields. The close icon only
 * gets a field; no listener is set on it here.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;

public class VerifyCodeLayout_ViewBinding implements Unbinder {
  private VerifyCodeLayout target;

  private View obtainVerifyCodeView;

  private View confirmButtonView;

  public VerifyCodeLayout_ViewBinding(VerifyCodeLayout target) {
    // The layout serves as its own search root.
    this(target, target);
  }

  public VerifyCodeLayout_ViewBinding(final VerifyCodeLayout target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has a different type, and the
    // quoted field name appears in that error.
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.dialog_close_imageview, "field 'mCloseButton'", ImageView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.dialog_tips, "field 'mTips'", BabushkaText.class);
    target.mInputVCodeEditText = Utils.findRequiredViewAsType(source, R.id.dialog_input_verify_code, "field 'mInputVCodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_reobtain_verify_code, "field 'mObtainVerifyCode' and method 'onClickObtainVCode'");
    target.mObtainVerifyCode = Utils.castView(view, R.id.dialog_reobtain_verify_code, "field 'mObtainVerifyCode'", AwesomeTextView.class);
    obtainVerifyCodeView = view;
    // A tap that lands before the main thread re-enables clicks after the previous one is ignored,
    // so a double tap runs onClickObtainVCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickObtainVCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm_button, "field 'mConfirmButton' and method 'onConfirmClick'");
    target.mConfirmButton = Utils.castView(view, R.id.dialog_confirm_button, "field 'mConfirmButton'", AwesomeTextView.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseButton = null;
    target.mTips = null;
    target.mInputVCodeEditText = null;
    target.mObtainVerifyCode = null;
    target.mConfirmButton = null;

    obtainVerifyCodeView.setOnClickListener(null);
    obtainVerifyCodeView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
