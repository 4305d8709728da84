package com.ixnevex.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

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

    /** The status bar's height in pixels, from the platform's dimension; 0 when it has none. */
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** A list layout, vertical or horizontal. */
    public static LinearLayoutManager generateRecyclerLinearLayoutManager(Context context, boolean vertical) {
        return new LinearLayoutManager(context, vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false);
    }

    /** A grid layout of spanCount columns (rows when horizontal). */
    public static GridLayoutManager generateRecyclerGridLayoutManager(Context context, boolean vertical, int spanCount) {
        return new GridLayoutManager(context, spanCount, vertical ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL, false);
    }

    /** Shows a short message at the bottom of the screen that holds view. */
    public static void showSnackBar(View view, int messageResId) {
        if (view != null) {
            Snackbar.make(view, messageResId, Snackbar.LENGTH_SHORT).show();
        }
    }
}
