/*
 * Binds LocalLifeFragment's view fields to views under a caller-supplied root. Clicks on the
 * message icon, the search box, the QR-code scan image and the cart container go to the fragment's
 * messageClick, searchClick, toQrCode and toShoppingCart. Only the constructor that takes an
 * explicit root exists, so the fragment must pass its inflated layout. unbind runs once: it nulls
 * all twelve bound fields and detaches the four click listeners.
 */
package com.evmetro.znj.main.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;

public class LocalLifeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and read there to reject a second call.
     */
    private LocalLifeFragment target;

    /**
     * These four fields hold the clickable views so unbind can detach their listeners after the
     * fragment's fields are cleared.
     */
    private View view2131297710;
    private View view2131298716;
    private View view2131297712;
    private View view2131298714;

    /**
     * Every lookup is required: a missing id or a view of the wrong type throws here. Each id must
     * therefore exist in the source layout, and binding happens all at once or not at all.
     */
    public LocalLifeFragment_ViewBinding(final LocalLifeFragment target, View source) {
        this.target = target;

        View view;
        target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_local_life, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        // mToolbar and mTitle are bound as plain View with no cast, so any view type at these ids
        // is accepted.
        target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mTitle = Utils.findRequiredView(source, R.id.local_life_title, "field 'mTitle'");
        // The view is found once and then cast, so the same instance serves as both the field and
        // the listener host. The description names both, for use in the error message.
        view = Utils.findRequiredView(source, R.id.search_msg, "field 'mSearchMsg' and method 'messageClick'");
        target.mSearchMsg = Utils.castView(view, R.id.search_msg, "field 'mSearchMsg'", ImageView.class);
        view2131298716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.messageClick();
            }
        });
        target.msgTips = Utils.findRequiredViewAsType(source, R.id.search_msg_tips, "field 'msgTips'", BadgeView.class);
        target.msgTipsNum = Utils.findRequiredViewAsType(source, R.id.search_msg_tips_num, "field 'msgTipsNum'", BadgeView.class);
        target.mTitleBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'mTitleBottomLine'");
        view = Utils.findRequiredView(source, R.id.search_input_box, "field 'mSearchInputBox' and method 'searchClick'");
        // Stored without a cast, so the search box may be any View type.
        target.mSearchInputBox = view;
        view2131298714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.local_life_qrcode_scan, "field 'qrcodeScanImage' and method 'toQrCode'");
        target.qrcodeScanImage = Utils.castView(view, R.id.local_life_qrcode_scan, "field 'qrcodeScanImage'", ImageView.class);
        view2131297712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toQrCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.local_life_cart_container, "field 'cartBox' and method 'toShoppingCart'");
        target.cartBox = Utils.castView(view, R.id.local_life_cart_container, "field 'cartBox'", FrameLayout.class);
        view2131297710 = view;
        // The listener sits on the cartBox container.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toShoppingCart();
            }
        });
        // cart and cartNum are bound for display only and get no listeners.
        target.cart = Utils.findRequiredViewAsType(source, R.id.local_life_cart, "field 'cart'", ImageView.class);
        target.cartNum = Utils.findRequiredViewAsType(source, R.id.local_life_cart_num, "field 'cartNum'", BadgeView.class);
    }

    @Override
    public void unbind() {
        LocalLifeFragment target = this.target;
        // A repeated unbind fails fast instead of dereferencing already-null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshRecyclerView = null;
        target.mToolbar = null;
        target.mTitle = null;
        target.mSearchMsg = null;
        target.msgTips = null;
        target.msgTipsNum = null;
        target.mTitleBottomLine = null;
        target.mSearchInputBox = null;
        target.qrcodeScanImage = null;
        target.cartBox = null;
        target.cart = null;
        target.cartNum = null;

        // Each listener is removed before its field is nulled, which releases the anonymous
        // listeners' references to the fragment.
        view2131298716.setOnClickListener(null);
        view2131298716 = null;
        view2131298714.setOnClickListener(null);
        view2131298714 = null;
        view2131297712.setOnClickListener(null);
        view2131297712 = null;
        view2131297710.setOnClickListener(null);
        view2131297710 = null;
    }
}
