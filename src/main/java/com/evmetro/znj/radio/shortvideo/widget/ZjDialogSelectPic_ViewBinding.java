/*
 * Routes taps on the picture dialog's take-picture, gallery and cancel views to a single
 * onViewClicked handler. No views are stored on the dialog, so unbind() only detaches the three
 * listeners and clears its own references.
 */
package com.evmetro.znj.radio.shortvideo.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ZjDialogSelectPic_ViewBinding implements Unbinder {
  private ZjDialogSelectPic target;

  private View view7f0d0139;

  private View view7f0d0100;

  private View view7f0d0411;

  /**
   * The caller supplies the root, which must contain all three ids or the constructor throws.
   */
  public ZjDialogSelectPic_ViewBinding(final ZjDialogSelectPic target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_take_picture, "method 'onViewClicked'");
    view7f0d0139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so the one handler can tell the three choices apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_gallery, "method 'onViewClicked'");
    view7f0d0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tell_cancel_tv, "method 'onViewClicked'");
    view7f0d0411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZjDialogSelectPic target = this.target;
    // Calling unbind() again throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0d0139.setOnClickListener(null);
    view7f0d0139 = null;
    view7f0d0100.setOnClickListener(null);
    view7f0d0100 = null;
    view7f0d0411.setOnClickListener(null);
    view7f0d0411 = null;
  }
}
