/*
 * Common base for bus events: an untyped type tag that subclasses fill with their own constants or
 * keys, plus a typed payload.
 */
package com.ixnevex.model.eventbus.event;

public class BaseEvent<T> {
    protected Object type;
    protected T data;

    public Object getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public BaseEvent() {
    }

    /**
     * Leaves the payload null.
     */
    public BaseEvent(Object evtType) {
        this(evtType, null);
    }

    public BaseEvent(Object evtType, T data) {
        this.type = evtType;
        this.data = data;
    }
}
