/*
 * Login state changes travel as package-local broadcasts: the static senders build a SignIn or
 * SignOut intent from an IUserInfo, and the receiver hands it to its UserInfoChanged listener.
 */
package com.ixnevex.reslib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnevex.reslib.interfaces.IUserInfo;

public class LoginBrodcast extends BroadcastReceiver {

    public UserInfoChanged userInfoChanged;
    public final static String SignIn = "SignIn";
    public final static String SignOut = "SignOut";

    @Override
    public void onReceive(Context context, Intent data) {
        // With no listener set, the broadcast is dropped; any exception from the extra cast or the
        // listener is printed and swallowed.
        if (userInfoChanged != null) {
            try {
                if (SignIn.equals(data.getAction())) {
                    IUserInfo ui = (IUserInfo) data.getSerializableExtra("data");
                    userInfoChanged.userSignIn(ui);
                } else {
                    userInfoChanged.userSignOut(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Interface definition for UserInfoChanged.
    public interface UserInfoChanged {
        void userSignIn(IUserInfo userInfo);

        void userSignOut(Intent intent);
    }

    /**
     * Same as the three-argument form with isFromNav set to false.
     */
    public static void sendLoginStatusBorad(IUserInfo userInfo, Context context) {
        LoginBrodcast.sendLoginStatusBorad(userInfo, context, false);
    }

    /**
     * 用于登入、登出状态的广播
     *
     * @param userInfo 用户信息
     * @param context  上下文
     */
    public static void sendLoginStatusBorad(IUserInfo userInfo, Context context, boolean isFromNav) {
        Intent user = new Intent();
        if (userInfo.isLogin()) {
            user.setAction(SignIn);
            user.putExtra("data", userInfo);
            user.putExtra("userInfo", userInfo.toString());
        } else {
            user.setAction(SignOut);
        }
        user.putExtra("isFromNav", isFromNav);
        // Limits delivery to receivers in this app's own package.
        user.setPackage(context.getPackageName());
        context.sendBroadcast(user);
    }
}
