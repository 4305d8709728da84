/*
 * Binds a PostInfoActivity to its layout: it looks up four views by resource id, stores them in
 * the activity's fields, and sends clicks on the close image to onViewFinishClick. unbind undoes
 * this by clearing those fields and that listener, and the binding cannot be used again
 * afterwards.
 */
package com.evmetro.znj.radio.bcastlive.infomation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class PostInfoActivity_ViewBinding implements Unbinder {
  private PostInfoActivity target;

  private View view2131755632;

  public PostInfoActivity_ViewBinding(PostInfoActivity target) {
    // Searches the window's decor view, so the activity's content must already be set; any
    // required id missing there makes the lookup throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public PostInfoActivity_ViewBinding(final PostInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
    target.mTvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'mTvInfoTitle'", TextView.class);
    target.mTvInfoDes = Utils.findRequiredViewAsType(source, R.id.tv_info_des, "field 'mTvInfoDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewFinishClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view2131755632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewFinishClick();
      }
    });
  }

  @Override
  public void unbind() {
    PostInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at the check above instead of
    // running again.
    this.target = null;

    target.mItemFmImage = null;
    target.mTvInfoTitle = null;
    target.mTvInfoDes = null;
    target.mIvClose = null;

    view2131755632.setOnClickListener(null);
    view2131755632 = null;
  }
}
