/*
 * Binds the views of the live detail layout to ZjLiveDetailActivity's fields and connects four
 * click handlers to its methods. The one-argument constructor uses the window's decor view as the
 * search root. Each lookup is a required find whose failure message names the field it was meant
 * for. Clickable views are also kept in private fields so unbind can detach their listeners.
 * unbind clears every field and listener and can succeed only once.
 */
package com.evmetro.znj.zjfm.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.butel.media.ui.PlayerCallViewController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;

public class ZjLiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ZjLiveDetailActivity target;

  public ZjLiveDetailActivity_ViewBinding(ZjLiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZjLiveDetailActivity_ViewBinding(ZjLiveDetailActivity target, View source) {
    this.target = target;

    target.mPullRecyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_recycler_view, "field 'mPullRecyclerViewLayout'", PullToRefreshRecyclerView.class);
    View view;
    // A view that is both a field and a click target is found once, cast for the field, stored for
    // later listener removal, and given a debounced click listener.
    view = Utils.findRequiredView(source, R.id.tv_new_msg_arrvie, "field 'tvNewMsg' and method 'clickNewMsg'");
    target.tvNewMsg = Utils.castView(view, R.id.tv_new_msg_arrvie, "field 'tvNewMsg'", TextView.class);
    tvNewMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewMsg(p0);
      }
    });
    target.mController = Utils.findRequiredViewAsType(source, R.id.live_detail_player_controller, "field 'mController'", PlayerCallViewController.class);
    target.mNoLiveImg = Utils.findRequiredViewAsType(source, R.id.live_detail_no_live_image, "field 'mNoLiveImg'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.live_detail_no_live_back, "field 'liveDetailNoLiveBack' and method 'clickBack'");
    target.liveDetailNoLiveBack = Utils.castView(view, R.id.live_detail_no_live_back, "field 'liveDetailNoLiveBack'", ImageView.class);
    liveDetailNoLiveBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_detail_no_live_share, "field 'liveDetailNoLiveShare' and method 'clickShare'");
    target.liveDetailNoLiveShare = Utils.castView(view, R.id.live_detail_no_live_share, "field 'liveDetailNoLiveShare'", ImageView.class);
    liveDetailNoLiveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvLiveStatus'", TextView.class);
    target.mNoLiveContainer = Utils.findRequiredViewAsType(source, R.id.live_detail_no_live_container, "field 'mNoLiveContainer'", FrameLayout.class);
    target.mLiveChannelName = Utils.findRequiredViewAsType(source, R.id.live_detail_channel_name, "field 'mLiveChannelName'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'banner'", ZjAdBanner.class);
    // viewInputMask is typed as a plain View, so it is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.view_input_mask, "field 'viewInputMask' and method 'clicviewInputMask'");
    target.viewInputMask = view;
    viewInputMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicviewInputMask(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZjLiveDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRecyclerViewLayout = null;
    target.tvNewMsg = null;
    target.mController = null;
    target.mNoLiveImg = null;
    target.liveDetailNoLiveBack = null;
    target.liveDetailNoLiveShare = null;
    target.mTvLiveStatus = null;
    target.mNoLiveContainer = null;
    target.mLiveChannelName = null;
    target.layoutBottom = null;
    target.banner = null;
    target.viewInputMask = null;

    // Listeners are removed so the detached views no longer hold a reference to the activity
    // through their callbacks.
    tvNewMsgView.setOnClickListener(null);
    tvNewMsgView = null;
    liveDetailNoLiveBackView.setOnClickListener(null);
    liveDetailNoLiveBackView = null;
    liveDetailNoLiveShareView.setOnClickListener(null);
    liveDetailNoLiveShareView = null;
    viewInputMaskView.setOnClickListener(null);
    viewInputMaskView = null;
  }

  /**
   * These four hold the clickable views solely so unbind can clear their listeners.
   */
  private View tvNewMsgView;
  private View liveDetailNoLiveBackView;
  private View liveDetailNoLiveShareView;
  private View viewInputMaskView;
}
