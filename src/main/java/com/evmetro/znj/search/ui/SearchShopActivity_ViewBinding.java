/*
 * Binds the shop search activity's content layout, history layout and search box, and wires its
 * cancel and delete-keyword clicks to the activity's methods. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. unbind clears the
 * fields and listeners and may be called only once.
 */
package com.evmetro.znj.search.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.search.widget.SearchHistoryLayout;

public class SearchShopActivity_ViewBinding implements Unbinder {
  private SearchShopActivity target;

  /**
   * Neither clickable view has an activity field, so both are kept here only so unbind can detach
   * their listeners.
   */
  private View view2131296979;

  private View view2131296978;

  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchShopActivity_ViewBinding(final SearchShopActivity target, View source) {
    this.target = target;

    View view;
    target.searchContentLayout = Utils.findRequiredViewAsType(source, R.id.search_shop_ll, "field 'searchContentLayout'", LinearLayout.class);
    target.searchHisLayout = Utils.findRequiredViewAsType(source, R.id.search_his_layout, "field 'searchHisLayout'", SearchHistoryLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_shop_edit, "field 'searchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_shop_cancel_tv, "method 'cancelClick'");
    view2131296979 = view;
    // Repeat taps are dropped until the main thread re-enables the debounced listener, so a burst
    // of taps calls cancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_shop_del_iv, "method 'deleteKeyWord'");
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteKeyWord();
      }
    });
  }

  @Override
  public void unbind() {
    SearchShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContentLayout = null;
    target.searchHisLayout = null;
    target.searchEditText = null;

    // Removing each listener releases the reference to the activity that the listener captured.
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
  }
}
