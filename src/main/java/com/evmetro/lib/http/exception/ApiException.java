package com.evmetro.lib.http.exception;

/**
 * A failed request as the screens see it: its code and the message to show.
 */
public class ApiException extends Exception {
    private final int code;
    private String displayMessage;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.displayMessage = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    @Override
    public String getMessage() {
        return displayMessage;
    }
}
