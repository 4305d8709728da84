package com.evmetro.lib.http.exception;

/**
 * An answer that could not be read as JSON.
 */
public class GsonSyntaxException extends Exception {
    public GsonSyntaxException(Throwable cause) {
        super(cause);
    }
}
