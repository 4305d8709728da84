/*
 * Extends the message-fragment binding for a detail fragment that adds a player controller, a
 * no-live panel and a pull-to-refresh list. Its constructor first runs the parent constructor,
 * which binds the shared reply and attachment views. It then binds nine more fields and four click
 * handlers under the same root. unbind reverses this order: it clears its own fields and listeners
 * first and then calls the parent unbind, so one call releases both levels.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.butel.media.ui.PlayerCallViewController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.error.ErrorView;

public class VDetailFragment_ViewBinding extends MessageFragment_ViewBinding {
  /**
   * Shadows the parent's target field with the VDetailFragment type so this class can reach the
   * subclass fields; the parent keeps its own copy.
   */
  private VDetailFragment target;

  private View view2131299317;

  private View view2131299582;

  private View view2131297608;

  private View view2131297611;

  public VDetailFragment_ViewBinding(final VDetailFragment target, View source) {
    // Runs first, so if any shared view is missing the parent throws before any of this class's
    // fields are set.
    super(target, source);

    this.target = target;

    View view;
    target.mController = Utils.findRequiredViewAsType(source, R.id.live_detail_player_controller, "field 'mController'", PlayerCallViewController.class);
    target.mNoLiveContainer = Utils.findRequiredViewAsType(source, R.id.live_detail_no_live_container, "field 'mNoLiveContainer'", FrameLayout.class);
    target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvLiveStatus'", TextView.class);
    target.mLiveChannelName = Utils.findRequiredViewAsType(source, R.id.live_detail_channel_name, "field 'mLiveChannelName'", TextView.class);
    target.mNoLiveImg = Utils.findRequiredViewAsType(source, R.id.live_detail_no_live_image, "field 'mNoLiveImg'", SimpleDraweeView.class);
    target.mPullRecyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.live_detail_pull_refresh_layout, "field 'mPullRecyclerViewLayout'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_msg_arrvie, "field 'tvNewMsg' and method 'clickNewMsg'");
    target.tvNewMsg = Utils.castView(view, R.id.tv_new_msg_arrvie, "field 'tvNewMsg'", TextView.class);
    view2131299317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNewMsg();
      }
    });
    // The ErrorView goes into mLayoutEmpty; a missing id or a view of another type throws an
    // exception naming that field.
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutEmpty'", ErrorView.class);
    // The input mask is kept as an untyped View, and its click passes the view to
    // clicviewInputMask.
    view = Utils.findRequiredView(source, R.id.view_input_mask, "field 'viewInputMask' and method 'clicviewInputMask'");
    target.viewInputMask = view;
    view2131299582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicviewInputMask(v);
      }
    });
    // The back and share views are bound only for their clicks; each handler receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.live_detail_no_live_back, "method 'clickBack'");
    view2131297608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_detail_no_live_share, "method 'clickShare'");
    view2131297611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
  }

  @Override
  public void unbind() {
    VDetailFragment target = this.target;
    // Checked before super.unbind runs, so a second call fails here and never reaches the parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mController = null;
    target.mNoLiveContainer = null;
    target.mTvLiveStatus = null;
    target.mLiveChannelName = null;
    target.mNoLiveImg = null;
    target.mPullRecyclerViewLayout = null;
    target.tvNewMsg = null;
    target.mLayoutEmpty = null;
    target.viewInputMask = null;

    view2131299317.setOnClickListener(null);
    view2131299317 = null;
    view2131299582.setOnClickListener(null);
    view2131299582 = null;
    view2131297608.setOnClickListener(null);
    view2131297608 = null;
    view2131297611.setOnClickListener(null);
    view2131297611 = null;

    // Called last so the parent clears the shared fields and removes its six listeners after this
    // level is released.
    super.unbind();
  }
}
