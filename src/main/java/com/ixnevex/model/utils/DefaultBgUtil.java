package com.ixnevex.model.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.ixnevex.model.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * The app's default backgrounds and tint: the placeholder behind images that are still loading,
 * the theme colour that marks chosen and live items, and the shapes drawn in it.
 */
public class DefaultBgUtil {

    /** The placeholder drawn behind a list image until it has loaded. */
    public static int getDefaultImageBg(Context context) {
        return R.drawable.defaultloading_rectbg;
    }

    /** The theme colour of the server's app config. */
    public static int getTintColor(Context context) {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor();
    }

    /** The colour of titles: the config's title bar text colour, else the theme colour. */
    public static int getFuckTitleColor(Context context) {
        int color = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getText_bar_color();
        return color != 0 ? color : getTintColor(context);
    }

    /** A filled rectangle of the colour with corners of the given radius (px). */
    public static Drawable generateRoundShapeDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** A rectangle of the colour: filled, or only its outline of the given width (px). */
    public static Drawable generateShapeDrawable(int color, boolean fill, float strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        if (fill) {
            drawable.setColor(color);
        } else {
            drawable.setStroke(Math.round(strokeWidth), color);
        }
        return drawable;
    }
}
