package com.lanmelor.interfaces;

/** A row of a subscription list: its view type and its data. */
public interface ISubscribeData<T> {
    int getType();

    void setType(int type);

    T getDate();
}
