package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** The library's text view; screens use it like a TextView. */
public class AwesomeTextView extends AppCompatTextView {
    public AwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
