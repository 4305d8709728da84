/*
 * Looks up the views of the auction detail screen, stores them in an AuctionDetailActivity and
 * routes taps on two buttons to its offer and cancel methods. The constructor assigns fields in
 * layout-lookup order and attaches listeners as it goes. The offer button is both a stored field
 * and a click target. The cancel button is only a click target. unbind can run only once: it nulls
 * the target reference, then the fields, then detaches both listeners.
 */
package com.evmetro.znj.auction.auction;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.auction.AuctionTimerTextView;
import com.evmetro.znj.common.ToolbarActionbar;

public class AuctionDetailActivity_ViewBinding implements Unbinder {
  private AuctionDetailActivity target;

  /**
   * Holds the offer button and, below, the cancel button so unbind can detach their listeners.
   */
  private View view2131296543;

  private View view2131296528;

  public AuctionDetailActivity_ViewBinding(AuctionDetailActivity target) {
    // The decor view is used as the search root, so the layout must be inflated into the window
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionDetailActivity_ViewBinding(final AuctionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'actionbar'", ToolbarActionbar.class);
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", PhotoBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_auction_end_time, "field 'tvDate'", AuctionTimerTextView.class);
    target.offerNum = Utils.findRequiredViewAsType(source, R.id.tv_offer_num, "field 'offerNum'", TextView.class);
    target.clickNum = Utils.findRequiredViewAsType(source, R.id.tv_click_num, "field 'clickNum'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stock'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_auction_detail, "field 'webView'", WebView.class);
    // A single lookup serves both the btnOffer field and the offer click, and the description
    // names both so an error points to either use.
    view = Utils.findRequiredView(source, R.id.btn_offer, "field 'btnOffer' and method 'offer'");
    // castView throws unless the found view is a TextView, then stores the same instance that
    // receives the listener.
    target.btnOffer = Utils.castView(view, R.id.btn_offer, "field 'btnOffer'", TextView.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offer();
      }
    });
    // If any lookup from here on throws, the offer button already has a listener bound to target
    // while later fields stay unset.
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btnEnd'", TextView.class);
    target.cancelContainer = Utils.findRequiredViewAsType(source, R.id.rel_cancel, "field 'cancelContainer'", RelativeLayout.class);
    target.myOffer = Utils.findRequiredViewAsType(source, R.id.tv_my_offer, "field 'myOffer'", MoneyTextView.class);
    target.endContainer = Utils.findRequiredViewAsType(source, R.id.linear_end, "field 'endContainer'", ConstraintLayout.class);
    target.endPrice = Utils.findRequiredViewAsType(source, R.id.tv_end_price, "field 'endPrice'", TextView.class);
    // No field is kept for this button; it is only wired to cancel.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    AuctionDetailActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.adBanner = null;
    target.tvName = null;
    target.tvDate = null;
    target.offerNum = null;
    target.clickNum = null;
    target.stock = null;
    target.webView = null;
    target.btnOffer = null;
    target.btnEnd = null;
    target.cancelContainer = null;
    target.myOffer = null;
    target.endContainer = null;
    target.endPrice = null;

    // Listeners are removed after the fields are nulled; each holds target, so both must be
    // cleared to release the activity.
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
  }
}
