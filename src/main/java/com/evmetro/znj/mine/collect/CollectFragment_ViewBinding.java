/*
 * Binds the collection fragment's list and cancel button to its fields and calls cancelCollect on
 * a debounced button click.
 */
package com.evmetro.znj.mine.collect;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  private View cancelView;

  /**
   * There is no single-argument constructor here, so the caller must supply a root view. That root
   * must contain both ids, or construction throws.
   */
  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    this.target = target;

    View view;
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_recycler_view, "field 'ptrRecyclerView'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_collect_cancel, "field 'cancelButton' and method 'cancelCollect'");
    target.cancelButton = Utils.castView(view, R.id.btn_collect_cancel, "field 'cancelButton'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCollect();
      }
    });
  }

  @Override
  public void unbind() {
    CollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of repeating the cleanup.
    this.target = null;

    target.ptrRecyclerView = null;
    target.cancelButton = null;

    // Detached so the button stops calling into the fragment after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
