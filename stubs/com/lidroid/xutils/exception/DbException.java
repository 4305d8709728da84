/* Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: a failed database call. */
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
