/*
 * Requests comment lists for a content item and sends the results to the callback given at
 * construction. Each call passes the shared dataReciver, which wraps that callback, along with a
 * new CommentListDataReciver for DataInvokeUtil to fill from the response.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.newsmodule.model.CommentListDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class CommentListDataInvoker extends BaseDataInvoker {


    public CommentListDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
        dataReciver = new BaseNewsListDataReciver(callBack);
    }

    /**
     * 获取评论列表数据
     *
     * @param type 评论所属内容的类型
     */
    public void getCommentList(int type, String contentID, int page, String token) {
        DataInvokeUtil.getCommentList(type, contentID, page, token, dataReciver, new CommentListDataReciver());
    }

    /**
     * 获取评论列表数据，类型固定为1
     *
     * @param page 分页参数
     */
    public void getCommentList(String contentID, int page, String token) {
        DataInvokeUtil.getCommentList(1, contentID, page, token, dataReciver, new CommentListDataReciver());
    }
    /**
     * 获取媒体号评论列表数据
     */
    public void getCommunityCommentList(String contentID, int page) {
        // The page number is sent as text, and the two trailing request parameters are passed as
        // null.
        DataInvokeUtil.getCommunityCommentList(contentID,""+page,null,null, dataReciver, new CommentListDataReciver());
    }


}
