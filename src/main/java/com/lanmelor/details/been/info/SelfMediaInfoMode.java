package com.lanmelor.details.been.info;

import com.lanmelor.details.been.BaseData;
import com.lanmelor.details.been.BaseMode;

/** A self-media author's page head: {"state":true,"data":{"meta":{...}}}. */
public class SelfMediaInfoMode extends BaseMode {
    private BaseData<SelfMediaInfoMeta> data;

    public BaseData<SelfMediaInfoMeta> getData() {
        return data;
    }

    public void setData(BaseData<SelfMediaInfoMeta> data) {
        this.data = data;
    }
}
