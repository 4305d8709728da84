/*
 * Binds the scan preview surface, its container, crop frame and scan line into a CaptureActivity,
 * and attaches debounced click handlers for the light button (lightClick) and the close view
 * (closeClick). The close view is bound only to its method, with no field on the activity, so only
 * this binding keeps a handle to it. Unbind nulls the five fields and then detaches both
 * listeners, and calling it again throws.
 */
package com.evmetro.znj.mine.scancode;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public final class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View view2131297577;

  private View view2131298671;

  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Searches the whole window, so the layout has to be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", SurfaceView.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", RelativeLayout.class);
    target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.light_btn_iv, "field 'lightBtn' and method 'lightClick'");
    target.lightBtn = Utils.castView(view, R.id.light_btn_iv, "field 'lightBtn'", TextImageView.class);
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lightClick();
      }
    });
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.scan_close_tv, "method 'closeClick'");
    view2131298671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanPreview = null;
    target.scanContainer = null;
    target.scanCropView = null;
    target.scanLine = null;
    target.lightBtn = null;

    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    // Without this the close view would keep its listener and, through it, the cleared activity.
    view2131298671.setOnClickListener(null);
    view2131298671 = null;
  }
}
