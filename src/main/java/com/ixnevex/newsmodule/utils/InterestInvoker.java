/*
 * Sends a request that adds a catalog as a user's interest tag; the reply, parsed as a plain
 * BaseMessageReciver, reaches the constructor's callback.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class InterestInvoker extends BaseDataInvoker{

    public InterestInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack){
        dataReciver=new BaseNewsListDataReciver(callBack);
    }

    public void addInsterestTag(String user_id, String catalogId) {
        DataInvokeUtil.addInterestTag(user_id,catalogId,dataReciver,new BaseMessageReciver());
    }
}
