/*
 * Pairs a fixed event kind from AdEventType with a mutable payload of type T and an untyped extra,
 * set at construction or later through setData.
 */
package com.ixnevex.model.eventbus.event;

public class AdEvent<T> {
    protected final AdEventType type;
    public Object otherData;
    public enum AdEventType {
        INVOKE_DETAIL,
        RESULT_DETAIL
    }
    public AdEventType getType() {
        return type;
    }
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public AdEvent(AdEventType evtType) {
        type = evtType;
    }

    public AdEvent(AdEventType evtType, T data) {
        type = evtType;
        setData(data);
    }
}
