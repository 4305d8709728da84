/*
 * Stand-in for com.zcolin.gui.ZEditTextWithPassword (ZUI library, not served): an EditText whose
 * text is hidden as a password.
 */
package com.zcolin.gui;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

public class ZEditTextWithPassword extends AppCompatEditText {

    public ZEditTextWithPassword(Context context) {
        this(context, null);
    }

    public ZEditTextWithPassword(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
