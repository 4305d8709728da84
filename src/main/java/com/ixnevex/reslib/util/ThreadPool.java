package com.ixnevex.reslib.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A small pool that runs submitted tasks side by side until it is shut down and they are done. */
public class ThreadPool {
    private final ExecutorService executor = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    public void submit(Runnable task) {
        executor.submit(task);
    }

    /** Takes no new tasks; those submitted still run. */
    public void shutDown() {
        executor.shutdown();
    }

    /** Whether the pool is shut down and all its tasks have ended. */
    public boolean isTerminated() {
        return executor.isTerminated();
    }
}
