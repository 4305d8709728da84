/*
 * Stand-in for com.zcolin.gui.ZKeySwitchView (ZUI library, not served): a row with a key on the left
 * (android:text in the layout) and an on/off switch on the right.
 */
package com.zcolin.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZKeySwitchView extends LinearLayout {
    private final TextView       tvKey;
    private final ZCheckTextView checkView;

    public ZKeySwitchView(Context context) {
        this(context, null);
    }

    public ZKeySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        tvKey = new TextView(context);
        checkView = new ZCheckTextView(context);
        addView(tvKey, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvKey.setText(a.getText(0));
        a.recycle();
    }

    public void setKeyText(String text) {
        tvKey.setText(text);
    }

    public boolean isChecked() {
        return checkView.isChecked();
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
    }

    public void setOncheckedListener(ZCheckTextView.CheckedCallBack callBack) {
        checkView.setCheckedCallBack(callBack);
    }

    public ZCheckTextView getCheckView() {
        return checkView;
    }
}
