/*
 * Binds a toolbar and a RecyclerView into WaterRechargeGroupChooseActivity, and routes taps on an
 * add view to toGroupAddActivity through a debounced listener. That view is kept in a private
 * field so unbind can remove the listener after nulling both target fields.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class WaterRechargeGroupChooseActivity_ViewBinding implements Unbinder {
    private WaterRechargeGroupChooseActivity target;

    private View view2131296482;

    public WaterRechargeGroupChooseActivity_ViewBinding(WaterRechargeGroupChooseActivity target) {
        // Searches the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WaterRechargeGroupChooseActivity_ViewBinding(final WaterRechargeGroupChooseActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
        // mGroupBox must be a RecyclerView or subclass, or the lookup throws IllegalStateException
        // naming the field.
        target.mGroupBox = Utils.findRequiredViewAsType(source, R.id.bianmin_group_box, "field 'mGroupBox'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bianmin_group_add, "method 'toGroupAddActivity'");
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toGroupAddActivity();
            }
        });
    }

    @Override
    public void unbind() {
        WaterRechargeGroupChooseActivity target = this.target;
        // target is cleared immediately, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mGroupBox = null;

        // Removing the listener drops its captured reference to the activity.
        view2131296482.setOnClickListener(null);
        view2131296482 = null;
    }
}
