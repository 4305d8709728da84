package com.dorvimex.flive.model;

/**
 * One page of a list: the whole list's size and this page's items.
 */
public class ResponseList<T> {
    private String total;
    private T list;

    public String getTotal() {
        return total;
    }

    public T getList() {
        return list;
    }
}
