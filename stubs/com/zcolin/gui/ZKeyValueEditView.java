/*
 * Stand-in for com.zcolin.gui.ZKeyValueEditView (ZUI library, not served): a row with a key on the
 * left and an edit field for its value.
 */
package com.zcolin.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZKeyValueEditView extends LinearLayout {
    private final TextView tvKey;
    private final EditText etValue;

    public ZKeyValueEditView(Context context) {
        this(context, null);
    }

    public ZKeyValueEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        tvKey = new TextView(context);
        etValue = new EditText(context);
        addView(tvKey, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(etValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setKeyText(String text) {
        tvKey.setText(text);
    }

    public void setValueHintText(String hint) {
        etValue.setHint(hint);
    }

    public void setValueText(String text) {
        etValue.setText(text);
    }

    public String getValueText() {
        return etValue.getText().toString();
    }

    public void setSelection(int index) {
        etValue.setSelection(index);
    }

    public EditText getEtValue() {
        return etValue;
    }
}
