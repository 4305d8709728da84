/*
 * Finds the address list screen's toolbar and pull-to-refresh list and stores them in the
 * activity's fields. Clicks on the add row call toAdd. unbind undoes this and throws if called
 * twice.
 */
package com.evmetro.znj.mine.address;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * The add row has no field on the activity, so this reference is the only way unbind can reach
   * the view to detach its listener.
   */
  private View addBtnView;

  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_address_manage, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    // The description names only the method, and it is the text reported if the id is missing.
    view = Utils.findRequiredView(source, R.id.address_add_btn_ll, "method 'toAdd'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAdd();
      }
    });
  }

  @Override
  public void unbind() {
    AddressManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mPullToRefreshRecyclerView = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
