package com.ixnevex.newsmodule.fragment.baoliao.model.detail;

import com.lanmelor.details.been.BaseMode;

/** The content server's answer for one tip-off: {"state":true,"data":{"meta":{...},"components":[...]}}. */
public class BaoLiaoDetailModel extends BaseMode {
    private BaoLiaoDetailData data;

    public BaoLiaoDetailData getData() {
        return data;
    }

    public void setData(BaoLiaoDetailData data) {
        this.data = data;
    }
}
