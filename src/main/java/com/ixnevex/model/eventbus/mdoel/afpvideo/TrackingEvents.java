package com.ixnevex.model.eventbus.mdoel.afpvideo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The tracking URLs of a creative; "Tracking" holds one or an array. */
public class TrackingEvents {
    private List<Tracking> tracking = new ArrayList<>();

    public List<Tracking> getTracking() {
        return tracking;
    }

    public void setTracking(String text) {
        try {
            tracking = JSONArray.parseArray(text, Tracking.class);
        } catch (Exception e) {
            tracking = new ArrayList<>();
            try {
                tracking.add(JSONObject.parseObject(text, Tracking.class));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
