package com.example.circleandburst.bean.burst;

/**
 * The answer to a burst submission: state 200 is done.
 */
public class JHPostResultBean {
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
