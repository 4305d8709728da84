/*
 * Extends NetImageView with two public fields, a background colour starting at Color.GRAY and a
 * drawable resource id left at 0; its constructors pass straight through to the parent.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;

public class NetImageViewX extends NetImageView {

    public int defaultBackGroundColor = Color.GRAY;
    public @DrawableRes int defaultBackGroundResId;

    public NetImageViewX(Context context) {
        super(context);
    }

    public NetImageViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageViewX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
