/*
 * Wraps third-party login calls on DataInvokeUtil. A single handler built from the constructor's
 * callback receives the replies of every method, and each call gets a new BaseMessageReciver. The
 * methods differ only in which endpoint and fields they forward.
 */
package com.ixnevex.appfactory.utils;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class SocialloginInvoker extends BaseDataInvoker {

    public SocialloginInvoker(DataInvokeCallBack<BaseMessageReciver> callBack) {
        dataReciver = new SignUpDataHandler(callBack);
    }

    public void signUp(String avatar, String platform, String openid, String nickname) {
        // The platform name is prefixed before sending, so "abc" becomes "appfactory_abc";
        // signUpBind does the same, while outwardBindMobile forwards platform as given.
        platform = "appfactory_" + platform;
        DataInvokeUtil.SharePop(avatar, platform, openid, nickname, dataReciver, new BaseMessageReciver());
    }


    public void signUpBind(String avatar, String platform, String openid, String nickname) {
        platform = "appfactory_" + platform;
        DataInvokeUtil.outwardLoginBind(avatar, platform, openid, nickname, dataReciver, new BaseMessageReciver());
    }

    public void outwardBindMobile(String mobile, String openid, String platform, String verify, String invitation_code) {
        DataInvokeUtil.outwardBindMobile(mobile, openid, platform, verify, invitation_code, dataReciver, new BaseMessageReciver());
    }


    public void changeUserInfo(String nickname, String password, String token, String user_id) {
        DataInvokeUtil.userInfo(nickname, password, token, user_id, dataReciver, new BaseMessageReciver());
    }

    /**
     * Only passes the callback to BaseDataReciverHandler.
     */
    class SignUpDataHandler extends BaseDataReciverHandler<BaseMessageReciver> {
        public SignUpDataHandler(DataInvokeCallBack<BaseMessageReciver> callBack) {
            super(callBack);
        }
    }

}
