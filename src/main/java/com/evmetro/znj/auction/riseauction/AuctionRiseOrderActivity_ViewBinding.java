/*
 * Binds the rise-auction bidding screen to an AuctionRiseOrderActivity. It stores the toolbar,
 * current-price text, price input and quick-add item, and routes taps on the submit view to order
 * and on the layout view to clickLayout. The constructor looks views up in order and throws on the
 * first missing or mistyped one. unbind, allowed once, nulls the fields and detaches both
 * listeners.
 */
package com.evmetro.znj.auction.riseauction;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AuctionRiseOrderActivity_ViewBinding implements Unbinder {
  private AuctionRiseOrderActivity target;

  /**
   * Keep the submit and layout views so unbind can remove their listeners.
   */
  private View view2131299416;

  private View view2131297526;

  public AuctionRiseOrderActivity_ViewBinding(AuctionRiseOrderActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionRiseOrderActivity_ViewBinding(final AuctionRiseOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTool = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTool'", ToolbarActionbar.class);
    target.tv_current_price = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tv_current_price'", TextView.class);
    // The user's price entry; the activity reads the bid from this EditText.
    target.et_user_price = Utils.findRequiredViewAsType(source, R.id.et_user_price, "field 'et_user_price'", EditText.class);
    // The lookup throws unless the view at this id is an AuctionRiseOrderItem.
    target.fastAddItem = Utils.findRequiredViewAsType(source, R.id.auction_rise_order_item, "field 'fastAddItem'", AuctionRiseOrderItem.class);
    // The submit view is only a click target and is not stored in a field.
    view = Utils.findRequiredView(source, R.id.tv_submit_price, "method 'order'");
    view2131299416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    // Taps on the layout view go to clickLayout, separate from the order submit.
    view = Utils.findRequiredView(source, R.id.layout, "method 'clickLayout'");
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayout();
      }
    });
  }

  @Override
  public void unbind() {
    AuctionRiseOrderActivity target = this.target;
    // A second unbind throws here because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTool = null;
    target.tv_current_price = null;
    target.et_user_price = null;
    target.fastAddItem = null;

    // Clearing both listeners removes their captured reference to the activity.
    view2131299416.setOnClickListener(null);
    view2131299416 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
  }
}
