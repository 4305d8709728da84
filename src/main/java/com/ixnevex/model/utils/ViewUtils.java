package com.ixnevex.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/** View helpers. */
public class ViewUtils {

    /**
     * The activity that hosts a view's context: the context itself or the first activity found
     * by unwrapping its wrappers (a TintContextWrapper, for example); null when there is none.
     */
    public static Activity searchTintContextHostActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A copy of the drawable resource tinted with the colour. */
    public static Drawable tintDrawable(int color, int resId, Context context) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
