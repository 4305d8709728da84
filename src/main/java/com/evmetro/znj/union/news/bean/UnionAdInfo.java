package com.evmetro.znj.union.news.bean;

import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;


/** The union's adverts. */
public class UnionAdInfo {
    private List<AdInfo> adList;

    public List<AdInfo> getAdList() {
        return adList;
    }
}
