/*
 * Binds RetrievePasswordActivity's view fields to views found under a root view, and sends clicks
 * on the verify-code trigger and the next button to the activity's obtainVerifyCode and
 * onNextStep. The constructor does all lookups and listener setup in one pass. unbind reverses
 * this exactly once: it nulls the activity's five fields and detaches both listeners, so the
 * activity must not use those fields afterwards.
 */
package com.evmetro.znj.login.retrieve;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes this the flag that detects a second unbind.
     */
    private RetrievePasswordActivity target;

    /**
     * The two clickable views are kept here only so unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    private View view2131298571;
    private View view2131298572;

    public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched; the
        // content view must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.retrieve_phone, "field 'mPhoneEditText'", EditText.class);
        target.mVerifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.retrieve_verify_code, "field 'mVerifyCodeEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.retrieve_obtain_vcode, "field 'mObtainVerifyCode' and method 'obtainVerifyCode'");
        target.mObtainVerifyCode = Utils.castView(view, R.id.retrieve_obtain_vcode, "field 'mObtainVerifyCode'", AwesomeTextView.class);
        view2131298572 = view;
        // A DebouncingOnClickListener ignores further clicks until its re-enable task runs on the
        // main thread, so a quick double tap calls obtainVerifyCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.obtainVerifyCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.retrieve_next, "field 'mNextButton' and method 'onNextStep'");
        target.mNextButton = Utils.castView(view, R.id.retrieve_next, "field 'mNextButton'", Button.class);
        view2131298571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextStep();
            }
        });
    }

    @Override
    public void unbind() {
        RetrievePasswordActivity target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mPhoneEditText = null;
        target.mVerifyCodeEditText = null;
        target.mObtainVerifyCode = null;
        target.mNextButton = null;

        // Removing the listeners drops the anonymous classes that hold the final target reference,
        // so the views no longer reach the activity.
        view2131298572.setOnClickListener(null);
        view2131298572 = null;
        view2131298571.setOnClickListener(null);
        view2131298571 = null;
    }
}
