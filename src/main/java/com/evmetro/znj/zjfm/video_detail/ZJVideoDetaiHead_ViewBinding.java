/*
 * Connects a ZJVideoDetaiHead to the views under a root view. It looks each view up by id, casts
 * it to the expected widget type and stores it in the target's fields. It also attaches debounced
 * click listeners to the open/close icon, the collect text, the sort-type text and the selections
 * text. All four listeners call the same onViewClicked(View), so the target tells them apart by
 * the view it receives. unbind reverses the work: it nulls the fields, detaches the listeners and
 * rejects a second call.
 */
package com.evmetro.znj.zjfm.video_detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ExpandableTextView;

public class ZJVideoDetaiHead_ViewBinding implements Unbinder {

    private ZJVideoDetaiHead target;

    private View view2131297476;

    private View view2131299202;

    private View view2131299409;

    private View view2131299399;

    public ZJVideoDetaiHead_ViewBinding(ZJVideoDetaiHead target) {
        // Uses the target itself as the lookup root, so the target must be a View whose subtree
        // holds every id bound below.
        this(target, target);
    }

    public ZJVideoDetaiHead_ViewBinding(final ZJVideoDetaiHead target, View source) {

        this.target = target;

        View view;
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'videoTitle'", TextView.class);
        target.videoDate = Utils.findRequiredViewAsType(source, R.id.tv_video_date, "field 'videoDate'", TextView.class);
        target.playNum = Utils.findRequiredViewAsType(source, R.id.tv_video_play_num, "field 'playNum'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", ExpandableTextView.class);
        // findRequiredView throws if the id is absent under source, and the quoted text names the
        // field and method in that error; castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_open_close, "field 'ivOpenClose' and method 'onViewClicked'");
        target.ivOpenClose = Utils.castView(view, R.id.iv_open_close, "field 'ivOpenClose'", ImageView.class);
        view2131297476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, here the iv_open_close view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
        target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        view2131299202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSelections = Utils.findRequiredViewAsType(source, R.id.rv_selections, "field 'rvSelections'", RecyclerView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sort_type, "field 'tvSortType' and method 'onViewClicked'");
        target.tvSortType = Utils.castView(view, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
        view2131299409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headerTip = Utils.findRequiredViewAsType(source, R.id.tv_header_tip, "field 'headerTip'", TextView.class);
        // tv_selections gets a listener but no target field; its view is kept only so unbind can
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.tv_selections, "method 'onViewClicked'");
        view2131299399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZJVideoDetaiHead target = this.target;
        // The first unbind sets target to null, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoTitle = null;
        target.videoDate = null;
        target.playNum = null;
        target.tvDesc = null;
        target.ivOpenClose = null;
        target.tvCollect = null;
        target.rvSelections = null;
        target.tvCommentNum = null;
        target.tvSortType = null;
        target.headerTip = null;

        // Clearing each listener drops the anonymous listener that captured the final target, so
        // these views stop referencing the target.
        view2131297476.setOnClickListener(null);
        this.view2131297476 = null;

        view2131299202.setOnClickListener(null);
        this.view2131299202 = null;

        view2131299409.setOnClickListener(null);
        this.view2131299409 = null;

        view2131299399.setOnClickListener(null);
        this.view2131299399 = null;
    }
}
