/*
 * Requests feedback data through DataInvokeUtil.feedback and delivers the reply to the
 * constructor's callback through a BaseNewsListDataReciver held in the inherited dataReciver
 * field.
 */
package com.ixnevex.appfactory.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class SuggessDataInvoker extends BaseDataInvoker {

    public SuggessDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
        dataReciver = new BaseNewsListDataReciver<>(callBack);
    }

    public void feedback() {
        DataInvokeUtil.feedback(dataReciver, new BaseMessageReciver());
    }
}
