/*
 * Binds a fragment's list, nav bar, app bar, toolbar, images, progress bar, time labels and
 * playback controls into its fields, and routes ten click targets to the fragment's handler
 * methods. Only the two-argument constructor exists, so the caller must pass the fragment's
 * inflated root view as source. Each clickable view is also held in a binder field. That lets
 * unbind detach the listeners after the fragment's fields are cleared, which drops each listener's
 * captured reference to the fragment.
 */
package com.evmetro.znj.radio.bcastlive;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.radio.bcastlive.widget.MySeekbar;
import com.evmetro.znj.radio.shortvideo.widget.FmNavTopBar;

public class BroadCastLiveFragment_ViewBinding implements Unbinder {
  private BroadCastLiveFragment target;

  /**
   * These are holders for the ten click targets. The first five mirror fragment fields that unbind
   * nulls before it reaches the listeners, and the last five have no field on the fragment at all.
   */
  private View tvGoallHearView;

  private View ivPreviousView;

  private View ivPlayView;

  private View ivNextView;

  private View tvCollectedView;

  private View gbForumGotoTvView;

  private View liveForumRefreshIvView;

  private View gbForumGotoLlView;

  private View ivBackView;

  private View ivGotoInfoView;

  /**
   * A fragment has no getWindow, so there is no one-argument form, and source must be the
   * fragment's root view.
   */
  public BroadCastLiveFragment_ViewBinding(final BroadCastLiveFragment target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws if its id is missing from source, so a layout that lacks any of
    // these ids fails the whole binding here instead of leaving a null field.
    target.mPullRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mPullRecyclerView'", PullToRefreshRecyclerView.class);
    target.mFmNavTopBar = Utils.findRequiredViewAsType(source, R.id.fm_nav_top_bar, "field 'mFmNavTopBar'", FmNavTopBar.class);
    target.mRlTopParentBg = Utils.findRequiredViewAsType(source, R.id.rl_top_parent_bg, "field 'mRlTopParentBg'", SimpleDraweeView.class);
    target.mTVRadio = Utils.findRequiredViewAsType(source, R.id.tv_radio, "field 'mTVRadio'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    // onViewClicked takes no argument, and only this view is routed to it in this binder.
    view = Utils.findRequiredView(source, R.id.tv_goall_hear, "field 'mTvGoallHear' and method 'onViewClicked'");
    target.mTvGoallHear = Utils.castView(view, R.id.tv_goall_hear, "field 'mTvGoallHear'", TextView.class);
    tvGoallHearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", MySeekbar.class);
    target.mTvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
    target.mTvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    // Previous, play and next are each looked up once, cast to ImageView for the field, then given
    // their own listener.
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'mIvPrevious' and method 'onViewPreviousClicked'");
    target.mIvPrevious = Utils.castView(view, R.id.iv_previous, "field 'mIvPrevious'", ImageView.class);
    ivPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewPlayClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one receives the tapped view, which here is always the
        // play icon.
        target.onViewPlayClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onViewNextClicked'");
    target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collected, "field 'mTvCollected' and method 'onCollectedClicked'");
    target.mTvCollected = Utils.castView(view, R.id.tv_collected, "field 'mTvCollected'", TextView.class);
    tvCollectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectedClicked();
      }
    });
    // The field and id names differ: mTvAuthor is bound to the tv_bcast_title view.
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_bcast_title, "field 'mTvAuthor'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_bcast_desc, "field 'mTvDesc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.gb_forum_goto_tv, "method 'onMGbForumGotoTvClicked'");
    gbForumGotoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMGbForumGotoTvClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_forum_refresh_iv, "method 'onGbForumRefreshClicked'");
    liveForumRefreshIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGbForumRefreshClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gb_forum_goto_ll, "method 'onMGbForumGotoLlClicked'");
    gbForumGotoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMGbForumGotoLlClicked();
      }
    });
    // The back and info icons are looked up in the same source as everything else, so they must
    // sit inside the fragment's own inflated layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goto_info, "method 'onViewGotoInfoClick'");
    ivGotoInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewGotoInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    BroadCastLiveFragment target = this.target;
    // A second call throws. The local copy lets this.target be cleared before the field writes, so
    // the binder no longer references the fragment once unbind returns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the old view hierarchy be released while the fragment object itself is
    // still referenced.
    target.mPullRecyclerView = null;
    target.mFmNavTopBar = null;
    target.mRlTopParentBg = null;
    target.mTVRadio = null;
    target.mAppBarLayout = null;
    target.mTvGoallHear = null;
    target.mItemFmImage = null;
    target.mSbProgress = null;
    target.mTvTimeStart = null;
    target.mTvTimeEnd = null;
    target.mIvPrevious = null;
    target.mIvPlay = null;
    target.mIvNext = null;
    target.mTvCollected = null;
    target.mTvAuthor = null;
    target.mTvDesc = null;
    target.mToolbar = null;

    // Listener removal must use the binder's references, because five of these views have no
    // fragment field and the other five fields were nulled just above.
    tvGoallHearView.setOnClickListener(null);
    tvGoallHearView = null;
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    tvCollectedView.setOnClickListener(null);
    tvCollectedView = null;
    gbForumGotoTvView.setOnClickListener(null);
    gbForumGotoTvView = null;
    liveForumRefreshIvView.setOnClickListener(null);
    liveForumRefreshIvView = null;
    gbForumGotoLlView.setOnClickListener(null);
    gbForumGotoLlView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivGotoInfoView.setOnClickListener(null);
    ivGotoInfoView = null;
  }
}
