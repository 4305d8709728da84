/*
 * Binds the short-video detail activity's player, refreshable list and bottom comment bar to its
 * fields, and sends back and share taps to its methods. The constructor looks each view up under
 * one root view and keeps the two tapped views, so unbind() can detach their listeners. unbind()
 * may run only once, and afterwards the activity's three view fields are null.
 */
package com.evmetro.znj.radio.shortvideo;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ShortVideoDetailActivity_ViewBinding implements Unbinder {
  private ShortVideoDetailActivity target;

  /**
   * Held only so unbind() can remove the back button's listener.
   */
  private View view7f0d01d2;

  private View view7f0d01d4;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups throw.
   */
  public ShortVideoDetailActivity_ViewBinding(ShortVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoDetailActivity_ViewBinding(final ShortVideoDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given class, so a bad layout fails here rather than leaving a null field.
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ijkVideoView'", IjkVideoView.class);
    target.pullToRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_to_recycler_view, "field 'pullToRecyclerView'", PullToRefreshRecyclerView.class);
    target.layout_send_comment = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_send_comment'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    view7f0d01d2 = view;
    // The debouncing listener ignores a tap that comes too soon after an earlier one, so clickBack
    // is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'clickShare'");
    view7f0d01d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoDetailActivity target = this.target;
    // The first call clears the target, so any second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ijkVideoView = null;
    target.pullToRecyclerView = null;
    target.layout_send_comment = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    view7f0d01d2.setOnClickListener(null);
    view7f0d01d2 = null;
    view7f0d01d4.setOnClickListener(null);
    view7f0d01d4 = null;
  }
}
