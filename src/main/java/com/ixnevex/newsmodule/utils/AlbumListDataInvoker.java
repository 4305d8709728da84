/*
 * Loads one page of a catalog's article list into an AlbumListData parse target and reports it
 * through the callback held in the data receiver.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.AlbumListData;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

/**
 * 文章列表加载
 */
public class AlbumListDataInvoker extends BaseDataInvoker {

    public AlbumListDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {

        initDataReciver(callBack);
    }

    /**
     * Called from the constructor, so a subclass override runs before the subclass's own fields
     * are initialized; an override can install another receiver type.
     */
    protected void initDataReciver(DataInvokeCallBack<? extends BaseMessageReciver> callBack){

        dataReciver = new BaseNewsListDataReciver<>(callBack);
    }


    /**根据栏目ID获得文档列表
     */
    public void getArticleListById(String catalogId, int page, int number) {
        // page and number pass unchanged to DataInvokeUtil along with the catalog id.
        DataInvokeUtil.getArticleListById(catalogId, page, number, dataReciver, new AlbumListData());
    }

}
