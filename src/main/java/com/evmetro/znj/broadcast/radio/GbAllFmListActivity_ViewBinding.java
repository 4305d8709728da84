/*
 * Connects the radio-list activity to the views of its layout and sends clicks on two arrow images
 * to its onViewClicked method, then later releases them. The constructor looks up each required
 * view by id under the given root and stores it in the activity's fields. It also attaches Butter
 * Knife debounced click listeners to the two arrows. unbind clears every field it set and detaches
 * both listeners; it works once, and a second call throws.
 */
package com.evmetro.znj.broadcast.radio;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.radio.widget.PagerSlidingTabStrip;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.radio.shortvideo.widget.FmNavTopBar;

public class GbAllFmListActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; unbind sets it to null, which is how a repeat
   * call is detected.
   */
  private GbAllFmListActivity target;

  /**
   * Kept only so unbind can remove the listener from the pull-down image.
   */
  private View view2131297491;

  private View view2131297492;

  public GbAllFmListActivity_ViewBinding(GbAllFmListActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public GbAllFmListActivity_ViewBinding(final GbAllFmListActivity target, View source) {
    this.target = target;

    View view;
    target.mSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.all_fm_tabs, "field 'mSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.all_fm_pager, "field 'mPager'", ViewPager.class);
    // Found as a plain View first because the same instance is both cast into the field and given
    // a listener; a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.iv_pull_down, "field 'mIvPullDown' and method 'onViewClicked'");
    target.mIvPullDown = Utils.castView(view, R.id.iv_pull_down, "field 'mIvPullDown'", ImageView.class);
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so one handler serves both arrow images.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pull_up, "field 'mIvPullUp' and method 'onViewClicked'");
    target.mIvPullUp = Utils.castView(view, R.id.iv_pull_up, "field 'mIvPullUp'", ImageView.class);
    view2131297492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlShowPullDown = Utils.findRequiredViewAsType(source, R.id.ll_show_pull_down, "field 'mLlShowPullDown'", LinearLayout.class);
    target.mLlShowPullUp = Utils.findRequiredViewAsType(source, R.id.ll_show_pull_up, "field 'mLlShowPullUp'", LinearLayout.class);
    target.mBgView = Utils.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
    target.mFmNavTopBar = Utils.findRequiredViewAsType(source, R.id.fm_nav_top_bar, "field 'mFmNavTopBar'", FmNavTopBar.class);
    target.mLayoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'mLayoutNormal'", LinearLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    GbAllFmListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity even though the rest of
    // unbind still uses the local copy.
    this.target = null;

    target.mSlidingTabStrip = null;
    target.mPager = null;
    target.mIvPullDown = null;
    target.mIvPullUp = null;
    target.mLlShowPullDown = null;
    target.mLlShowPullUp = null;
    target.mBgView = null;
    target.mFmNavTopBar = null;
    target.mLayoutNormal = null;
    target.mErrorView = null;

    // Removing the listeners drops the anonymous classes that capture target, which would
    // otherwise keep the activity reachable from these views.
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131297492.setOnClickListener(null);
    view2131297492 = null;
  }
}
