package com.pelvolin.frame.http.response;

import android.app.Activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of a ZHttp request whose body is taken as it is, a String (the caller parses or caches
 * it). With an activity it shows a progress message while the request runs; every method is
 * called on the main thread.
 */
public abstract class ZStringResponse extends ZResponse<Object> {

    public ZStringResponse(Activity activity, String barMsg) {
        super(Object.class, activity, barMsg);
    }

    /** result is the body, a String. */
    @Override
    public abstract void onSuccess(Response response, Object result);

    /**
     * errorCode is the HTTP status, or 0 when the server could not be reached; call is null, the
     * call being over.
     */
    public abstract void onError(int errorCode, Call call, Exception e);

    @Override
    public void handle(Response response, String body) {
        try {
            if (response == null) {
                onError(0, null, new IOException("网络连接失败，请检查网络"));
            } else if (!response.isSuccessful()) {
                onError(response.code(), null, new IOException("请求失败(" + response.code() + ")"));
            } else {
                onSuccess(response, body);
            }
        } finally {
            onFinished();
        }
    }
}
