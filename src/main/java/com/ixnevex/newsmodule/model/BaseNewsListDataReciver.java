/*
 * A generic receiver that adds no behaviour to BaseDataReciverHandler. It only binds the payload
 * type to IJsonParsable and passes the caller's callback to the parent constructor.
 */
package com.ixnevex.newsmodule.model;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.assembly.interfaces.IJsonParsable;

public class BaseNewsListDataReciver<T extends IJsonParsable> extends BaseDataReciverHandler<T> {
    public BaseNewsListDataReciver(DataInvokeCallBack<T> callBack) {
        super(callBack);
    }

}
