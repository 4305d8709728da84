/*
 * Binds MyPageCommunityFragment's post and reply TextViews from a given root view and routes their
 * debounced clicks to showCommunityPost and showCommunityReply. unbind clears both fields and both
 * listeners, and it throws if called twice.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class MyPageCommunityFragment_ViewBinding implements Unbinder {
  private MyPageCommunityFragment target;

  private View view2131297260;

  private View view2131297261;

  /**
   * Takes the root view explicitly, so the caller must pass the fragment's inflated layout. A
   * missing ID or a view that is not a TextView throws during construction.
   */
  public MyPageCommunityFragment_ViewBinding(final MyPageCommunityFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_page_community_post, "field 'mPost' and method 'showCommunityPost'");
    target.mPost = Utils.castView(view, R.id.my_page_community_post, "field 'mPost'", TextView.class);
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCommunityPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_page_community_reply, "field 'mReply' and method 'showCommunityReply'");
    target.mReply = Utils.castView(view, R.id.my_page_community_reply, "field 'mReply'", TextView.class);
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCommunityReply();
      }
    });
  }

  @Override
  public void unbind() {
    MyPageCommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPost = null;
    target.mReply = null;

    // Detaching each listener releases the fragment reference that the view held through the
    // captured target.
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
  }
}
