/*
 * Binds a personal page fragment's user info views and five clickable views from a given root
 * view. All five clicks go to target.onViewClicked(v). Only v_real_head_bg among the clickable
 * views is also stored on the fragment; the others live only in private fields so their listeners
 * can be detached. unbind nulls the fragment's fields, then clears each listener, and can run
 * once.
 */
package com.evmetro.znj.zjfm.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class HomePersonalFragment_ViewBinding implements Unbinder {
    private HomePersonalFragment target;

    private View view7f090cea;
    private View view7f090b5c;
    private View view7f090c46;
    private View view7f090bd3;
    private View view7f090be8;

    /**
     * No one-argument constructor exists here, so the caller must pass the fragment's inflated
     * root as source.
     */
    public HomePersonalFragment_ViewBinding(final HomePersonalFragment target, View source) {
        this.target = target;

        View view;
        target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", SimpleDraweeView.class);
        // v_real_head_bg is both a field and a click source, so it is looked up once and used for
        // both.
        view = Utils.findRequiredView(source, R.id.v_real_head_bg, "field 'v_real_head_bg' and method 'onViewClicked'");
        target.v_real_head_bg = view;
        view7f090cea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        // tv_attention, tv_selected, tv_interact and tv_message are bound only for clicks. The
        // fragment never gets fields for them.
        view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
        view7f090b5c = view;
        // Each listener hands over the clicked view, so onViewClicked must branch on which view
        // was clicked. Clicks arriving before the debounce resets are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_selected, "method 'onViewClicked'");
        view7f090c46 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_interact, "method 'onViewClicked'");
        view7f090bd3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
        view7f090be8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomePersonalFragment target = this.target;
        // A repeated unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUserLevel = null;
        target.userName = null;
        target.iv_head = null;
        target.v_real_head_bg = null;
        target.tv_num = null;

        // The five listeners are cleared through the private references in the same order they
        // were bound. This works even though the fragment's fields are already null.
        view7f090cea.setOnClickListener(null);
        view7f090cea = null;
        view7f090b5c.setOnClickListener(null);
        view7f090b5c = null;
        view7f090c46.setOnClickListener(null);
        view7f090c46 = null;
        view7f090bd3.setOnClickListener(null);
        view7f090bd3 = null;
        view7f090be8.setOnClickListener(null);
        view7f090be8 = null;
    }
}
