/*
 * Stand-in for com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout (ZUI library, not
 * served): ZUI's copy of the support library's pull-to-refresh layout, which it extends here.
 */
package com.zcolin.gui.zrecyclerview.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener extends android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    }
}
