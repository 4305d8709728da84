/*
 * Wires the bank-card list screen's toolbar, recycler and add button into the activity, and routes
 * taps on the button to addBank. unbind drops those references and the button's listener, and it
 * may run only once.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  private View view7f090053;

  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    // Uses the decor view as the lookup root, so call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // One lookup serves both the mAddBankCardButton field and the addBank handler. The description
    // names both uses, so a missing view reports each of them, and the button is stored as a plain
    // View with no type check.
    view = Utils.findRequiredView(source, R.id.add_bank_card_button, "field 'mAddBankCardButton' and method 'addBank'");
    target.mAddBankCardButton = view;
    view7f090053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBank();
      }
    });
    // If any earlier lookup threw, the constructor never gets here, which leaves this field and
    // the later ones unset.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAddBankCardButton = null;
    target.mRecyclerView = null;

    view7f090053.setOnClickListener(null);
    view7f090053 = null;
  }
}
