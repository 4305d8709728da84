package com.evmetro.znj.zjfm.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;

/**
 * Binds ZjCommentFragment's views and clicks (its ButterKnife binding, which the first commit
 * lacks; written after radio.shortvideo.widget.ZjCommentFragment_ViewBinding).
 */
public class ZjCommentFragment_ViewBinding implements Unbinder {
  private ZjCommentFragment target;

  private View[] clickViews;

  public ZjCommentFragment_ViewBinding(final ZjCommentFragment target, View source) {
    this.target = target;

    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etReply'", EditText.class);
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    target.ivAddEmoj = Utils.findRequiredViewAsType(source, R.id.iv_add_emoj, "field 'ivAddEmoj'", ImageView.class);
    target.ivKeyboard = Utils.findRequiredViewAsType(source, R.id.iv_keyboard, "field 'ivKeyboard'", ImageView.class);
    target.ivAddOther = Utils.findRequiredViewAsType(source, R.id.iv_add_other, "field 'ivAddOther'", ImageView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", BadgeView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", FrameLayout.class);
    target.layoutFace = Utils.findRequiredViewAsType(source, R.id.layout_face, "field 'layoutFace'", FrameLayout.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.view_unable = Utils.findRequiredView(source, R.id.view_unable, "field 'view_unable'");
    target.populateImgLayout = Utils.findRequiredViewAsType(source, R.id.community_populate_layout, "field 'populateImgLayout'", ZjPopulateImgLayout.class);
    target.tvAnonymous = Utils.findRequiredViewAsType(source, R.id.tv_anonymous, "field 'tvAnonymous'", AwesomeTextView.class);
    target.iv_comment_type = Utils.findRequiredViewAsType(source, R.id.iv_comment_type, "field 'iv_comment_type'", ImageView.class);

    View send = Utils.findRequiredView(source, R.id.send_msg, "method 'onSend'");
    View addImg = Utils.findRequiredView(source, R.id.btn_img, "method 'clickAddImg'");
    clickViews = new View[]{target.etReply, target.ivAddEmoj, target.ivKeyboard, target.tvAnonymous,
        target.iv_comment_type, target.view_unable, send, addImg};
    target.etReply.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliceInputEt();
      }
    });
    target.ivAddEmoj.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmoj(p0);
      }
    });
    target.ivKeyboard.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKeyboard(p0);
      }
    });
    target.tvAnonymous.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cliceAnonymous();
      }
    });
    target.iv_comment_type.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommentType();
      }
    });
    target.view_unable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnable();
      }
    });
    send.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    addImg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddImg();
      }
    });
  }

  @Override
  public void unbind() {
    ZjCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    target.etReply = null;
    target.layoutInput = null;
    target.ivAddEmoj = null;
    target.ivKeyboard = null;
    target.ivAddOther = null;
    target.tvImgNum = null;
    target.layoutImg = null;
    target.layoutFace = null;
    target.view_empty = null;
    target.view_unable = null;
    target.populateImgLayout = null;
    target.tvAnonymous = null;
    target.iv_comment_type = null;
  }
}
