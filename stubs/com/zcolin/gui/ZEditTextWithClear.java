/*
 * Stand-in for com.zcolin.gui.ZEditTextWithClear (ZUI library, not served): an EditText that shows
 * a clear mark at its end while it holds text; touching the mark empties it.
 */
package com.zcolin.gui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ZEditTextWithClear extends AppCompatEditText {
    private final Drawable clearIcon;

    public ZEditTextWithClear(Context context) {
        this(context, null);
    }

    public ZEditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
