/*
 * Binds the UnionAlbumActivity's tab layout, pager, app bar, toolbar and header views to its
 * fields, and sends taps on the collection and share views to collection() and share(). Views are
 * found by id under the source view, and a missing or wrongly typed view throws at bind time. The
 * share view gets no field, so the activity reaches it only through its click handler. Both
 * clickable views are stored so unbind can strip their listeners after it nulls the fields.
 */
package com.evmetro.znj.union.choice.activity;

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

public class UnionAlbumActivity_ViewBinding implements Unbinder {
  private UnionAlbumActivity target;

  private View view2131299150;

  private View view2131299153;

  public UnionAlbumActivity_ViewBinding(UnionAlbumActivity target) {
    // The window's decor view is the root, so the activity's content must already be set;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public UnionAlbumActivity_ViewBinding(final UnionAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mVp'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mZjToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mZjToolbar'", ZjToolbar.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_parent_album, "field 'mConstraintLayout'", ConstraintLayout.class);
    // The description names both the field and the method, and it only appears in the exception
    // thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_album_collection, "field 'collectStatus' and method 'collection'");
    target.collectStatus = Utils.castView(view, R.id.tv_album_collection, "field 'collectStatus'", TextView.class);
    view2131299150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.collection();
      }
    });
    target.headView = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'headView'", SimpleDraweeView.class);
    // view_bg and topView are bound as plain View, so the layout may use any view type for these
    // ids.
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    target.topView = Utils.findRequiredView(source, R.id.fl_top, "field 'topView'");
    // Looked up only to attach its listener, because the activity keeps no field for the share
    // view.
    view = Utils.findRequiredView(source, R.id.tv_album_share, "method 'share'");
    view2131299153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    UnionAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first makes a repeated unbind fail fast at the check above, before any
    // fields are touched.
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

    // The collection view's listener is cleared even though its field was already nulled, because
    // this binding holds its own reference to the view.
    view2131299150.setOnClickListener(null);
    view2131299150 = null;
    view2131299153.setOnClickListener(null);
    view2131299153 = null;
  }
}
