/*
 * Binds RealNameAuthenticationActivity's input fields, custom keyboard, retry and normal boxes,
 * and four buttons, then preloads three error strings from resources. Each button is cast to
 * AwesomeTextView for the activity's field, while its plain View is kept privately for listener
 * cleanup. Taps go to doAuthentication, retry or giveUp, and the back and give-up buttons share
 * giveUp. unbind clears the view fields and detaches the four listeners but leaves the preloaded
 * strings in place.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.content.res.Resources;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  private RealNameAuthenticationActivity target;

  /**
   * Plain View references for the four buttons, read only by unbind to remove their listeners.
   */
  private View view2131296396;

  private View view2131296408;

  private View view2131296395;

  private View view2131296402;

  /**
   * Relies on the decor view, so it must be called after the content view is set.
   */
  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    Resources res;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_name, "field 'name'", EditText.class);
    target.identityId = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_id_number, "field 'identityId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.auth_do_it, "field 'doAuth' and method 'doAuthentication'");
    // castView throws IllegalStateException naming the field if the view found is not an
    // AwesomeTextView. A layout that swaps the widget type fails at bind time, not at first use.
    target.doAuth = Utils.castView(view, R.id.auth_do_it, "field 'doAuth'", AwesomeTextView.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAuthentication();
      }
    });
    // The layout must hold an android.inputmethodservice KeyboardView at custom_keyboard, or this
    // typed lookup throws.
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.custom_keyboard, "field 'mKeyboardView'", KeyboardView.class);
    target.retryBox = Utils.findRequiredView(source, R.id.auth_retry_box, "field 'retryBox'");
    target.normalBox = Utils.findRequiredView(source, R.id.auth_normal, "field 'normalBox'");
    target.errorText = Utils.findRequiredViewAsType(source, R.id.auth_error_text, "field 'errorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_retry, "field 'authRetry' and method 'retry'");
    target.authRetry = Utils.castView(view, R.id.auth_retry, "field 'authRetry'", AwesomeTextView.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    // auth_back and auth_give_up both call giveUp, so the two buttons act the same.
    view = Utils.findRequiredView(source, R.id.auth_back, "field 'authBack' and method 'giveUp'");
    target.authBack = Utils.castView(view, R.id.auth_back, "field 'authBack'", AwesomeTextView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giveUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_give_up, "field 'authGiveUp' and method 'giveUp'");
    target.authGiveUp = Utils.castView(view, R.id.auth_give_up, "field 'authGiveUp'", AwesomeTextView.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giveUp();
      }
    });

    // The strings are read once from the source view's context, so they reflect that context's
    // configuration, such as locale, at bind time and are not refreshed later.
    res = source.getContext().getResources();
    target.error11001 = res.getString(R.string.settings_auth_failed_11001);
    target.error11002 = res.getString(R.string.settings_auth_failed_11002);
    target.error11003 = res.getString(R.string.settings_auth_failed_11003);
  }

  @Override
  public void unbind() {
    RealNameAuthenticationActivity target = this.target;
    // Nulling target right after this check makes any repeat unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.name = null;
    target.identityId = null;
    target.doAuth = null;
    target.mKeyboardView = null;
    target.retryBox = null;
    target.normalBox = null;
    target.errorText = null;
    target.authRetry = null;
    target.authBack = null;
    target.authGiveUp = null;

    // Each stored view is non-null here because the constructor assigned all four or threw.
    // Clearing the listeners drops their reference to the activity.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
