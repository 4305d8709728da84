/*
 * Manages external account bindings through DataInvokeUtil: it lists them, deletes one by openid,
 * and binds a new one together with its profile fields.
 */
package com.ixnevex.appfactory.utils;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class OutwardListDataInvoker extends BaseDataInvoker{
    public OutwardListDataInvoker(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack){
        super();
        dataReciver = new BaseDataReciverHandler(dataInvokeCallBack);
    }
    /**
     * Uses the handler built in the constructor, so list responses reach the constructor callback.
     */
    public void getOutwardList(String token,String user_id){
        DataInvokeUtil.getOutwardList(token,user_id,dataReciver, new BaseMessageReciver());
    }

    /**
     * Delete and bind each build a new handler per call, so their results go to the callback
     * passed with that call, not to the constructor one.
     */
    public void deleteOutward(String token,String user_id,String openid,DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack){
        DataInvokeUtil.deleteOutward(token,user_id,openid,new BaseDataReciverHandler(dataInvokeCallBack), new BaseMessageReciver());
    }

    public void bindOutward(String token,String user_id,String openid,String nickname,String platform,String avatar,String city,String country,String language,String province,String sex,DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack){
        DataInvokeUtil.bindOutward(token,user_id,openid,nickname,platform,avatar,city,country,language,province,sex,new BaseDataReciverHandler(dataInvokeCallBack), new BaseMessageReciver());
    }
}
