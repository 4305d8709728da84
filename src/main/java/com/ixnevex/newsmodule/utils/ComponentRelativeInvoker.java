/*
 * Requests a component's related content through DataInvokeUtil.contentComponent. Results reach
 * the caller's callback through the BaseNewsListDataReciver created in the constructor and kept in
 * the inherited dataReciver.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class ComponentRelativeInvoker extends BaseDataInvoker{


    public ComponentRelativeInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack){
        dataReciver=new BaseNewsListDataReciver(callBack);
    }

    public void getContentComponent(String component_id, String article_id,
                                    String user_id, String vid, int type, int pageIndex, int perPageSize) {
        // The response is parsed into a fresh ArticleListData.
        DataInvokeUtil.contentComponent(component_id,article_id,user_id,vid,type,pageIndex,perPageSize,dataReciver,new ArticleListData());
    }

    /**
     * Takes paging before type, unlike the overload above, and lets the caller choose the response
     * model.
     */
    public void getContentComponent(String component_id, String article_id,
                                    String user_id, String vid, int pageIndex, int perPageSize, int type,BaseMessageReciver reciver) {
        DataInvokeUtil.contentComponent(component_id,article_id,user_id,vid,type,pageIndex,perPageSize,dataReciver,reciver);
    }
}
