package com.ixnevex.model.interfaces;

/** A screen whose status bar colour can be set again, from its own colour or a given one. */
public interface IStatusBarColor {
    void refreshStatusBarColor();

    void refreshStatusBarColor(int color);
}
