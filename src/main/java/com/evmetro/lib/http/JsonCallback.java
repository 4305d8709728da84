package com.evmetro.lib.http;

/**
 * An answer that carries data.
 */
public class JsonCallback<T> extends BaseJsonCallback {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
