package com.ixnevex.reslib.analysis;

import com.alibaba.fastjson.JSON;

/** An analytics message with its optional content, sent as JSON. */
public class BaseAnalysisModel {

    /** What the event is about (an article read, shared...), or null. */
    public IAnalysisModel content;

    /** The model as the JSON text that the analytics agent posts. */
    public String serializeModel() {
        return JSON.toJSONString(this);
    }
}
