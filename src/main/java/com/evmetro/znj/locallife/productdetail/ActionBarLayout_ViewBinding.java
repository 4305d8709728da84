/*
 * Binds the product detail action bar's views from a source view onto fields of an ActionBarLayout
 * and routes clicks on three of them to handler methods. The constructor looks up each view by
 * resource id and casts the back, shopping cart and more views to TipsLayout. It keeps those three
 * views in its own fields so that unbind can later detach their listeners. unbind clears the
 * target's fields and the listeners, and a second call throws.
 */
package com.evmetro.znj.locallife.productdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.popupmenu.TipsLayout;

public class ActionBarLayout_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what marks the binding as already
   * cleared.
   */
  private ActionBarLayout target;

  /**
   * Kept only so unbind can remove the back view's click listener; the two fields below do the
   * same for the shopping cart and more views.
   */
  private View view2131298237;

  private View view2131298282;

  private View view2131298267;

  public ActionBarLayout_ViewBinding(ActionBarLayout target) {
    // Uses the layout itself as the root to search, so every id below must be inside this
    // ActionBarLayout's own view tree.
    this(target, target);
  }

  public ActionBarLayout_ViewBinding(final ActionBarLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted description names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.product_detail_actionbar_back, "field 'mBack' and method 'onBackClick'");
    target.mBack = Utils.castView(view, R.id.product_detail_actionbar_back, "field 'mBack'", TipsLayout.class);
    view2131298237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_shopping_cart, "field 'mShoppingCart' and method 'onClickShoppingCart'");
    target.mShoppingCart = Utils.castView(view, R.id.product_detail_shopping_cart, "field 'mShoppingCart'", TipsLayout.class);
    view2131298282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShoppingCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_more, "field 'mMore' and method 'onMoreClick'");
    // castView fails if the found view is not a TipsLayout, so the layout element and the field
    // type must agree.
    target.mMore = Utils.castView(view, R.id.product_detail_more, "field 'mMore'", TipsLayout.class);
    view2131298267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    // These two views are only stored and get no click handling, so unbind has no listener to
    // remove for them.
    target.mActionbarBg = Utils.findRequiredView(source, R.id.product_detail_actionbar_bg, "field 'mActionbarBg'");
    target.mDivider = Utils.findRequiredView(source, R.id.product_detail_actionbar_divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    ActionBarLayout target = this.target;
    // A second unbind finds target null here and throws, because the first call already released
    // everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mShoppingCart = null;
    target.mMore = null;
    target.mActionbarBg = null;
    target.mDivider = null;

    view2131298237.setOnClickListener(null);
    view2131298237 = null;
    view2131298282.setOnClickListener(null);
    view2131298282 = null;
    view2131298267.setOnClickListener(null);
    view2131298267 = null;
  }
}
