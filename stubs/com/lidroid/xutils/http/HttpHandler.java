/* Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: a running asynchronous call that can be cancelled. */
package com.lidroid.xutils.http;

import java.util.concurrent.Future;

public class HttpHandler<T> {
    private volatile boolean cancelled;
    private volatile Future<?> future;

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(true);
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** calls here never pause: they run or are cancelled */
    public boolean isPaused() {
        return false;
    }
}
