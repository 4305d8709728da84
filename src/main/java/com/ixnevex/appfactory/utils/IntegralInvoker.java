/*
 * Submits an integral task for a user, given a task id, token and user id, through DataInvokeUtil,
 * and routes the response through a BaseNewsListDataReciver.
 */
package com.ixnevex.appfactory.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class IntegralInvoker extends BaseDataInvoker {
    /**
     * The wildcard lets callers pass a callback for any BaseMessageReciver subtype, while each
     * request still supplies a plain BaseMessageReciver as the response model.
     */
    public IntegralInvoker(DataInvokeCallBack<? extends BaseMessageReciver> dataInvokeCallBack) {
        super();
        dataReciver = new BaseNewsListDataReciver(dataInvokeCallBack);
    }

    public void integral(int intTask_Id, String strtoken, String struserid) {
        DataInvokeUtil.integral(intTask_Id, strtoken, struserid, dataReciver, new BaseMessageReciver());
    }
}
