/*
 * Video detail request or result event, tagged GetDetail or ResultDetail, carrying the detail
 * payload T and separate ad data AD.
 */
package com.ixnevex.model.eventbus.event;

public class VideoDetailEvent<AD, T> extends BaseEvent<T> {
    public static Object GetDetail = 1;
    public static Object ResultDetail = 2;
    public VideoDetailEvent(Object evtType) {
        super(evtType);
    }

    public VideoDetailEvent(Object evtType, T data) {
        super(evtType, data);
    }

    public AD adData;
}
