/*
 * Stand-in for the pull-to-refresh library's HeaderGridView (com.sbhandmark.pulltorefresh, a copy
 * of a library that no registry serves): the GridView inside a PullToRefreshGridView.
 */
package com.sbhandmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HeaderGridView extends GridView {
    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
