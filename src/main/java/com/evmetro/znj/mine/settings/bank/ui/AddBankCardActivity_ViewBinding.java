/*
 * Binds the add-bank-card screen's toolbar, text and input views into the activity's fields, and
 * sends taps on the two chooser boxes to chooseBank and chooseBankType. The constructor does every
 * lookup at once and fails fast if a view is missing or has the wrong type. unbind reverses this
 * by clearing the fields and detaching both listeners, and it may be called only once.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * Held only so unbind can detach the bank chooser box's listener, because the box is not stored
   * on the activity.
   */
  private View view7f090056;

  private View view7f090058;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set or the required lookups throw.
   */
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.authName = Utils.findRequiredViewAsType(source, R.id.add_bank_auth_name, "field 'authName'", TextView.class);
    target.chooseBankName = Utils.findRequiredViewAsType(source, R.id.add_bank_choose_bank, "field 'chooseBankName'", TextView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.add_bank_auth_identity, "field 'identity'", TextView.class);
    target.bankNumber = Utils.findRequiredViewAsType(source, R.id.add_bank_input_number, "field 'bankNumber'", EditText.class);
    target.chooseBankType = Utils.findRequiredViewAsType(source, R.id.add_bank_choose_bank_type, "field 'chooseBankType'", TextView.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.add_bank_holder_name, "field 'holder'", EditText.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.add_bank_place, "field 'place'", EditText.class);
    // The chooser box is looked up only to attach a click handler. DebouncingOnClickListener drops
    // a repeat tap that arrives before the previous one has finished dispatching.
    view = Utils.findRequiredView(source, R.id.add_bank_choose_bank_box, "method 'chooseBank'");
    view7f090056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bank_choose_bank_type_box, "method 'chooseBankType'");
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseBankType();
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled, so
    // a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.authName = null;
    target.chooseBankName = null;
    target.identity = null;
    target.bankNumber = null;
    target.chooseBankType = null;
    target.holder = null;
    target.place = null;

    // Listeners are removed as well as the field references, so the retained boxes stop calling
    // back into the released activity.
    view7f090056.setOnClickListener(null);
    view7f090056 = null;
    view7f090058.setOnClickListener(null);
    view7f090058 = null;
  }
}
