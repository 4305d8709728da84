/*
 * Event for an article's support state, tagged Invoke for a request or Result for a reply, and
 * identified by article and user.
 */
package com.ixnevex.model.eventbus.event;

public class GetSupportEvent extends BaseEvent<Integer> {

    public final static Object  Invoke = 1;
    public final static Object  Result = 2;
    public Object timeStamp;
    public String articleId;
    public String userId;

    public int isSupport = 0;

    public  GetSupportEvent(Object evtType){
        super(evtType);
    }

    public GetSupportEvent(Object evtType, Integer data){
        super(evtType, data);
    }
}
