package com.dorvimex.flive.base;

/**
 * The caller's side of a live API request: onBegined when it is sent, then onSuccess for a
 * successful answer or tips for a refused one, onError when it could not be made, and onCompleted
 * after an answer.
 */
public abstract class BaseCallBack<T> {

    public void onBegined() {
    }

    public abstract void onSuccess(T t);

    public abstract void onError(String message);

    public abstract void tips(int code, String msg);

    public abstract void onCompleted();
}
