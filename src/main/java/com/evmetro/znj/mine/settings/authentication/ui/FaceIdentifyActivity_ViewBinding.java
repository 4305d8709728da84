/*
 * Connects the seven view fields of FaceIdentifyActivity to the views of its layout, and makes the
 * next-step view call onNextStep on a debounced click. Everything is resolved in the constructor
 * from the activity's decor view. unbind clears the fields and the listener, and is allowed only
 * once.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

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

public class FaceIdentifyActivity_ViewBinding implements Unbinder {
  private FaceIdentifyActivity target;

  private View view2131296957;

  public FaceIdentifyActivity_ViewBinding(FaceIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceIdentifyActivity_ViewBinding(final FaceIdentifyActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'actionbar'", ToolbarActionbar.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.id_identify_name_et, "field 'userNameEt'", EditText.class);
    target.idNumEt = Utils.findRequiredViewAsType(source, R.id.face_identify_id_number_et, "field 'idNumEt'", EditText.class);
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bindPhone'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.face_identify_tips, "field 'tips'", AwesomeTextView.class);
    // One lookup serves both the nextStep field and the click handler. The view that the
    // activity's text watcher enables or disables is therefore the same one that triggers
    // onNextStep.
    view = Utils.findRequiredView(source, R.id.face_identify_next_step, "field 'nextStep' and method 'onNextStep'");
    target.nextStep = Utils.castView(view, R.id.face_identify_next_step, "field 'nextStep'", AwesomeTextView.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStep();
      }
    });
    // The keyboard view is required as well, since initView hands it to KeyboardHelper; a layout
    // without it fails here rather than later.
    target.mKeyboardView =Utils.findRequiredViewAsType(source,R.id.custom_keyboard,"field 'mKeyboardView'",KeyboardView.class);
  }

  @Override
  public void unbind() {
    FaceIdentifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.userNameEt = null;
    target.idNumEt = null;
    target.bindPhone = null;
    target.tips = null;
    target.nextStep = null;
    target.mKeyboardView = null;

    // The nextStep field was nulled above, so the listener is cleared through the separately kept
    // view reference.
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
  }
}
