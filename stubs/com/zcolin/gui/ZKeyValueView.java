/*
 * Stand-in for com.zcolin.gui.ZKeyValueView (ZUI library, not served): a row with a key on the left
 * (android:text in the layout) and a value on the right.
 */
package com.zcolin.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZKeyValueView extends LinearLayout {
    private final TextView tvKey;
    private final TextView tvValue;
    private final ImageView ivArrow;

    public ZKeyValueView(Context context) {
        this(context, null);
    }

    public ZKeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        tvKey = new TextView(context);
        tvValue = new TextView(context);
        tvValue.setGravity(Gravity.END);
        addView(tvKey, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ivArrow = new ImageView(context);
        ivArrow.setImageResource(android.R.drawable.arrow_down_float);
        ivArrow.setRotation(-90);
        addView(ivArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvKey.setText(a.getText(0));
        a.recycle();
    }

    public void setKeyText(String text) {
        tvKey.setText(text);
    }

    public void setValueText(String text) {
        tvValue.setText(text);
    }

    public TextView getTvValue() {
        return tvValue;
    }

    /** The arrow at the row's end. */
    public ImageView getIvArrow() {
        return ivArrow;
    }
}
