/*
 * Binds the activity's pull-to-refresh recycler view, no-data text and close text into its fields,
 * and routes taps on the close text to onViewClicked. The one-argument constructor searches the
 * window's decor view, so binding must follow setting the content view. unbind clears the fields
 * and the listener, and may run only once.
 */
package com.evmetro.znj.radio.allhear;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class AllReturnHearActivity_ViewBinding implements Unbinder {
  private AllReturnHearActivity target;

  private View tvCloseView;

  public AllReturnHearActivity_ViewBinding(AllReturnHearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllReturnHearActivity_ViewBinding(final AllReturnHearActivity target, View source) {
    this.target = target;

    View view;
    target.mPullRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mPullRecyclerView'", PullToRefreshRecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.my_no_data, "field 'mNoData'", TextView.class);
    // One lookup supplies both the mTvClose field, after castView confirms it is a TextView, and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onViewClicked'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    // Kept separately so unbind can remove the listener after mTvClose has been nulled.
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, and only this close view is routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AllReturnHearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRecyclerView = null;
    target.mNoData = null;
    target.mTvClose = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
