/*
 * Binds the views of a sign-in ad screen into fields of a SignAdActivity, sends clicks on four of
 * them to the activity's handler methods, and undoes both in unbind. The constructor looks up each
 * view by resource id under a root view and stores it on the activity. For each clickable view it
 * also keeps the view in a private field, so unbind can remove the listener later. unbind clears
 * the activity's fields and detaches the listeners, and a second call throws.
 */
package com.evmetro.znj.locallife.sign;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class SignAdActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so a null value marks the bindings as
   * already cleared.
   */
  private SignAdActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after it has nulled those fields.
   */
  private View signProtocolTvView;
  private View signNextTvView;
  private View signToDetailView;
  private View signAdSignBtnView;

  public SignAdActivity_ViewBinding(SignAdActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // before that, every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public SignAdActivity_ViewBinding(final SignAdActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException that names the field if no view with
    // the id exists under source or if the view has the wrong class, so a layout missing one of
    // these ids fails at bind time.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleTv'", TextView.class);
    target.signPicIv = Utils.findRequiredViewAsType(source, R.id.sign_in_ad_pic_iv, "field 'signPicIv'", SimpleDraweeView.class);
    target.adCheckBoxLl = Utils.findRequiredViewAsType(source, R.id.sign_ad_checkbox_ll, "field 'adCheckBoxLl'", LinearLayout.class);
    View view;
    // Lookup and cast are done in separate steps because the same view is needed both as a plain
    // View for the listener field and as a TextView for the activity; the description names both
    // so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.sign_in_protocol_textview, "field 'signProtocolTv' and method 'toSignProtocolActivity'");
    target.signProtocolTv = Utils.castView(view, R.id.sign_in_protocol_textview, "field 'signProtocolTv'", TextView.class);
    signProtocolTvView = view;
    // A DebouncingOnClickListener ignores clicks that arrive while a previous click is still being
    // handled, so a quick double tap calls toSignProtocolActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSignProtocolActivity();
      }
    });
    target.signAdDetail = Utils.findRequiredViewAsType(source, R.id.ll_sign_ad_to_detail, "field 'signAdDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_ad_to_next, "field 'signNextTv' and method 'toNextAd'");
    target.signNextTv = Utils.castView(view, R.id.tv_sign_ad_to_next, "field 'signNextTv'", TextView.class);
    signNextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNextAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_ad_to_detail, "field 'signToDetail' and method 'toAdDetail'");
    target.signToDetail = Utils.castView(view, R.id.tv_sign_ad_to_detail, "field 'signToDetail'", TextView.class);
    signToDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAdDetail();
      }
    });
    target.sign_ad_countdown_tv = Utils.findRequiredViewAsType(source, R.id.sign_ad_countdown_tv, "field 'sign_ad_countdown_tv'", TextView.class);
    target.signAdCountDown = Utils.findRequiredViewAsType(source, R.id.sign_ad_count_down_layout, "field 'signAdCountDown'", LinearLayout.class);
    target.signHasDoneLl = Utils.findRequiredViewAsType(source, R.id.sign_in_has_done_layout, "field 'signHasDoneLl'", LinearLayout.class);
    target.tv_sign_ad_done = Utils.findRequiredViewAsType(source, R.id.tv_sign_ad_done, "field 'tv_sign_ad_done'", TextView.class);
    target.signAdSignLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_ad_sign_layout, "field 'signAdSignLayout'", LinearLayout.class);
    // The sign control is cast to LinearLayout, not Button, so the layout must declare this id on
    // a LinearLayout or the cast throws.
    view = Utils.findRequiredView(source, R.id.sign_in_sign_view, "field 'signAdSignBtn' and method 'toSign'");
    target.signAdSignBtn = Utils.castView(view, R.id.sign_in_sign_view, "field 'signAdSignBtn'", LinearLayout.class);
    signAdSignBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSign();
      }
    });
    target.signCheckBox = Utils.findRequiredViewAsType(source, R.id.sign_in_protocol_checkbox, "field 'signCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SignAdActivity target = this.target;
    // unbind copies the target to a local and nulls the field before clearing anything, so a
    // repeated call stops here with an exception instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.signPicIv = null;
    target.adCheckBoxLl = null;
    target.signProtocolTv = null;
    target.signAdDetail = null;
    target.signNextTv = null;
    target.signToDetail = null;
    target.sign_ad_countdown_tv = null;
    target.signAdCountDown = null;
    target.signHasDoneLl = null;
    target.tv_sign_ad_done = null;
    target.signAdSignLayout = null;
    target.signAdSignBtn = null;
    target.signCheckBox = null;

    // Removing the listeners drops the anonymous classes that captured the final target, so these
    // views no longer keep the activity reachable.
    signProtocolTvView.setOnClickListener(null);
    signProtocolTvView = null;
    signNextTvView.setOnClickListener(null);
    signNextTvView = null;
    signToDetailView.setOnClickListener(null);
    signToDetailView = null;
    signAdSignBtnView.setOnClickListener(null);
    signAdSignBtnView = null;
  }
}
