/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served on Maven Central): asked whether the second floor may open.
 */
package com.scwang.smartrefresh.layout.api;

public interface OnTwoLevelListener {
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
