package com.ixnevex.newsmodule.newsdetail_component.comment;

import com.ixnevex.newsmodule.fragment.comment.NewsCommentFragment;
import com.ixnevex.newsmodule.model.CommentListDataReciver;
import com.ixnevex.newsmodule.utils.CommentListDataInvoker;

/**
 * The comment list of a detail screen's comment component: it shows the first page that the
 * component has loaded (dataReciver) instead of asking for it again, then pages on as
 * NewsCommentFragment does.
 */
public class Comment extends NewsCommentFragment {
    public CommentListDataReciver dataReciver;

    @Override
    protected void initOther() {
        if (dataReciver == null) {
            super.initOther();
            return;
        }
        commentListCallBack = new CommentListCallBack();
        commentListInvoker = new CommentListDataInvoker(commentListCallBack);
        commentListCallBack.success(dataReciver);
    }
}
