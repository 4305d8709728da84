/*
 * Extends the base dialog binding by sending taps on the close icon to onViewClicked. The
 * superclass constructor runs first and binds the inherited views. unbind releases this class's
 * listener before it calls super.unbind, so teardown runs in the reverse order of setup.
 */
package com.evmetro.znj.union.choice.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg_ViewBinding;

public class DialogVideoAnthologyFragment_ViewBinding extends ZjRefreshBtmFixedDlg_ViewBinding {
  /**
   * Kept apart from the superclass's target so this layer can detect its own repeated unbind.
   */
  private DialogVideoAnthologyFragment target;

  private View view2131297431;

  public DialogVideoAnthologyFragment_ViewBinding(final DialogVideoAnthologyFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297431.setOnClickListener(null);
    view2131297431 = null;

    super.unbind();
  }
}
