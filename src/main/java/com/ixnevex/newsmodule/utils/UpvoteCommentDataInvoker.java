/*
 * Sends a comment upvote with comment id, topic id and user id through DataInvokeUtil. A fresh
 * CommentupListDataReciver takes the reply, and BaseNewsListDataReciver passes it to the callback
 * given at construction.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.newsmodule.model.CommentupListDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class UpvoteCommentDataInvoker  extends BaseDataInvoker {
    public UpvoteCommentDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
        dataReciver = new BaseNewsListDataReciver(callBack);
    }
    public void getCommentList(String commitid,String topicid,String uid) {
        DataInvokeUtil.upvote_comment(commitid, topicid,uid, dataReciver, new CommentupListDataReciver());
    }

}
