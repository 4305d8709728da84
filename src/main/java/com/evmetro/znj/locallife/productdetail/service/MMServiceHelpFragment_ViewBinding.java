/*
 * Binds the web view and panel layout of MMServiceHelpFragment and makes taps on the service
 * container call onDismissClick. The container gets a listener but no field, so only the saved
 * view reference below reaches it. unbind nulls the two fields, removes that listener and throws
 * if it is called again.
 */
package com.evmetro.znj.locallife.productdetail.service;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class MMServiceHelpFragment_ViewBinding implements Unbinder {
  private MMServiceHelpFragment target;

  private View view2131297178;

  public MMServiceHelpFragment_ViewBinding(final MMServiceHelpFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.goods_detail_webview, "field 'mWebView'", WebView.class);
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_fl_panel, "field 'mPanelLayout'", FrameLayout.class);
    // The description names only the method because this view is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.goods_detail_service_container, "method 'onDismissClick'");
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClick();
      }
    });
  }

  @Override
  public void unbind() {
    MMServiceHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mPanelLayout = null;

    // This saved reference is the only one that reaches the container, so it must be used to
    // detach the listener before it is dropped; otherwise the listener would keep holding the
    // fragment.
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
  }
}
