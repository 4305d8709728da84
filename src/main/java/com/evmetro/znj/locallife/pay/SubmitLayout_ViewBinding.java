/*
 * Attaches a SubmitLayout to its real-amount display and its submit button, and sends button taps
 * to onSubmit through a debounced listener. unbind may run once; it nulls both fields and removes
 * the listener.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

public class SubmitLayout_ViewBinding implements Unbinder {
  private SubmitLayout target;

  /**
   * unbind nulls target.mSubmit before detaching the listener, so it uses this separate reference
   * to reach the button.
   */
  private View submitView;

  public SubmitLayout_ViewBinding(SubmitLayout target) {
    this(target, target);
  }

  public SubmitLayout_ViewBinding(final SubmitLayout target, View source) {
    this.target = target;

    View view;
    // Throws if pay_real_amount is absent or is not a MoneyTextView.
    target.mRealAmount = Utils.findRequiredViewAsType(source, R.id.pay_real_amount, "field 'mRealAmount'", MoneyTextView.class);
    view = Utils.findRequiredView(source, R.id.pay_submit, "field 'mSubmit' and method 'onSubmit'");
    target.mSubmit = Utils.castView(view, R.id.pay_submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    SubmitLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealAmount = null;
    target.mSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
