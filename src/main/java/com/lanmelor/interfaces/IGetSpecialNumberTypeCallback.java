package com.lanmelor.interfaces;

/** Told a page of public numbers: the first page refreshes, later ones add; key is the tag or search word. */
public interface IGetSpecialNumberTypeCallback<T> {
    void onRefreshSuccess(T result, Object key);

    void onLoadMoreSuccess(T result, Object key);

    void onRefreshFailed(Object key);

    void onLoadMoreFailed(Object key);
}
