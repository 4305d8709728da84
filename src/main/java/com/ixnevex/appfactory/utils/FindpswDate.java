/*
 * Sends a password recovery request through DataInvokeUtil with the mobile number, the new
 * password twice, the verification code and the device info string from DeviceInfo. The response
 * goes to the constructor callback through the inner LoginReciver.
 */
package com.ixnevex.appfactory.utils;

import android.content.Context;

import com.pelrelia.app.user.utils.DeviceInfo;
import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class FindpswDate extends BaseDataInvoker {
    public FindpswDate(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack) {
        super();
        dataReciver = new LoginReciver(dataInvokeCallBack);
    }

    public void Findpsw(String mobile, String password, String password_confirmation, String verify, Context context) {

        DataInvokeUtil.findpsw(mobile, password, password_confirmation, verify, DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), dataReciver, new BaseMessageReciver());
    }

    /**
     * Binds BaseDataReciverHandler to BaseMessageReciver and adds no behaviour of its own.
     */
    class LoginReciver extends BaseDataReciverHandler<BaseMessageReciver> {

        public LoginReciver(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack) {
            super(dataInvokeCallBack);
        }

    }
}
