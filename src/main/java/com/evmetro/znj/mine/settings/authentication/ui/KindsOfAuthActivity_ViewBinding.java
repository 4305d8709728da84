/*
 * Connects KindsOfAuthActivity's fields to the views in its layout and sends taps on five option
 * rows to the activity's matching auth methods. The constructor looks up every view at once and
 * fails fast if one is absent or of the wrong type. It keeps a private reference to each clickable
 * row and installs a debouncing click listener on it. unbind reverses this by clearing the
 * activity's fields and detaching the listeners from the rows it kept.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.DividerLinearLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class KindsOfAuthActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private KindsOfAuthActivity target;

  /**
   * Clickable rows are kept here as plain Views so unbind can still remove their listeners after
   * it has cleared the activity's own fields.
   */
  private View view2131296393;

  private View view2131296403;

  private View view2131296391;

  private View view2131296416;

  private View view2131296404;

  /**
   * Lookups start from the window's decor view, so this must run after the activity has set its
   * content view; otherwise the required lookups below find nothing and throw.
   */
  public KindsOfAuthActivity_ViewBinding(KindsOfAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KindsOfAuthActivity_ViewBinding(final KindsOfAuthActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from source. A layout change that drops a view therefore fails here instead of
    // leaving a null field for later code to hit.
    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionbar'", ToolbarActionbar.class);
    view = Utils.findRequiredView(source, R.id.auth_alipay_face, "field 'auth_alipay_face' and method 'authWithAlipayFace'");
    target.auth_alipay_face = view;
    view2131296393 = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous debounced tap has
    // been handled on the main thread, so a quick double tap starts one auth flow, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authWithAlipayFace();
      }
    });
    target.auth_alipay_face_text = Utils.findRequiredViewAsType(source, R.id.auth_alipay_face_text, "field 'auth_alipay_face_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_id, "field 'auth_id' and method 'authWithId'");
    target.auth_id = view;
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authWithId();
      }
    });
    target.auth_id_text = Utils.findRequiredViewAsType(source, R.id.auth_tel_text, "field 'auth_id_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_alicloud_rp, "field 'auth_alicloud_rp' and method 'authAliCloudRP'");
    target.auth_alicloud_rp = view;
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authAliCloudRP();
      }
    });
    target.auth_alicloud_rp_text = Utils.findRequiredViewAsType(source, R.id.auth_alicloud_rp_text, "field 'auth_alicloud_rp_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_tencent, "field 'auth_tencent' and method 'authTencent'");
    target.auth_tencent = view;
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authTencent();
      }
    });
    target.auth_tencent_text = Utils.findRequiredViewAsType(source, R.id.auth_tencent_text, "field 'auth_tencent_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_kuangshi, "field 'auth_kuangshi' and method 'authKuangShi'");
    target.auth_kuangshi = view;
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authKuangShi();
      }
    });
    target.auth_kuangshi_text = Utils.findRequiredViewAsType(source, R.id.auth_kuangshi_text, "field 'auth_kuangshi_text'", TextView.class);
    // kindsList gets no click handler, so it has no private view field and no entry in the
    // listener cleanup in unbind.
    target.kindsList = Utils.findRequiredViewAsType(source, R.id.kinds_list, "field 'kindsList'", DividerLinearLayout.class);
  }

  @Override
  public void unbind() {
    KindsOfAuthActivity target = this.target;
    // target is nulled right after this check, so a repeat unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbar = null;
    target.auth_alipay_face = null;
    target.auth_alipay_face_text = null;
    target.auth_id = null;
    target.auth_id_text = null;
    target.auth_alicloud_rp = null;
    target.auth_alicloud_rp_text = null;
    target.auth_tencent = null;
    target.auth_tencent_text = null;
    target.auth_kuangshi = null;
    target.auth_kuangshi_text = null;
    target.kindsList = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so these
    // views no longer keep it reachable. Each stored view is non-null here because the constructor
    // either assigned all five or threw.
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
