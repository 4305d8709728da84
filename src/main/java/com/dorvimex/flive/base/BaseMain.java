package com.dorvimex.flive.base;

/**
 * One answer of the live API: code 10000 is success, msg tells why not, params is the payload.
 */
public class BaseMain<T> {
    private int code;
    private String msg;
    private T params;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getParams() {
        return params;
    }

    public void setParams(T params) {
        this.params = params;
    }
}
