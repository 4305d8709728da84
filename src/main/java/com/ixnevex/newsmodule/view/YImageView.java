/*
 * Selectable rounded image view whose three constructors all set a 3 dp radius on every corner,
 * giving the same rounding however it is built.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.util.AttributeSet;

public class YImageView extends SelectableRoundedImageView {
    public YImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCornerRadiiDP(3,3,3,3);
    }

    public YImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setCornerRadiiDP(3,3,3,3);
    }

    public YImageView(Context context) {
        super(context, null, 0);
        setCornerRadiiDP(3,3,3,3);
    }

}
