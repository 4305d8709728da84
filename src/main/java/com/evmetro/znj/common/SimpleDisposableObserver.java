package com.evmetro.znj.common;

import com.evmetro.znj.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

/** An observer whose steps do nothing unless overridden; errors show their message. */
public class SimpleDisposableObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showErrorWithMsg(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
