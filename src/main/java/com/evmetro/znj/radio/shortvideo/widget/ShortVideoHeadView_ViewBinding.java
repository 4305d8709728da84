/*
 * Binds the short-video header widget's text views and wires its praise and sort views to one
 * shared click handler. The widget is its own lookup root, so its children must exist before
 * binding. Praise and sort are stored both as fields and as listener sources, and onViewClicked
 * gets the tapped view and must tell the two apart itself. After unbind() all eight view fields
 * are null.
 */
package com.evmetro.znj.radio.shortvideo.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class ShortVideoHeadView_ViewBinding implements Unbinder {
  private ShortVideoHeadView target;

  private View view7f0d00fd;

  private View view7f0d03da;

  /**
   * Passes the widget as both target and root, so the lookups search only its own children.
   */
  public ShortVideoHeadView_ViewBinding(ShortVideoHeadView target) {
    this(target, target);
  }

  public ShortVideoHeadView_ViewBinding(final ShortVideoHeadView target, View source) {
    this.target = target;

    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoPubTime = Utils.findRequiredViewAsType(source, R.id.tv_video_pub_time, "field 'tvVideoPubTime'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, and castView then throws if the view
    // is not a TextImageView.
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'onViewClicked'");
    target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", TextImageView.class);
    view7f0d00fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the shared handler can tell praise from sort.
        target.onViewClicked(p0);
      }
    });
    target.tvVideoFrom = Utils.findRequiredViewAsType(source, R.id.tv_video_from, "field 'tvVideoFrom'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextImageView.class);
    view7f0d03da = view;
    // Same handler as the praise view; only the view passed in differs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoHeadView target = this.target;
    // The first call clears the target, so a repeated unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoTitle = null;
    target.tvVideoPubTime = null;
    target.tvPraise = null;
    target.tvVideoFrom = null;
    target.tvAuthor = null;
    target.tvDesc = null;
    target.tvCommentNum = null;
    target.tvSort = null;

    // The listeners are still reachable after the fields are nulled, because these private
    // references are separate from the widget's fields.
    view7f0d00fd.setOnClickListener(null);
    view7f0d00fd = null;
    view7f0d03da.setOnClickListener(null);
    view7f0d03da = null;
  }
}
