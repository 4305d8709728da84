/*
 * Binds a message-entry fragment's reply box, attachment, anonymity and emoji controls to its
 * fields and routes six clickable views to its handler methods. The constructor looks up every
 * view by id under the given root and throws if any is missing or of the wrong type. It keeps each
 * clickable view in its own field so unbind can later remove its listener. Unlike the activity
 * binding, it has no constructor taking only the target, so the caller supplies the inflated root
 * view. unbind clears the fields, removes the six listeners and throws on a second call.
 * VDetailFragment_ViewBinding extends this class and calls its unbind last.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Typed as MessageFragment; a subclass binding keeps its own separately typed target field, so
   * each level clears only the fields it set.
   */
  private MessageFragment target;

  private View view2131299126;

  private View view2131296538;

  private View view2131296525;

  private View view2131297244;

  private View view2131298745;

  private View view2131297246;

  /**
   * target is final because the anonymous listeners below capture it and call its handlers
   * directly.
   */
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.relKeybroad = Utils.findRequiredViewAsType(source, R.id.rel_keybroad, "field 'relKeybroad'", LinearLayout.class);
    // keybroadOnClick takes no arguments, so the clicked view is not passed on to the fragment.
    view = Utils.findRequiredView(source, R.id.topic_et_reply, "field 'etReply' and method 'keybroadOnClick'");
    target.etReply = Utils.castView(view, R.id.topic_et_reply, "field 'etReply'", EditText.class);
    view2131299126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keybroadOnClick();
      }
    });
    target.addContainer = Utils.findRequiredViewAsType(source, R.id.topic_add_ll, "field 'addContainer'", LinearLayout.class);
    // The image and anonymous buttons are LinearLayouts, so castView checks for that type rather
    // than a Button.
    view = Utils.findRequiredView(source, R.id.btn_img, "field 'imgBtn' and method 'imgOnClick'");
    target.imgBtn = Utils.castView(view, R.id.btn_img, "field 'imgBtn'", LinearLayout.class);
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_anonymous, "field 'anonyBtn' and method 'anonyOnClick'");
    target.anonyBtn = Utils.castView(view, R.id.btn_anonymous, "field 'anonyBtn'", LinearLayout.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.anonyOnClick();
      }
    });
    target.anonyIcon = Utils.findRequiredViewAsType(source, R.id.forum_img_anonymous, "field 'anonyIcon'", ImageView.class);
    target.anonyTv = Utils.findRequiredViewAsType(source, R.id.forum_text_anonymous, "field 'anonyTv'", TextView.class);
    target.emojiContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'emojiContainer'", FrameLayout.class);
    target.populateImgLayout = Utils.findRequiredViewAsType(source, R.id.community_populate_layout, "field 'populateImgLayout'", PopulateImgLayout.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", FrameLayout.class);
    // Stored as a plain View, so no type check is made for mAddView.
    view = Utils.findRequiredView(source, R.id.icon_forum_post_add, "field 'mAddView' and method 'addOnClick'");
    target.mAddView = view;
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOnClick();
      }
    });
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    // Bound for its click only: no fragment field receives this view, so the private reference is
    // the only one kept.
    view = Utils.findRequiredView(source, R.id.send_msg, "method 'sendMsg'");
    view2131298745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_forum_post_emjo, "method 'emojiOnClick'");
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emojiOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Thrown when unbind runs a second time on this binding, including when reached through a
    // subclass's unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relKeybroad = null;
    target.etReply = null;
    target.addContainer = null;
    target.imgBtn = null;
    target.anonyBtn = null;
    target.anonyIcon = null;
    target.anonyTv = null;
    target.emojiContainer = null;
    target.populateImgLayout = null;
    target.imgContainer = null;
    target.mAddView = null;
    target.mEmptyView = null;

    // Each stored view has its listener removed, so no listener still refers to the fragment after
    // unbinding.
    view2131299126.setOnClickListener(null);
    view2131299126 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131298745.setOnClickListener(null);
    view2131298745 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
  }
}
