package com.evmetro.znj.login.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/** The login and register screens' input field. */
public class ClearEditText extends AppCompatEditText {
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
