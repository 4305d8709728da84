package com.evvaren.app.core.activities.net.callback;

/**
 * Hears a request's answer, on the main thread.
 */
public interface ISuccess {
    void onSuccess(String response);
}
