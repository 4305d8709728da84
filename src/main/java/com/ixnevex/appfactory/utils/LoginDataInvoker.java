/*
 * Sends login requests through DataInvokeUtil: password sign-in, a refresh of the login info, and
 * sign-in by SMS code. All three share the inner LoginReciver built at construction, so every
 * response from one instance reaches the same callback.
 */
package com.ixnevex.appfactory.utils;

import android.content.Context;

import com.pelrelia.app.user.utils.DeviceInfo;
import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class LoginDataInvoker extends BaseDataInvoker {
    public LoginDataInvoker(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack) {
        super();
        dataReciver = new LoginReciver(dataInvokeCallBack);
    }

    public void signIn(String userName, String _method, String passsword, Context context) {

        // Adds the version from the app server config and the device info string, and passes null
        // for two further DataInvokeUtil.signIn parameters.
        DataInvokeUtil.signIn(userName, _method, passsword, AppFactoryGlobalConfig.getAppServerConfigInfo(context).getVersion(), null, null, DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), dataReciver, new BaseMessageReciver());
    }

    //刷新登陆信息
    public void refreshLoginInfo(String userid, String token, String _method) {
        // DataInvokeUtil takes the token before the user id, the reverse of this method's own
        // parameter order.
        DataInvokeUtil.refreshLoginInfo(token, userid, _method, dataReciver, new BaseMessageReciver());
    }

    /**
     * 通过验证码 登陆
     *
     * @param mobile
     * @param platform
     * @param verify_msg
     */
    public void loginBySmsVerificationCode(Context context, String mobile, String platform, String verify_msg) {

        // Here the device info string goes first, ahead of the mobile number, platform and code.
        DataInvokeUtil.loginBySmsVerificationCode(DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), mobile, platform, verify_msg, dataReciver, new BaseMessageReciver());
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
