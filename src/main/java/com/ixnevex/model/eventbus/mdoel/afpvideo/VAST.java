package com.ixnevex.model.eventbus.mdoel.afpvideo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The root of a video ad answer; "Ad" holds one ad or an array of them. */
public class VAST {
    private String version;
    private String Ad;
    private List<Ad> adList = new ArrayList<>();

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAd() {
        return Ad;
    }

    /** Reads an array of ads or a single ad object. */
    public void setAd(String ad) {
        Ad = ad;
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
