/*
 * Stand-in for the PullToRefresh library (com.handmark.pulltorefresh, not served on Maven Central):
 * the labels of a pull-to-refresh header.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
