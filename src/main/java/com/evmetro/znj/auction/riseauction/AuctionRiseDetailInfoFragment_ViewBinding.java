/*
 * Binds the detail-info views of a rise auction to an AuctionRiseDetailInfoFragment and sends taps
 * on six views to its methods. These are the two offer buttons, the show-all-offers row, and rows
 * for institution, rules and product detail. Views are looked up in order from the root the caller
 * passes in, and each lookup throws if the id is missing or the type is wrong. Six clickable views
 * are kept so that unbind, which may run only once, can detach every listener after nulling the
 * fields.
 */
package com.evmetro.znj.auction.riseauction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.AuctionTimerTextView;
import com.evmetro.znj.locallife.productdetail.above.widget.SlidingLayout;

public class AuctionRiseDetailInfoFragment_ViewBinding implements Unbinder {
  private AuctionRiseDetailInfoFragment target;

  /**
   * These six fields hold the clickable views in the order their listeners are attached.
   */
  private View view2131299323;

  private View view2131299324;

  private View view2131297689;

  private View view2131298562;

  private View view2131298560;

  private View view2131298561;

  /**
   * Only this constructor exists, so the caller must supply the root view to search, and the
   * lookups find only views inside that root.
   */
  public AuctionRiseDetailInfoFragment_ViewBinding(final AuctionRiseDetailInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // The field is filled from the ad_banner id, and the lookup throws unless that view is a
    // SlidingLayout.
    target.mSlidingLayout = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mSlidingLayout'", SlidingLayout.class);
    target.tv_auction_end_time = Utils.findRequiredViewAsType(source, R.id.tv_auction_end_time, "field 'tv_auction_end_time'", AuctionTimerTextView.class);
    // tv_introduce is filled from the tv_rise_auction_name id, not from an id of its own name.
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_rise_auction_name, "field 'tv_introduce'", TextView.class);
    target.tv_start_price = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'tv_start_price'", MoneyTextView.class);
    target.tv_add_price = Utils.findRequiredViewAsType(source, R.id.tv_add_price, "field 'tv_add_price'", MoneyTextView.class);
    target.tv_auction_time_limit = Utils.findRequiredViewAsType(source, R.id.tv_auction_time_limit, "field 'tv_auction_time_limit'", TextView.class);
    // tv_offer_price is both a stored TextView and the trigger for offerPrice; castView verifies
    // its type before storing.
    view = Utils.findRequiredView(source, R.id.tv_offer_price, "field 'tv_offer_price' and method 'offerPrice'");
    target.tv_offer_price = Utils.castView(view, R.id.tv_offer_price, "field 'tv_offer_price'", TextView.class);
    view2131299323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offerPrice();
      }
    });
    // The second offer button follows the same pattern and calls offerPrice2.
    view = Utils.findRequiredView(source, R.id.tv_offer_price2, "field 'tv_offer_price2' and method 'offerPrice2'");
    target.tv_offer_price2 = Utils.castView(view, R.id.tv_offer_price2, "field 'tv_offer_price2'", TextView.class);
    view2131299324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offerPrice2();
      }
    });
    target.tv_no_price = Utils.findRequiredViewAsType(source, R.id.tv_no_price, "field 'tv_no_price'", TextView.class);
    target.tv_product_gone = Utils.findRequiredViewAsType(source, R.id.tv_product_gone, "field 'tv_product_gone'", TextView.class);
    target.tv_check_all_offerprice_list = Utils.findRequiredViewAsType(source, R.id.tv_check_all_offerprice_list, "field 'tv_check_all_offerprice_list'", TextView.class);
    target.ll_all_offer_price = Utils.findRequiredViewAsType(source, R.id.ll_all_offer_price, "field 'll_all_offer_price'", LinearLayout.class);
    // ll_show_all_price is stored as a LinearLayout and also triggers showAllOffer.
    view = Utils.findRequiredView(source, R.id.ll_show_all_price, "field 'll_show_all_price' and method 'showAllOffer'");
    target.ll_show_all_price = Utils.castView(view, R.id.ll_show_all_price, "field 'll_show_all_price'", LinearLayout.class);
    view2131297689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllOffer();
      }
    });
    // The next three rows are click targets only, wired to toInstitution, toRule and
    // toProductDetail.
    view = Utils.findRequiredView(source, R.id.rela_product_institution, "method 'toInstitution'");
    view2131298562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInstitution();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_auction_rule, "method 'toRule'");
    view2131298560 = view;
    // The debounce on each listener drops a tap that comes before an earlier tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_product_detial, "method 'toProductDetail'");
    view2131298561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProductDetail();
      }
    });
  }

  @Override
  public void unbind() {
    AuctionRiseDetailInfoFragment target = this.target;
    // Throws on a repeated unbind since target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingLayout = null;
    target.tv_auction_end_time = null;
    target.tv_introduce = null;
    target.tv_start_price = null;
    target.tv_add_price = null;
    target.tv_auction_time_limit = null;
    target.tv_offer_price = null;
    target.tv_offer_price2 = null;
    target.tv_no_price = null;
    target.tv_product_gone = null;
    target.tv_check_all_offerprice_list = null;
    target.ll_all_offer_price = null;
    target.ll_show_all_price = null;

    // All six listeners are removed, each capturing target, so that none of these views keeps the
    // fragment reachable.
    view2131299323.setOnClickListener(null);
    view2131299323 = null;
    view2131299324.setOnClickListener(null);
    view2131299324 = null;
    view2131297689.setOnClickListener(null);
    view2131297689 = null;
    view2131298562.setOnClickListener(null);
    view2131298562 = null;
    view2131298560.setOnClickListener(null);
    view2131298560 = null;
    view2131298561.setOnClickListener(null);
    view2131298561 = null;
  }
}
