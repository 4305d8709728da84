/*
 * Sends follow, unfollow and authentication requests through DataInvokeUtil. Each request parses
 * its response into a new SpiderFactoryReceiver, and the result reaches the constructor's callback
 * through SpiderFollowReceiver.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class SpiderAttentionInvoker extends BaseDataInvoker {
    public SpiderAttentionInvoker(DataInvokeCallBack<SpiderFactoryReceiver> dataInvokeCallBack){
        // All three requests share this handler, so one callback receives follow, unfollow and
        // auth results alike.
        this.dataReciver = new SpiderFollowReceiver(dataInvokeCallBack);
    }

    /**
     * 关注
     */
    public void attention(String access_token,String hisUserId){
        DataInvokeUtil.attention(access_token,hisUserId,dataReciver,new SpiderFactoryReceiver());
    }

    /**
     * 取消关注
     */
    public void unAttention(String access_token,String hisUserId){
        DataInvokeUtil.unAttention(access_token,hisUserId,dataReciver,new SpiderFactoryReceiver());
    }

    /**
     * 认证调用
     */
    public void spiderAuth(String token,String user_id){
        DataInvokeUtil.spiderAuth(token,user_id,dataReciver,new SpiderFactoryReceiver());
    }

    /**
     * Adds nothing to the base handler beyond fixing its result type to SpiderFactoryReceiver.
     */
    class SpiderFollowReceiver extends BaseDataReciverHandler<SpiderFactoryReceiver>{

        public SpiderFollowReceiver(DataInvokeCallBack<SpiderFactoryReceiver> dataInvokeCallBack) {
            super(dataInvokeCallBack);
        }

    }
}
