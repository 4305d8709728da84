/*
 * Binds the confirm button and coupon list of ObtainCouponsListFragment from the fragment's root
 * view, and routes button taps to onClickComplete. Only a two-argument constructor exists, so the
 * caller must supply the view to search. unbind clears both fields, detaches the button listener
 * and may run only once.
 */
package com.evmetro.znj.locallife.productdetail.coupons;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ObtainCouponsListFragment_ViewBinding implements Unbinder {
  private ObtainCouponsListFragment target;

  private View view2131296544;

  public ObtainCouponsListFragment_ViewBinding(final ObtainCouponsListFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClickComplete'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    // Kept apart from target so the listener can still be removed after target is nulled in
    // unbind.
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComplete();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_coupon_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ObtainCouponsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;
    target.mRecyclerView = null;

    // Without this the button would keep its listener, and through it the fragment, reachable
    // after unbind.
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
  }
}
