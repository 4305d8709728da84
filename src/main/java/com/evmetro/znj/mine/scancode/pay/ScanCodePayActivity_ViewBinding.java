/*
 * Binds the pay screen of a ScanCodePayActivity: toolbar, shop icon and name, price input, total
 * and currency text, the confirm button and a PayCategoryLayout of payment options. Taps on the
 * confirm button reach onConfirmClick through a debouncing listener, which drops rapid repeated
 * taps. The constructor assigns fields top to bottom under the decor view. Unbind nulls all eight
 * and removes the one listener, and it throws if the binding was already cleared.
 */
package com.evmetro.znj.mine.scancode.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;

public class ScanCodePayActivity_ViewBinding implements Unbinder {
  private ScanCodePayActivity target;

  private View view2131298674;

  public ScanCodePayActivity_ViewBinding(ScanCodePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodePayActivity_ViewBinding(final ScanCodePayActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.shopIcon = Utils.findRequiredViewAsType(source, R.id.scodepay_shop_icon, "field 'shopIcon'", SimpleDraweeView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.scodepay_shop_name, "field 'shopName'", TextView.class);
    // payPreiceEdit is typed EditText, so a different view class at this id fails the type check
    // with an IllegalStateException.
    target.payPreiceEdit = Utils.findRequiredViewAsType(source, R.id.scodepay_price_edit, "field 'payPreiceEdit'", EditText.class);
    target.totalPreice = Utils.findRequiredViewAsType(source, R.id.scodepay_taotal_tv, "field 'totalPreice'", TextView.class);
    target.rmbTv = Utils.findRequiredViewAsType(source, R.id.scodepay_rmb_tv, "field 'rmbTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scodepay_confirm_tv, "field 'confirmButtonTv' and method 'onConfirmClick'");
    target.confirmButtonTv = Utils.castView(view, R.id.scodepay_confirm_tv, "field 'confirmButtonTv'", TextView.class);
    view2131298674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    // Assigned after the confirm listener is set, so if this lookup throws, the button already has
    // its listener while mPayOptions stays unassigned.
    target.mPayOptions = Utils.findRequiredViewAsType(source, R.id.payment_option_layout, "field 'mPayOptions'", PayCategoryLayout.class);
  }

  @Override
  public void unbind() {
    ScanCodePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.toolBar = null;
    target.shopIcon = null;
    target.shopName = null;
    target.payPreiceEdit = null;
    target.totalPreice = null;
    target.rmbTv = null;
    target.confirmButtonTv = null;
    target.mPayOptions = null;

    view2131298674.setOnClickListener(null);
    view2131298674 = null;
  }
}
