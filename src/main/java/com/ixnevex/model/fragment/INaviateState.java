package com.ixnevex.model.fragment;

/** A page of a navigation bar that is told when its tab is chosen and when another tab is. */
public interface INaviateState {
    void choosed();

    void unChosoed();
}
