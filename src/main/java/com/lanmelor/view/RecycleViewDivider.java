package com.lanmelor.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

/** Draws a drawable between the rows (or columns, for a horizontal list) of a list. */
public class RecycleViewDivider extends DividerItemDecoration {

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, drawableId));
    }
}
