package com.ixnevex.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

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
}
