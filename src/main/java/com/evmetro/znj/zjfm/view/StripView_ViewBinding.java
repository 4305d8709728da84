/*
 * Binds a StripView to its child views: each view is looked up under the root by id, type-checked
 * and written into the matching field. The top layout also gets a debounced listener that calls
 * onViewClicked(). unbind nulls the fields, detaches that one listener and throws if called twice.
 */
package com.evmetro.znj.zjfm.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class StripView_ViewBinding implements Unbinder {

    private StripView target;

    private View view2131297568;

    public StripView_ViewBinding(StripView target) {
        // The view is its own lookup root, so every id below must be inside the StripView's own
        // hierarchy.
        this(target, target);
    }

    public StripView_ViewBinding(final StripView target, View source) {

        this.target = target;

        View view;
        // layout_top is stored as topLayout and also kept in the extra field, which exists only so
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.layout_top, "field 'topLayout' and method 'onViewClicked'");
        target.topLayout = Utils.castView(view, R.id.layout_top, "field 'topLayout'", FrameLayout.class);
        view2131297568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_top_desc, "field 'tvTopDesc'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.ivOtherCity = Utils.findRequiredViewAsType(source, R.id.iv_other_city, "field 'ivOtherCity'", ImageView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.flPostDynamic = Utils.findRequiredViewAsType(source, R.id.fl_post_dynamic, "field 'flPostDynamic'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        StripView target = this.target;
        // After the first unbind, target is null, so a repeat call fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLayout = null;
        target.tvTopDesc = null;
        target.ivMore = null;
        target.ivOtherCity = null;
        target.rvContent = null;
        target.flPostDynamic = null;

        view2131297568.setOnClickListener(null);
        this.view2131297568 = null;
    }
}
