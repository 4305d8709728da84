/*
 * Loads one article by id; ArticleItemReciver parses it and the inner BaseNewsListDataReciver
 * passes it to the callback.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class NewsDetailInvoker extends BaseDataInvoker {

    public NewsDetailInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callback){
        dataReciver = new BaseNewsListDataReciver<>(callback);
    }

    public void getArticleById(String id,String uid,String navigate_id){
        DataInvokeUtil.getArticleById(id,uid,navigate_id,1,1,dataReciver,new ArticleItemReciver());
    }


    /**
     * Takes navigate_id before uid, the reverse of getArticleById, so callers must follow each
     * method's own order.
     */
    public void getArticleByIdWithUid(String id,String navigate_id,String uid){
        DataInvokeUtil.getArticleByIdWithUid( id, navigate_id, uid, 1, 1, dataReciver, new ArticleItemReciver());

    }

    /**
     * Inner subclass of BaseDataReciverHandler that adds no behavior; it shadows the
     * newsmodule.model class of the same name used by NavigateDataInvoker.
     */
    class BaseNewsListDataReciver<T extends BaseMessageReciver> extends BaseDataReciverHandler<T> {
        public BaseNewsListDataReciver(DataInvokeCallBack<T> callBack){
            super(callBack);
        }
    }

}
