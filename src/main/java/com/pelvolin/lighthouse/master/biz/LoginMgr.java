/*
 * Gates actions behind login and keeps the stored user record in step with the server.
 * requireLogin either runs the callback at once or opens LoginActivity and waits for its result.
 * login and refreshUserInfo post a LoginInfoApply to one endpoint, save the returned UserInfo
 * through UserBiz, and report to an optional OnFinishListener.
 */
package com.pelvolin.lighthouse.master.biz;

import android.app.Activity;
import android.content.Intent;

import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.frame.app.ResultActivityHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.master.http.entity.LoginInfoApply;

import okhttp3.Response;

/**
 * 登录管理类
 */

public class LoginMgr {


    /**
     * 需要登录
     */
    public static boolean requireLogin(Activity activity, int request_login_code, LoginCallbacks.LoginCallback callback) {
        // Passes checkHasLogin as true, so a user who is already logged in gets the callback
        // synchronously.
        return requireLogin(true, activity, request_login_code, callback);
    }

    /**
     * 需要登录，已登录时直接回调，否则打开登录页
     */
    public static boolean requireLogin(boolean checkHasLogin, Activity activity, int request_login_code, LoginCallbacks.LoginCallback callback) {
        // 是否已登录
        boolean isLogined = checkHasLogin && UserBiz.isLogin();
        // With checkHasLogin false, even a logged-in user is sent to the login page, and the
        // method returns false.
        if (isLogined) {
            callback.onLoginSuccess();
        } else {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            // Only a BaseFrameActivity gets a result listener, and the callback fires only when
            // LoginActivity ends with RESULT_OK.
            if (activity instanceof BaseFrameActivity) {
                ((BaseFrameActivity) activity).startActivityWithCallback(loginIntent, new ResultActivityHelper.ResultActivityListener() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            callback.onLoginSuccess();
                        }
                    }
                });
            } else {
                // A plain Activity receives the result in its own onActivityResult under
                // request_login_code, and the callback is not called from here.
                activity.startActivityForResult(loginIntent, request_login_code);
            }
        }
        return isLogined;
    }


    /**
     * success means UserInfo was saved. isWriteCDB is true after a save or after a refresh failure
     * other than 403, and false otherwise. msg is null on success and "" when no user is stored.
     */
    public interface OnFinishListener {
        void onFinished(boolean success, boolean isWriteCDB, String msg);
    }

    /**
     * 刷新个人的信息
     */
    public static void refreshUserInfo(OnFinishListener onFinishListener) {
        refreshUserInfo(null, onFinishListener);
    }

    public static void refreshUserInfo(Activity activity, OnFinishListener onFinishListener) {

        // Refreshing needs a stored user; without one, nothing is sent.
        if (UserBiz.getUserInfo() != null) {
            LoginInfoApply loginInfoApply = new LoginInfoApply();
            // Only the device id is sent, with no credentials.
            loginInfoApply.device_id = DeviceUtil.getUUID();
            HttpHeaderUtil.post("https://app.portal.example/app/login.jspx", loginInfoApply, new ZResponse<UserInfo>(UserInfo.class, activity, "正在同步信息……") {

                @Override
                public void onSuccess(Response resp, UserInfo userInfo) {
                    handleUserInfo(resp, userInfo);
                }

                // 处理用户信息
                public void handleUserInfo(Response resp, UserInfo userInfo) {
                    // The stored user is replaced before the listener runs, so the listener
                    // already sees the new data.
                    UserBiz.saveUserInfo(userInfo);
                    if (onFinishListener != null) onFinishListener.onFinished(true, true, null);
                }

                @Override
                public void onError(int httpCode, String msg) {
                    // A 403 wipes the stored user without a toast. Any other nonzero code toasts
                    // the message, and code 0 stays silent.
                    if (httpCode == 403) {
                        // 删除用户信息
                        UserBiz.clearUserInfo();
                    } else if (httpCode != 0) {
                        ToastUtil.toastShort(msg);
                    }

                    // For example, a 500 reports (false, true, msg) and a 403 reports (false,
                    // false, msg).
                    if (onFinishListener != null)
                        onFinishListener.onFinished(false, httpCode != 403, msg);
                }
            });
        } else {
            if (onFinishListener != null) onFinishListener.onFinished(false, false, "");
        }
    }


    public static void login(String userName, String pwd, Activity activity, final OnFinishListener onFinishListener) {
        LoginInfoApply loginInfoApply = new LoginInfoApply();
        loginInfoApply.password = pwd;
        loginInfoApply.username = userName;
        loginInfoApply.device_id = DeviceUtil.getUUID();
        ZHttp.post("https://app.portal.example/app/login.jspx", loginInfoApply, new ZResponse<UserInfo>(UserInfo.class, activity) {
            @Override
            public void onSuccess(Response resp, UserInfo userInfo) {
                handleUserInfo(resp, userInfo);
            }

            // 处理用户信息
            public void handleUserInfo(Response resp, UserInfo userInfo) {
                UserBiz.saveUserInfo(userInfo);
                if (onFinishListener != null) onFinishListener.onFinished(true, true, null);
            }

            @Override
            public void onError(int httpCode, String msg) {
                // The base error handling runs first, and a failed login always reports isWriteCDB
                // as false.
                super.onError(httpCode, msg);
                if (onFinishListener != null) onFinishListener.onFinished(false, false, msg);
            }
        });
    }
}
