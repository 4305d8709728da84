/*
 * Binds the publish-dynamic activity's views to its fields and click handlers, and releases them
 * again. The constructor looks up each required view by id in the source hierarchy and casts it to
 * the field's type. For the privacy icon and the video view it also installs debounced click
 * listeners that call the activity. Those two views are kept in fields so that unbind can detach
 * their listeners; unbind clears the target's fields and can run only once.
 */
package com.evmetro.znj.zjfm.anchor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class ZjPubDynamicActivity_ViewBinding implements Unbinder {
  private ZjPubDynamicActivity target;

  private View view2131297489;
  private View view2131299573;

  public ZjPubDynamicActivity_ViewBinding(ZjPubDynamicActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ZjPubDynamicActivity_ViewBinding(final ZjPubDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the raw view is also needed to attach the listener and to keep it for unbind.
    view = Utils.findRequiredView(source, R.id.iv_privacy, "field 'ivPrivacy' and method 'onViewClicked'");
    target.ivPrivacy = Utils.castView(view, R.id.iv_privacy, "field 'ivPrivacy'", ImageView.class);
    view2131297489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
    target.videoThumb = Utils.findRequiredViewAsType(source, R.id.video_thumb, "field 'videoThumb'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.video_view, "field 'ijkVideoView' and method 'clickVideoView'");
    target.ijkVideoView = Utils.castView(view, R.id.video_view, "field 'ijkVideoView'", VideoView.class);
    view2131299573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideoView();
      }
    });
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZjPubDynamicActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.rvContent = null;
    target.ivPrivacy = null;
    target.layoutVideo = null;
    target.videoThumb = null;
    target.ijkVideoView = null;
    target.ivPlay = null;

    // Removing the listeners from the stored views drops the anonymous listeners that reference
    // the activity.
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131299573.setOnClickListener(null);
    view2131299573 = null;
  }
}
