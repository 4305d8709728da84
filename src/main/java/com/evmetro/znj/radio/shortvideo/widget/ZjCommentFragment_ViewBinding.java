/*
 * Connects the comment-entry fragment's input box, emoji, keyboard, attachment and anonymous
 * controls to its fields and click handlers. The caller supplies the root view to search. Every id
 * must be present, or construction throws partway through and leaves the fields set so far in
 * place. Seven click sources are held in private fields so unbind() can clear each listener, and
 * unbind() also nulls all thirteen view fields of the fragment.
 */
package com.evmetro.znj.radio.shortvideo.widget;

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
import com.evmetro.znj.main.widget.BadgeView;

public class ZjCommentFragment_ViewBinding implements Unbinder {
  private ZjCommentFragment target;

  private View view7f0d0380;

  private View view7f0d00dc;

  private View view7f0d00dd;

  /**
   * Holds the add-other button for unbind(); it is a different view from the keyboard button in
   * the field before it.
   */
  private View view7f0d00dd2;

  private View view7f0d01da;

  private View view7f0d0659;

  private View view7f0d0544;

  /**
   * This is the only constructor, so the caller must pass a source that already contains the
   * fragment's inflated layout.
   */
  public ZjCommentFragment_ViewBinding(final ZjCommentFragment target, View source) {
    this.target = target;

    View view;
    // A tap on the input box calls cliceInputEt. The same view is kept as etReply, and castView
    // throws if it is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etReply' and method 'cliceInputEt'");
    target.etReply = Utils.castView(view, R.id.et_input, "field 'etReply'", EditText.class);
    view7f0d0380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliceInputEt();
      }
    });
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_emoj, "field 'ivAddEmoj' and method 'clickEmoj'");
    target.ivAddEmoj = Utils.castView(view, R.id.iv_add_emoj, "field 'ivAddEmoj'", ImageView.class);
    view7f0d00dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The emoji and keyboard handlers receive the tapped view, while every other handler here
        // takes no argument.
        target.clickEmoj(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_keyboard, "field 'ivKeyboard' and method 'clickKeyboard'");
    target.ivKeyboard = Utils.castView(view, R.id.iv_keyboard, "field 'ivKeyboard'", ImageView.class);
    view7f0d00dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKeyboard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_other, "field 'ivAddOther' and method 'clickAddOther'");
    target.ivAddOther = Utils.castView(view, R.id.iv_add_other, "field 'ivAddOther'", ImageView.class);
    view7f0d00dd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddOther();
      }
    });
    // The lookup fails unless the layout uses BadgeView for the image count.
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", BadgeView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", FrameLayout.class);
    target.layoutFace = Utils.findRequiredViewAsType(source, R.id.layout_face, "field 'layoutFace'", FrameLayout.class);
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.topic_add_ll, "field 'layoutAdd'", LinearLayout.class);
    // view_empty is bound as a plain View, so no class check is made.
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    // The image area must be a ZjPopulateImgLayout in the layout, or binding throws.
    target.populateImgLayout = Utils.findRequiredViewAsType(source, R.id.community_populate_layout, "field 'populateImgLayout'", ZjPopulateImgLayout.class);
    target.tv_anonymous = Utils.findRequiredViewAsType(source, R.id.forum_text_anonymous, "field 'tv_anonymous'", TextView.class);
    target.iv_anonymous = Utils.findRequiredViewAsType(source, R.id.forum_img_anonymous, "field 'iv_anonymous'", ImageView.class);
    // The anonymous toggle, send and add-image bindings are click-only: these views are not stored
    // on the fragment, only here so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.btn_anonymous, "method 'cliceAnonymous'");
    view7f0d01da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliceAnonymous();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg, "method 'clickSendBtn'");
    view7f0d0659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_img, "method 'clickAddImg'");
    view7f0d0544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddImg();
      }
    });
  }

  @Override
  public void unbind() {
    ZjCommentFragment target = this.target;
    // A second unbind() throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReply = null;
    target.layoutInput = null;
    target.ivAddEmoj = null;
    target.ivKeyboard = null;
    target.ivAddOther = null;
    target.tvImgNum = null;
    target.layoutImg = null;
    target.layoutFace = null;
    target.layoutAdd = null;
    target.view_empty = null;
    target.populateImgLayout = null;
    target.tv_anonymous = null;
    target.iv_anonymous = null;

    // All seven listeners are removed so that none of them keeps the fragment reachable through
    // its captured target.
    view7f0d0380.setOnClickListener(null);
    view7f0d0380 = null;
    view7f0d00dc.setOnClickListener(null);
    view7f0d00dc = null;
    view7f0d00dd.setOnClickListener(null);
    view7f0d00dd = null;
    view7f0d00dd2.setOnClickListener(null);
    view7f0d00dd2 = null;
    view7f0d01da.setOnClickListener(null);
    view7f0d01da = null;
    view7f0d0659.setOnClickListener(null);
    view7f0d0659 = null;
    view7f0d0544.setOnClickListener(null);
    view7f0d0544 = null;
  }
}
