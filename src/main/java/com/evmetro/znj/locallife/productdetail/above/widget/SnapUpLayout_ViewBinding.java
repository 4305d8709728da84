/*
 * Binds the child views of SnapUpLayout to its fields and makes the remind-setting button call
 * onClickSettingRemind; unbind undoes both. The one-argument constructor searches the layout's own
 * children, while the two-argument one searches under any given source. Every lookup is required,
 * so binding must run after the children exist. unbind may run only once, and it leaves the fields
 * null and the button no longer calling back into the layout.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;

public class SnapUpLayout_ViewBinding implements Unbinder {
  private SnapUpLayout target;

  /**
   * Holds the settings button apart from target so unbind can still detach its listener after the
   * target reference has been cleared.
   */
  private View view2131298936;

  public SnapUpLayout_ViewBinding(SnapUpLayout target) {
    // Passing the layout as both target and source works because the layout is itself a View, so
    // the lookups search its own children.
    this(target, target);
  }

  public SnapUpLayout_ViewBinding(final SnapUpLayout target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with this description if the id is absent
    // under source or the view is not of the given class. A layout change therefore fails here
    // rather than later through a null field.
    target.mMarketTextView = Utils.findRequiredViewAsType(source, R.id.snap_up_amount, "field 'mMarketTextView'", MoneyTextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.snap_up_original_price, "field 'mOriginalPrice'", StrikeThruTextView.class);
    target.mDayTextView = Utils.findRequiredViewAsType(source, R.id.snap_up_day, "field 'mDayTextView'", AwesomeTextView.class);
    target.mHourTextView = Utils.findRequiredViewAsType(source, R.id.snap_up_hour, "field 'mHourTextView'", AwesomeTextView.class);
    target.mMinuteTextView = Utils.findRequiredViewAsType(source, R.id.snap_up_minute, "field 'mMinuteTextView'", AwesomeTextView.class);
    target.mSecondTextView = Utils.findRequiredViewAsType(source, R.id.snap_up_second, "field 'mSecondTextView'", AwesomeTextView.class);
    target.mRushPurchaseLabel = Utils.findRequiredViewAsType(source, R.id.snap_up_start_label, "field 'mRushPurchaseLabel'", TextView.class);
    target.mEndTextView = Utils.findRequiredViewAsType(source, R.id.snap_up_end, "field 'mEndTextView'", TextView.class);
    target.mCountDownContainer = Utils.findRequiredViewAsType(source, R.id.snap_up_count_down_container, "field 'mCountDownContainer'", LinearLayout.class);
    // The view is fetched untyped first because the same instance serves both the field cast below
    // and the listener registration.
    view = Utils.findRequiredView(source, R.id.snap_up_setting, "field 'mSettingButton' and method 'onClickSettingRemind'");
    target.mSettingButton = Utils.castView(view, R.id.snap_up_setting, "field 'mSettingButton'", AwesomeTextView.class);
    view2131298936 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has
    // finished dispatching, so a fast double tap does not call onClickSettingRemind twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettingRemind();
      }
    });
    target.mStock = Utils.findRequiredViewAsType(source, R.id.snap_up_stock, "field 'mStock'", PlaceHolderTextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.snap_up_progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mRatioLabel = Utils.findRequiredViewAsType(source, R.id.snap_up_ratio, "field 'mRatioLabel'", PlaceHolderTextView.class);
    target.mSnapUpLayout = Utils.findRequiredViewAsType(source, R.id.snap_up_stock_ratio, "field 'mSnapUpLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SnapUpLayout target = this.target;
    // A second unbind fails fast here, before it reaches the listener removal below, where the
    // saved view is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarketTextView = null;
    target.mOriginalPrice = null;
    target.mDayTextView = null;
    target.mHourTextView = null;
    target.mMinuteTextView = null;
    target.mSecondTextView = null;
    target.mRushPurchaseLabel = null;
    target.mEndTextView = null;
    target.mCountDownContainer = null;
    target.mSettingButton = null;
    target.mStock = null;
    target.mProgressbar = null;
    target.mRatioLabel = null;
    target.mSnapUpLayout = null;

    // The anonymous listener captured target as a final parameter, so nulling the fields alone
    // would not release the layout; the listener must be removed too.
    view2131298936.setOnClickListener(null);
    view2131298936 = null;
  }
}
