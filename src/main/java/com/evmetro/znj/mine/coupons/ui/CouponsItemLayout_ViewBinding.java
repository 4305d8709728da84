/*
 * Binds a coupon item's child views to the CouponsItemLayout fields and wires the obtain button to
 * obtainCoupons. The layout itself is the search root, so its children must already exist when
 * binding runs. unbind clears the nine fields and the listener, and it may run only once.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.coupons.SerrationView;

public class CouponsItemLayout_ViewBinding implements Unbinder {
  private CouponsItemLayout target;

  /**
   * Held apart because unbind nulls mObtainCouponsButton before it detaches the click listener.
   */
  private View obtainView;

  public CouponsItemLayout_ViewBinding(CouponsItemLayout target) {
    // The target is also the source, so lookups search the item's own subtree rather than a
    // window.
    this(target, target);
  }

  public CouponsItemLayout_ViewBinding(final CouponsItemLayout target, View source) {
    this.target = target;

    View view;
    target.mConatiner = Utils.findRequiredViewAsType(source, R.id.item_coupons_container, "field 'mConatiner'", RelativeLayout.class);
    target.mDenomination = Utils.findRequiredViewAsType(source, R.id.item_coupons_denomination, "field 'mDenomination'", MoneyTextView.class);
    target.mUseCondition = Utils.findRequiredViewAsType(source, R.id.item_coupons_use_condition, "field 'mUseCondition'", PlaceHolderTextView.class);
    target.mCouponsCategory = Utils.findRequiredViewAsType(source, R.id.item_coupons_category, "field 'mCouponsCategory'", AwesomeTextView.class);
    target.mCouponsDesc = Utils.findRequiredViewAsType(source, R.id.item_coupons_desc, "field 'mCouponsDesc'", TextView.class);
    target.mExpiryDate = Utils.findRequiredViewAsType(source, R.id.item_coupons_expiry_date, "field 'mExpiryDate'", TextImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.item_coupons_checkbox, "field 'mCheckBox'", ImageView.class);
    target.mSerrationView = Utils.findRequiredViewAsType(source, R.id.item_coupons_serration, "field 'mSerrationView'", SerrationView.class);
    // findRequiredView throws IllegalStateException if the obtain id is absent, and castView
    // throws likewise if the view is not an AwesomeTextView.
    view = Utils.findRequiredView(source, R.id.item_coupons_obtain, "field 'mObtainCouponsButton' and method 'obtainCoupons'");
    target.mObtainCouponsButton = Utils.castView(view, R.id.item_coupons_obtain, "field 'mObtainCouponsButton'", AwesomeTextView.class);
    obtainView = view;
    // Rapid repeat taps that arrive before the previous click is handled are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.obtainCoupons();
      }
    });
  }

  @Override
  public void unbind() {
    CouponsItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConatiner = null;
    target.mDenomination = null;
    target.mUseCondition = null;
    target.mCouponsCategory = null;
    target.mCouponsDesc = null;
    target.mExpiryDate = null;
    target.mCheckBox = null;
    target.mSerrationView = null;
    target.mObtainCouponsButton = null;

    // Detaching the listener frees its captured reference to the item layout.
    obtainView.setOnClickListener(null);
    obtainView = null;
  }
}
