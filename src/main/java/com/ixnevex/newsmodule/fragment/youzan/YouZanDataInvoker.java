/*
 * Wraps the given callback in a receiver handler when constructed, then requests a shop token for
 * a user id and parses the reply into a new YouZanMsgReciver that reaches that callback.
 */
package com.ixnevex.newsmodule.fragment.youzan;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.YouZanMsgReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class YouZanDataInvoker extends BaseDataInvoker {

    public YouZanDataInvoker (DataInvokeCallBack<YouZanMsgReciver> caller){
        dataReciver = new BaseDataReciverHandler<YouZanMsgReciver>(caller);
    }

    public void getYouZanToken(String uid){
        DataInvokeUtil.getYouZanToken(uid,dataReciver,new YouZanMsgReciver());
    }
}
