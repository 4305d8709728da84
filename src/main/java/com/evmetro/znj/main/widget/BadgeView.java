package com.evmetro.znj.main.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A small count. */
public class BadgeView extends AppCompatTextView {
    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        setText(String.valueOf(number));
    }
}
