package com.evmetro.lib.base;

/**
 * What a presenter asks of its screen.
 */
public interface BaseView {
    void showLoadingIndicator();

    void hideLoadingIndicator();

    void showErrorCallback(Throwable e);
}
