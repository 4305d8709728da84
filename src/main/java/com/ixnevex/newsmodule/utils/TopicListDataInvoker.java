/*
 * Extends NewsListDataInvoker with topic requests. Each method passes its arguments, the inherited
 * dataReciver and a fresh reply object to DataInvokeUtil, so replies reach the callback given to
 * the superclass constructor.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.TopicDetailDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class TopicListDataInvoker extends NewsListDataInvoker {

    public TopicListDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
        super(callBack);
    }

    @Override
    public void getArticleListById(String id,int pageIndex,int perPageSize) {
        // Same request shape as the superclass method, with the reply read into a new
        // ArticleListData.
        DataInvokeUtil.getArticleListById(id, pageIndex, perPageSize, dataReciver,new ArticleListData());
    }

    /**
     * 根据topicid获取专题列表
     *
     * @param topicId
     */
    public void getTopicDetailById(String topicId, int pageNo, int pageSize) {
        DataInvokeUtil.getTopicDetailById(topicId, pageNo, pageSize, dataReciver, new TopicDetailDataReciver());
    }
    public void getArticleById(String topicId, String uid,String navigate_id, int pageNo, int pageSize) {
        // Like getTopicDetailById but also sends a user id and a navigate id, with the reply read
        // into a TopicDetailDataReciver.
        DataInvokeUtil.getArticleById(topicId, uid,navigate_id,pageNo, pageSize, dataReciver, new TopicDetailDataReciver());
    }



}
