/*
 * Requests the related-video list for an item id. The constructor keeps a handler around the
 * callback, and getRelativeVideoList passes the id, a fixed 20 and that handler to DataInvokeUtil,
 * parsing into a new ArticleListData.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

/**
 * @描述：相关视频接口
 */
public class RelativeNewsInvoker extends BaseDataInvoker {

    public RelativeNewsInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
        dataReciver = new BaseNewsListDataReciver<>(callBack);
    }

    public void getRelativeVideoList(String id) {

        DataInvokeUtil.getRelativeVideoList(id, 20, dataReciver, new ArticleListData());
    }
}
