package com.ixnevex.newsmodule.fragment.baoliao.model.detail;

import com.ixnevex.newsmodule.fragment.baoliao.model.mine.BaoLiaoMeta;

import java.util.List;

/** One tip-off and the page blocks below it (each a component's JSON, such as its comments). */
public class BaoLiaoDetailData {
    private BaoLiaoMeta meta;
    private List<String> components;

    public BaoLiaoMeta getMeta() {
        return meta;
    }

    public void setMeta(BaoLiaoMeta meta) {
        this.meta = meta;
    }

    public List<String> getComponents() {
        return components;
    }

    public void setComponents(List<String> components) {
        this.components = components;
    }
}
