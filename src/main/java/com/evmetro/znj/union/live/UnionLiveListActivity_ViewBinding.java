/*
 * Adds UnionLiveListActivity's own view bindings and its back-button click on top of those made by
 * BaseZJRefreshActivity_ViewBinding. Construction binds the inherited views first through super,
 * and unbind releases this class's bindings before handing off to the base.
 */
package com.evmetro.znj.union.live;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity_ViewBinding;

@SuppressWarnings("all")
public class UnionLiveListActivity_ViewBinding extends BaseZJRefreshActivity_ViewBinding {
    private UnionLiveListActivity target;

    public UnionLiveListActivity_ViewBinding(UnionLiveListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UnionLiveListActivity_ViewBinding(UnionLiveListActivity target, View source) {
        // The base binding runs first, so inherited fields are set before the ones below.
        super(target, source);

        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_bg1 = Utils.findRequiredViewAsType(source, R.id.iv_bg1, "field 'iv_bg1'", ImageView.class);
        target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", ConstraintLayout.class);
        target.bg_view = Utils.findRequiredView(source, R.id.bg_view, "field 'bg_view'");
        // The back button gets only a click handler and no field on the activity; clickBack is
        // called without the clicked view.
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        UnionLiveListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.iv_bg1 = null;
        target.layout_top = null;
        target.bg_view = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        // Called last, after the null check above, so a second unbind throws before it reaches the
        // base cleanup.
        super.unbind();
    }

    private View ivBackView;
}
