/*
 * Binds a SelectingTravellersDialogFragment's state layout, pull-to-refresh list, tip text and two
 * plain container views, and wires the cancel, OK and add-traveller views to cancel, confirm and
 * addTraveller. There is only a two-argument constructor, so the caller must supply the already
 * inflated root view to search. The fragment gets no fields for the three clickable views, so they
 * are held only here. unbind uses these references to remove their listeners, and it may run once.
 */
package com.evmetro.znj.locallife.pay.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;

public class SelectingTravellersDialogFragment_ViewBinding implements Unbinder {
  private SelectingTravellersDialogFragment target;

  private View cancelButtonView;

  private View okButtonView;

  private View addTravellerView;

  public SelectingTravellersDialogFragment_ViewBinding(final SelectingTravellersDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'mStatefulLayout'", StatefulLayout.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.pull_to_recycler_view, "field 'mPtr'", PullToRefreshRecyclerView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    // content and bg are bound as plain View with no cast, so a widget of any type under these ids
    // is accepted.
    target.content = Utils.findRequiredView(source, R.id.container, "field 'content'");
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    // The cancel view is looked up only for its click handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'confirm'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_traveller, "method 'addTraveller'");
    addTravellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTraveller();
      }
    });
  }

  @Override
  public void unbind() {
    SelectingTravellersDialogFragment target = this.target;
    // A second unbind fails here, because this.target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatefulLayout = null;
    target.mPtr = null;
    target.mTips = null;
    target.content = null;
    target.bg = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    addTravellerView.setOnClickListener(null);
    addTravellerView = null;
  }
}
