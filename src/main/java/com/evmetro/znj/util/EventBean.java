package com.evmetro.znj.util;

/** An event on the bus: a code that says what happened and its data. */
public class EventBean<T> {
    private final int eventCode;
    private final T data;

    public EventBean(int eventCode) {
        this(eventCode, null);
    }

    public EventBean(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
