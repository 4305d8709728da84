/*
 * Binds the provider screen of a rise auction to an AuctionRiseProviderActivity. It stores the
 * toolbar, the shop icon, name and address views and a WebView, and routes taps on the two view
 * groups to call and toMap. Lookups run in order from the root view and stop with an
 * IllegalStateException at the first missing or mistyped view. unbind may run once; it nulls the
 * fields and detaches both listeners so the views no longer reach the activity.
 */
package com.evmetro.znj.auction.riseauction;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AuctionRiseProviderActivity_ViewBinding implements Unbinder {
  private AuctionRiseProviderActivity target;

  /**
   * Hold the call and address view groups so their listeners can be removed in unbind.
   */
  private View view2131298673;

  private View view2131298672;

  public AuctionRiseProviderActivity_ViewBinding(AuctionRiseProviderActivity target) {
    // The one-argument form searches the window's decor view, which only works after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionRiseProviderActivity_ViewBinding(final AuctionRiseProviderActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTool = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTool'", ToolbarActionbar.class);
    // The shop fields are filled from scodepay_order ids; the icon lookup throws unless that view
    // is a SimpleDraweeView.
    target.aution_shop_icon = Utils.findRequiredViewAsType(source, R.id.scodepay_order_shop_icon, "field 'aution_shop_icon'", SimpleDraweeView.class);
    target.autionr_shop_name = Utils.findRequiredViewAsType(source, R.id.scodepay_order_shop_name, "field 'autionr_shop_name'", TextView.class);
    target.autionr_shop_addr_tv = Utils.findRequiredViewAsType(source, R.id.scodepay_order_shop_addr_tv, "field 'autionr_shop_addr_tv'", TextView.class);
    // The WebView is stored but no listener is attached to it here.
    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_auctionrise_detail, "field 'webview'", WebView.class);
    // This view group is only a click target, wired to call with debouncing.
    view = Utils.findRequiredView(source, R.id.scancodepay_order_call_ll, "method 'call'");
    view2131298673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    // The address view group is likewise only a click target, wired to toMap.
    view = Utils.findRequiredView(source, R.id.scancodepay_order_addr_ll, "method 'toMap'");
    view2131298672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMap();
      }
    });
  }

  @Override
  public void unbind() {
    AuctionRiseProviderActivity target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTool = null;
    target.aution_shop_icon = null;
    target.autionr_shop_name = null;
    target.autionr_shop_addr_tv = null;
    target.webview = null;

    // Both listeners capture target, so each is detached before its field is cleared.
    view2131298673.setOnClickListener(null);
    view2131298673 = null;
    view2131298672.setOnClickListener(null);
    view2131298672 = null;
  }
}
