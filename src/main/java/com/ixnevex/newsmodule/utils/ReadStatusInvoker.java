/*
 * Reports article read counts. The constructor stores a handler around the callback, and both
 * readStatistics overloads send the id and count through DataInvokeUtil.readStatisticsCMS, parsing
 * into a new ReadDataReciver each time.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

/**
 * @描述：阅读量数据
 */
public class ReadStatusInvoker extends BaseDataInvoker {

    public ReadStatusInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
        dataReciver = new BaseNewsListDataReciver<>(callBack);
    }

    /**
     * Behaves like the three-argument overload, with -1 passed as the type.
     */
    public void readStatistics(String article_id, int reads) {
        DataInvokeUtil.readStatisticsCMS(article_id, reads, -1, dataReciver, new ReadDataReciver());
    }

    public void readStatistics(String article_id, int reads, int type) {
        DataInvokeUtil.readStatisticsCMS(article_id, reads, type, dataReciver, new ReadDataReciver());
    }
}
