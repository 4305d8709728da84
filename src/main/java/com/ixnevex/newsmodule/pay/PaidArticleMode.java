package com.ixnevex.newsmodule.pay;

import com.lanmelor.details.been.BaseData;

/**
 * 付费稿件内容接口的返回：{state, data: {meta}}。
 */
public class PaidArticleMode {
    private boolean state;
    private BaseData<PaidMetas> data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public BaseData<PaidMetas> getData() {
        return data;
    }

    public void setData(BaseData<PaidMetas> data) {
        this.data = data;
    }
}
