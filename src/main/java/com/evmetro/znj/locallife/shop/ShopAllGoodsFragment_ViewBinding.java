/*
 * Finds the fragment's pull-to-refresh list, radio layout and floating button under a given root
 * view and stores them in the fragment's fields. Clicks on the button go to backTop. The
 * constructor needs the fragment's layout already inflated. unbind reverses every step and may run
 * only once per instance.
 */
package com.evmetro.znj.locallife.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ShopAllGoodsFragment_ViewBinding implements Unbinder {
  private ShopAllGoodsFragment target;

  /**
   * Keeps its own reference to the button so unbind can still detach the listener after the
   * fragment's field has been nulled.
   */
  private View view2131820875;

  public ShopAllGoodsFragment_ViewBinding(final ShopAllGoodsFragment target, View source) {
    this.target = target;

    View view;
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_allgoods_fragment_rv, "field 'ptrRecyclerView'", PullToRefreshRecyclerView.class);
    target.shopRadioLayout = Utils.findRequiredViewAsType(source, R.id.shop_radio_layout, "field 'shopRadioLayout'", ShopRadioLayout.class);
    // The button is both a field and a click source, so it is looked up once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fabButton' and method 'backTop'");
    target.fabButton = Utils.castView(view, R.id.fab, "field 'fabButton'", ImageView.class);
    view2131820875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTop();
      }
    });
  }

  @Override
  public void unbind() {
    ShopAllGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRecyclerView = null;
    target.shopRadioLayout = null;
    target.fabButton = null;

    view2131820875.setOnClickListener(null);
    view2131820875 = null;
  }
}
