/*
 * Binds WaterRechargeActivity's toolbar, an account RecyclerView, a pull-to-refresh scroll
 * container, and a second set of views whose ids mark them for the no-account case: a
 * NestedScrollView container, type text, an edit text and a group label. Taps on the next button
 * call createAccount, and taps on a group box call chooseGroup. Both kinds of views are looked up
 * together, so the layout must contain all of them at once or binding throws. The two clicked
 * views are kept here so unbind can detach their listeners after clearing the nine target fields.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshNestedScrollView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class WaterRechargeActivity_ViewBinding implements Unbinder {
    private WaterRechargeActivity target;

    private View view2131296491;
    private View view2131296490;

    public WaterRechargeActivity_ViewBinding(WaterRechargeActivity target) {
        // Uses the decor view as the search root, which requires setContentView to have run first.
        this(target, target.getWindow().getDecorView());
    }

    public WaterRechargeActivity_ViewBinding(final WaterRechargeActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
        // mNoAccountContainer must be a NestedScrollView or subclass; any other class under this
        // id makes the cast throw IllegalStateException.
        target.mNoAccountContainer = Utils.findRequiredViewAsType(source, R.id.recharge_no_account_container, "field 'mNoAccountContainer'", NestedScrollView.class);
        target.mAccountListView = Utils.findRequiredViewAsType(source, R.id.water_recharge_account_list, "field 'mAccountListView'", RecyclerView.class);
        // The next button is fetched once and cast for mNext, so the listener calling
        // createAccount sits on the same AwesomeTextView the field holds.
        view = Utils.findRequiredView(source, R.id.bianmin_water_recharge_next_button, "field 'mNext' and method 'createAccount'");
        target.mNext = Utils.castView(view, R.id.bianmin_water_recharge_next_button, "field 'mNext'", AwesomeTextView.class);
        view2131296491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createAccount();
            }
        });
        target.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.recharge_type, "field 'mTypeTextView'", TextView.class);
        target.mTypeTextViewNoAccount = Utils.findRequiredViewAsType(source, R.id.recharge_type_no_account, "field 'mTypeTextViewNoAccount'", TextView.class);
        // mEditText accepts EditText or any subclass, and a missing id fails binding with the
        // field name in the message.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText_no_account, "field 'mEditText'", EditText.class);
        target.mGroupName = Utils.findRequiredViewAsType(source, R.id.water_recharge_group_tv_no_account, "field 'mGroupName'", TextView.class);
        target.mPullToRefreshNestedScrollView = Utils.findRequiredViewAsType(source, R.id.recharge_ptr_container, "field 'mPullToRefreshNestedScrollView'", PullToRefreshNestedScrollView.class);
        // The group box is click-only and never reaches a target field, so the saved view field is
        // its sole reference for unbind.
        view = Utils.findRequiredView(source, R.id.bianmin_water_recharge_group_box_no_account, "method 'chooseGroup'");
        view2131296490 = view;
        // Taps are debounced across all such listeners, so a fast double tap calls chooseGroup
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseGroup();
            }
        });
    }

    @Override
    public void unbind() {
        WaterRechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind throws IllegalStateException.
        this.target = null;

        target.mToolbar = null;
        target.mNoAccountContainer = null;
        target.mAccountListView = null;
        target.mNext = null;
        target.mTypeTextView = null;
        target.mTypeTextViewNoAccount = null;
        target.mEditText = null;
        target.mGroupName = null;
        target.mPullToRefreshNestedScrollView = null;

        // Detaching the listeners removes the views' path back to the activity through the
        // captured target.
        view2131296491.setOnClickListener(null);
        view2131296491 = null;
        view2131296490.setOnClickListener(null);
        view2131296490 = null;
    }
}
