/*
 * Connects a PromotionLayout to its coupon views. The coupon container becomes both the
 * mCouponsLayout field and the trigger for onClickCoupons, while the count and amount views are
 * only assigned. The single-argument constructor searches the layout's own children, and unbind
 * undoes every assignment and drops the click listener.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class PromotionLayout_ViewBinding implements Unbinder {
  private PromotionLayout target;

  private View couponsLayoutView;

  public PromotionLayout_ViewBinding(PromotionLayout target) {
    // The layout passes itself as the search root, so all three ids must be inside its own
    // hierarchy.
    this(target, target);
  }

  public PromotionLayout_ViewBinding(final PromotionLayout target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay_coupons_container, "field 'mCouponsLayout' and method 'onClickCoupons'");
    target.mCouponsLayout = Utils.castView(view, R.id.pay_coupons_container, "field 'mCouponsLayout'", RelativeLayout.class);
    couponsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCoupons();
      }
    });
    target.mCouponsCount = Utils.findRequiredViewAsType(source, R.id.pay_coupons_count, "field 'mCouponsCount'", AwesomeTextView.class);
    target.mCouponsAmount = Utils.findRequiredViewAsType(source, R.id.pay_coupons_amount, "field 'mCouponsAmount'", TextImageView.class);
  }

  @Override
  public void unbind() {
    PromotionLayout target = this.target;
    // Throws on a second call, because this.target is cleared just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponsLayout = null;
    target.mCouponsCount = null;
    target.mCouponsAmount = null;

    couponsLayoutView.setOnClickListener(null);
    couponsLayoutView = null;
  }
}
