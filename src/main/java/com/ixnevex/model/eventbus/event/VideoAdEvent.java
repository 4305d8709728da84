/*
 * Video ad event tagged PauseAd or EndAd, with a payload and a free-form mark for extra context.
 */
package com.ixnevex.model.eventbus.event;

public class VideoAdEvent<T> extends BaseEvent<T> {
    public static Object PauseAd = 1;
    public static Object EndAd = 2;

    public VideoAdEvent(Object evtType) {
        super(evtType);
    }

    public VideoAdEvent(Object evtType, T data) {
        super(evtType, data);
    }

    public Object mark;
}
