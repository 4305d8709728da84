/*
 * Marker attribute whose updateAttribute does nothing. InflateFactory2Impl creates it for views
 * carrying fuck_buy_tag and later looks for it to enable or disable those views.
 * FUckByMarkViewUpdate only pairs an activity with an enable flag.
 */
package com.ixnevex.reslib.util.infalte;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.factory2.model.Attribute;

public class FuckByMarkView extends Attribute {
    Context context;
    public final static String fuck_buy_tag = "fuck_buy_tag";


    public FuckByMarkView(Activity context) {
        this.context = context;
    }

    @Override
    public void updateAttribute(View view) {
    }

    public static class FUckByMarkViewUpdate {
        public final Activity context;
        public final boolean enable;

        public FUckByMarkViewUpdate(Activity aty, boolean enable) {
            this.context = aty;
            this.enable = enable;
        }
    }

}
