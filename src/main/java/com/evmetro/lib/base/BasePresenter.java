package com.evmetro.lib.base;

public interface BasePresenter {
    void getData();

    void unSubscribe();
}
