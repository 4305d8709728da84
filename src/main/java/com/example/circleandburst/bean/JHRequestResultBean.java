package com.example.circleandburst.bean;

/**
 * The answer to a change (join, like, comment, post ...): state 200 is done.
 */
public class JHRequestResultBean {
    private boolean success;
    private int state;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
