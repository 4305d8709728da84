package com.dorvimex.flive.base;

import rx.Subscriber;

/**
 * Hands a live API answer to its BaseCallBack: code 10000 to onSuccess, any other code to tips.
 */
public class BaseSubscriberCallBack<T extends BaseMain> extends Subscriber<T> {

    public static final int SUCCESS = 10000;

    private final BaseCallBack<T> callBack;

    public BaseSubscriberCallBack(BaseCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onStart() {
        callBack.onBegined();
    }

    @Override
    public void onNext(T t) {
        if (t.getCode() == SUCCESS) {
            callBack.onSuccess(t);
        } else {
            callBack.tips(t.getCode(), t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        callBack.onError(String.valueOf(e.getMessage()));
    }

    @Override
    public void onCompleted() {
        callBack.onCompleted();
    }
}
