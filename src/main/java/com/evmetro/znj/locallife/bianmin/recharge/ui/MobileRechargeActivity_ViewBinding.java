/*
 * Binds a toolbar, a phone-number text, a balance text, a FlowLayout container, a sale text and a
 * payment-options layout into MobileRechargeActivity. Taps on two further views go to
 * showWenxinTipsDialog and doPay through debounced listeners. The constructor fills all six target
 * fields before attaching the listeners and keeps the two clicked views so unbind can detach them.
 * unbind clears fields and listeners and throws if called a second time.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;

public class MobileRechargeActivity_ViewBinding implements Unbinder {
    private MobileRechargeActivity target;

    private View view2131299277;
    private View view2131296599;

    public MobileRechargeActivity_ViewBinding(MobileRechargeActivity target) {
        // Searches the window's decor view, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public MobileRechargeActivity_ViewBinding(final MobileRechargeActivity target, View source) {
        this.target = target;

        View view;
        // Each typed lookup throws IllegalStateException naming the field if the id is missing or
        // the view is not of the stated class, so a broken layout fails here, not at first use.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.huafei_phone_number, "field 'mPhoneNumber'", TextView.class);
        target.mAvailableBalanceTv = Utils.findRequiredViewAsType(source, R.id.chongzhi_huafei_balance, "field 'mAvailableBalanceTv'", TextView.class);
        target.mHuafeiContainer = Utils.findRequiredViewAsType(source, R.id.huafei_choose_container, "field 'mHuafeiContainer'", FlowLayout.class);
        target.mTvSale = Utils.findRequiredViewAsType(source, R.id.bianmin_huafei_chongzhi_sale, "field 'mTvSale'", TextView.class);
        target.mPayOptions = Utils.findRequiredViewAsType(source, R.id.payment_option_layout, "field 'mPayOptions'", PayCategoryLayout.class);
        // The tips view and the pay view are bound for clicks only; no target field holds them, so
        // the saved view fields are the only references unbind can use.
        view = Utils.findRequiredView(source, R.id.tv_huafei_wenxin_tips, "method 'showWenxinTipsDialog'");
        view2131299277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showWenxinTipsDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.chongzhi_huafei_pay, "method 'doPay'");
        view2131296599 = view;
        // A second tap on the pay view that arrives before the main thread re-enables clicks is
        // dropped, so a double tap calls doPay once; taps after the re-enable reach doPay again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doPay();
            }
        });
    }

    @Override
    public void unbind() {
        MobileRechargeActivity target = this.target;
        // target is cleared right after this check, so calling unbind twice throws instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mPhoneNumber = null;
        target.mAvailableBalanceTv = null;
        target.mHuafeiContainer = null;
        target.mTvSale = null;
        target.mPayOptions = null;

        // Removing the listeners drops their captured activity reference from the views before the
        // saved views are released.
        view2131299277.setOnClickListener(null);
        view2131299277 = null;
        view2131296599.setOnClickListener(null);
        view2131296599 = null;
    }
}
