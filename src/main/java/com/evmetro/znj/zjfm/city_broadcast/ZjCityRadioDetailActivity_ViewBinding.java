/*
 * Fills a radio detail activity's text, image and play-button fields from its view hierarchy, and
 * routes clicks on three views to the single method target.clickListener(v). The constructor binds
 * the fields in order, and the three clicked views are kept in private fields. unbind uses those
 * private fields to detach the listeners after it nulls the target's fields. The class binds once
 * and unbinds once.
 */
package com.evmetro.znj.zjfm.city_broadcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class ZjCityRadioDetailActivity_ViewBinding implements Unbinder {
    private ZjCityRadioDetailActivity target;

    private View view7f0904c9;
    private View view7f090b26;
    private View view7f090b1e;

    /**
     * The decor view is the search root, so this must run after the activity's layout is in place.
     */
    public ZjCityRadioDetailActivity_ViewBinding(ZjCityRadioDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZjCityRadioDetailActivity_ViewBinding(final ZjCityRadioDetailActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.tv_channel_desc, "field 'desc'", TextView.class);
        target.radioBg = Utils.findRequiredViewAsType(source, R.id.iv_radio_bg, "field 'radioBg'", SimpleDraweeView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SimpleDraweeView.class);
        // This one lookup serves both a field and a listener, so the view is fetched once.
        // castView then checks that it is an ImageView before assigning it to playIv.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'playIv' and method 'clickListener'");
        target.playIv = Utils.castView(view, R.id.iv_play, "field 'playIv'", ImageView.class);
        view7f0904c9 = view;
        // All three listeners pass the clicked view to clickListener, so that method must tell
        // play, title icon and back apart by the view it gets. DebouncingOnClickListener drops
        // clicks that arrive before it resets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_title_icon, "method 'clickListener'");
        view7f090b26 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'clickListener'");
        view7f090b1e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        ZjCityRadioDetailActivity target = this.target;
        // Guards against a repeated unbind, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.desc = null;
        target.radioBg = null;
        target.ivPic = null;
        target.playIv = null;

        // Listeners are removed through the kept references, not through target, whose fields were
        // already nulled above.
        view7f0904c9.setOnClickListener(null);
        view7f0904c9 = null;
        view7f090b26.setOnClickListener(null);
        view7f090b26 = null;
        view7f090b1e.setOnClickListener(null);
        view7f090b1e = null;
    }
}
