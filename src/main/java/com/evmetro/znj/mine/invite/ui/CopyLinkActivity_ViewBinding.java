/*
 * Connects a CopyLinkActivity to its layout: the constructor fills the toolbar, QR container,
 * avatar, name, level and QR image fields, and makes the share button both a field and the tap
 * target for shareEvent(). unbind() nulls those fields and removes the share listener, so the
 * views stop referencing the activity. A second unbind() throws IllegalStateException.
 */
package com.evmetro.znj.mine.invite.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class CopyLinkActivity_ViewBinding implements Unbinder {
  private CopyLinkActivity target;

  private View view2131559275;

  public CopyLinkActivity_ViewBinding(CopyLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CopyLinkActivity_ViewBinding(final CopyLinkActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.qrLayout = Utils.findRequiredViewAsType(source, R.id.copy_link_qr_ll, "field 'qrLayout'", LinearLayout.class);
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.invite_user_icon_iv, "field 'userHeadImg'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.invite_username_tv, "field 'userName'", TextView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.invite_link_level_tv, "field 'userLevelTv'", AwesomeTextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.invite_qrcode_iv, "field 'qrCodeIv'", ImageView.class);
    // The share button is looked up once and used twice. castView checks that it is an
    // AwesomeTextView for shareBtn, and the same View then gets the listener, so a wrong type
    // fails before any listener is attached.
    view = Utils.findRequiredView(source, R.id.invite_share_btn, "field 'shareBtn' and method 'shareEvent'");
    target.shareBtn = Utils.castView(view, R.id.invite_share_btn, "field 'shareBtn'", AwesomeTextView.class);
    view2131559275 = view;
    // A tap is dropped while an earlier debounced tap is still pending, so a quick double tap
    // calls shareEvent() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareEvent();
      }
    });
  }

  @Override
  public void unbind() {
    CopyLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind() fail at the check above instead of clearing
    // the fields a second time.
    this.target = null;

    target.toolBar = null;
    target.qrLayout = null;
    target.userHeadImg = null;
    target.userName = null;
    target.userLevelTv = null;
    target.qrCodeIv = null;
    target.shareBtn = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131559275.setOnClickListener(null);
    view2131559275 = null;
  }
}
