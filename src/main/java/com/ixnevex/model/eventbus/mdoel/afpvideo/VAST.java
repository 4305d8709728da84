package com.ixnevex.model.eventbus.mdoel.afpvideo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The root of a video ad answer; "Ad" holds one ad or an array of them. */
public class VAST {
    private List<Ad> adList = new ArrayList<>();

    /** Reads an array of ads or a single ad object. */
    public void setAd(String ad) {
        try {
            adList = JSONArray.parseArray(ad, Ad.class);
        } catch (Exception e) {
            adList = new ArrayList<>();
            try {
                adList.add(JSONObject.parseObject(ad, Ad.class));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public List<Ad> getAdList() {
        return adList;
    }
}
