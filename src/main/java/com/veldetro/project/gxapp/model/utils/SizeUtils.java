package com.veldetro.project.gxapp.model.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sizes views from a 750-wide design: a value is scaled by the screen width over 750.
 */
public class SizeUtils {

    private static final int DESIGN_WIDTH = 750;

    public SizeUtils(Context context) {
    }

    private static double scale(View view, double value) {
        return value * view.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }

    public static void setLayoutSizeHeight(View view, double height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = (int) scale(view, height);
        view.setLayoutParams(lp);
    }

    public static void setLayoutSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (int) scale(view, width);
        lp.height = (int) scale(view, height);
        view.setLayoutParams(lp);
    }

    /** The text size, in the design's pixels. */
    public static void setTextSize(TextView view, int size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) scale(view, size));
    }

    /** The margins of a view in a RelativeLayout (or any layout with margins), in the design's pixels. */
    public static void setRelativeLayoutMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins((int) scale(view, left), (int) scale(view, top), (int) scale(view, right), (int) scale(view, bottom));
        view.setLayoutParams(lp);
    }
}
