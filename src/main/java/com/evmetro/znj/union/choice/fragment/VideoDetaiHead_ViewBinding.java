/*
 * Binds the video detail header's title, date, play count, description, selection list and comment
 * views. Taps on four views all go to the head's single onViewClicked(View). Since all four
 * listeners call the same method, the head has to tell them apart from the view passed in. The
 * one-argument constructor makes the head its own lookup root. unbind nulls the ten fields, clears
 * all four listeners, and throws if it is called again.
 */
package com.evmetro.znj.union.choice.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ExpandableTextView;

public class VideoDetaiHead_ViewBinding implements Unbinder {
  private VideoDetaiHead target;

  /**
   * Holds the open/close icon so unbind can clear its listener; the three view fields below do the
   * same for the collect, sort-type and selections views.
   */
  private View view2131297476;

  private View view2131299202;

  private View view2131299409;

  private View view2131299399;

  public VideoDetaiHead_ViewBinding(VideoDetaiHead target) {
    this(target, target);
  }

  public VideoDetaiHead_ViewBinding(final VideoDetaiHead target, View source) {
    this.target = target;

    View view;
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'videoTitle'", TextView.class);
    target.videoDate = Utils.findRequiredViewAsType(source, R.id.tv_video_date, "field 'videoDate'", TextView.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.tv_video_play_num, "field 'playNum'", TextView.class);
    // The layout must place an ExpandableTextView at this id, or the typed lookup throws.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_close, "field 'ivOpenClose' and method 'onViewClicked'");
    target.ivOpenClose = Utils.castView(view, R.id.iv_open_close, "field 'ivOpenClose'", ImageView.class);
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing clickedView is what lets the shared handler know which of the four views was
        // tapped.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view2131299202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvSelections = Utils.findRequiredViewAsType(source, R.id.rv_selections, "field 'rvSelections'", RecyclerView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_type, "field 'tvSortType' and method 'onViewClicked'");
    target.tvSortType = Utils.castView(view, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    view2131299409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.headerTip = Utils.findRequiredViewAsType(source, R.id.tv_header_tip, "field 'headerTip'", TextView.class);
    // The selections label has no field; only its listener is bound, and the view is held here
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_selections, "method 'onViewClicked'");
    view2131299399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetaiHead target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before clearing means a second unbind throws here instead of failing on the
    // already-nulled view references below.
    this.target = null;

    target.videoTitle = null;
    target.videoDate = null;
    target.playNum = null;
    target.tvDesc = null;
    target.ivOpenClose = null;
    target.tvCollect = null;
    target.rvSelections = null;
    target.tvCommentNum = null;
    target.tvSortType = null;
    target.headerTip = null;

    // Each listener is removed before its reference is dropped, because after this line the
    // binding can no longer reach the view.
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131299202.setOnClickListener(null);
    view2131299202 = null;
    view2131299409.setOnClickListener(null);
    view2131299409 = null;
    view2131299399.setOnClickListener(null);
    view2131299399 = null;
  }
}
