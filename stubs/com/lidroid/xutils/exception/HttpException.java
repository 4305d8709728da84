/* Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: a failed HTTP call. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    /** the HTTP status code, 0 when the call failed before an answer */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
