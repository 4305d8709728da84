/*
 * Binds the views of a ScanPhoneVCodeLayout to its fields by resource id, and sends taps on the
 * get-verification-code view to onClickObtainVCode. The constructor does every lookup at once.
 * unbind reverses them and may run only once; after that it throws IllegalStateException.
 */
package com.evmetro.znj.mine.scancode.pay.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class ScanPhoneVCodeLayout_ViewBinding implements Unbinder {
  private ScanPhoneVCodeLayout target;

  private View view2131297163;

  public ScanPhoneVCodeLayout_ViewBinding(ScanPhoneVCodeLayout target) {
    // The layout passes itself as the view to search, so the ids are looked up among its own
    // children.
    this(target, target);
  }

  public ScanPhoneVCodeLayout_ViewBinding(final ScanPhoneVCodeLayout target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.input_phone_number, "field 'mPhone'", TextView.class);
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.input_phone_verification_code, "field 'mVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'mObtainVerifyCode' and method 'onClickObtainVCode'");
    target.mObtainVerifyCode = Utils.castView(view, R.id.get_verification_code, "field 'mObtainVerifyCode'", AwesomeTextView.class);
    // This view is kept only so unbind can remove the click listener from the same view after the
    // field is nulled.
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickObtainVCode();
      }
    });
    target.payMobileLayout = Utils.findRequiredViewAsType(source, R.id.sacn_pay_mobile_layout, "field 'payMobileLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScanPhoneVCodeLayout target = this.target;
    // target doubles as the already-unbound flag: the first call nulls it, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mVerifyCode = null;
    target.mObtainVerifyCode = null;
    target.payMobileLayout = null;

    view2131297163.setOnClickListener(null);
    view2131297163 = null;
  }
}
