/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): a main-thread Handler that holds its owner weakly. */
package com.lanvezo.app.view;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> owner;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    public T get() {
        return owner.get();
    }

    public T getOwner() {
        return owner.get();
    }
}
