/*
 * Fetches one page of interest tags through DataInvokeUtil. The response is parsed into a new
 * FollowDataReceiver and reaches the caller's callback through the BaseNewsListDataReciver built
 * in the constructor.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.FollowDataReceiver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class GetInterestInvoker extends BaseDataInvoker{
    public GetInterestInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack){
        dataReciver=new BaseNewsListDataReciver(callBack);
    }

    public void getInterestTagList(int page, int per_page) {
        DataInvokeUtil.getInterestTagList(page,per_page,dataReciver,new FollowDataReceiver());
    }

}
