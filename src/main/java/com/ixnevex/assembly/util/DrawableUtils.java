package com.ixnevex.assembly.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.Log;

/**
 * @Desc 获取{@link GradientDrawable}并设置属性
 */

public class DrawableUtils {
    private static String TAG = DrawableUtils.class.getSimpleName();

    /**
     * The resource must be a shape drawable; any other type throws ClassCastException at this
     * cast. A null result is logged and returned as null.
     */
    public static GradientDrawable getGradientDrawable(Context context, int drawable, int color, int radius) {
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(context, drawable);
        if (gradientDrawable == null) {
            Log.e(TAG, "getGradientDrawable failed ");
            return null;
        }
        gradientDrawable = (GradientDrawable) gradientDrawable.mutate();
        gradientDrawable.setColor(color);
        // The int radius is in pixels, not dp.
        gradientDrawable.setCornerRadius(radius);//圆角矩形
        return gradientDrawable;
    }

    public static class GradientDrawableBuilder {

        GradientDrawable gradientDrawable;

        public GradientDrawableBuilder() {
            gradientDrawable = new GradientDrawable();
        }

        /**
         * This builder can hold null if the resource is missing, and the setters would then throw
         * NullPointerException.
         */
        public GradientDrawableBuilder(Context context, int drawable) {
            gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(context, drawable);
            if (gradientDrawable != null) {
                gradientDrawable = (GradientDrawable) gradientDrawable.mutate();
            }
        }

        /**
         * Same effect as setColor; the later call of either wins.
         */
        public GradientDrawableBuilder setSolid(@ColorInt int color) {
            gradientDrawable.setColor(color);
            return this;
        }

        public GradientDrawableBuilder setRadius(int radius) {
            gradientDrawable.setCornerRadius(radius);//圆角矩形
            return this;
        }

        public GradientDrawableBuilder setStroke(int width, @ColorInt int color) {
            gradientDrawable.setStroke(width, color);
            return this;
        }

        public GradientDrawableBuilder setColor(@ColorInt int color) {
            gradientDrawable.setColor(color);
            return this;
        }

        public GradientDrawableBuilder setShape(int shape) {
            gradientDrawable.setShape(shape);
            return this;
        }

        /**
         * Returns the same instance on every call rather than a copy, so later setter calls also
         * change drawables already handed out.
         */
        public GradientDrawable create() {
            return gradientDrawable;
        }
    }


}
