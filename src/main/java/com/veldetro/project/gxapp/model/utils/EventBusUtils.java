package com.veldetro.project.gxapp.model.utils;

/** An event with a code (what) and its data, posted on the EventBus between the module's screens. */
public class EventBusUtils<T> {
    private final T data;
    private final int what;

    public EventBusUtils(T data, int what) {
        this.data = data;
        this.what = what;
    }

    public T getData() {
        return data;
    }

    public int getWhat() {
        return what;
    }
}
