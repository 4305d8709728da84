/*
 * Submits an invitation code for a user through DataInvokeUtil, with a token, user id and code,
 * and delivers the response to the constructor callback through a raw BaseDataReciverHandler.
 */
package com.ixnevex.appfactory.utils;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class InvitationCodeDataInvoker extends BaseDataInvoker {
    public InvitationCodeDataInvoker(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack) {
        super();
        dataReciver = new BaseDataReciverHandler(dataInvokeCallBack);
    }

    /**
     * Each call reuses the handler built in the constructor, so all responses from one instance go
     * to the same callback.
     */
    public void invitationCode(String token, String user_id, String invitation_code) {
        DataInvokeUtil.invitationCode(token, user_id, invitation_code, dataReciver, new BaseMessageReciver());
    }
}
