package com.pelrelia.android.analytics;

/**
 * The outcome of one upload: whether the server took it, and its answer or the error.
 */
final class HqyMessage {

    private boolean success;
    private String msg;

    boolean isSuccess() {
        return success;
    }

    void setSuccess(boolean success) {
        this.success = success;
    }

    String getMsg() {
        return msg;
    }

    void setMsg(String msg) {
        this.msg = msg;
    }
}
