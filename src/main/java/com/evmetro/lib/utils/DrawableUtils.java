package com.evmetro.lib.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;

public class DrawableUtils {

    /** A horizontal line of the given height and colour, inset on the left and right. */
    public static Drawable makeDividerHorizontal(int height, int insetLeft, int insetRight, int color) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(color);
        line.setSize(0, height);
        return new InsetDrawable(line, insetLeft, 0, insetRight, 0);
    }

    public static Drawable makeRoundDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
