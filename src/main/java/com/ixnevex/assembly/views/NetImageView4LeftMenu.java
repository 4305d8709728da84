/*
 * Subclass of NetImageViewX that only forwards each of the three standard view constructors and
 * adds no behavior of its own.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.util.AttributeSet;

public class NetImageView4LeftMenu extends NetImageViewX {
    public NetImageView4LeftMenu(Context context) {
        super(context);
    }

    public NetImageView4LeftMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView4LeftMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
