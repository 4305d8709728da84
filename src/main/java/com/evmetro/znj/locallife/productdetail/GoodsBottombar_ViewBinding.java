/*
 * Binds the product detail bottom bar: three TextImageView controls, a status TextView, and a
 * service view that has no field but still gets a click handler. Each clickable view is stored in
 * a private field once its debounced listener is set. unbind nulls the target's four view fields,
 * then uses this object's four stored views to drop their listeners. A second unbind throws
 * IllegalStateException.
 */
package com.evmetro.znj.locallife.productdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class GoodsBottombar_ViewBinding implements Unbinder {
  private GoodsBottombar target;

  /**
   * Holds the collection view for listener removal; the next three fields do the same for
   * add-to-cart, buy-now and the service view.
   */
  private View view2131296795;

  private View view2131298241;

  private View view2131298246;

  private View view2131296808;

  public GoodsBottombar_ViewBinding(GoodsBottombar target) {
    // The bar itself is the search root, so all five ids must be inside its own view tree.
    this(target, target);
  }

  public GoodsBottombar_ViewBinding(final GoodsBottombar target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.detail_collection, "field 'mCollectTextView' and method 'onCollectClick'");
    target.mCollectTextView = Utils.castView(view, R.id.detail_collection, "field 'mCollectTextView'", TextImageView.class);
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    // castView throws if the found view is not a TextImageView, so the layout element and the
    // field type must match.
    view = Utils.findRequiredView(source, R.id.product_detail_add_to_cart, "field 'mAddShoppingCart' and method 'onClickShoppingCart'");
    target.mAddShoppingCart = Utils.castView(view, R.id.product_detail_add_to_cart, "field 'mAddShoppingCart'", TextImageView.class);
    view2131298241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShoppingCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_buy_now, "field 'mBuyNow' and method 'onClickBuyNow'");
    target.mBuyNow = Utils.castView(view, R.id.product_detail_buy_now, "field 'mBuyNow'", TextImageView.class);
    view2131298246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyNow();
      }
    });
    // The status text is display-only, so it is looked up with a type check but gets no listener.
    target.mGoodsStatusTextView = Utils.findRequiredViewAsType(source, R.id.detail_goods_status, "field 'mGoodsStatusTextView'", TextView.class);
    // The description names only the method because the service view is never assigned to a target
    // field; view2131296808 is its sole reference here.
    view = Utils.findRequiredView(source, R.id.detail_tv_service, "method 'onServiceClick'");
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsBottombar target = this.target;
    // Guards against a second unbind, because this.target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectTextView = null;
    target.mAddShoppingCart = null;
    target.mBuyNow = null;
    target.mGoodsStatusTextView = null;

    // Listeners are removed through views held in this object, since the target's fields were
    // nulled just above and the service view never had one.
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131298241.setOnClickListener(null);
    view2131298241 = null;
    view2131298246.setOnClickListener(null);
    view2131298246 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
  }
}
