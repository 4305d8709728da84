package com.lanmelor.model.spider.attetion;

import com.ixnevex.reslib.util.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/** The answer to a follow, unfollow, like or unlike: its state, and the error when it failed. */
@HttpResponse(parser = JsonResponseParser.class)
public class AttentionOrLikeResult {
    private Boolean state;
    private String message;
    private Error error;

    public Boolean getState() {
        return state != null && state;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /** Why the call failed. */
    public static class Error {
        private int code;
        private String description;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
