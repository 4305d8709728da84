/*
 * Connects a HelpCenterActivity to its layout: the constructor copies the pull-to-refresh list and
 * the icon into the activity's fields and sends taps on the back button to back(). unbind()
 * reverses both steps. Build the binding once, after the content view is set, and call unbind() at
 * most once.
 */
package com.evmetro.znj.mine.help;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  /**
   * Holds the back button only so that unbind() can detach its click listener, which captures the
   * activity.
   */
  private View view2131558695;

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // Looks up views in the window's decor view, so setContentView must already have run;
    // otherwise the required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.helpIcon = Utils.findRequiredViewAsType(source, R.id.icon_helpcenter, "field 'helpIcon'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view2131558695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind() fails at the check above.
    this.target = null;

    target.refreshRecyclerView = null;
    target.helpIcon = null;

    view2131558695.setOnClickListener(null);
    view2131558695 = null;
  }
}
