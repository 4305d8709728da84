/*
 * Binds the views of GoodsStandardFragment from its root view: standard layout, thumbnail, price,
 * stock, quantity control, bottom buttons, number keyboard, tabs, date label and calendar. It also
 * makes the close icon call onCloseClick. Fields are assigned one by one in the order listed, so a
 * missing or mistyped view stops binding at that line with an IllegalStateException and leaves
 * every later field unset. unbind nulls all fourteen fields, detaches the close listener and may
 * be called once.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.PlusMinusLayout;
import com.lorverio.lib.calendarview.MaterialCalendarView;
import com.lorverio.lib.keyboard.NumberKeyboardView;

public class GoodsStandardFragment_ViewBinding implements Unbinder {
  private GoodsStandardFragment target;

  /**
   * Only the close icon has a click handler, so it is the one view whose listener unbind must
   * remove.
   */
  private View view2131298296;

  public GoodsStandardFragment_ViewBinding(final GoodsStandardFragment target, View source) {
    this.target = target;

    View view;
    // Custom types such as GoodsStandardLayout, PlusMinusLayout, ShoppingButtonLayout,
    // MaterialCalendarView and NumberKeyboardView are checked by class. Replacing one of them in
    // the layout with a different view type fails at its lookup.
    target.mStandardLayout = Utils.findRequiredViewAsType(source, R.id.product_standard_flexbox, "field 'mStandardLayout'", GoodsStandardLayout.class);
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mMoneyTextView = Utils.findRequiredViewAsType(source, R.id.product_total_fee, "field 'mMoneyTextView'", MoneyTextView.class);
    target.mStock = Utils.findRequiredViewAsType(source, R.id.product_stock, "field 'mStock'", PlaceHolderTextView.class);
    target.mStandardLabel = Utils.findRequiredViewAsType(source, R.id.product_selected_standard, "field 'mStandardLabel'", TextView.class);
    target.mPlusMinusButotn = Utils.findRequiredViewAsType(source, R.id.product_plus_minus_layout, "field 'mPlusMinusButotn'", PlusMinusLayout.class);
    target.mShoppingButtonLayout = Utils.findRequiredViewAsType(source, R.id.standard_bottom_bar, "field 'mShoppingButtonLayout'", ShoppingButtonLayout.class);
    view = Utils.findRequiredView(source, R.id.product_standard_close, "field 'mClose' and method 'onCloseClick'");
    target.mClose = Utils.castView(view, R.id.product_standard_close, "field 'mClose'", ImageView.class);
    view2131298296 = view;
    // Debounced so that taps arriving while a previous click is still dispatching do not call
    // onCloseClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'mKeyboardView'", NumberKeyboardView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.product_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mSelectDate = Utils.findRequiredViewAsType(source, R.id.product_tv_date, "field 'mSelectDate'", TextView.class);
    target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.standard_ll_content, "field 'mScrollContainer'", LinearLayout.class);
    target.mCalendarContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_cl_calendar, "field 'mCalendarContainer'", ConstraintLayout.class);
    target.mMaterialCalendarView = Utils.findRequiredViewAsType(source, R.id.product_detail_calendar_view, "field 'mMaterialCalendarView'", MaterialCalendarView.class);
  }

  @Override
  public void unbind() {
    GoodsStandardFragment target = this.target;
    // Without this guard, a second unbind would reach the listener removal below with the saved
    // view already null and fail with a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStandardLayout = null;
    target.mThumbnail = null;
    target.mMoneyTextView = null;
    target.mStock = null;
    target.mStandardLabel = null;
    target.mPlusMinusButotn = null;
    target.mShoppingButtonLayout = null;
    target.mClose = null;
    target.mKeyboardView = null;
    target.mTabLayout = null;
    target.mSelectDate = null;
    target.mScrollContainer = null;
    target.mCalendarContainer = null;
    target.mMaterialCalendarView = null;

    // The anonymous listener captured target directly, so clearing the fields is not enough to
    // release the fragment; the listener itself has to go.
    view2131298296.setOnClickListener(null);
    view2131298296 = null;
  }
}
