/*
 * Binds the lock-pattern status fragment's toggle image and modify button, each of which is also a
 * click target. The toggle calls onCloseLockPattern and the modify button calls
 * onModifyPatternClick. unbind nulls both fragment fields and removes both listeners, once only.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class LockPatternStatusFragment_ViewBinding implements Unbinder {
  private LockPatternStatusFragment target;

  private View view7f090b19;

  private View view7f090658;

  public LockPatternStatusFragment_ViewBinding(final LockPatternStatusFragment target,
      View source) {
    this.target = target;

    View view;
    // Although the handler closes the pattern lock, the same view is stored as mToggleButton, and
    // castView requires it to be an ImageView.
    view = Utils.findRequiredView(source, R.id.toggle_pattern, "field 'mToggleButton' and method 'onCloseLockPattern'");
    target.mToggleButton = Utils.castView(view, R.id.toggle_pattern, "field 'mToggleButton'", ImageView.class);
    view7f090b19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseLockPattern();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pattern, "field 'mModifyButton' and method 'onModifyPatternClick'");
    // castView throws IllegalStateException if the layout puts anything other than a TextImageView
    // under this id.
    target.mModifyButton = Utils.castView(view, R.id.modify_pattern, "field 'mModifyButton'", TextImageView.class);
    view7f090658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModifyPatternClick();
      }
    });
  }

  @Override
  public void unbind() {
    LockPatternStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point mToggleButton and mModifyButton are null, so fragment code that runs after
    // unbind must not use them.
    target.mToggleButton = null;
    target.mModifyButton = null;

    view7f090b19.setOnClickListener(null);
    view7f090b19 = null;
    view7f090658.setOnClickListener(null);
    view7f090658 = null;
  }
}
