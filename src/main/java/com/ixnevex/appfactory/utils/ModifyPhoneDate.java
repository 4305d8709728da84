/*
 * Sends a phone number change request through DataInvokeUtil with the user id, new mobile number,
 * verification code, token, method and device info string. The response goes to the constructor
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

public class ModifyPhoneDate extends BaseDataInvoker {
    public ModifyPhoneDate(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack) {
        super();
        dataReciver = new LoginReciver(dataInvokeCallBack);
    }

    public void modifyphone(String user_id, String mobile, String verify, String token, String _method, Context context) {

        DataInvokeUtil.modifyphone(user_id, mobile, verify, token, _method, DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), dataReciver, new BaseMessageReciver());
    }

    /**
     * Binds BaseDataReciverHandler to BaseMessageReciver and adds no behaviour; here it only
     * carries phone change responses.
     */
    class LoginReciver extends BaseDataReciverHandler<BaseMessageReciver> {

        public LoginReciver(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack) {
            super(dataInvokeCallBack);
        }

    }
}
