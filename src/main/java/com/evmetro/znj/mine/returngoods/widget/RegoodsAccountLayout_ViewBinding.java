/*
 * Wires a RegoodsAccountLayout's money view and reason text view from a source view, and routes
 * taps on the reason view to showReasonDialog through a debouncing listener. The constructor fills
 * the target's fields. Unbind later clears those fields and detaches the listener, and it may run
 * only once per binding.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

public class RegoodsAccountLayout_ViewBinding implements Unbinder {
  private RegoodsAccountLayout target;

  private View view2131298584;

  public RegoodsAccountLayout_ViewBinding(RegoodsAccountLayout target) {
    // The layout itself serves as the source, so both ids are searched within its own view tree.
    this(target, target);
  }

  public RegoodsAccountLayout_ViewBinding(final RegoodsAccountLayout target, View source) {
    this.target = target;

    View view;
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.regods_money_tv, "field 'moneyTv'", MoneyTextView.class);
    view = Utils.findRequiredView(source, R.id.returngoodse_sended_sel_tv, "field 'sendedReasonTv' and method 'showReasonDialog'");
    target.sendedReasonTv = Utils.castView(view, R.id.returngoodse_sended_sel_tv, "field 'sendedReasonTv'", TextView.class);
    // Kept so unbind can remove the listener: the view holds the listener and the listener holds
    // the target, so nulling the target's field alone would not break that link.
    view2131298584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReasonDialog();
      }
    });
  }

  @Override
  public void unbind() {
    RegoodsAccountLayout target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.sendedReasonTv = null;

    view2131298584.setOnClickListener(null);
    view2131298584 = null;
  }
}
