/*
 * Sends a follow request for a set of users through DataInvokeUtil with a fresh
 * SubAttentionReceiver. The reply reaches the callback given at construction through the inner
 * handler.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

/**
 * 关注
 */

public class SubAttentionInvoker extends BaseDataInvoker {
    public SubAttentionInvoker(DataInvokeCallBack<SubAttentionReceiver> callBack) {
        dataReciver = new SubAttentionReceiverHandler(callBack);
    }

    public void subAttention(String uid, String token, String subUsers, String authorization_spide) {
        DataInvokeUtil.subAttention(uid, token, subUsers, authorization_spide, dataReciver, new SubAttentionReceiver());
    }

    /**
     * Adds nothing to BaseDataReciverHandler beyond fixing its type to SubAttentionReceiver.
     */
    class SubAttentionReceiverHandler extends BaseDataReciverHandler<SubAttentionReceiver> {

        public SubAttentionReceiverHandler(DataInvokeCallBack<SubAttentionReceiver> callBack) {
            super(callBack);
        }
    }

}
