/*
 * Fetches a page of subscription recommendations. The constructor wraps the callback in a handler
 * kept in the inherited dataReciver field, and getSubFindPage passes the request arguments, that
 * handler and a new empty SubUserReceiver to DataInvokeUtil.
 */
package com.ixnevex.model.login;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.SubUserReceiver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class SubUserInvoker extends BaseDataInvoker {

    public SubUserInvoker(DataInvokeCallBack<SubUserReceiver> dataInvokeCallBack) {
        dataReciver = new SubUserReceiverHandler(dataInvokeCallBack);
    }

    /**
     * A fresh SubUserReceiver is created on every call; the login flow passes page 1 and a null
     * authorization.
     */
    public void getSubFindPage(String uid, String token, int pageNumber, String authorization_spide) {
        DataInvokeUtil.getSubFindPage(uid, token,pageNumber,authorization_spide, dataReciver, new SubUserReceiver());
    }

    /**
     * Adds nothing beyond binding the base handler to SubUserReceiver.
     */
    class SubUserReceiverHandler extends BaseDataReciverHandler<SubUserReceiver> {

        public SubUserReceiverHandler(DataInvokeCallBack<SubUserReceiver> dataInvokeCallBack) {
            super(dataInvokeCallBack);
        }
    }
}
