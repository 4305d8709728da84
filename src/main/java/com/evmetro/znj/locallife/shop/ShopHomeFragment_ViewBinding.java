/*
 * Binds the shop home fragment's recycler view and floating button from the fragment's root view
 * and makes the button call backTop. unbind undoes both and may run only once.
 */
package com.evmetro.znj.locallife.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ShopHomeFragment_ViewBinding implements Unbinder {
  private ShopHomeFragment target;

  private View view2131820875;

  /**
   * Takes the root view explicitly, so it must be called after the fragment has inflated a layout
   * containing both ids.
   */
  public ShopHomeFragment_ViewBinding(final ShopHomeFragment target, View source) {
    this.target = target;

    View view;
    target.shopHomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_home_fragment_mRecyclerView, "field 'shopHomeRecyclerView'", RecyclerView.class);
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
    ShopHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopHomeRecyclerView = null;
    target.fabButton = null;

    // Clearing the listener drops the view's hold on the fragment, which the anonymous listener
    // captured.
    view2131820875.setOnClickListener(null);
    view2131820875 = null;
  }
}
