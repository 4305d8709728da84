/*
 * Binds the short-video play activity's refreshable list and play button to its fields, and sends
 * taps on the toolbar's left view to clickListener(). The toolbar view is kept only so unbind()
 * can detach its listener.
 */
package com.evmetro.znj.radio.shortvideo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ShortVideoPlayActivity_ViewBinding implements Unbinder {
  private ShortVideoPlayActivity target;

  private View view7f0d1173;

  /**
   * Uses the window's decor view as the root, so this succeeds only after the activity's content
   * view is set.
   */
  public ShortVideoPlayActivity_ViewBinding(ShortVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoPlayActivity_ViewBinding(final ShortVideoPlayActivity target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshRecyclerView.class);
    // The play button must be an ImageView in the layout, or the lookup throws.
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'mPlayBtn'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'clickListener'");
    view7f0d1173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener();
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoPlayActivity target = this.target;
    // Makes unbinding one-shot: the first call nulls the target and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.mPlayBtn = null;

    // Clearing the listener releases the activity reference captured by the anonymous listener.
    view7f0d1173.setOnClickListener(null);
    view7f0d1173 = null;
  }
}
