/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served on Maven Central): a Footer of a refresh layout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
