/*
 * Binds the rise-auction detail screen's toolbar badge, pager and tab layout to an
 * AuctionRiseDetailActivity and routes taps on the toolbar's right and left views to rightClick
 * and leftClick. The constructor finds each view by id in order and attaches debounced listeners.
 * The right view is both stored and clickable. unbind, allowed once, nulls the four fields and
 * removes both listeners.
 */
package com.evmetro.znj.auction.riseauction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.SlideViewPager;
import com.evmetro.znj.main.widget.BadgeView;

public class AuctionRiseDetailActivity_ViewBinding implements Unbinder {
  private AuctionRiseDetailActivity target;

  /**
   * Keep the right and left toolbar views so unbind can detach their listeners.
   */
  private View view2131299103;

  private View view2131299102;

  public AuctionRiseDetailActivity_ViewBinding(AuctionRiseDetailActivity target) {
    // Uses the window decor view as root, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionRiseDetailActivity_ViewBinding(final AuctionRiseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mesageBadgeView = Utils.findRequiredViewAsType(source, R.id.toolbar_settings_point_iv, "field 'mesageBadgeView'", BadgeView.class);
    // The same lookup fills rightView and receives the rightClick listener; with no type given, it
    // is stored as a plain View.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'rightView' and method 'rightClick'");
    target.rightView = view;
    view2131299103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", SlideViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // The left view gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'leftClick'");
    view2131299102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
  }

  @Override
  public void unbind() {
    AuctionRiseDetailActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mesageBadgeView = null;
    target.rightView = null;
    target.mPager = null;
    target.mTabLayout = null;

    // Detaching both listeners drops their captured reference to the activity.
    view2131299103.setOnClickListener(null);
    view2131299103 = null;
    view2131299102.setOnClickListener(null);
    view2131299102 = null;
  }
}
