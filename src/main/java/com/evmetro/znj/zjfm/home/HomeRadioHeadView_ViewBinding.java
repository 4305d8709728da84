/*
 * Binds a radio home header's strip sections, ad banner, recommendation list, headline ticker and
 * layout containers from the header's own children. Only the more-headlines text is wired for
 * clicks, to target.clickMoreHeadLine(). Ten fields are assigned on the target; the clickable view
 * is kept privately so unbind can detach it. unbind nulls all ten fields, removes the listener,
 * and throws if called again.
 */
package com.evmetro.znj.zjfm.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.view.StripView;
import com.superluo.textbannerlibrary.TextBannerView;

public class HomeRadioHeadView_ViewBinding implements Unbinder {
    private HomeRadioHeadView target;

    private View view7f090bec;

    public HomeRadioHeadView_ViewBinding(HomeRadioHeadView target) {
        // The header view is its own search root, so binding must follow inflation of its
        // children.
        this(target, target);
    }

    public HomeRadioHeadView_ViewBinding(final HomeRadioHeadView target, View source) {
        this.target = target;

        View view;
        // Each lookup both requires the id and checks the declared class, here StripView,
        // RecyclerView, TextBannerView, LinearLayout, TextView or FrameLayout. A view of another
        // type throws instead of being assigned.
        target.svListen = Utils.findRequiredViewAsType(source, R.id.sv_listen, "field 'svListen'", StripView.class);
        target.svTopic = Utils.findRequiredViewAsType(source, R.id.sv_topic, "field 'svTopic'", StripView.class);
        target.svQualityContent = Utils.findRequiredViewAsType(source, R.id.sv_quality_content, "field 'svQualityContent'", StripView.class);
        target.svNewestActivity = Utils.findRequiredViewAsType(source, R.id.sv_newest_activity, "field 'svNewestActivity'", StripView.class);
        target.bannerRadio = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerRadio'", ZjAdBanner.class);
        target.rvRecommentAnchor = Utils.findRequiredViewAsType(source, R.id.rv_recomment_anchor, "field 'rvRecommentAnchor'", RecyclerView.class);
        target.tvHeadLine = Utils.findRequiredViewAsType(source, R.id.tv_head_line, "field 'tvHeadLine'", TextBannerView.class);
        target.layout_recomment_anchor = Utils.findRequiredViewAsType(source, R.id.layout_recomment_anchor, "field 'layout_recomment_anchor'", LinearLayout.class);
        target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'recommendTitle'", TextView.class);
        target.layout_bc_top = Utils.findRequiredViewAsType(source, R.id.layout_bc_top, "field 'layout_bc_top'", FrameLayout.class);
        // tv_more_head_line is never assigned to the target; view7f090bec is its only reference.
        view = Utils.findRequiredView(source, R.id.tv_more_head_line, "method 'clickMoreHeadLine'");
        view7f090bec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoreHeadLine();
            }
        });
    }

    @Override
    public void unbind() {
        HomeRadioHeadView target = this.target;
        // null target means this binding was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svListen = null;
        target.svTopic = null;
        target.svQualityContent = null;
        target.svNewestActivity = null;
        target.bannerRadio = null;
        target.rvRecommentAnchor = null;
        target.tvHeadLine = null;
        target.layout_recomment_anchor = null;
        target.recommendTitle = null;
        target.layout_bc_top = null;

        // The listener is removed last, after every field on the target has been nulled.
        view7f090bec.setOnClickListener(null);
        view7f090bec = null;
    }
}
