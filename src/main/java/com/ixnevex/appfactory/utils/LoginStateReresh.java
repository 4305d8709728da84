/*
 * Passes on a change of login state. For a logged-in user it sends the login broadcast and, for
 * one specific tenant, signs in to the live SDK; in every case it posts a LoginEvent on the
 * default EventBus.
 */
package com.ixnevex.appfactory.utils;

import android.content.Context;

import com.pelrelia.app.user.broad.LoginBroadcast;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.model.eventbus.event.LoginEvent;
import com.ixnevex.model.utils.JiNanLiveSDKRefelect;
import com.ixnevex.reslib.util.JiNanTenant;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：全局登录状态刷新
 */
public class LoginStateReresh {

    /**
     * 刷新登陆态，发送登陆广播，发送EventBus
     */
    public static void refresh(Context context) {
        UserInfo userInfo = UserInfo.getUserInfo(context);
        refresh(userInfo, context);
    }

    /**
     * 刷新登陆态，发送登陆广播，发送EventBus
     *
     * @param userInfo
     */
    public static void refresh(UserInfo userInfo, Context context) {
        if (userInfo.isLogin()) {
            //发送登陆广播
            LoginBroadcast.sendLoginStatusBorad(userInfo, context);
            //特定租户下同步登录直播SDK
            if (JiNanTenant.isJiNanQunCheng(context)) {
                JiNanLiveSDKRefelect.signIn(userInfo);
            }
        }
        // Posted whether or not the user is logged in, so subscribers are notified in both states.
        EventBus.getDefault().post(new LoginEvent());
    }
}
