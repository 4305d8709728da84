/*
 * Requests an access token through one lazily created shared instance and passes the reply to a
 * caller-supplied Call. getAccessToken stores the Call and then starts the auth request, and the
 * inner callback forwards success or fault to whichever Call is stored.
 */
package com.lanmelor.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.newsmodule.utils.SpiderAttentionInvoker;
import com.ixnevex.newsmodule.utils.SpiderFactoryReceiver;

public class AccessTokenUtil {
    private static AccessTokenUtil util;
    private SpiderAttentionInvoker tokenInvoker;

    private AccessTokenUtil(){
        tokenInvoker = new SpiderAttentionInvoker(new AccessTokenCallBack());
    }

    public static AccessTokenUtil getInstance(){
        if (util == null){
            util = new AccessTokenUtil();
        }

        return util;
    }

    /**
     * Only the latest Call is kept, so a second request made before the first reply sends both
     * replies to the second caller; a null Call drops the reply.
     */
    private Call call;
    public void getAccessToken(String token, String user_id, Call call){
        this.call = call;
        tokenInvoker.spiderAuth(token, user_id);
    }


    class AccessTokenCallBack implements
            DataInvokeCallBack<SpiderFactoryReceiver> {
        @Override
        public void success(SpiderFactoryReceiver reciver) {
            if(call != null)
                call.success(reciver);
        }

        @Override
        public void fault(Object data) {
            if(call != null)
                call.fault(data);

        }
    }


    public static interface Call{
        public void success(SpiderFactoryReceiver data);
        public void fault(Object error);
    }
}
