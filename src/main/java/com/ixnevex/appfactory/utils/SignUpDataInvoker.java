/*
 * Sends a registration request. The constructor wraps the caller's DataInvokeCallBack in a
 * SignUpDataHandler stored in the inherited dataReciver field, and signUp passes the form fields
 * plus a device description from DeviceInfo to DataInvokeUtil.signUp, with a fresh
 * BaseMessageReciver for the reply.
 */
package com.ixnevex.appfactory.utils;

import android.content.Context;

import com.pelrelia.app.user.utils.DeviceInfo;
import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class SignUpDataInvoker extends BaseDataInvoker {

    public SignUpDataInvoker(DataInvokeCallBack<BaseMessageReciver> callBack) {
        dataReciver = new SignUpDataHandler(callBack);
    }

    public void signUp(String platform, String mobile, String captcha, String userName, String password, String invitation_code, Context context) {
        DataInvokeUtil.signUp(platform, mobile, captcha, userName, password, DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), invitation_code, dataReciver, new BaseMessageReciver());
    }

    /**
     * Adds nothing to BaseDataReciverHandler; it only passes the callback up.
     */
    class SignUpDataHandler extends BaseDataReciverHandler<BaseMessageReciver> {
        public SignUpDataHandler(DataInvokeCallBack<BaseMessageReciver> callBack) {
            super(callBack);
        }
    }

}
