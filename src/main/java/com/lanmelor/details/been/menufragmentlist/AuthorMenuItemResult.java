package com.lanmelor.details.been.menufragmentlist;

import com.lanmelor.details.been.BaseData;
import com.lanmelor.details.been.BaseMode;

/** A page of a menu entry's contents: {"state":true,"data":{"meta":{"article":[...]},"paging":{...}}}. */
public class AuthorMenuItemResult extends BaseMode {
    private BaseData<Meta> data;

    public BaseData<Meta> getData() {
        return data;
    }

    public void setData(BaseData<Meta> data) {
        this.data = data;
    }
}
