package com.ixnevex.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ixnevex.assembly.util.Utility;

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
        return Utility.tintDrawable(color, ContextCompat.getDrawable(context, resId));
    }
}
