/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served on Maven Central): the scrolling content inside a refresh layout.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshContent {
    View getView();

    boolean canRefresh();

    boolean canLoadMore();
}
