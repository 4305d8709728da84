package com.ixnevex.newsmodule.fragment.baoliao.model.detail;

/** The content server's answer for one tip-off: {"state":true,"data":{"meta":{...},"components":[...]}}. */
public class BaoLiaoDetailModel {
    private boolean state;
    private BaoLiaoDetailData data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public BaoLiaoDetailData getData() {
        return data;
    }

    public void setData(BaoLiaoDetailData data) {
        this.data = data;
    }
}
