/*
 * Attaches a BuyPasswordLayout's password EditText and confirm Button to its fields and sends
 * confirm clicks, debounced, to onConfirmClick; unbind undoes both and may run only once.
 */
package com.evmetro.znj.locallife.productdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class BuyPasswordLayout_ViewBinding implements Unbinder {
  private BuyPasswordLayout target;

  private View view2131296535;

  public BuyPasswordLayout_ViewBinding(BuyPasswordLayout target) {
    // Searches the layout's own view tree for both ids.
    this(target, target);
  }

  public BuyPasswordLayout_ViewBinding(final BuyPasswordLayout target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming mInputPwdEditText if the id is missing or the view is
    // not an EditText.
    target.mInputPwdEditText = Utils.findRequiredViewAsType(source, R.id.buy_password_edittext, "field 'mInputPwdEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmButton' and method 'onConfirmClick'");
    target.mConfirmButton = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmButton'", Button.class);
    view2131296535 = view;
    // DebouncingOnClickListener drops clicks that arrive before its pending re-enable runs, so a
    // quick double tap on confirm does not call onConfirmClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    BuyPasswordLayout target = this.target;
    // Throws rather than silently passing if unbind runs twice, since the target reference is gone
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPwdEditText = null;
    target.mConfirmButton = null;

    view2131296535.setOnClickListener(null);
    view2131296535 = null;
  }
}
