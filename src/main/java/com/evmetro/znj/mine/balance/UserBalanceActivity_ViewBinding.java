/*
 * Connects the balance screen's views to UserBalanceActivity. The amount labels, tab strip, pager
 * and ad view are stored in its fields. Three tappable views are routed to the show/hide, refund
 * and recharge handlers. Every lookup is required, so the layout must contain each listed id or
 * construction throws. unbind nulls the fields, detaches the three listeners and throws on a
 * second call.
 */
package com.evmetro.znj.mine.balance;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.common.CommonAdView;

public class UserBalanceActivity_ViewBinding implements Unbinder {
  private UserBalanceActivity target;

  /**
   * One view is kept per handler. Refund and recharge have no activity field, so these references
   * are how unbind reaches their listeners.
   */
  private View showOrHideView;

  private View refundView;

  private View rechargeView;

  public UserBalanceActivity_ViewBinding(UserBalanceActivity target) {
    // Uses the decor view as the search root, so this works only after the activity's content view
    // is in place.
    this(target, target.getWindow().getDecorView());
  }

  public UserBalanceActivity_ViewBinding(final UserBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.mCopyright = Utils.findRequiredViewAsType(source, R.id.balance_copyright, "field 'mCopyright'", BabushkaText.class);
    target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.balance_total_amount, "field 'mTotalAmount'", BabushkaText.class);
    target.mAvailableAmount = Utils.findRequiredViewAsType(source, R.id.balance_available_amount, "field 'mAvailableAmount'", BabushkaText.class);
    target.mFreezeAmount = Utils.findRequiredViewAsType(source, R.id.balance_freeze_amount, "field 'mFreezeAmount'", BabushkaText.class);
    target.mCurMonthAmount = Utils.findRequiredViewAsType(source, R.id.balance_current_month_amount, "field 'mCurMonthAmount'", MoneyTextView.class);
    // The show/hide icon is both a field and a click source. One found view is cast for the field
    // and also receives the listener.
    view = Utils.findRequiredView(source, R.id.balance_show_hide, "field 'mShowOrHide' and method 'onClickShowOrHideBalance'");
    target.mShowOrHide = Utils.castView(view, R.id.balance_show_hide, "field 'mShowOrHide'", ImageView.class);
    showOrHideView = view;
    // Repeat taps that arrive before the previous click is handled are dropped, so a double tap
    // does not call onClickShowOrHideBalance twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowOrHideBalance();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.balance_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.balance_viewpager, "field 'mPager'", ViewPager.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.common_ad_view_layout, "field 'adView'", CommonAdView.class);
    // The local view variable can be reused because the previous view is already saved in
    // showOrHideView.
    view = Utils.findRequiredView(source, R.id.balance_refund, "method 'onClickRefund'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefund();
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_recharge, "method 'onClickRecharge'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecharge();
      }
    });
  }

  @Override
  public void unbind() {
    UserBalanceActivity target = this.target;
    // target is cleared right after this check, so any later call fails here instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCopyright = null;
    target.mTotalAmount = null;
    target.mAvailableAmount = null;
    target.mFreezeAmount = null;
    target.mCurMonthAmount = null;
    target.mShowOrHide = null;
    target.mTabLayout = null;
    target.mPager = null;
    target.adView = null;

    // Removing the listeners frees the activity reference captured by the anonymous listeners.
    showOrHideView.setOnClickListener(null);
    showOrHideView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
