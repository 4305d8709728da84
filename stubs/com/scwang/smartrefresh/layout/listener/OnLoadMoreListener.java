/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served on Maven Central): hears a load-more start.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
