/*
 * Adapts the xUtils string callback into three methods. The raw body is wrapped in a NetMessage
 * before onSuccess, the isOnCallback flag is dropped, cancellation does nothing, and onFinished
 * forwards to onFinish.
 */
package com.veldetro.project.gxapp.model.api.net;

import org.xutils.common.Callback;

/**
 * 用于处理请求接口实现相应的方法
 */
public abstract class HttpResponseHandler implements Callback.CommonCallback<String> {
    public abstract void onSuccess(NetMessage result);

    public abstract void onError(Throwable ex);

    public abstract void onFinish();

    public void onSuccess(String result) {
        onSuccess(new NetMessage(result));
    }

    public void onError(Throwable ex, boolean isOnCallback) {
        onError(ex);
    }

    public void onCancelled(Callback.CancelledException cex) {

    }

    public void onFinished() {
        onFinish();
    }

}
