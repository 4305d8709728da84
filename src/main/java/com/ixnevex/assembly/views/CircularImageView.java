package com.ixnevex.assembly.views;

import android.content.Context;
import android.util.AttributeSet;

/** The user's head: a network image shown in a circle (CircularImageViewX under this name). */
public class CircularImageView extends CircularImageViewX {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
