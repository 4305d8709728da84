/*
 * Binds KindsOfAuthResultActivity to a layout that holds both a success group and a failure group
 * of views. Plain fields are filled by lookup, and three buttons get debouncing click handlers.
 * The retry button calls authRetry, while the next-time and back buttons both call authNextTime.
 * unbind clears every activity field and then detaches those three listeners using the privately
 * kept views.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class KindsOfAuthResultActivity_ViewBinding implements Unbinder {
  private KindsOfAuthResultActivity target;

  /**
   * Button views are held apart from the activity's fields so their listeners can still be removed
   * after unbind has nulled those fields.
   */
  private View view2131296408;

  private View view2131296406;

  private View view2131296395;

  /**
   * Uses the decor view as the lookup root, so the content view must be set first or the required
   * lookups throw.
   */
  public KindsOfAuthResultActivity_ViewBinding(KindsOfAuthResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KindsOfAuthResultActivity_ViewBinding(final KindsOfAuthResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // The success and failed groups are both required, so the layout must contain both of them.
    // They are bound as plain View without a type check.
    target.successParent = Utils.findRequiredView(source, R.id.real_name_authentication_result_success, "field 'successParent'");
    target.successFirst = Utils.findRequiredView(source, R.id.auth_first_success_tv, "field 'successFirst'");
    target.success = Utils.findRequiredView(source, R.id.auth_success_tv, "field 'success'");
    target.name = Utils.findRequiredViewAsType(source, R.id.auth_success_name, "field 'name'", TextView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.auth_success_identity, "field 'identity'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.auth_success_date, "field 'date'", TextView.class);
    // addBank must be an AwesomeTextView in the layout, or this typed lookup throws
    // IllegalStateException naming the field.
    target.addBank = Utils.findRequiredViewAsType(source, R.id.auth_first_success_add_bank, "field 'addBank'", AwesomeTextView.class);
    target.failedParent = Utils.findRequiredView(source, R.id.real_name_authentication_result_failed, "field 'failedParent'");
    target.authFailedView = Utils.findRequiredViewAsType(source, R.id.auth_failed_tips, "field 'authFailedView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_retry, "field 'authRetry' and method 'authRetry'");
    target.authRetry = view;
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_next_time, "field 'authNextTime' and method 'authNextTime'");
    target.authNextTime = view;
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authNextTime();
      }
    });
    // The back button reuses authNextTime, so changing that method changes the behaviour of both
    // buttons.
    view = Utils.findRequiredView(source, R.id.auth_back, "field 'authBack' and method 'authNextTime'");
    target.authBack = view;
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authNextTime();
      }
    });
  }

  @Override
  public void unbind() {
    KindsOfAuthResultActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.successParent = null;
    target.successFirst = null;
    target.success = null;
    target.name = null;
    target.identity = null;
    target.date = null;
    target.addBank = null;
    target.failedParent = null;
    target.authFailedView = null;
    target.authRetry = null;
    target.authNextTime = null;
    target.authBack = null;

    // The kept views are safe to dereference because the constructor either assigned all three or
    // threw before finishing.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
