/*
 * Attaches an Html5Activity's toolbar, refresh layout, progress bar, web view and toolbar icons to
 * its fields. Taps on the close and back views are routed to the activity's closeClick and
 * backClick methods. The close and back views serve both as fields and as click sources, so the
 * binding keeps its own references to them. unbind uses those references to detach the listeners
 * after nulling the activity's fields. A second unbind throws IllegalStateException.
 */
package com.evmetro.znj.common.html5;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.ScrollSwipeRefreshLayout;
import com.evmetro.znj.common.html5.widget.X5WebView;

public class Html5Activity_ViewBinding implements Unbinder {
  private Html5Activity target;

  private View closeViewRef;

  private View backViewRef;

  public Html5Activity_ViewBinding(Html5Activity target) {
    // Lookups start from the window's decor view, so this constructor is only usable once the
    // activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  public Html5Activity_ViewBinding(final Html5Activity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    // One lookup serves both a field and a handler. The view is found once and cast to ImageView
    // for closeTv, and the uncast reference is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.toolbar_close, "field 'closeTv' and method 'closeClick'");
    target.closeTv = Utils.castView(view, R.id.toolbar_close, "field 'closeTv'", ImageView.class);
    closeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    // The back view follows the same pattern: it is cast for backIv and kept in backViewRef for
    // later cleanup.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'backIv' and method 'backClick'");
    target.backIv = Utils.castView(view, R.id.toolbar_left, "field 'backIv'", ImageView.class);
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", ScrollSwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.WebViewProgress, "field 'mProgressBar'", ProgressBar.class);
    target.mCurrentWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mCurrentWebView'", X5WebView.class);
    // The right toolbar icon is bound as a field only and gets no click listener here.
    target.seting_icon = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'seting_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    Html5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.closeTv = null;
    target.backIv = null;
    target.swipeLayout = null;
    target.mProgressBar = null;
    target.mCurrentWebView = null;
    target.seting_icon = null;

    // Only these two views carry listeners from this binding, so only they are detached. Dropping
    // the references leaves the binding no hold on the view tree.
    closeViewRef.setOnClickListener(null);
    closeViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
