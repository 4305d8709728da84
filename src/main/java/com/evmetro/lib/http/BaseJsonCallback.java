package com.evmetro.lib.http;

/**
 * The envelope of every answer of the program's servers: a code, where 1 is success, a message
 * and the server's time.
 */
public class BaseJsonCallback {
    public static final int CODE_SUCCESS = 1;

    private int code;
    private String message;
    private long serverTime;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getServerTime() {
        return serverTime;
    }
}
