/*
 * Fetches one page of a user's comments. The constructor wraps the callback in a
 * BaseNewsListDataReciver held in dataReciver, and getCommentList passes uid, page, that receiver
 * and a fresh UserCommentDataReciver to DataInvokeUtil.user_comment.
 */
package com.ixnevex.appfactory.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.newsmodule.model.UserCommentDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

/**
 * 获取个人评论列表
 */
public class UserCommentListDataInvoker extends BaseDataInvoker {
	public UserCommentListDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
		dataReciver = new BaseNewsListDataReciver<>(callBack);
	}

	public void getCommentList(String uid, int page) {
		DataInvokeUtil.user_comment(uid, page, dataReciver, new UserCommentDataReciver());
	}

}
