package com.evmetro.znj.common;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/** An observer whose steps do nothing unless overridden; errors are logged. */
public class SimpleDisposableObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("SimpleObserver", e);
    }

    @Override
    public void onComplete() {
    }
}
