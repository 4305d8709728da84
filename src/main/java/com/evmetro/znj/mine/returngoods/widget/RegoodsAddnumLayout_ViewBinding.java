/*
 * Binds the subtract button, the count text view and the add button of a RegoodsAddnumLayout, and
 * sends debounced taps on the two buttons to sub and add. Each clickable view is remembered in its
 * own field. That lets unbind detach its listener after nulling the target's three fields, and a
 * second unbind throws IllegalStateException.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class RegoodsAddnumLayout_ViewBinding implements Unbinder {
  private RegoodsAddnumLayout target;

  private View view2131298999;

  private View view2131296354;

  public RegoodsAddnumLayout_ViewBinding(RegoodsAddnumLayout target) {
    this(target, target);
  }

  public RegoodsAddnumLayout_ViewBinding(final RegoodsAddnumLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description naming both the field and
    // the method goes into the error message.
    view = Utils.findRequiredView(source, R.id.subtract_btn_tv, "field 'subButton' and method 'sub'");
    target.subButton = Utils.castView(view, R.id.subtract_btn_tv, "field 'subButton'", AwesomeTextView.class);
    view2131298999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
    // numsEdit has no click handler, so no view is remembered for it.
    target.numsEdit = Utils.findRequiredViewAsType(source, R.id.regoods_nums_edittext, "field 'numsEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_btn_tv, "field 'addButtonTv' and method 'add'");
    target.addButtonTv = Utils.castView(view, R.id.add_btn_tv, "field 'addButtonTv'", AwesomeTextView.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    RegoodsAddnumLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subButton = null;
    target.numsEdit = null;
    target.addButtonTv = null;

    // Both listeners are removed, so neither button keeps a reference to the cleared target.
    view2131298999.setOnClickListener(null);
    view2131298999 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
