package com.ixnevex.assembly.views;

import android.content.Context;
import android.util.AttributeSet;

/** A network image cut to a circle, such as a user's icon. */
public class RoundImageViewX extends NetImageViewX {

    public RoundImageViewX(Context context) {
        super(context);
    }

    public RoundImageViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageViewX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setRadius(Math.min(w, h) / 2);
    }
}
