/*
 * Wires the auction order screen: stores the toolbar, name, entered offer price and fee views in
 * an AuctionOrderActivity, and sends taps on the next button to its next method. Lookups run in
 * order and throw on a missing or mistyped view. unbind, allowed once, nulls the fields and
 * detaches the listener.
 */
package com.evmetro.znj.auction.auction;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AuctionOrderActivity_ViewBinding implements Unbinder {
  private AuctionOrderActivity target;

  /**
   * Keeps the next button so its listener can be removed in unbind.
   */
  private View view2131296541;

  public AuctionOrderActivity_ViewBinding(AuctionOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuctionOrderActivity_ViewBinding(final AuctionOrderActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'actionbar'", ToolbarActionbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'tvName'", TextView.class);
    // offerPrice is an EditText here, so the activity reads the typed price from this view.
    target.offerPrice = Utils.findRequiredViewAsType(source, R.id.et_offer_price, "field 'offerPrice'", EditText.class);
    target.freePrice = Utils.findRequiredViewAsType(source, R.id.tv_auction_free, "field 'freePrice'", MoneyTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
    view2131296541 = view;
    // Debounced so that a fast double tap calls next only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    AuctionOrderActivity target = this.target;
    // Throws on a repeated unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tvName = null;
    target.offerPrice = null;
    target.freePrice = null;

    view2131296541.setOnClickListener(null);
    view2131296541 = null;
  }
}
