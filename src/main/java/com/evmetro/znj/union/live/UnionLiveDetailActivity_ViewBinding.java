/*
 * Binds views of the live detail screen to fields of UnionLiveDetailActivity and sends clicks on
 * four of those views to the activity's handler methods. The one-argument constructor binds
 * against the activity's window decor view, and the two-argument constructor does the lookups,
 * casts and listener wiring. Each clickable view is also kept in a private field so that unbind
 * can detach its listener. unbind may run only once, and afterwards all the activity's bound
 * fields are null.
 */
package com.evmetro.znj.union.live;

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

@SuppressWarnings("all")
public class UnionLiveDetailActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, which uses its null state to reject a second call.
     */
    private UnionLiveDetailActivity target;

    public UnionLiveDetailActivity_ViewBinding(UnionLiveDetailActivity target) {
        // Looks up every view under the decor view, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public UnionLiveDetailActivity_ViewBinding(UnionLiveDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the hierarchy or the view is not
        // of the given type; the quoted text names the field in that error.
        target.mPullRecyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_recycler_view, "field 'mPullRecyclerViewLayout'", PullToRefreshRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_new_msg_arrvie, "field 'tvNewMsg' and method 'clickNewMsg'");
        target.tvNewMsg = Utils.castView(view, R.id.tv_new_msg_arrvie, "field 'tvNewMsg'", TextView.class);
        // Kept so unbind can still reach the view and remove its listener after the activity's
        // field has been nulled.
        tvNewMsgView = view;
        // The debouncing listener filters out repeated rapid clicks, then passes the clicked view
        // to the activity's handler.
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
        // Bound as a plain View with no cast, so any view type with this id is accepted.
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
        // Copies the target and clears the field before nulling the bindings, so a repeated call
        // hits the exception below instead of touching the activity again.
        UnionLiveDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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

        // Removing the listeners drops the anonymous listeners, which hold the activity through
        // the captured target.
        tvNewMsgView.setOnClickListener(null);
        tvNewMsgView = null;
        liveDetailNoLiveBackView.setOnClickListener(null);
        liveDetailNoLiveBackView = null;
        liveDetailNoLiveShareView.setOnClickListener(null);
        liveDetailNoLiveShareView = null;
        viewInputMaskView.setOnClickListener(null);
        viewInputMaskView = null;
    }

    private View tvNewMsgView;
    private View liveDetailNoLiveBackView;
    private View liveDetailNoLiveShareView;
    private View viewInputMaskView;
}
