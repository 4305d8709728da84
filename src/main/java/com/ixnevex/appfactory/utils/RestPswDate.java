/*
 * Sends a password change request through DataInvokeUtil with the user id, method, old password,
 * token, the new password twice and the device info string. The response goes to the constructor
 * callback through the inner LoginReciver.
 */
package com.ixnevex.appfactory.utils;

import android.content.Context;

import com.pelrelia.app.user.utils.DeviceInfo;
import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class RestPswDate extends BaseDataInvoker {
    public RestPswDate(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack) {
        super();
        dataReciver = new LoginReciver(dataInvokeCallBack);
    }

    public void restpsw(String user_id, String _method, String old_password, String token, String password, String password_confirmation, Context context) {

        // The argument order follows DataInvokeUtil.restpsw, with the token placed between the old
        // password and the new one.
        DataInvokeUtil.restpsw(user_id, _method, old_password, token, password, password_confirmation, DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), dataReciver, new BaseMessageReciver());
    }

    /**
     * Binds BaseDataReciverHandler to BaseMessageReciver without adding behaviour.
     */
    class LoginReciver extends BaseDataReciverHandler<BaseMessageReciver> {

        public LoginReciver(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack) {
            super(dataInvokeCallBack);
        }

    }
}
