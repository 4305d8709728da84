/*
 * Connects the fingerprint-setting screen's toolbar and toggle image to the activity. Taps on the
 * toggle go to onToggleClick, and taps on the agreement view go to toFingerPrintAgreement.
 * Unbinding clears the two fields and both listeners and must happen at most once.
 */
package com.evmetro.znj.mine.settings.fingerprint;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class FingerPrintPasswordActivity_ViewBinding implements Unbinder {
  private FingerPrintPasswordActivity target;

  private View view7f0902e3;

  private View view7f0902db;

  public FingerPrintPasswordActivity_ViewBinding(FingerPrintPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FingerPrintPasswordActivity_ViewBinding(final FingerPrintPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // The view is first found untyped so the same reference can act as the click target. castView
    // then checks that it is an ImageView before it is assigned, and throws if it is not.
    view = Utils.findRequiredView(source, R.id.fingerprint_toggle_button, "field 'mToggleButton' and method 'onToggleClick'");
    target.mToggleButton = Utils.castView(view, R.id.fingerprint_toggle_button, "field 'mToggleButton'", ImageView.class);
    view7f0902e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleClick();
      }
    });
    // The agreement view is only a click target, so no activity field receives it; view7f0902db
    // keeps it so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.finger_print_agreement, "method 'toFingerPrintAgreement'");
    view7f0902db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFingerPrintAgreement();
      }
    });
  }

  @Override
  public void unbind() {
    FingerPrintPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToggleButton = null;

    // Detaching both listeners means a late tap cannot call into the activity after its fields are
    // gone.
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
  }
}
