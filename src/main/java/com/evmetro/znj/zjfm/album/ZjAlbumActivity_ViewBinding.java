/*
 * Binds the album activity's views and click handlers with ButterKnife, and undoes the binding on
 * unbind. The constructor looks up each required view in the source tree and assigns it to the
 * activity's fields. It wires the collection and share views to target.collection() and
 * target.share() through debouncing listeners. Both clickable views are kept in fields so that
 * unbind can detach their listeners after nulling the activity's view fields.
 */
package com.evmetro.znj.zjfm.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjToolbar;

public class ZjAlbumActivity_ViewBinding implements Unbinder {
  private ZjAlbumActivity target;

  private View view2131299150;

  private View view2131299153;

  @UiThread
  public ZjAlbumActivity_ViewBinding(ZjAlbumActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZjAlbumActivity_ViewBinding(final ZjAlbumActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent from source,
    // so a layout missing any of these views fails binding.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mVp'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mZjToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mZjToolbar'", ZjToolbar.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_parent_album, "field 'mConstraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_album_collection, "field 'collectStatus' and method 'collection'");
    target.collectStatus = Utils.castView(view, R.id.tv_album_collection, "field 'collectStatus'", TextView.class);
    // Kept so that unbind can remove this view's click listener.
    view2131299150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collection();
      }
    });
    target.headView = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'headView'", SimpleDraweeView.class);
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    target.topView = Utils.findRequiredView(source, R.id.fl_top, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.tv_album_share, "method 'share'");
    view2131299153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjAlbumActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mVp = null;
    target.mAppBarLayout = null;
    target.mZjToolbar = null;
    target.mConstraintLayout = null;
    target.collectStatus = null;
    target.headView = null;
    target.view_bg = null;
    target.topView = null;

    // Detaching the listeners drops the anonymous classes that hold a reference to target.
    view2131299150.setOnClickListener(null);
    view2131299150 = null;
    view2131299153.setOnClickListener(null);
    view2131299153 = null;
  }
}
