/*
 * Loads pages of reply comments, either for a community post or for an item identified by type and
 * id. Both methods pass the handler from the constructor and parse into a new ReplyListHelper.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.newsmodule.model.ReplyListHelper;
import com.ixnevex.reslib.util.DataInvokeUtil;

/**
 * @描述：评论列表接口
 */

public class ReplyCommentListDataInvoker extends BaseDataInvoker {

    public ReplyCommentListDataInvoker(DataInvokeCallBack<ReplyListHelper> invokerCallBack) {
        dataReciver = new BaseNewsListDataReciver<ReplyListHelper>(invokerCallBack);
    }

    public void getCommunityReplyCommentList(String community_id, int page) {
        // The page number is sent as text, and the two remaining query arguments are passed as
        // null.
        DataInvokeUtil.getCommunityReplyCommentList(community_id, page + "", null, null, dataReciver, new ReplyListHelper());
    }

    public void getReplyCommentList(int type, String id, int page) {
        DataInvokeUtil.getReplyCommentList(type, id, page + "", dataReciver, new ReplyListHelper());
    }
}
