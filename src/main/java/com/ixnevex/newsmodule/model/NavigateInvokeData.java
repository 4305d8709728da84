/*
 * Requests the children of one navigation entry. The constructor wraps the caller's callback in a
 * BaseNewsListDataReciver, and invokeNavigateChild passes that receiver together with a fresh
 * BaseMessageReciver to DataInvokeUtil.
 */
package com.ixnevex.newsmodule.model;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class NavigateInvokeData extends BaseDataInvoker {

    public NavigateInvokeData(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
        super();
       dataReciver = new BaseNewsListDataReciver<>(callBack);
    }

    public void invokeNavigateChild(String navigate_id) {
        DataInvokeUtil.getNavigateChildren(navigate_id, dataReciver, new BaseMessageReciver());
    }
}
