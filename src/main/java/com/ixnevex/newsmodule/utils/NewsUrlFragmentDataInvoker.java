/*
 * Requests a paged article list for a channel. The constructor wraps the caller's callback in a
 * handler kept in the inherited dataReciver field. Each getArticleById call then hands that
 * handler to DataInvokeUtil, together with a new BaseMessageReciver to parse into.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

/**
 * @描述：根据栏目ID获取栏目资讯
 */
public class NewsUrlFragmentDataInvoker extends BaseDataInvoker {

    public NewsUrlFragmentDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
        dataReciver = new BaseNewsListDataReciver<>(callBack);
    }

    /**
     * 根据栏目ID获取栏目资讯
     *
     * @param channelId
     * @param curPage
     * @param pageSize
     */
    public void getArticleById(String channelId, int curPage, int pageSize) {
        DataInvokeUtil.getArticleListById(channelId, curPage, pageSize, dataReciver, new BaseMessageReciver());
    }

    /**
     * Non-static inner handler that only forwards the callback to BaseDataReciverHandler.
     */
    class BaseNewsListDataReciver<T extends BaseMessageReciver> extends BaseDataReciverHandler<T> {

        public BaseNewsListDataReciver(DataInvokeCallBack<T> callback) {
            super(callback);
        }
    }
}
