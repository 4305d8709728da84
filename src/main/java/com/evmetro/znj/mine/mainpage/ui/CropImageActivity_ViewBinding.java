/*
 * Connects a CropImageActivity to its layout: the constructor binds the clip layout field and
 * sends taps on the cancel and choose buttons to doCancel() and doChoose(). unbind() clears the
 * field and both listeners, and it throws if it is called twice.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.widget.ClipImageLayout;

public class CropImageActivity_ViewBinding implements Unbinder {
  private CropImageActivity target;

  /**
   * Each button needs its own holder because the shared local view is overwritten by the second
   * lookup, and unbind() must still reach both buttons.
   */
  private View view2131558695;

  private View view2131559254;

  public CropImageActivity_ViewBinding(CropImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
    this.target = target;

    View view;
    target.mClipImageLayout = Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'mClipImageLayout'", ClipImageLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'doCancel'");
    view2131558695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancel();
      }
    });
    // Reuses the local view. The cancel button is already saved in view2131558695.
    view = Utils.findRequiredView(source, R.id.chooseBtn, "method 'doChoose'");
    view2131559254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChoose();
      }
    });
  }

  @Override
  public void unbind() {
    CropImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClipImageLayout = null;

    // Both listeners are removed, because each anonymous listener captures the activity.
    view2131558695.setOnClickListener(null);
    view2131558695 = null;
    view2131559254.setOnClickListener(null);
    view2131559254 = null;
  }
}
