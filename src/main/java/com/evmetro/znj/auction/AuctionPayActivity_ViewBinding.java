/*
 * Connects the pay screen's views to fields of an AuctionPayActivity and sends taps on the pay
 * button to its pay method. The one-argument constructor passes the activity's window decor view
 * as the root to search. The two-argument constructor then looks up each view in order, assigns it
 * to the target and attaches a debounced click listener, keeping that button so it can be detached
 * later. unbind undoes this once: it forgets the target, nulls every bound field and removes the
 * listener.
 */
package com.evmetro.znj.auction;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.RecipientLayout;
import com.evmetro.znj.login.widget.ClearEditText;

public class AuctionPayActivity_ViewBinding implements Unbinder {
  private AuctionPayActivity target;

  /**
   * Keeps the view found for pay so unbind can remove its click listener.
   */
  private View view2131296546;

  public AuctionPayActivity_ViewBinding(AuctionPayActivity target) {
    // Searches the window's decor view, so the content view must already be set; otherwise the
    // first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionPayActivity_ViewBinding(final AuctionPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view is of another type; fields assigned before a failure stay set.
    target.mTool = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTool'", ToolbarActionbar.class);
    target.mRecipientLayout = Utils.findRequiredViewAsType(source, R.id.confirm_order_recipient_layout, "field 'mRecipientLayout'", RecipientLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'tvName'", TextView.class);
    target.offerPrice = Utils.findRequiredViewAsType(source, R.id.tv_auction_price, "field 'offerPrice'", MoneyTextView.class);
    target.relFee = Utils.findRequiredViewAsType(source, R.id.rel_fee, "field 'relFee'", RelativeLayout.class);
    target.freePrice = Utils.findRequiredViewAsType(source, R.id.tv_auction_free, "field 'freePrice'", MoneyTextView.class);
    // Stored as a plain View, so no type check is made on it.
    target.remarkContainer = Utils.findRequiredView(source, R.id.remark, "field 'remarkContainer'");
    target.relNum = Utils.findRequiredViewAsType(source, R.id.rel_num, "field 'relNum'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_auction_num, "field 'tvNum'", TextView.class);
    target.availableMoney = Utils.findRequiredViewAsType(source, R.id.tv_available_money, "field 'availableMoney'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.auction_pay_money, "field 'payMoney'", MoneyTextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_auction_remark, "field 'etRemark'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'pay'");
    view2131296546 = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled,
    // so a double tap does not run pay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is why unbind must remove it.
        target.pay();
      }
    });
  }

  @Override
  public void unbind() {
    AuctionPayActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTool = null;
    target.mRecipientLayout = null;
    target.tvName = null;
    target.offerPrice = null;
    target.relFee = null;
    target.freePrice = null;
    target.remarkContainer = null;
    target.relNum = null;
    target.tvNum = null;
    target.availableMoney = null;
    target.payMoney = null;
    target.etRemark = null;

    // Detaching the listener drops the button's path back to the activity through the captured
    // target.
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
