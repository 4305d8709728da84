package com.pelvolin.frame.http.response;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.util.ToastUtil;

import okhttp3.Response;

/**
 * Callback of a ZHttp request whose body is JSON of the reply class T (a ZReply). With an activity
 * it shows a progress message while the request runs. Every method is called on the main thread.
 * A subclass takes the reply as T, or as ZReply through the second onSuccess.
 */
public abstract class ZResponse<T> {
    private final Class<T> cls;
    private final Activity activity;
    private final String barMsg;
    private ProgressDialog dialog;

    public ZResponse(Class<T> cls) {
        this(cls, null, null);
    }

    public ZResponse(Class<T> cls, Activity activity) {
        this(cls, activity, "正在加载……");
    }

    public ZResponse(Class<T> cls, Activity activity, String barMsg) {
        this.cls = cls;
        this.activity = activity;
        this.barMsg = barMsg;
    }

    public void onSuccess(Response response, T reply) {
        onSuccess(response, (ZReply) reply);
    }

    public void onSuccess(Response response, ZReply reply) {
    }

    /**
     * httpCode is the HTTP status, the reply's own code when the server refused the request, or 0
     * when the server could not be reached.
     */
    public void onError(int httpCode, String msg) {
        if (msg != null && msg.length() > 0) {
            ToastUtil.toastShort(msg);
        }
    }

    public void onStart() {
        if (activity != null && barMsg != null && !activity.isFinishing()) {
            dialog = ProgressDialog.show(activity, null, barMsg, true, true);
        }
    }

    public void onFinished() {
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /** Called by ZHttp with the finished call. */
    public void handle(Response response, String body) {
        try {
            if (response == null) {
                onError(0, "网络连接失败，请检查网络");
            } else if (!response.isSuccessful()) {
                onError(response.code(), "请求失败(" + response.code() + ")");
            } else {
                T reply;
                try {
                    reply = new Gson().fromJson(body, cls);
                } catch (RuntimeException e) {
                    reply = null;
                }
                if (reply == null) {
                    onError(response.code(), "数据解析错误");
                } else if (!((ZReply) reply).isSuccess()) {
                    onError(((ZReply) reply).getReplyCode(), ((ZReply) reply).getErrorMessage());
                } else {
                    onSuccess(response, reply);
                }
            }
        } finally {
            onFinished();
        }
    }
}
